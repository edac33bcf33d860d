// Host stand-in.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import lombok.Data;

@Data
public class EntryProp {
    private final DynamicObjectType dynamicCollectionItemPropertyType;
}

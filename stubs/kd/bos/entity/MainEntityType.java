// Host stand-in: a form's metadata and the form it extends.
package kd.bos.entity;

import java.util.Collections;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.EntryProp;
import lombok.Data;

@Data
public class MainEntityType {
    private final Map<String, Object> properties =
        Collections.singletonMap("entryentity", new EntryProp(new DynamicObjectType("entryentity")));
    private final String baseFormId;
}

// Host stand-in.
package kd.bos.dataentity.metadata.dynamicobject;

import lombok.Data;

@Data
public class DynamicObjectType {
    private final String name;
}

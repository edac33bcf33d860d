// Host stand-in.
package kd.bos.orm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.db.DB;

public class ORM {

    public static ORM create() {
        return new ORM();
    }

    public DynamicObject newDynamicObject(DynamicObjectType type) {
        return new DynamicObject(type.getName());
    }

    public DynamicObject newDynamicObject(String entity) {
        return new DynamicObject(entity);
    }

    public long genLongId(String name) {
        return DB.genLongId(name);
    }
}

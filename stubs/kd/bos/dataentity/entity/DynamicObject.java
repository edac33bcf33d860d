// Host stand-in: an entity's values by name.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

public class DynamicObject {
    @Getter
    private final String entityName;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityName, Object... nameValues) {
        this.entityName = entityName;
        for (int i = 0; i < nameValues.length; i += 2) {
            set((String)nameValues[i], nameValues[i + 1]);
        }
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public String getString(String name) {
        return get(name) == null ? null : get(name).toString();
    }

    public long getLong(String name) {
        return get(name) == null ? 0L : ((Number)get(name)).longValue();
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(get(name));
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection)values.computeIfAbsent(name, k -> new DynamicObjectCollection());
    }

    public Object getPkValue() {
        return get("id");
    }
}

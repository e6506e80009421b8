/*
 * Stand-in for the host platform: a data object of a dynamic type. Values are kept by property
 * name; a dotted name such as prompt.id that the type does not hold is read through the referenced
 * object, and an entry property always gives a live collection.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;

public class DynamicObject {

    private final DynamicObjectType type;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public Object get(String name) {
        DynamicProperty property = type.getProperties().get(name);
        if (property == null) {
            int dot = name.indexOf('.');
            if (dot < 0) {
                throw new IllegalArgumentException("property " + name + " is not in " + type.getName());
            }
            DynamicObject ref = getDynamicObject(name.substring(0, dot));
            return ref == null ? null : ref.get(name.substring(dot + 1));
        }
        Object value = values.get(name);
        if (value == null && property instanceof EntryProp) {
            value = new DynamicObjectCollection(((EntryProp) property).getItemType());
            values.put(name, value);
        }
        return value;
    }

    /**
     * The value of the property at that position of the type.
     */
    public Object get(int index) {
        return get(type.getProperties().get(index).getName());
    }

    public void set(String name, Object value) {
        if (type.getProperties().get(name) == null) {
            throw new IllegalArgumentException("property " + name + " is not in " + type.getName());
        }
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public boolean getBoolean(String name) {
        Object value = get(name);
        return value != null && (Boolean) value;
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }
}

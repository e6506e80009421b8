/*
 * Stand-in for the host platform: the type of a main entity, opening with its id primary key.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;

public class MainEntityType extends DynamicObjectType {

    public MainEntityType(String name) {
        super(name);
        addProperty(new DynamicProperty("id", "ID"));
    }

    public DynamicProperty getPrimaryKey() {
        return getProperties().get("id");
    }

    /**
     * Every field by key in declaration order, the fields of the entries too; a key already taken
     * by the header keeps the header's field.
     */
    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        for (DynamicProperty property : getProperties()) {
            if (property instanceof EntryProp) {
                for (DynamicProperty entryField : ((EntryProp) property).getItemType().getProperties()) {
                    fields.putIfAbsent(entryField.getName(), entryField);
                }
            } else {
                fields.putIfAbsent(property.getName(), property);
            }
        }
        return fields;
    }
}

/*
 * Stand-in for the host platform: the ordered properties of a dynamic type, also found by name.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import java.util.ArrayList;

public class DynamicPropertyList extends ArrayList<DynamicProperty> {

    /**
     * The property of that name, or null when the type has none.
     */
    public DynamicProperty get(String name) {
        for (DynamicProperty property : this) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }
}

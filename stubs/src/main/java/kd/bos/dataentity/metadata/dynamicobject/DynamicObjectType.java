/*
 * Stand-in for the host platform: a named type with ordered properties.
 */
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicObjectType {

    private final String name;
    private final DynamicPropertyList properties = new DynamicPropertyList();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public DynamicPropertyList getProperties() {
        return properties;
    }

    public void addProperty(DynamicProperty property) {
        properties.add(property);
    }
}

/*
 * Stand-in for the host platform: the row type of an entry, opening with its id.
 */
package kd.bos.entity;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class EntryType extends DynamicObjectType {

    public EntryType(String name) {
        super(name);
        addProperty(new DynamicProperty("id", "ID"));
    }
}

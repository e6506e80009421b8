/*
 * Stand-in for the host platform: an organisation field.
 */
package kd.bos.entity.property;

public class OrgProp extends BasedataProp {

    public OrgProp(String name, String displayName) {
        super(name, displayName, "bos_org");
    }
}

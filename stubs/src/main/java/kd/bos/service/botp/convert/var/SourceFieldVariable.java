/*
 * Stand-in for the host platform: a variable that is a field of the source bill; its key, and
 * its full property name for a query (entryentity.amount for an entry field).
 */
package kd.bos.service.botp.convert.var;

public class SourceFieldVariable implements IVariableMode {

    private final String var;
    private final String fullPropName;

    public SourceFieldVariable(String var, String fullPropName) {
        this.var = var;
        this.fullPropName = fullPropName;
    }

    @Override
    public String getVar() {
        return var;
    }

    public String getFullPropName() {
        return fullPropName;
    }
}

/*
 * Stand-in for the host platform: an executor that gives a constant and reads no variable.
 */
package kd.bos.service.botp.convert.getvaluemode;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.service.botp.convert.var.IVariableMode;

public class GetConstValue implements IGetValueMode {

    private final Object constValue;

    public GetConstValue(Object constValue) {
        this.constValue = constValue;
    }

    public Object getConstValue() {
        return constValue;
    }

    @Override
    public List<IVariableMode> getVars() {
        return List.of();
    }

    @Override
    public Object getValue(Map<String, DynamicProperty> properties, DynamicObject row) {
        return constValue;
    }
}

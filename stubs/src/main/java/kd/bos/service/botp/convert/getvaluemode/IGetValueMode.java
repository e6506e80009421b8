/*
 * Stand-in for the host platform: an executor that computes a value from a row, reading its
 * variables through the properties mapped to them.
 */
package kd.bos.service.botp.convert.getvaluemode;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.service.botp.convert.var.IVariableMode;

public interface IGetValueMode {

    List<IVariableMode> getVars();

    Object getValue(Map<String, DynamicProperty> properties, DynamicObject row);
}

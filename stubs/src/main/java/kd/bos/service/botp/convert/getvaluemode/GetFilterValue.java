/*
 * Stand-in for the host platform: an executor that is true when the row passes every filter. Each
 * filter's field is a variable, read through the property mapped to its key.
 */
package kd.bos.service.botp.convert.getvaluemode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.var.IVariableMode;
import kd.bos.service.botp.convert.var.SourceFieldVariable;
import kd.bos.servicehelper.QueryServiceHelper;

public class GetFilterValue implements IGetValueMode {

    private final List<QFilter> filters;
    private final List<IVariableMode> vars = new ArrayList<>();

    public GetFilterValue(List<QFilter> filters, MainEntityType srcMainType) {
        this.filters = filters;
        for (QFilter filter : filters) {
            String field = filter.getProperty();
            String entry = QueryServiceHelper.entryOf(srcMainType, field);
            String fullPropName = entry == null || field.contains(".") ? field : entry + "." + field;
            vars.add(new SourceFieldVariable(field, fullPropName));
        }
    }

    @Override
    public List<IVariableMode> getVars() {
        return vars;
    }

    @Override
    public Object getValue(Map<String, DynamicProperty> properties, DynamicObject row) {
        for (int i = 0; i < filters.size(); i++) {
            DynamicProperty property = properties.get(vars.get(i).getVar());
            if (!filters.get(i).test(property.getValue(row))) {
                return false;
            }
        }
        return true;
    }
}

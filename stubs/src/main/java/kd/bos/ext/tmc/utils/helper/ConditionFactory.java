/*
 * Stand-in for the host platform's extension helper: the fields that a run condition uses, and a
 * bill flattened like a query, one row per entry row, its properties named by the field keys.
 */
package kd.bos.ext.tmc.utils.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ConditionFactory {

    public List<String> getAllFields(CRCondition condition) {
        List<String> fields = new ArrayList<>();
        for (QFilter filter : condition.getExpression()) {
            fields.add(filter.getProperty());
        }
        for (QFilter filter : condition.getGridFilters()) {
            fields.add(filter.getProperty());
        }
        return fields;
    }

    public List<DynamicObject> convertToPlainObjects(DynamicObject bill, List<String> fields) {
        return QueryServiceHelper.flatten((MainEntityType) bill.getDataEntityType(), List.of(bill),
                String.join(",", fields), null);
    }
}

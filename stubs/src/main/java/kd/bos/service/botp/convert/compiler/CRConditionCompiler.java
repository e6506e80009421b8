/*
 * Stand-in for the host platform: a compiled run condition. Each compile gives a new mutable list
 * of grid filters, and executors for the expression (GetConstValue(true) when there is none) and
 * for the grid filters.
 */
package kd.bos.service.botp.convert.compiler;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.getvaluemode.GetConstValue;
import kd.bos.service.botp.convert.getvaluemode.GetFilterValue;
import kd.bos.service.botp.convert.getvaluemode.IGetValueMode;

public class CRConditionCompiler {

    private final CRCondition condition;
    private final MainEntityType srcMainType;
    private final List<QFilter> gridQFilters;

    public CRConditionCompiler(CRCondition condition, MainEntityType srcMainType) {
        this.condition = condition == null ? new CRCondition() : condition;
        this.srcMainType = srcMainType;
        this.gridQFilters = new ArrayList<>(this.condition.getGridFilters());
    }

    public List<QFilter> getGridQFilters() {
        return gridQFilters;
    }

    public IGetValueMode getExpressionExecuter() {
        return executer(condition.getExpression());
    }

    public IGetValueMode getGridFilterExecuter() {
        return executer(condition.getGridFilters());
    }

    private IGetValueMode executer(List<QFilter> filters) {
        return filters.isEmpty() ? new GetConstValue(true) : new GetFilterValue(filters, srcMainType);
    }
}

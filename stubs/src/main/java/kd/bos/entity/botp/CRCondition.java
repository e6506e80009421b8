/*
 * Stand-in for the host platform: the run condition of a conversion rule. Its expression is a set
 * of filters that must all hold, tested per row; no expression means constant true. Its grid
 * filters are pushed into queries and also tested per row.
 */
package kd.bos.entity.botp;

import java.util.Arrays;
import java.util.List;

import kd.bos.orm.query.QFilter;

public class CRCondition {

    private List<QFilter> expression = List.of();
    private List<QFilter> gridFilters = List.of();

    public List<QFilter> getExpression() {
        return expression;
    }

    public void setExpression(QFilter... filters) {
        this.expression = Arrays.asList(filters);
    }

    public List<QFilter> getGridFilters() {
        return gridFilters;
    }

    public void setGridFilters(QFilter... filters) {
        this.gridFilters = Arrays.asList(filters);
    }
}

/*
 * Stand-in for the host platform: a filter on one property (=, !=, >, >=, <, <= or in), which can
 * test a value of that property. Numbers are compared as numbers; in takes an array or a
 * collection.
 */
package kd.bos.orm.query;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QFilter {

    public static final String in = "in";

    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public boolean test(Object fieldValue) {
        if (in.equals(cp)) {
            return values().stream().anyMatch(v -> compare(fieldValue, v) == 0);
        }
        if (fieldValue == null || value == null) {
            boolean same = fieldValue == value;
            return "=".equals(cp) ? same : "!=".equals(cp) && !same;
        }
        int c = compare(fieldValue, value);
        switch (cp) {
            case "=":
                return c == 0;
            case "!=":
                return c != 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            case "<":
                return c < 0;
            case "<=":
                return c <= 0;
            default:
                throw new IllegalArgumentException("unknown compare " + cp);
        }
    }

    private List<Object> values() {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    @Override
    public String toString() {
        Object shown = in.equals(cp) ? values() : value;
        return property + " " + cp + " " + shown;
    }
}

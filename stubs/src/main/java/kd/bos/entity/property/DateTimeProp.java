/*
 * Stand-in for the host platform: a date-time field.
 */
package kd.bos.entity.property;

public class DateTimeProp extends DateProp {

    public DateTimeProp(String name, String displayName) {
        super(name, displayName);
    }
}

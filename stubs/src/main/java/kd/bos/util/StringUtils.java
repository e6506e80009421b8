/*
 * Stand-in for the host platform: text helpers.
 */
package kd.bos.util;

public class StringUtils {

    private StringUtils() {
    }

    public static String getEmpty() {
        return "";
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

/*
 * Stand-in for the host platform: it has no resource bundles, so a text is given as it is,
 * formatted with its arguments when there are any.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    private ResManager() {
    }

    public static String loadKDString(String text, String resId, String system, Object... args) {
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}

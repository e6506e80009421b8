/*
 * Stand-in for the host platform: gives the logger of a class.
 */
package kd.bos.logging;

public class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> cls) {
        return new Log(cls.getName());
    }
}

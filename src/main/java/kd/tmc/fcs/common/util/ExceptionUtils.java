/*
 * Turns any throwable into a message string, first unwrapping one reflection wrapper.
 */
package kd.tmc.fcs.common.util;

import java.lang.reflect.InvocationTargetException;

import kd.bos.util.StringUtils;

public class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * 获取异常信息：InvocationTargetException 优先取目标异常的信息，
     * 信息为空时返回异常类名。
     */
    public static String getRootCauseMessage(Throwable ex) {
        String message = StringUtils.getEmpty();
        if (ex == null) {
            return message;
        }

        // Only one level is unwrapped. For example, a wrapped IllegalStateException with no
        // message yields "java.lang.IllegalStateException".
        if (ex instanceof InvocationTargetException) {
            Throwable e = ((InvocationTargetException) ex).getTargetException();
            if (e != null) {
                message = e.getMessage() == null
                        ? e.getClass().getName()
                        : e.getMessage();
            }
        }

        // This branch is reached when the input is not a wrapper, when the target is null, or when
        // the target's message is empty; the outer message or class name then applies.
        if (StringUtils.isEmpty(message)) {
            message = ex.getMessage() == null
                    ? ex.getClass().getName()
                    : ex.getMessage();
        }
        return message;
    }
}

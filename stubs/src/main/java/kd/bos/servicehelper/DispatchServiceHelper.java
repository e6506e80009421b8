/*
 * Stand-in for the host platform: calls a method of a named business service by reflection. An
 * exception thrown by the service comes out wrapped in InvocationTargetException; an unknown
 * service or method throws.
 */
package kd.bos.servicehelper;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Supplier;

import kd.bos.exception.KDBizException;

public class DispatchServiceHelper {

    /**
     * The services that this stand-in serves, by cloud, app and service name.
     */
    private static final Map<String, Supplier<Object>> SERVICES = Map.of(
            "ai.gai.GaiPromptService", GaiPromptService::new);

    private DispatchServiceHelper() {
    }

    public static Object invokeBizService(String cloud, String app, String service, String method, Object... params)
            throws ReflectiveOperationException {
        Supplier<Object> factory = SERVICES.get(cloud + "." + app + "." + service);
        if (factory == null) {
            throw new KDBizException("service " + cloud + "." + app + "." + service + " is not served");
        }
        Object target = factory.get();
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == params.length) {
                return candidate.invoke(target, params);
            }
        }
        throw new NoSuchMethodException(service + "." + method);
    }
}

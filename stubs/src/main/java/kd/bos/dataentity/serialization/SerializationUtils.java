/*
 * Stand-in for the host platform: JSON text of plain values, through the JSON stand-in.
 */
package kd.bos.dataentity.serialization;

import java.io.IOException;
import java.io.UncheckedIOException;

import kd.bos.util.JSONUtils;

public class SerializationUtils {

    private SerializationUtils() {
    }

    public static String toJsonString(Object obj) {
        try {
            return JSONUtils.toString(obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static <T> T fromJsonString(String json, Class<T> cls) {
        try {
            return JSONUtils.cast(json, cls);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

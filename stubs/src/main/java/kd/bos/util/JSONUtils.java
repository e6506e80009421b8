/*
 * Stand-in for the host platform: JSON reading and writing, handed to Jackson. Unknown keys are
 * ignored; malformed JSON throws.
 */
package kd.bos.util;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JSONUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JSONUtils() {
    }

    public static <T> T cast(String json, Class<T> cls) throws IOException {
        return MAPPER.readValue(json, cls);
    }

    /**
     * Reads a generic type, such as GPTResult with GPTDataBase as its type argument.
     */
    public static <T> T cast(String json, Class<?> cls, Class<?>... typeArgs) throws IOException {
        JavaType type = MAPPER.getTypeFactory().constructParametricType(cls, typeArgs);
        return MAPPER.readValue(json, type);
    }

    public static String toString(Object obj) throws IOException {
        return MAPPER.writeValueAsString(obj);
    }
}

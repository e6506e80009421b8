/*
 * Stand-in for the host platform: the entity types and operations that the host defined.
 */
package kd.bos.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.exception.KDBizException;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new HashMap<>();
    private static final Map<String, List<Map<String, Object>>> OPERATES = new HashMap<>();

    private EntityMetadataCache() {
    }

    public static void putDataEntityType(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    /**
     * Adds an operation of the entity: its key, its type and its name per language.
     */
    public static void addDataEntityOperate(String entityName, String key, String type, Map<String, String> name) {
        Map<String, Object> operate = new HashMap<>();
        operate.put("key", key);
        operate.put("type", type);
        operate.put("name", name);
        OPERATES.computeIfAbsent(entityName, k -> new ArrayList<>()).add(operate);
    }

    public static MainEntityType getDataEntityType(String entityName) {
        MainEntityType type = TYPES.get(entityName);
        if (type == null) {
            throw new KDBizException("entity " + entityName + " is not defined");
        }
        return type;
    }

    public static MainEntityType getDataEntityTypeNoCache(String entityName) {
        return getDataEntityType(entityName);
    }

    public static List<Map<String, Object>> getDataEntityOperate(String entityName) {
        return new ArrayList<>(OPERATES.getOrDefault(entityName, new ArrayList<>()));
    }
}

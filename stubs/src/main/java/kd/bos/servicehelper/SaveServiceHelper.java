/*
 * Stand-in for the host platform: the in-memory store of saved bills, per entity name, by id. A
 * bill saved again with the same id replaces the earlier one.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {

    private static final Map<String, Map<Long, DynamicObject>> STORE = new HashMap<>();

    private SaveServiceHelper() {
    }

    public static void save(DynamicObject... bills) {
        for (DynamicObject bill : bills) {
            STORE.computeIfAbsent(bill.getDataEntityType().getName(), k -> new LinkedHashMap<>())
                    .put(bill.getLong("id"), bill);
        }
    }

    static List<DynamicObject> load(String entityName) {
        return new ArrayList<>(STORE.getOrDefault(entityName, new HashMap<>()).values());
    }
}

/*
 * Stand-in for the host platform: queries over the store of saved bills. A query gives one row per
 * bill, or one per entry row when a selected or filtered field is an entry field (entryentity.amount,
 * or a key that only an entry holds), and keeps the rows that pass every filter. Each select item
 * is "field" or "field alias", and the rows' type names its properties by alias.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    private QueryServiceHelper() {
    }

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return flatten(EntityMetadataCache.getDataEntityType(entityName), SaveServiceHelper.load(entityName),
                selectFields, filters);
    }

    /**
     * Flattens the bills as a query does; filters may be null.
     */
    public static DynamicObjectCollection flatten(MainEntityType type, Collection<DynamicObject> bills,
                                                  String selectFields, QFilter[] filters) {
        List<String> fields = new ArrayList<>();
        DynamicObjectType rowType = new DynamicObjectType(type.getName());
        for (String item : selectFields.split(",")) {
            if (item.isBlank()) {
                continue;
            }
            String[] parts = item.trim().split("\\s+");
            fields.add(parts[0]);
            String alias = parts[parts.length - 1];
            rowType.addProperty(new DynamicProperty(alias, alias));
        }
        QFilter[] conditions = filters == null ? new QFilter[0] : filters;
        // Each field is resolved once: an entry field maps to its path within the entry row.
        Map<String, String> entryPaths = new HashMap<>();
        Set<String> entries = new LinkedHashSet<>();
        List<String> used = new ArrayList<>(fields);
        for (QFilter filter : conditions) {
            used.add(filter.getProperty());
        }
        for (String field : used) {
            String entry = entryOf(type, field);
            if (entry != null) {
                entries.add(entry);
                entryPaths.put(field, field.startsWith(entry + ".") ? field.substring(entry.length() + 1) : field);
            }
        }
        if (entries.size() > 1) {
            throw new IllegalArgumentException("a query can read one entry only: " + entries);
        }
        String entry = entries.isEmpty() ? null : entries.iterator().next();

        DynamicObjectCollection rows = new DynamicObjectCollection(rowType);
        for (DynamicObject bill : bills) {
            List<DynamicObject> entryRows = new ArrayList<>();
            if (entry == null) {
                entryRows.add(null);
            } else {
                entryRows.addAll(bill.getDynamicObjectCollection(entry));
            }
            for (DynamicObject entryRow : entryRows) {
                boolean pass = true;
                for (QFilter filter : conditions) {
                    pass = pass && filter.test(valueOf(entryPaths, bill, entryRow, filter.getProperty()));
                }
                if (!pass) {
                    continue;
                }
                DynamicObject row = new DynamicObject(rowType);
                for (int i = 0; i < fields.size(); i++) {
                    row.set(rowType.getProperties().get(i).getName(), valueOf(entryPaths, bill, entryRow, fields.get(i)));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The entry that holds the field, or null for a header field.
     */
    public static String entryOf(MainEntityType type, String field) {
        if (type.getProperties().get(field) != null) {
            return null;
        }
        int dot = field.indexOf('.');
        if (dot > 0) {
            DynamicProperty head = type.getProperties().get(field.substring(0, dot));
            return head instanceof EntryProp ? head.getName() : null;
        }
        for (DynamicProperty property : type.getProperties()) {
            if (property instanceof EntryProp && ((EntryProp) property).getItemType().getProperties().get(field) != null) {
                return property.getName();
            }
        }
        throw new IllegalArgumentException("field " + field + " is not in " + type.getName());
    }

    private static Object valueOf(Map<String, String> entryPaths, DynamicObject bill, DynamicObject entryRow, String field) {
        String path = entryPaths.get(field);
        return path == null ? bill.get(field) : entryRow.get(path);
    }
}

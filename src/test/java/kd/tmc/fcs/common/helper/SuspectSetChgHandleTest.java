/*
 * Tests SuspectSetChgHandle on hand-built entity types: a suspect-set bill with organisation and
 * date fields, and a change bill whose entry rows hold old and new values plus two attachment
 * sub-entries. Each map passed in is keyed by field key and holds a ten-slot list per field.
 * rebuildMap is expected to add the bill's organisation and date fields and patch values in both
 * maps. compareAndCreateEntry is expected to turn the keys that differ into change rows, and
 * setDefault to link the record to the bill.
 */
package kd.tmc.fcs.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.property.EntryProp;

class SuspectSetChgHandleTest {

    /**
     * Type names must match the entity names passed to the handle constructor in handle().
     */
    private static final BillEntityType SET_TYPE = new BillEntityType("fcs_suspectset");
    private static final BillEntityType CHG_TYPE = new BillEntityType("fcs_suspectset_chgbill");
    private static final EntryType ATTACH_TYPE = new EntryType("attachment");

    static {
        // The display names matter: rebuildMap is expected to put "归属组织" into the name slot of the
        // mainorgfield entry.
        SET_TYPE.addProperty(new DynamicProperty("mainorgfield", "归属组织"));
        SET_TYPE.addProperty(new DynamicProperty("bizdatefield", "归属日期"));
        ATTACH_TYPE.addProperty(new DynamicProperty("fbasedataid", "附件"));
        // Every change-row column uses its key as its display name too; compareAndCreateEntry
        // fills them by these keys.
        EntryType rowType = new EntryType("entryentity");
        for (String key : new String[]{"chgfield", "oldvalue", "newvalue", "fieldname", "entryname", "entryfieldname",
                "srcbillid", "srcentryid", "srcbillentryid", "infotype", "entrychangetype"}) {
            rowType.addProperty(new DynamicProperty(key, key));
        }
        // Both sub-entries share the attachment row type: changeattachment receives the new side's
        // ids and attachment the old side's.
        rowType.addProperty(new EntryProp("changeattachment", "变更后附件", ATTACH_TYPE));
        rowType.addProperty(new EntryProp("attachment", "变更前附件", ATTACH_TYPE));
        CHG_TYPE.addProperty(new DynamicProperty("suspectset", "疑似设定"));
        CHG_TYPE.addProperty(new EntryProp("entryentity", "变更记录", rowType));
    }

    private static DynamicObject setBill(long id, String orgField, String dateField) {
        DynamicObject bill = new DynamicObject(SET_TYPE);
        bill.set("id", id);
        bill.set("mainorgfield", orgField);
        bill.set("bizdatefield", dateField);
        return bill;
    }

    /**
     * The handle is built around the bill given here, and setDefault takes the record's suspectset
     * value from that bill's id.
     */
    private static SuspectSetChgHandle handle(DynamicObject bill) {
        return new SuspectSetChgHandle(bill, "fcs_suspectset_chgbill", "fcs_suspectset");
    }

    /** The ten slots: key, value, name, source id, entry name, entry id, info type, -, attachments, entry id. */
    private static List<Object> slots(String key, Object value, String infoType, Object srcId, Object attachments,
                                      Long entryId) {
        // Slot 2 is derived as the key plus "名称", and slots 4, 5 and 7 are left null; for example
        // slots("remark", "a", "S", null, null, null) gives [remark, a, remark名称, null, null,
        // null, S, null, null, null].
        return new ArrayList<>(Arrays.asList(key, value, key + "名称", srcId, null, null, infoType, null,
                attachments, entryId));
    }

    /**
     * One attachment row per id, holding the id in fbasedataid, in argument order.
     */
    private static DynamicObjectCollection attachments(long... ids) {
        DynamicObjectCollection rows = new DynamicObjectCollection(ATTACH_TYPE);
        for (long id : ids) {
            rows.addNew().set("fbasedataid", id);
        }
        return rows;
    }

    @Test
    void rebuildMapRebuildsAndPatchesTheValues() {
        // The after bill has a null date field, which is expected to appear as "" on the new side
        // rather than null.
        DynamicObject before = setBill(7L, "org", "bizdate");
        DynamicObject after = setBill(7L, "settleorg", null);
        Map<String, List<Object>> oldMap = new HashMap<>();
        Map<String, List<Object>> newMap = new HashMap<>();
        oldMap.put("checkop", slots("checkop", "保存", "T", "save", null, null));
        newMap.put("checkop", slots("checkop", "提交", "T", "", null, null));
        oldMap.put("matchscheme", slots("matchscheme", "X", "S", null, null, null));
        newMap.put("matchscheme", slots("matchscheme", "X", "S", null, null, null));
        oldMap.put("matchrecord_tag", slots("matchrecord_tag", "t1", "S", null, null, null));
        newMap.put("matchrecord_tag", slots("matchrecord_tag", "t2", "S", null, null, null));

        handle(after).rebuildMap(before, after, newMap, oldMap, new HashMap<>());
        assertEquals("org", oldMap.get("mainorgfield").get(1));
        assertEquals("settleorg", newMap.get("mainorgfield").get(1));
        assertEquals("", newMap.get("bizdatefield").get(1));
        assertEquals("归属组织", oldMap.get("mainorgfield").get(2).toString());
        // checkop's old value is expected to be replaced by its source id "save", while the new
        // side keeps "提交" because its source id is empty; its info type is expected to become S.
        assertEquals("save", oldMap.get("checkop").get(1));
        assertEquals("提交", newMap.get("checkop").get(1));
        assertEquals("S", newMap.get("checkop").get(6));
        assertNull(newMap.get("landingop"));
        // only the tag changed, so the base key is marked changed
        assertEquals("X.", oldMap.get("matchscheme").get(1));
    }

    @Test
    void changedKeysBecomeChangeRecordRows() {
        // LinkedHashMap keeps insertion order, which the expected order of the change rows relies
        // on.
        Map<String, List<Object>> oldMap = new LinkedHashMap<>();
        Map<String, List<Object>> newMap = new LinkedHashMap<>();
        oldMap.put("remark", slots("remark", "a", "S", null, null, null));
        newMap.put("remark", slots("remark", "b", "S", 7L, null, null));
        oldMap.put("amount", slots("amount", "100", "S", null, null, null));
        newMap.put("amount", slots("amount", "100", "S", null, null, null));
        oldMap.put("matchentity_1", slots("matchentity_1", "旧行", "S", null, null, 501L));
        oldMap.put("attach", slots("attach", "附件1", "A", null, attachments(1L), null));
        newMap.put("attach", slots("attach", "附件2", "A", null, attachments(2L, 3L), null));
        oldMap.put("payee", slots("payee", "张三", "Z", "88", null, null));
        newMap.put("payee", slots("payee", "张三丰", "Z", "88", null, null));
        // matchentity_2 exists only on the new side.
        newMap.put("matchentity_2", slots("matchentity_2", "新行", "S", null, null, null));

        DynamicObject bill = setBill(7L, "org", "bizdate");
        DynamicObject record = new DynamicObject(CHG_TYPE);
        SuspectSetChgHandle handle = handle(bill);
        handle.compareAndCreateEntry(newMap, oldMap, record);
        handle.setDefault(record);

        DynamicObjectCollection rows = record.getDynamicObjectCollection("entryentity");
        // amount is equal on both sides and gives no row. payee has info type Z and is expected to
        // be skipped although its value changed. matchentity_1 is only old and becomes a delete.
        // matchentity_2 is only new and becomes an add, listed after the keys of the old map.
        assertEquals(List.of("remark:change", "matchentity_1:delete", "attach:change", "matchentity_2:add"),
                rows.stream().map(r -> r.getString("entryfieldname") + ":" + r.getString("entrychangetype"))
                        .collect(Collectors.toList()));
        DynamicObject remark = rows.get(0);
        assertEquals("a", remark.get("oldvalue"));
        assertEquals("b", remark.get("newvalue"));
        // srcbillid comes from slot 3 of the new side's entry.
        assertEquals(7L, remark.get("srcbillid"));
        assertNull(rows.get(1).get("newvalue"));
        assertNull(rows.get(3).get("oldvalue"));
        // Attachment rows are expected to be copied by id: new ids 2 and 3 into changeattachment,
        // old id 1 into attachment.
        assertEquals(List.of(2L, 3L), ids(rows.get(2).getDynamicObjectCollection("changeattachment")));
        assertEquals(List.of(1L), ids(rows.get(2).getDynamicObjectCollection("attachment")));
        assertEquals(7L, record.getLong("suspectset"));
    }

    @Test
    void deletedEntryIsRecordedWhenOneSideHasNoCheckList() {
        // Both sides use the same bill, so the organisation and date keys added by rebuildMap are
        // equal and give no row. checkop exists only on the old side yet is expected as a change,
        // not a delete.
        DynamicObject bill = setBill(7L, "org", "bizdate");
        Map<String, List<Object>> oldMap = new LinkedHashMap<>();
        Map<String, List<Object>> newMap = new LinkedHashMap<>();
        oldMap.put("checkop", slots("checkop", "保存", "T", "save", null, null));
        oldMap.put("matchentity_1", slots("matchentity_1", "旧行", "S", null, null, 501L));

        SuspectSetChgHandle handle = handle(bill);
        handle.rebuildMap(bill, bill, newMap, oldMap, new HashMap<>());
        DynamicObject record = new DynamicObject(CHG_TYPE);
        handle.compareAndCreateEntry(newMap, oldMap, record);
        assertEquals(List.of("checkop:change", "matchentity_1:delete"),
                record.getDynamicObjectCollection("entryentity").stream()
                        .map(r -> r.getString("entryfieldname") + ":" + r.getString("entrychangetype"))
                        .collect(Collectors.toList()));
    }

    /**
     * Collects fbasedataid of each attachment row in row order.
     */
    private static List<Object> ids(DynamicObjectCollection rows) {
        return rows.stream().map(r -> r.get("fbasedataid")).collect(Collectors.toList());
    }
}

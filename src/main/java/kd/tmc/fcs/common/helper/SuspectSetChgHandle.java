/*
 * Turns a before/after pair of a suspect-setting bill into rows of a change-record entry. The maps
 * passed in hold, for each field key, a list whose slot 0 is the field key, 1 the value, 2 the
 * display name, 3 a source id, 4 an entry name, 5 and 9 entry ids, 6 an info type and 8 an
 * attachment collection. rebuildMap adjusts those maps, compareAndCreateEntry diffs them, and
 * insertRow writes one entry row per difference. setDefault links the change bill back to the
 * after-bill through its id. All three methods share this slot layout, so changing it in one means
 * changing the others.
 */
package kd.tmc.fcs.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntryType;
import kd.bos.entity.property.EntryProp;
import kd.tmc.fbp.common.handle.TmcBillChgHandle;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 疑似参数单据变更对象处理
 *
 */
public class SuspectSetChgHandle extends TmcBillChgHandle {


    /**
     * Passes the bill and both entity names straight to the base handle, together with a fixed
     * true flag.
     */
    public SuspectSetChgHandle(DynamicObject obj,String tgtEntityName, String srcEntityName) {
        super(obj, tgtEntityName, srcEntityName, true);
    }

        /**
         * Runs the base defaults first, then stores the inherited after-bill's id in suspectset so
         * the change record points at the bill it describes.
         */
        @Override
        public void setDefault(DynamicObject tgtDataEntity) {
            super.setDefault(tgtDataEntity);
            /**
             * 疑似单单据主键
             */
            tgtDataEntity.set("suspectset",this.afterBill.getLong("id"));
        }

        public void rebuildMap(DynamicObject beforeBill, DynamicObject afterBill, Map<String, List<Object>> newValueMap, Map<String, List<Object>> oldValueMap,Map<String, String> oldEntryIdSeqMap) {
            // Only these four keys get special handling: mainorgfield and bizdatefield are rebuilt
            // from the bills themselves, while checkop and landingop are patched in place.
            List<String> dynamicField = Arrays.asList("checkop","landingop","mainorgfield","bizdatefield");
            for (String field : dynamicField) {
                // Builds fresh ten-slot lists for both sides, replacing whatever the maps held. A
                // null bill value becomes an empty string, and the display name is read from the
                // bill's property metadata. Slots 4, 5, 7, 8 and 9 stay null and slot 6 is S.
                if (field.equals("mainorgfield") || field.equals("bizdatefield")){
                    List<Object> tempList = new ArrayList<>(10);
                    tempList.add(field);
                    tempList.add(beforeBill.get(field) == null ? "" : beforeBill.get(field));
                    tempList.add(((IDataEntityProperty)beforeBill.getDataEntityType().getProperties().get(field)).getDisplayName());
                    tempList.add(field);
                    tempList.add(null);
                    tempList.add(null);
                    tempList.add("S");
                    tempList.add(null);
                    tempList.add(null);
                    tempList.add(null);
                    oldValueMap.put(field, tempList);

                    tempList = new ArrayList<>(10);
                    tempList.add(field);
                    tempList.add(afterBill.get(field) == null ? "" : afterBill.get(field));
                    tempList.add(((IDataEntityProperty)afterBill.getDataEntityType().getProperties().get(field)).getDisplayName());
                    tempList.add(field);
                    tempList.add(null);
                    tempList.add(null);
                    tempList.add("S");
                    tempList.add(null);
                    tempList.add(null);
                    tempList.add(null);
                    newValueMap.put(field, tempList);
                }
                // For these two keys the slot 3 value replaces the slot 1 value when present, and
                // the info type is forced to S; when no list exists, nothing is patched or put.
                if (field.equals("checkop") || field.equals("landingop")){
                    List<Object> oldList = oldValueMap.get(field);
                    if(EmptyUtil.isNoEmpty(oldList)){
                        if(EmptyUtil.isNoEmpty(oldList.get(3))){
                            oldList.set(1, oldList.get(3));
                        }
                        oldList.set(6, "S");
                        oldValueMap.put(field, oldList);
                    }
                    List<Object> newList = newValueMap.get(field);
                    if(EmptyUtil.isNoEmpty(newList)){
                        if(EmptyUtil.isNoEmpty(newList.get(3))){
                            newList.set(1, newList.get(3));
                        }
                        newList.set(6, "S");
                        newValueMap.put(field, newList);
                    }
                }
            }
            // This second pass pairs each tag key with its base key by swapping the tag part of
            // the name. For example, matchrecord_tag becomes matchscheme, destfilterrecord_tag
            // becomes destfilter and checkfilterrecord_tag becomes checkfilter. Keys without a tag
            // part are skipped, and all four lists must be non-empty before anything changes.
            for(Map.Entry<String, List<Object>> newValueMapEntry : newValueMap.entrySet()){
                boolean isTag = false;
                String tagKey = newValueMapEntry.getKey();
                String abstractKey = "";
                if(tagKey.contains("matchrecord_tag")){
                    abstractKey = tagKey.replace("matchrecord_tag", "matchscheme");
                    isTag = true;
                }
                if(tagKey.contains("destfilterrecord_tag")){
                    abstractKey = tagKey.replace("destfilterrecord_tag", "destfilter");
                    isTag = true;
                }
                if(tagKey.contains("checkfilterrecord_tag")){
                    abstractKey = tagKey.replace("checkfilterrecord_tag", "checkfilter");
                    isTag = true;
                }
                if(!isTag){
                    continue;
                }
                if(EmptyUtil.isNoEmpty(newValueMap.get(abstractKey)) && EmptyUtil.isNoEmpty(newValueMap.get(tagKey))
                        && EmptyUtil.isNoEmpty(oldValueMap.get(abstractKey)) && EmptyUtil.isNoEmpty(oldValueMap.get(tagKey))) {
                    // If the tag value changed while the base value did not, a dot is appended to
                    // the old base value so the later comparison sees a difference and also
                    // records the base field. For example, matchscheme "X" on both sides with
                    // differing tags gives old "X." against new "X". An empty old base value is
                    // left empty, so no row is forced then.
                    if (!Objects.equals(newValueMap.get(tagKey).get(1), oldValueMap.get(tagKey).get(1))
                            && Objects.equals(newValueMap.get(abstractKey).get(1), oldValueMap.get(abstractKey).get(1))) {
                        oldValueMap.get(abstractKey).set(1, EmptyUtil.isNoEmpty(oldValueMap.get(abstractKey).get(1)) ?
                                (oldValueMap.get(abstractKey).get(1) + ".") : (oldValueMap.get(abstractKey).get(1)));
                    }
                }
            }
        }

        /**
         * Writes one change row from the old and new lists. chgfield is taken from the old list
         * when present; the other columns come from the new list when present and otherwise fall
         * back to the old one. srcbillid only ever comes from the new list.
         */
        public void insertRow(String key, List<Object> oldList, List<Object> newList, EntryType entryType, EntryProp entryProp, DynamicObjectCollection tgtChangeEntry, String entryChangeType) {
            String v1 = oldList==null?null:oldList.get(1).toString().trim();
            String v2 = newList==null?null:newList.get(1).toString();
            // Nothing is written when both sides are null or empty. Only the old value is trimmed
            // for this check, so a new value made of spaces still produces a row.
            if((v1 == null || v1.equals("")) && (v2 == null || v2.equals("")))return;

            DynamicObject tempRow = new DynamicObject(entryType);
            tempRow.set("chgfield",oldList==null?newList.get(2):oldList.get(2));
            tempRow.set("oldvalue",oldList==null?null:oldList.get(1).toString());
            tempRow.set("newvalue",newList==null?null:newList.get(1).toString());
            tempRow.set("fieldname",newList==null?oldList.get(0):newList.get(0));
            tempRow.set("entryname",newList==null?oldList.get(4):newList.get(4));
            tempRow.set("entryfieldname", key);
            tempRow.set("srcbillid",newList==null?null:newList.get(3));
            tempRow.set("srcentryid",newList==null?oldList.get(5):newList.get(5));
            tempRow.set("srcbillentryid",newList==null?oldList.get(9):newList.get(9));
            tempRow.set("infotype",newList==null?oldList.get(6):newList.get(6));
            tempRow.set("entrychangetype",entryChangeType);

            // For info type A, slot 8 on each side holds a row collection. The value at property
            // index 1 of every row is copied as fbasedataid into changeattachment for the new side
            // and into attachment for the old side.
            if(tempRow.get("infotype") != null && tempRow.get("infotype").equals("A")){
                if(newList != null) {
                    DynamicObjectCollection changeAttachment = (DynamicObjectCollection) tempRow.get("changeattachment");
                    DynamicObjectCollection dyc = (DynamicObjectCollection) newList.get(8);
                    int length = dyc.size();
                    for(int i=0; i<length; i++){
                        DynamicObject dynamicObject = dyc.get(i);
                        DynamicObject obj = changeAttachment.addNew();
                        obj.set("fbasedataid", dynamicObject.get(1));
                    }
                }
                if(oldList != null) {
                    DynamicObjectCollection attachment = (DynamicObjectCollection) tempRow.get("attachment");
                    DynamicObjectCollection dyc = (DynamicObjectCollection) oldList.get(8);
                    int length = dyc.size();
                    for(int i=0; i<length; i++){
                        DynamicObject dynamicObject = dyc.get(i);
                        DynamicObject obj = attachment.addNew();
                        obj.set("fbasedataid", dynamicObject.get(1));
                    }
                }
            }
            tgtChangeEntry.add(tempRow);
        }

        /**
         * Diffs the two maps and appends rows to the target bill's entryentity collection. The
         * first loop walks every old key and removes that key from newValueMap on every path, so
         * the second loop only meets keys that exist solely in the new map. This order matters:
         * running the second loop first would record keys present on both sides twice.
         */
        public void compareAndCreateEntry(Map<String, List<Object>> newValueMap, Map<String, List<Object>> oldValueMap, DynamicObject tgtDataEntity) {
            EntryProp entryProp = (EntryProp) tgtDataEntity.getDataEntityType().getProperties().get("entryentity");
            EntryType entryType = (EntryType) entryProp.getItemType();
            DynamicObjectCollection tgtChangeEntry = tgtDataEntity.getDynamicObjectCollection("entryentity");
            Iterator<Map.Entry<String, List<Object>>> oldValueIter = oldValueMap.entrySet().iterator();
            while (oldValueIter.hasNext()) {
                Map.Entry<String, List<Object>> entryMap = oldValueIter.next();
                List<Object> oldList = entryMap.getValue();
                List<Object> newList = newValueMap.get(entryMap.getKey());
                String entryChangeType = "change";
                // For keys starting with matchentity, slot 9 holds the entry id. An old entry
                // whose id appears in slot 9 of no new list is marked delete instead of change.
                if(entryMap.getKey().startsWith("matchentity")) {
                    Long entryId = (Long) entryMap.getValue().get(9);
                    if (EmptyUtil.isNoEmpty(entryId)) {
                        boolean isDelete = !newValueMap.values().stream().anyMatch(list -> entryId.equals(list.get(9)));
                        if(isDelete) {
                            entryChangeType = "delete";
                        }
                    }
                }
                if((oldList != null && newList != null)) {
                    // Pairs where either list has fewer than two slots, or a null value or display
                    // name, are dropped without a row.
                    if (oldList.size() < 2 || newList.size() < 2 || Objects.isNull(oldList.get(1)) || Objects.isNull(oldList.get(2))
                            || Objects.isNull(newList.get(1)) || Objects.isNull(newList.get(2))) {
                        newValueMap.remove(entryMap.getKey());
                        continue;
                    }
                    // Info type Z compares the slot 3 ids, so a changed slot 1 value with the same
                    // id yields no row. Every other type compares the value concatenated with the
                    // field key; for example, "100" plus "amount" on both sides counts as
                    // unchanged.
                    Object o = oldList.get(6);
                    if(o != null && o.toString().equals("Z")){
                        String oldBaseDataId = oldList.get(3).toString();
                        String newBaseDataId = newList.get(3).toString();
                        if(oldBaseDataId.equals(newBaseDataId)){
                            newValueMap.remove(entryMap.getKey());
                            continue;
                        }
                    }else {
                        if ((oldList.get(1).toString().concat(oldList.get(0).toString())).equals(newList.get(1).toString().concat(newList.get(0).toString()))) {
                            newValueMap.remove(entryMap.getKey());
                            continue;
                        }
                    }

                }
                // Reached when the pair differs or when one side is null.
                insertRow(entryMap.getKey(), oldList, newList, entryType, entryProp, tgtChangeEntry, entryChangeType);
                newValueMap.remove(entryMap.getKey());
            }
            oldValueIter = newValueMap.entrySet().iterator();
            while (oldValueIter.hasNext()) {
                Map.Entry<String, List<Object>> entryMap = oldValueIter.next();
                List<Object> oldList = oldValueMap.get(entryMap.getKey());
                List<Object> newList = entryMap.getValue();
                if((oldList != null && newList != null)){
                    if(oldList.size() < 2 || newList.size() < 2 || Objects.isNull(oldList.get(1)) || Objects.isNull(oldList.get(2))
                            || Objects.isNull(newList.get(1)) || Objects.isNull(newList.get(2))){
                        continue;
                    }
                    if(((oldList.get(1).toString().concat(oldList.get(0).toString())).equals(newList.get(1).toString().concat(newList.get(0).toString())))){
                        continue;
                    }
                }
                String entryChangeType = "change";
                // A new-only matchentity key without an entry id in slot 9 is recorded as an added
                // entry row; with an id it stays change.
                if(entryMap.getKey().startsWith("matchentity")) {
                    Long entryId = (Long) entryMap.getValue().get(9);
                    if(EmptyUtil.isEmpty(entryId)) {
                        entryChangeType = "add";
                    }
                }
                insertRow(entryMap.getKey(), oldList, newList, entryType, entryProp, tgtChangeEntry, entryChangeType);
            }
        }
    }

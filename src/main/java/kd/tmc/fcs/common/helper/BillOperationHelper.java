/*
 * Turns an entity's operation metadata into combo options labelled with each operation's name in
 * the current language, optionally limited to certain operation types. setOperateComboItem also
 * caches a key-to-name map for each control in the page cache. getOpNameBykey reads that map to
 * turn selected operation keys into a joined list of names. It yields an empty string until that
 * setter has run on the same view with the same control key.
 */
package kd.tmc.fcs.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.form.IFormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.bos.lang.Lang;
import kd.tmc.fbp.common.util.EmptyUtil;

public class BillOperationHelper {
    /**
     * Prefix for the page-cache key; the control key is appended to it.
     */
    private static final String OPERATEKEYNAMEMAP = "operateKeyNameMap-";

    /**
     * 获取动态操作comboItem
     *
     */
    public static List<ComboItem> getOperateItem(String entityNumber,List<String> fiterType) {
        List<Map<String, Object>> operateList = EntityMetadataCache.getDataEntityOperate(entityNumber);
        List<ComboItem> items = new ArrayList<ComboItem>(operateList.size());

        for (Map<String, Object> operate : operateList) {
            // A null or empty type list keeps every operation; otherwise only operations whose
            // "type" appears in the list are kept.
            if(EmptyUtil.isNoEmpty(fiterType) && !fiterType.contains(operate.get("type"))){
                continue;
            }
            ComboItem item = new ComboItem();
            String key = (String) operate.get("key");
            item.setValue(key);
            String namestr = getOperatekeyName((Map<String, String>) operate.get("name"));
            // The caption joins name and key with " - ", so an operation "save" named "Save" shows
            // as "Save - save".
            item.setCaption(new LocaleString(namestr + " - " + key));
            items.add(item);
        }
        return items;
    }


    /**
     * 设置动态操作值
     */
    public static void setOperateComboItem(IFormView view,String entityNumber,List<String> fiterType,String...fieldKeys){
        for(String fieldKey : fieldKeys){
            List<Map<String, Object>> operateList = EntityMetadataCache.getDataEntityOperate(entityNumber);
            List<ComboItem> items = new ArrayList<ComboItem>(operateList.size());
            Map<String, String> operateKeyNameMap = new HashMap<String, String>(operateList.size());
            for (Map<String, Object> operate : operateList) {
                if(EmptyUtil.isNoEmpty(fiterType) && !fiterType.contains(operate.get("type"))){
                    continue;
                }
                ComboItem item = new ComboItem();
                String key = (String) operate.get("key");
                item.setValue(key);
                String namestr = getOperatekeyName((Map<String, String>) operate.get("name"));
                item.setCaption(new LocaleString(namestr + " - " + key));
                items.add(item);
                // The map holds the bare name, without the key, for getOpNameBykey.
                operateKeyNameMap.put(key, namestr);
            }

            view.getPageCache().put(OPERATEKEYNAMEMAP+fieldKey, SerializationUtils.toJsonString(operateKeyNameMap));
            ComboEdit operateEdit = view.getControl(fieldKey);
            operateEdit.setComboItems(items);
        }
    }

    /**
     *
     * @Description 根据当前语言获取操作名称
     * @param
     * @return
     */
    public static String getOperatekeyName(Map<String, String> operate){
        LocaleString localeString = LocaleString.fromMap(operate);
        // Reads the name for the current language and falls back to zh_CN when that name is empty.
        String namestr = localeString.get(Lang.get().toString());
        if(EmptyUtil.isEmpty(namestr)){
            namestr = localeString.get(Lang.zh_CN.toString());
        }
        return namestr;
    }

    /**
     *
     * @Description 根据操作标识获取对应名称
     * @param proName 缓存字段key
     * @return
     */
	public static String getOpNameBykey(IFormView view, List<String> opKeys,String proName) {
        String value = (String) view.getPageCache().get(OPERATEKEYNAMEMAP+proName);
        StringBuilder checkOpName = new StringBuilder();
        if (EmptyUtil.isNoEmpty(value)) {
            Map<String,String> operateKeyNameMap = SerializationUtils.fromJsonString(value, Map.class);
            for(String opKey : opKeys){
                // Each name is followed by a full-width semicolon, the last one included, so keys
                // save and submit give "Save；Submit；"; a key absent from the map appends "null；".
                checkOpName.append(operateKeyNameMap.get(opKey) + "；");
            }
        }
        return checkOpName.toString();
	}
}

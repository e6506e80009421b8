/*
 * Builds drop-down option lists from an entity's field metadata, choosing either its organisation
 * fields or its date fields, and installs them on form combo controls. Each setter also writes a
 * JSON list of key/caption pairs into the view's page cache, under the control key plus
 * "comboitem". getFieldNameBykey later reads that cache to turn a chosen field key back into a
 * plain display name. It therefore only returns a value after the matching setter has run on the
 * same view for that control key.
 */
package kd.tmc.fcs.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.entity.property.OrgProp;
import kd.bos.form.IFormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;
import kd.tmc.fbp.common.util.EmptyUtil;

public class BillEntityHelper {

    /**
     * 获取实体所有字段
     * @param entityNumber
     * @return
     */
    public static Map<String, IDataEntityProperty> getAllField(String entityNumber){
        // Returns every field of the entity keyed by field key; both item builders iterate this
        // map.
        MainEntityType mainEntityType = EntityMetadataCache.getDataEntityTypeNoCache(entityNumber);
        return mainEntityType.getAllFields();
    }

    /**
     * 设置组织字段值
     * @param view
     * @param entityNumber
     */
    public static void setOrgFieldComboItem(IFormView view,String entityNumber, String...fieldKeys) {
        for(String fieldKey : fieldKeys){
            // Rebuilds the item list from metadata for every control key, so each control gets its
            // own list and its own cache entry.
            List<ComboItem> items = getOrgFieldItem(entityNumber);
            // The cached entry keeps the caption with its "-key" suffix; getFieldNameBykey strips
            // that suffix when reading it back.
            view.getPageCache().put(fieldKey+"comboitem", SerializationUtils.toJsonString(items.stream().map((item)->{
                Map<String,Object> itemMap = new HashMap<String, Object>();
                itemMap.put("fieldkey", item.getValue());
                itemMap.put("fieldname", item.getCaption().getLocaleValue());
                return itemMap;
            }).collect(Collectors.toList())));
            ComboEdit operateEdit = view.getControl(fieldKey);
            operateEdit.setComboItems(items);
        }

    }
    
    /**
     * 获取组织字段comboitem集合
     */
    public static List<ComboItem> getOrgFieldItem(String entityNumber){
        List<ComboItem> items = new ArrayList<ComboItem>(10);
        for (Map.Entry<String, IDataEntityProperty> entry : getAllField(entityNumber).entrySet()) {
            IDataEntityProperty fieldProperty = entry.getValue();
            // Keeps a field when it is a main-org or org property, or a basedata property whose
            // base entity is "bos_org"; every other field is skipped.
            if(!(fieldProperty instanceof MainOrgProp ||fieldProperty instanceof OrgProp)
                    && (!(fieldProperty instanceof BasedataProp)|| !("bos_org".equals(((BasedataProp) fieldProperty).getBaseEntityId())))){
                continue;
            }
            ComboItem item = new ComboItem();
            item.setValue(entry.getKey());
            // The caption is the display name, a hyphen and the key, so a field "org" shown as
            // "Org" becomes "Org-org", which keeps fields with the same display name apart.
            item.setCaption(new LocaleString(entry.getValue().getDisplayName().getLocaleValue() + "-" + entry.getKey()));
            items.add(item);
        }
        return items;
    }
    
    /**
     * 设置配置生效日期字段值
     * @param view
     * @param entityNumber
     */
    public static void setBizDateFieldComboItem(IFormView view,String entityNumber, String...fieldKeys) {
        for(String fieldKey : fieldKeys){

            List<ComboItem> items = getBizDateFieldItem(entityNumber);
            view.getPageCache().put(fieldKey+"comboitem", SerializationUtils.toJsonString(items.stream().map((item)->{
                Map<String,Object> itemMap = new HashMap<String, Object>();
                itemMap.put("fieldkey", item.getValue());
                itemMap.put("fieldname", item.getCaption().getLocaleValue());
                return itemMap;
            }).collect(Collectors.toList())));
            ComboEdit operateEdit = view.getControl(fieldKey);
            operateEdit.setComboItems(items);
        }

    }
    
    /**
     * 获取生效日期字段comboitem集合
     */
    public static List<ComboItem> getBizDateFieldItem(String entityNumber){
        List<ComboItem> items = new ArrayList<ComboItem>(10);
        for (Map.Entry<String, IDataEntityProperty> entry : getAllField(entityNumber).entrySet()) {
            // Only date and date-time properties become options.
            if(!(entry.getValue() instanceof DateProp|| entry.getValue() instanceof DateTimeProp)){
                continue;
            }
            ComboItem item = new ComboItem();
            item.setValue(entry.getKey());
            item.setCaption(new LocaleString(entry.getValue().getDisplayName().getLocaleValue() + "-" + entry.getKey()));
            items.add(item);
        }
        return items;
    }
    
    public static String getFieldNameBykey(IFormView view,String mainorgfield,String propkey){
    	
    	// A null or empty cache entry means no setter has populated propkey yet, and the method
    	// falls through to null.
    	String comboitem = (String) view.getPageCache().get(propkey+"comboitem");
    	if(EmptyUtil.isNoEmpty(comboitem)) {
    		List<Map<String, Object>> items = SerializationUtils.fromJsonString(comboitem, List.class);
    		 for (Map<String, Object> item : items) {
    			 // Compares the cached key with mainorgfield exactly; if no item matches, the loop
    			 // ends and null is returned.
    			 if(item.get("fieldkey").equals(mainorgfield)) {
    				 if(EmptyUtil.isNoEmpty(item.get("fieldname"))) {
    					 // Removes every occurrence of "-key" from the caption, so "Org-org" gives
    					 // "Org".
    					 return ((String) item.get("fieldname")).replace("-"+item.get("fieldkey"), "");
    				 }else {
						return null;
					}
    			 }
    			 
    		 }
    	}
    	return null;
    }
}

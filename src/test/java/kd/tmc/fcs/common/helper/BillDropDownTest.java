/*
 * Checks that BillEntityHelper and BillOperationHelper fill form combo boxes from one registered
 * bill's metadata, and that name lookups read back from those combos. defineEntity registers the
 * type and three operations once, before every test. Each test then builds its own FormView whose
 * control keys are the keys passed to the helpers, so a helper given another key sees no combo.
 */
package kd.tmc.fcs.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntryType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.DateTimeProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.entity.property.OrgProp;
import kd.bos.form.FormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.ComboItem;

class BillDropDownTest {

    private static final String ENTITY = "fcs_test_paybill";

    /**
     * The mix of field kinds shows each filter. The currency base data and remark are left out of
     * the organisation list, while the entry's paydate does appear in the date list.
     */
    @BeforeAll
    static void defineEntity() {
        BillEntityType type = new BillEntityType(ENTITY);
        type.addProperty(new MainOrgProp("mainorg", "付款组织"));
        type.addProperty(new OrgProp("org", "业务组织"));
        type.addProperty(new BasedataProp("settleorg", "结算组织", "bos_org"));
        type.addProperty(new BasedataProp("currency", "币种", "bd_currency"));
        type.addProperty(new DateProp("bizdate", "业务日期"));
        type.addProperty(new DateTimeProp("createtime", "创建时间"));
        type.addProperty(new DynamicProperty("remark", "备注"));
        EntryType entryType = new EntryType("entryentity");
        entryType.addProperty(new DateProp("paydate", "付款日期"));
        type.addProperty(new EntryProp("entryentity", "分录", entryType));
        EntityMetadataCache.putDataEntityType(type);
        EntityMetadataCache.addDataEntityOperate(ENTITY, "save", "save", Map.of("zh_CN", "保存", "en_US", "Save"));
        EntityMetadataCache.addDataEntityOperate(ENTITY, "submit", "submit", Map.of("zh_CN", "提交", "en_US", "Submit"));
        EntityMetadataCache.addDataEntityOperate(ENTITY, "audit", "audit", Map.of("zh_CN", "审核"));
    }

    private static List<String> captions(ComboEdit combo) {
        return combo.getComboItems().stream().map(ComboItem::getCaption)
                .map(c -> c.getLocaleValue()).collect(Collectors.toList());
    }

    @Test
    void orgAndDateDropDownsComeFromTheFields() {
        ComboEdit orgCombo = new ComboEdit();
        ComboEdit dateCombo = new ComboEdit();
        FormView view = new FormView().addControl("mainorgfield", orgCombo).addControl("bizdatefield", dateCombo);
        // Before any combo is filled, the lookup finds nothing and returns null.
        assertNull(BillEntityHelper.getFieldNameBykey(view, "settleorg", "mainorgfield"));

        BillEntityHelper.setOrgFieldComboItem(view, ENTITY, "mainorgfield");
        BillEntityHelper.setBizDateFieldComboItem(view, ENTITY, "bizdatefield");
        // MainOrgProp, OrgProp and a BasedataProp on bos_org qualify as organisation fields. Each
        // caption is written as "caption-key", in declaration order.
        assertEquals(List.of("付款组织-mainorg", "业务组织-org", "结算组织-settleorg"), captions(orgCombo));
        // DateProp and DateTimeProp both qualify, and entry fields are included after the header
        // fields.
        assertEquals(List.of("业务日期-bizdate", "创建时间-createtime", "付款日期-paydate"), captions(dateCombo));
        assertEquals("settleorg", orgCombo.getComboItems().get(2).getValue());
        assertEquals("结算组织", BillEntityHelper.getFieldNameBykey(view, "settleorg", "mainorgfield"));
        assertEquals("付款日期", BillEntityHelper.getFieldNameBykey(view, "paydate", "bizdatefield"));
        // remark is not an item of that combo, so the lookup returns null.
        assertNull(BillEntityHelper.getFieldNameBykey(view, "remark", "mainorgfield"));
    }

    @Test
    void operationDropDownsUseTheCurrentLanguage() {
        // The default locale is global, so it is restored in the finally block to leave other
        // tests unaffected.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            ComboEdit checkop = new ComboEdit();
            ComboEdit landingop = new ComboEdit();
            FormView view = new FormView().addControl("checkop", checkop).addControl("landingop", landingop);
            BillOperationHelper.setOperateComboItem(view, ENTITY, null, "checkop");
            BillOperationHelper.setOperateComboItem(view, ENTITY, List.of("audit"), "landingop");
            // Each item reads "name - key". The name is in the current locale's caption, falling
            // back to zh_CN when that locale has none.
            assertEquals(List.of("Save - save", "Submit - submit", "审核 - audit"), captions(checkop));
            assertEquals(List.of("审核 - audit"), captions(landingop));
            assertEquals("Save；审核；", BillOperationHelper.getOpNameBykey(view, List.of("save", "audit"), "checkop"));
            assertEquals("", BillOperationHelper.getOpNameBykey(view, List.of("save"), "otherop"));
            assertEquals(2, BillOperationHelper.getOperateItem(ENTITY, List.of("save", "submit")).size());

            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            // With the Chinese locale, the zh_CN entry is the one picked from a map that holds
            // both languages.
            assertEquals("保存", BillOperationHelper.getOperatekeyName(Map.of("zh_CN", "保存", "en_US", "Save")));
        } finally {
            Locale.setDefault(locale);
        }
    }
}

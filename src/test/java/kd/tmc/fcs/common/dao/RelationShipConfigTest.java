/*
 * Checks how RelationShipConfig turns the rows of a parameter entry into select lists, relation
 * settings and prompt mappings. The static block builds the entity types once. addParam appends
 * one row and attaches relation base data numbered R01 to relationShipField rows. filterItem
 * assembles a filter entry with eight parameter rows and one output row, and itemConfig builds the
 * diagnosis item with its AI flag and prompt 9001. The three tests cover the self-only build, and
 * the two-sided build with and without the AI check.
 */
package kd.tmc.fcs.common.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;

class RelationShipConfigTest {

    private static final MainEntityType RELATION_TYPE = new MainEntityType("fcs_relationtype");
    private static final MainEntityType PROMPT_TYPE = new MainEntityType("gai_prompt");
    private static final EntryType PARAM_TYPE = new EntryType("paramentry");
    private static final EntryType OUT_TYPE = new EntryType("promptoutentry");
    private static final EntryType FILTER_TYPE = new EntryType("filterentry");
    private static final BillEntityType ITEM_TYPE = new BillEntityType("fcs_riskdiagitem");

    static {
        RELATION_TYPE.addProperty(new DynamicProperty("number", "编码"));
        for (String key : new String[]{"param", "paramfield", "inparam"}) {
            PARAM_TYPE.addProperty(new DynamicProperty(key, key));
        }
        // parambill references the relation type, whose number becomes getRelationShip, R01 in
        // every case here.
        PARAM_TYPE.addProperty(new BasedataProp("parambill", "关联类型", "fcs_relationtype"));
        OUT_TYPE.addProperty(new DynamicProperty("outparam", "输出参数"));
        OUT_TYPE.addProperty(new DynamicProperty("errorfield", "错误字段"));
        FILTER_TYPE.addProperty(new EntryProp("paramentry", "参数", PARAM_TYPE));
        FILTER_TYPE.addProperty(new EntryProp("promptoutentry", "输出", OUT_TYPE));
        ITEM_TYPE.addProperty(new DynamicProperty("aicheck", "AI检测"));
        ITEM_TYPE.addProperty(new BasedataProp("prompt", "提示词", "gai_prompt"));
    }

    private static void addParam(DynamicObjectCollection rows, String param, String field, String inParam) {
        DynamicObject row = rows.addNew();
        row.set("param", param);
        row.set("paramfield", field);
        row.set("inparam", inParam);
        // Only relationShipField rows get a parambill, so any other row leaves that reference
        // empty.
        if ("relationShipField".equals(param)) {
            DynamicObject relation = new DynamicObject(RELATION_TYPE);
            relation.set("number", "R01");
            row.set("parambill", relation);
        }
    }

    /**
     * Eight parameter rows. Three of them name AI inputs: org, payeracct and remark.
     */
    private static DynamicObject filterItem() {
        DynamicObject filterItem = new DynamicObject(FILTER_TYPE);
        DynamicObjectCollection rows = filterItem.getDynamicObjectCollection("paramentry");
        addParam(rows, "orgCheckLeft", "org", "付款组织");
        addParam(rows, "orgCheckRight", "payeeorg", null);
        addParam(rows, "srcOrg", "org", null);
        addParam(rows, "acctBankSelfReject", "payeracct", "付款账号");
        addParam(rows, "acctBankObjReject", "payeeacct", null);
        addParam(rows, "relationShipField", "relation", null);
        addParam(rows, "customfact1", "billno", null);
        addParam(rows, "customfact2", "remark", "备注");
        DynamicObject out = filterItem.getDynamicObjectCollection("promptoutentry").addNew();
        out.set("outparam", "resultdetail");
        out.set("errorfield", "errmsg");
        return filterItem;
    }

    private static DynamicObject itemConfig(boolean aiCheck) {
        DynamicObject prompt = new DynamicObject(PROMPT_TYPE);
        prompt.set("id", 9001L);
        DynamicObject itemConfig = new DynamicObject(ITEM_TYPE);
        itemConfig.set("aicheck", aiCheck);
        itemConfig.set("prompt", prompt);
        return itemConfig;
    }

    @Test
    void selfParamBuildsTheSelectList() {
        // A bare collection with no filter entry around it, which is all buildSelfParam takes.
        DynamicObjectCollection rows = new DynamicObjectCollection(PARAM_TYPE);
        addParam(rows, "orgCheckLeft", "org", null);
        addParam(rows, "orgCheckRight", "payorg", null);
        addParam(rows, "acctBankObjReject", "payeeacct", null);
        addParam(rows, "relationShipField", "relation", null);
        addParam(rows, "useEqual", "1", null);
        addParam(rows, "orgCheckLeft", "settleorg", null);
        RelationShipConfig config = RelationShipConfig.buildSelfParam(rows);
        // id and billno lead, then the last orgCheckLeft field, then the orgCheckRight field. The
        // relation and useEqual rows add nothing to the list.
        assertEquals("id,billno,settleorg,payorg", config.getSelectForSelf());
        assertEquals("relation", config.getRelationShipField());
        assertEquals("R01", config.getRelationShip());
        assertEquals("1", config.getUseEqual());
        // buildSelfParam has no case for the other side's account
        assertNull(config.getAcctBankObjReject());

        // Appending acctBankSelfReject and building again on the same rows puts payeracct at the
        // end.
        addParam(rows, "acctBankSelfReject", "payeracct", null);
        assertEquals("id,billno,settleorg,payorg,payeracct",
                RelationShipConfig.buildSelfParam(rows).getSelectForSelf());
    }

    @Test
    void bothParamWithAiMapsThePrompt() {
        RelationShipConfig config = RelationShipConfig.buildBothParam(itemConfig(true), filterItem());
        assertTrue(config.isAiCheck());
        assertEquals(9001L, config.getPromptId());
        // Keyed by the inparam caption with the bill field as value, only for the three rows whose
        // inparam is not null.
        assertEquals(Map.of("付款组织", "org", "付款账号", "payeracct", "备注", "remark"), config.getAiInParamMap());
        assertEquals(Map.of("resultdetail", "errmsg"), config.getAiOutParamMap());
        assertEquals(List.of("id", "billno", "org", "payeracct", "remark"),
                List.copyOf(config.getSelectSetForBothSelf()));
        // The other side gets id plus the orgCheckRight and acctBankObjReject fields, with no
        // billno.
        assertEquals(List.of("id", "payeeorg", "payeeacct"), List.copyOf(config.getSelectSetForBothObj()));
        assertEquals("id,billno,org,payeracct,remark", config.getSelectForBothSelf());
        assertEquals("id,payeeorg,payeeacct", config.getSelectForBothObj());
        assertEquals("R01", config.getRelationShip());
    }

    @Test
    void bothParamWithoutAiLeavesThePromptOut() {
        RelationShipConfig config = RelationShipConfig.buildBothParam(itemConfig(false), filterItem());
        assertFalse(config.isAiCheck());
        // With aicheck false, the prompt id stays null and both maps stay empty, even though
        // itemConfig still set prompt 9001.
        assertNull(config.getPromptId());
        assertTrue(config.getAiInParamMap().isEmpty());
        assertTrue(config.getAiOutParamMap().isEmpty());
        // srcOrg is read whether or not the AI check is on.
        assertEquals("org", config.getSrcOrg());
    }
}

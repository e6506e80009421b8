/*
 * The module's jobs on the host's stand-in. The example plays the host's part: it defines the
 * entity types, saves bills, adds a prompt and builds a view, then calls each job and prints what
 * it returned.
 */

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.DateProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MainOrgProp;
import kd.bos.form.FormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.fcs.common.dao.RelationShipConfig;
import kd.tmc.fcs.common.enums.BeiParamEnum;
import kd.tmc.fcs.common.enums.SuspectUseStatusEnum;
import kd.tmc.fcs.common.helper.BillEntityHelper;
import kd.tmc.fcs.common.helper.BillOperationHelper;
import kd.tmc.fcs.common.helper.ConditionFactory;
import kd.tmc.fcs.common.helper.GPTHelper;
import kd.tmc.fcs.common.helper.SuspectSetChgHandle;
import kd.tmc.fcs.common.model.ai.gpt.CustomRiskResult;
import kd.tmc.fcs.common.model.ai.gpt.GPTDataBase;
import kd.tmc.fcs.common.model.ai.gpt.GPTResult;
import kd.tmc.fcs.common.model.ai.gpt.MarkdownToJavaObject;

public class Example {

    /**
     * Registers each entity type before the objects and helper calls that use it, saves the prompt
     * and bills before the calls that look them up by id, and prints each result under its job
     * number.
     */
    public static void main(String[] args) {
        // 宿主日志不进入示例输出
        Logger.getLogger("").setLevel(Level.OFF);

        // 1-3: 提示词服务与模型结论
        MainEntityType promptType = new MainEntityType("gai_prompt");
        promptType.addProperty(new DynamicProperty("template", "模板"));
        EntityMetadataCache.putDataEntityType(promptType);
        DynamicObject prompt = new DynamicObject(promptType);
        prompt.set("id", 1001L);
        prompt.set("template", "```json\n{\"result\":\"${risk}\",\"resultsummary\":\"收款人${payee}\","
                + "\"resultdetail\":\"收款人${payee}与付款组织无关联\"}\n```");
        SaveServiceHelper.save(prompt);
        Map<String, String> vars = Map.of("risk", "false", "payee", "华东贸易");
        GPTResult<GPTDataBase> reply = GPTHelper.syncCall(1001L, "{\"number\":\"PAY-001\"}", vars);
        // Maps the result, resultsummary and resultdetail fields of the reply onto
        // CustomRiskResult.
        CustomRiskResult verdict = MarkdownToJavaObject.convert(reply.getData().getLlmValue(), CustomRiskResult.class);
        print(1, "verdict result=" + verdict.getResult() + ", summary=" + verdict.getResultsummary()
                + ", detail=" + verdict.getResultdetail());
        // Plain text with no JSON in it, showing what convert yields for each field in that case.
        print(1, "not JSON -> " + MarkdownToJavaObject.convert("无法判断", CustomRiskResult.class).getResultsummary());
        // No prompt was saved under 404, so only status, error code and message are printed for
        // this result. A GPTResult built by fail carries no data.
        GPTResult<GPTDataBase> failed = GPTHelper.syncCall(404L, "", vars);
        // Newlines are replaced so the fenced block fits on the one output line.
        print(2, "status=" + reply.isStatus() + ", llmValue=" + reply.getData().getLlmValue().replace("\n", " "));
        print(2, "unknown prompt: status=" + failed.isStatus() + ", code=" + failed.getErrorCode()
                + ", message=" + failed.getMessage());
        GPTResult<GPTDataBase> marked = GPTHelper.compensationSyncCall4Json(1001L, "", vars, "result", true);
        print(3, "with AI mark: " + marked.getData().getLlmValue());

        // 4-5: 关联关系检查参数
        MainEntityType relationType = new MainEntityType("fcs_relationtype");
        relationType.addProperty(new DynamicProperty("number", "编码"));
        EntryType paramType = new EntryType("paramentry");
        for (String key : new String[]{"param", "paramfield", "inparam"}) {
            paramType.addProperty(new DynamicProperty(key, key));
        }
        // parambill references the relation type, the only base data on a parameter row.
        paramType.addProperty(new BasedataProp("parambill", "关联类型", "fcs_relationtype"));
        EntryType outType = new EntryType("promptoutentry");
        outType.addProperty(new DynamicProperty("outparam", "输出参数"));
        outType.addProperty(new DynamicProperty("errorfield", "错误字段"));
        EntryType filterType = new EntryType("filterentry");
        filterType.addProperty(new EntryProp("paramentry", "参数", paramType));
        filterType.addProperty(new EntryProp("promptoutentry", "输出", outType));
        BillEntityType itemType = new BillEntityType("fcs_riskdiagitem");
        itemType.addProperty(new DynamicProperty("aicheck", "AI检测"));
        itemType.addProperty(new BasedataProp("prompt", "提示词", "gai_prompt"));
        DynamicObject filterItem = new DynamicObject(filterType);
        DynamicObjectCollection params = filterItem.getDynamicObjectCollection("paramentry");
        // Each row holds the parameter name, the bill field and an AI input caption. A null
        // caption keeps that field out of the AI input map.
        String[][] rows = {{"orgCheckLeft", "org", "付款组织"}, {"orgCheckRight", "payeeorg", null},
            {"acctBankSelfReject", "payeracct", "付款账号"}, {"acctBankObjReject", "payeeacct", null}};
        for (String[] r : rows) {
            DynamicObject row = params.addNew();
            row.set("param", r[0]);
            row.set("paramfield", r[1]);
            row.set("inparam", r[2]);
        }
        DynamicObject out = filterItem.getDynamicObjectCollection("promptoutentry").addNew();
        out.set("outparam", "resultdetail");
        out.set("errorfield", "errmsg");
        // buildSelfParam takes only the parameter rows. Going by RelationShipConfigTest, the list
        // starts with id and billno, then org, payeeorg and payeracct, and acctBankObjReject adds
        // nothing to it.
        print(4, "self select: " + RelationShipConfig.buildSelfParam(params).getSelectForSelf());
        DynamicObject itemConfig = new DynamicObject(itemType);
        itemConfig.set("aicheck", true);
        itemConfig.set("prompt", prompt);
        RelationShipConfig both = RelationShipConfig.buildBothParam(itemConfig, filterItem);
        // Going by RelationShipConfigTest, the self set is id, billno, org, payeracct and the
        // other set is id, payeeorg, payeeacct. The input map holds the two non-null captions and
        // the output map is resultdetail to errmsg.
        print(5, "self " + both.getSelectSetForBothSelf() + ", other " + both.getSelectSetForBothObj()
                + ", prompt " + both.getPromptId() + ", in " + new TreeMap<>(both.getAiInParamMap())
                + ", out " + both.getAiOutParamMap());

        // 6-7: 表单下拉项
        BillEntityType payType = new BillEntityType("fcs_example_paybill");
        // The MainOrgProp and the BasedataProp on bos_org are the organisation fields for job 6.
        // bizdate is the only date field, since the entry's amount is no date.
        payType.addProperty(new MainOrgProp("org", "付款组织"));
        payType.addProperty(new BasedataProp("settleorg", "结算组织", "bos_org"));
        payType.addProperty(new DateProp("bizdate", "业务日期"));
        payType.addProperty(new DynamicProperty("billamount", "金额"));
        payType.addProperty(new DynamicProperty("status", "状态"));
        EntryType payEntry = new EntryType("entryentity");
        payEntry.addProperty(new DynamicProperty("amount", "分录金额"));
        payType.addProperty(new EntryProp("entryentity", "分录", payEntry));
        EntityMetadataCache.putDataEntityType(payType);
        // Two operations with zh_CN captions only, so job 7 prints them in Chinese whatever the
        // locale.
        EntityMetadataCache.addDataEntityOperate("fcs_example_paybill", "save", "save", Map.of("zh_CN", "保存"));
        EntityMetadataCache.addDataEntityOperate("fcs_example_paybill", "audit", "audit", Map.of("zh_CN", "审核"));
        ComboEdit orgCombo = new ComboEdit();
        ComboEdit dateCombo = new ComboEdit();
        ComboEdit opCombo = new ComboEdit();
        FormView view = new FormView().addControl("mainorgfield", orgCombo).addControl("bizdatefield", dateCombo)
                .addControl("checkop", opCombo);
        BillEntityHelper.setOrgFieldComboItem(view, "fcs_example_paybill", "mainorgfield");
        BillEntityHelper.setBizDateFieldComboItem(view, "fcs_example_paybill", "bizdatefield");
        print(6, "org " + captions(orgCombo) + ", date " + captions(dateCombo) + ", settleorg is "
                + BillEntityHelper.getFieldNameBykey(view, "settleorg", "mainorgfield"));
        // A null operation list fills the combo with every registered operation. getOpNameBykey
        // then ends each chosen name with a full-width semicolon.
        BillOperationHelper.setOperateComboItem(view, "fcs_example_paybill", null, "checkop");
        print(7, "operations " + captions(opCombo) + ", chosen "
                + BillOperationHelper.getOpNameBykey(view, List.of("save", "audit"), "checkop"));

        // 8-10: 单据转换运行条件
        long[][] bills = {{1, 100, 60, 40}, {2, 500, 500}, {3, 300, 300, 10}};
        List<DynamicObject> saved = new ArrayList<>();
        for (long[] b : bills) {
            DynamicObject bill = new DynamicObject(payType);
            bill.set("id", b[0]);
            bill.set("billamount", new BigDecimal(b[1]));
            bill.set("status", b[0] == 2 ? "A" : "C");
            for (int i = 2; i < b.length; i++) {
                DynamicObject entry = bill.getDynamicObjectCollection("entryentity").addNew();
                // i starts at 2, so entry ids are the bill id times ten plus 1, 2 and so on: 11
                // and 12, 21, 31 and 32.
                entry.set("id", b[0] * 10 + i - 1);
                entry.set("amount", new BigDecimal(b[i]));
            }
            // Saved so that runCondition can load the bills by id.
            SaveServiceHelper.save(bill);
            saved.add(bill);
        }
        Set<Long> ids = Set.of(1L, 2L, 3L);
        CRCondition gridOnly = new CRCondition();
        gridOnly.setGridFilters(new QFilter("status", "=", "C"));
        CRCondition expression = new CRCondition();
        // An entry field. A bill passes when any of its entries passes, so 60, 500 and 300 let
        // bills 1, 2 and 3 all through.
        expression.setExpression(new QFilter("amount", ">=", 50));
        // Sorted because Set order is unspecified. Expected: all three ids with no condition, 1
        // and 3 for status C, and 1, 2, 3 for amount >= 50.
        print(8, "no condition " + sorted(factory(new CRCondition()).runCondition(ids)) + ", status C "
                + sorted(factory(gridOnly).runCondition(ids)) + ", entry amount >= 50 "
                + sorted(factory(expression).runCondition(ids)));
        ConditionFactory factory = factory(expression);
        // Maps each passing entry id, as a string, to its amount: 11 to 60, 21 to 500, 31 to 300.
        // Entries 12 and 32 fail the expression.
        print(9, "entry amounts " + new TreeMap<>(factory.runCondition(ids, "entryentity.amount", "entryentity.id")));
        // One plain row per entry of bill 1, carrying the fields the expression names. The 60 row
        // matches and the 40 row does not, so "any" is true.
        List<DynamicObject> plain = factory.convertToPlainObjects(saved.get(0), factory.getAllFields(expression));
        // Of bill 1's entries, only 11 (amount 60) reaches 50.
        List<DynamicObject> entries = factory.getMatchConditionEntries(saved.get(0), "entryentity", expression);
        print(10, "bill 1 rows " + plain.stream().map(factory::isMatchCondition).collect(Collectors.toList())
                + ", any " + factory.isMatchConditionBills(plain) + ", entries "
                + entries.stream().map(e -> e.getLong("id")).collect(Collectors.toList()));

        // 11: 疑似设定变更记录
        BillEntityType setType = new BillEntityType("fcs_suspectset");
        setType.addProperty(new DynamicProperty("mainorgfield", "归属组织"));
        setType.addProperty(new DynamicProperty("bizdatefield", "归属日期"));
        EntryType chgRow = new EntryType("entryentity");
        for (String key : new String[]{"chgfield", "oldvalue", "newvalue", "fieldname", "entryname",
                "entryfieldname", "srcbillid", "srcentryid", "srcbillentryid", "infotype", "entrychangetype"}) {
            chgRow.addProperty(new DynamicProperty(key, key));
        }
        BillEntityType chgType = new BillEntityType("fcs_suspectset_chgbill");
        chgType.addProperty(new DynamicProperty("suspectset", "疑似设定"));
        chgType.addProperty(new EntryProp("entryentity", "变更记录", chgRow));
        // before and after share id 77 and differ only in mainorgfield, org then settleorg.
        DynamicObject before = new DynamicObject(setType);
        before.set("id", 77L);
        before.set("mainorgfield", "org");
        before.set("bizdatefield", "bizdate");
        DynamicObject after = new DynamicObject(setType);
        after.set("id", 77L);
        after.set("mainorgfield", "settleorg");
        after.set("bizdatefield", "bizdate");
        Map<String, List<Object>> oldMap = new LinkedHashMap<>();
        Map<String, List<Object>> newMap = new LinkedHashMap<>();
        // Both ten-element lists under failmessage differ only at index 1, so that field counts as
        // changed.
        oldMap.put("failmessage", new ArrayList<>(Arrays.asList("failmessage", "疑似重复", "失败提示", null, null, null, "S", null, null, null)));
        newMap.put("failmessage", new ArrayList<>(Arrays.asList("failmessage", "疑似重复付款", "失败提示", null, null, null, "S", null, null, null)));
        // Built from the new version, with the change bill and set entity names.
        SuspectSetChgHandle handle = new SuspectSetChgHandle(after, "fcs_suspectset_chgbill", "fcs_suspectset");
        // Runs before compareAndCreateEntry, which compares the two maps it receives. The last
        // argument is a new empty map.
        handle.rebuildMap(before, after, newMap, oldMap, new HashMap<>());
        DynamicObject record = new DynamicObject(chgType);
        handle.compareAndCreateEntry(newMap, oldMap, record);
        handle.setDefault(record);
        for (DynamicObject row : record.getDynamicObjectCollection("entryentity")) {
            print(11, row.get("chgfield") + ": " + row.get("oldvalue") + " -> " + row.get("newvalue")
                    + " (" + row.get("entrychangetype") + ")");
        }
        print(11, "record links suspectset " + record.getLong("suspectset"));

        // 12: 参数与状态名称
        print(12, "BEI \"1\" " + BeiParamEnum.getName("1") + ", enum \"0\" " + BeiParamEnum.getEnum("0")
                + ", status " + SuspectUseStatusEnum.APPLY.getName() + "/" + SuspectUseStatusEnum.APPLY.getValue());
    }

    /**
     * Every ConditionFactory in main is made here, initialised with the condition and the paybill
     * entity name before any call.
     */
    private static ConditionFactory factory(CRCondition condition) {
        ConditionFactory factory = new ConditionFactory();
        factory.init(condition, "fcs_example_paybill");
        return factory;
    }

    /**
     * Each item's caption in its current-locale value, in combo order.
     */
    private static List<String> captions(ComboEdit combo) {
        return combo.getComboItems().stream().map(i -> i.getCaption().getLocaleValue()).collect(Collectors.toList());
    }

    /**
     * Ascending order, so the output does not depend on Set iteration.
     */
    private static List<Long> sorted(Set<Long> ids) {
        return ids.stream().sorted().collect(Collectors.toList());
    }

    private static void print(int job, String text) {
        System.out.println("job " + job + ": " + text);
    }
}

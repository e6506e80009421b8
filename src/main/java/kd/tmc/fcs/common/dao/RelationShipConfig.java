/*
 * Turns parameter entry rows into a serializable settings holder, then derives property lists to
 * select: Self lists starting with id and billno, and Obj lists starting with id. buildSelfParam
 * reads only the basic rows. buildBothParam also takes the AI flag and prompt id from itemConfig
 * and maps prompt inputs and outputs to bill and error fields. Each row names a setting in param
 * and a bill property in paramfield, so the stored values are property names, not data. Call a
 * build method before any select builder, since until then every field is null and the maps are
 * empty.
 */
package kd.tmc.fcs.common.dao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * Serializable with only String, Long, boolean and HashMap fields; the DynamicObject rows read by
 * the build methods are never stored.
 */
public class RelationShipConfig implements Serializable {
    /**
     * 检查总公司
     */
    private String orgCheckLeft;
    /**
     * Set by both build methods; getSelectForSelf and getSelectForBothObj append it even when it
     * is unset.
     */
    private String orgCheckRight;
    /**
     * 检查账号/银行
     */
    private String acctBankSelfReject;
    /**
     * Filled only by buildBothParam and read only by the two Obj select builders.
     */
    private String acctBankObjReject;
    /**
     * 检查/过滤组织
     */
    private String srcOrg;
    private String filterOrg;
    /**
     * 关联关系
     */
    private String relationShip;
    /**
     * Always set in the same case as relationShip: this one from paramfield, relationShip from the
     * number of the row's parambill.
     */
    private String relationShipField;
    /**
     * 使用等式
     */
    private String useEqual;
    /**
     * 排除特殊字符
     */
    private String splitFlag;
    /**
     * 自定义字段1、2
     */
    private String customfact1;
    private String customfact2;
    /**
     * AI检测
     */
    private boolean aiCheck;
    /**
     * 提示词模版
     */
    private Long promptId;
    /**
     * AI参数<提示词参数,单据字段>
     */
    private Map<String, String> aiInParamMap = new HashMap<>(16);
    /**
     * AI参数<提示词参数,错误字段>
     */
    private Map<String, String> aiOutParamMap = new HashMap<>(16);

    public String getOrgCheckLeft() {
        return orgCheckLeft;
    }

    public void setOrgCheckLeft(String orgCheckLeft) {
        this.orgCheckLeft = orgCheckLeft;
    }

    public String getOrgCheckRight() {
        return orgCheckRight;
    }

    public void setOrgCheckRight(String orgCheckRight) {
        this.orgCheckRight = orgCheckRight;
    }

    public String getAcctBankSelfReject() {
        return acctBankSelfReject;
    }

    public void setAcctBankSelfReject(String acctBankSelfReject) {
        this.acctBankSelfReject = acctBankSelfReject;
    }

    public String getAcctBankObjReject() {
        return acctBankObjReject;
    }

    public void setAcctBankObjReject(String acctBankObjReject) {
        this.acctBankObjReject = acctBankObjReject;
    }

    public String getSrcOrg() {
        return srcOrg;
    }

    public void setSrcOrg(String srcOrg) {
        this.srcOrg = srcOrg;
    }

    public String getFilterOrg() {
        return filterOrg;
    }

    public void setFilterOrg(String filterOrg) {
        this.filterOrg = filterOrg;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getRelationShipField() {
        return relationShipField;
    }

    public void setRelationShipField(String relationShipField) {
        this.relationShipField = relationShipField;
    }

    public String getUseEqual() {
        return useEqual;
    }

    public void setUseEqual(String useEqual) {
        this.useEqual = useEqual;
    }

    public String getSplitFlag() {
        return splitFlag;
    }

    public void setSplitFlag(String splitFlag) {
        this.splitFlag = splitFlag;
    }

    public String getCustomfact1() {
        return customfact1;
    }

    public void setCustomfact1(String customfact1) {
        this.customfact1 = customfact1;
    }

    public String getCustomfact2() {
        return customfact2;
    }

    public void setCustomfact2(String customfact2) {
        this.customfact2 = customfact2;
    }

    public boolean isAiCheck() {
        return aiCheck;
    }

    public void setAiCheck(boolean aiCheck) {
        this.aiCheck = aiCheck;
    }

    public Long getPromptId() {
        return promptId;
    }

    public void setPromptId(Long promptId) {
        this.promptId = promptId;
    }

    public Map<String, String> getAiInParamMap() {
        return aiInParamMap;
    }

    public void setAiInParamMap(Map<String, String> aiInParamMap) {
        this.aiInParamMap = aiInParamMap;
    }

    public Map<String, String> getAiOutParamMap() {
        return aiOutParamMap;
    }

    public void setAiOutParamMap(Map<String, String> aiOutParamMap) {
        this.aiOutParamMap = aiOutParamMap;
    }

    /**
     * Walks the rows in order, and a row whose param matches a case stores its paramfield. A later
     * row with the same param overwrites an earlier one. Rows for acctBankObjReject, srcOrg,
     * filterOrg or the custom facts fall to default and are ignored. A null param makes the switch
     * throw NullPointerException, as any Java switch on a null String does. An empty collection
     * yields a config with every field null.
     */
    public static RelationShipConfig buildSelfParam(DynamicObjectCollection paramList) {
        RelationShipConfig paramConfig = new RelationShipConfig();
        for (DynamicObject oneParam : paramList) {
            String param = oneParam.getString("param");
            String paramField = oneParam.getString("paramfield");
            switch (param) {
                case "orgCheckLeft":
                    paramConfig.setOrgCheckLeft(paramField);
                    break;
                case "orgCheckRight":
                    paramConfig.setOrgCheckRight(paramField);
                    break;
                case "acctBankSelfReject":
                    paramConfig.setAcctBankSelfReject(paramField);
                    break;
                case "relationShipField":
                    paramConfig.setRelationShipField(paramField);
                    // relationShip comes from the row's parambill reference, not from paramfield,
                    // so a relationShipField row needs that reference filled.
                    paramConfig.setRelationShip(oneParam.getDynamicObject("parambill").getString("number"));
                    break;
                case "useEqual":
                    paramConfig.setUseEqual(paramField);
                    break;
                case "splitFlag":
                    paramConfig.setSplitFlag(paramField);
                    break;
                default:
            }
        }
        return paramConfig;
    }

    /**
     * Joins the fixed id and billno with both org fields and the optional account field; for
     * example left org, right payorg and no account give id,billno,org,payorg. Both org fields are
     * appended without a check, and StringBuilder writes a null String as the text null.
     */
    public String getSelectForSelf() {
        StringBuilder sb = new StringBuilder("id,billno");
        sb.append(',').append(orgCheckLeft);
        sb.append(',').append(orgCheckRight);
        if (EmptyUtil.isNoEmpty(acctBankSelfReject)) {
            sb.append(',').append(acctBankSelfReject);
        }

        return sb.toString();
    }

    /**
     * Reads settings rows from filterItem and the AI switch and prompt from itemConfig; unlike
     * buildSelfParam it also accepts acctBankObjReject, srcOrg, filterOrg and the two custom
     * facts.
     */
    public static RelationShipConfig buildBothParam(DynamicObject itemConfig, DynamicObject filterItem) {
        RelationShipConfig paramConfig = new RelationShipConfig();
        //获取参数分录
        DynamicObjectCollection paramList = filterItem.getDynamicObjectCollection("paramentry");
        //AI检核是否勾选
        boolean aiCheck = itemConfig.getBoolean("aicheck");
        // Stored before the loop because the loop checks isAiCheck to decide whether to collect
        // prompt input parameters.
        paramConfig.setAiCheck(aiCheck);
        if (aiCheck) {
            // The prompt id and output rows are read only when AI checking is on; otherwise
            // promptId stays null and aiOutParamMap stays empty.
            paramConfig.setPromptId(itemConfig.getLong("prompt.id"));
            //获取输出参数分录
            DynamicObjectCollection outParamList = filterItem.getDynamicObjectCollection("promptoutentry");
            // Each output row adds its outparam and errorfield pair through setAIOutParam.
            outParamList.forEach(paramConfig::setAIOutParam);
        }
        for (DynamicObject oneParam : paramList) {
            String param = oneParam.getString("param");
            String paramField = oneParam.getString("paramfield");
            switch (param) {
                case "orgCheckLeft":
                    paramConfig.setOrgCheckLeft(paramField);
                    break;
                case "orgCheckRight":
                    paramConfig.setOrgCheckRight(paramField);
                    break;
                case "acctBankSelfReject":
                    paramConfig.setAcctBankSelfReject(paramField);
                    break;
                case "acctBankObjReject":
                    paramConfig.setAcctBankObjReject(paramField);
                    break;
                case "relationShipField":
                    paramConfig.setRelationShipField(paramField);
                    paramConfig.setRelationShip(oneParam.getDynamicObject("parambill").getString("number"));
                    break;
                case "srcOrg":
                    paramConfig.setSrcOrg(paramField);
                    break;
                case "filterOrg":
                    paramConfig.setFilterOrg(paramField);
                    break;
                case "useEqual":
                    paramConfig.setUseEqual(paramField);
                    break;
                case "splitFlag":
                    paramConfig.setSplitFlag(paramField);
                    break;
                case "customfact1":
                    paramConfig.setCustomfact1(paramField);
                    break;
                case "customfact2":
                    paramConfig.setCustomfact2(paramField);
                    break;
                default:
            }
            //获取提示词参数
            if (paramConfig.isAiCheck()) {
                String inParam = oneParam.getString("inparam");
                if (EmptyUtil.isNoEmpty(inParam)) {
                    paramConfig.getAiInParamMap().put(inParam, paramField);
                }
            }
        }
        return paramConfig;
    }

    @Deprecated
    public String getSelectForBothSelf() {
        StringBuilder sb = new StringBuilder("id,billno");
        sb.append(',').append(orgCheckLeft);
        // Calls equals on orgCheckLeft, so a null orgCheckLeft throws NullPointerException; srcOrg
        // is added only when it differs, which keeps the same property from being selected twice.
        if (!orgCheckLeft.equals(srcOrg) && EmptyUtil.isNoEmpty(srcOrg)) {
            sb.append(',').append(srcOrg);
        }
        if (EmptyUtil.isNoEmpty(acctBankSelfReject)) {
            sb.append(',').append(acctBankSelfReject);
        }
        // billno is already at the head of the list, so a custom fact naming it is not added
        // again.
        if (EmptyUtil.isNoEmpty(customfact1) && !"billno".equals(customfact1)) {
            sb.append(',').append(customfact1);
        }
        if (EmptyUtil.isNoEmpty(customfact2) && !"billno".equals(customfact2)) {
            sb.append(',').append(customfact2);
        }
        return sb.toString();
    }

    /**
     * Gives the same properties as getSelectForBothSelf, but the LinkedHashSet drops duplicates
     * and keeps insertion order, so no equality checks are needed. Empty fields are skipped rather
     * than written as null. For example orgCheckLeft org, srcOrg org and customfact1 billno give
     * id, billno, org.
     */
    public Set<String> getSelectSetForBothSelf() {
        Set<String> selectPropSet = new LinkedHashSet<>(8);
        selectPropSet.add("id");
        selectPropSet.add("billno");
        if (EmptyUtil.isNoEmpty(orgCheckLeft)) {
            selectPropSet.add(orgCheckLeft);
        }
        if (EmptyUtil.isNoEmpty(srcOrg)) {
            selectPropSet.add(srcOrg);
        }
        if (EmptyUtil.isNoEmpty(acctBankSelfReject)) {
            selectPropSet.add(acctBankSelfReject);
        }
        if (EmptyUtil.isNoEmpty(customfact1)) {
            selectPropSet.add(customfact1);
        }
        if (EmptyUtil.isNoEmpty(customfact2)) {
            selectPropSet.add(customfact2);
        }
        return selectPropSet;
    }

    @Deprecated
    public String getSelectForBothObj() {
        // Starts with id only, without billno, and appends orgCheckRight unconditionally.
        StringBuilder sb = new StringBuilder("id");
        sb.append(',').append(orgCheckRight);
        if (EmptyUtil.isNoEmpty(acctBankObjReject)) {
            sb.append(',').append(acctBankObjReject);
        }

        return sb.toString();
    }

    /**
     * Set form of getSelectForBothObj; a null or empty orgCheckRight is left out instead of
     * appended.
     */
    public Set<String> getSelectSetForBothObj() {
        Set<String> selectPropSet = new LinkedHashSet<>();
        selectPropSet.add("id");
        if (EmptyUtil.isNoEmpty(orgCheckRight)) {
            selectPropSet.add(orgCheckRight);
        }
        if (EmptyUtil.isNoEmpty(acctBankObjReject)) {
            selectPropSet.add(acctBankObjReject);
        }
        return selectPropSet;
    }

    /**
     * @description：输出参数
     */
    private void setAIOutParam(DynamicObject promptoutentry) {
        // Keys the map by outparam with errorfield as the value, so a repeated outparam keeps the
        // last row's error field.
        String errorfield = promptoutentry.getString("errorfield");
        String outparam = promptoutentry.getString("outparam");
        getAiOutParamMap().put(outparam, errorfield);
    }
}

/*
 * Gathers the keys of a confirmation form: a card entry of business bills, a suspect bill entry,
 * text and disclaimer controls, and three button and operation pairs. It extends no base class and
 * exposes only what is declared here.
 */
package kd.tmc.fcs.common.property;

public class SuspectConfirmProp {

    public static final String WARNTIPS = "warntips";
    public static final String BIZCARDENTRY = "bizcardentry";
    /**
     * The CRAD_ and CARD_ prefixes are used as they stand; only the string values matter to
     * callers, and bizbillno and bizbillid equal the keys in SuspectConfirmBillProp.
     */
    public static final String CRAD_BIZBILLNO = "bizbillno";
    public static final String CRAD_BIZBILLID = "bizbillid";
    public static final String CRAD_SELECT = "select";
    public static final String CRAD_ORGID = "orgid";
    public static final String CRAD_ORGNAME = "orgname";
    public static final String CRAD_DATE = "date";
    public static final String CRAD_NEEDAUDIT = "needaudit";
    public static final String CRAD_EXISTAUDITINGBILL = "existauditingbill";
    public static final String SUSCOUNTLABEL = "suscountlabel";
    public static final String SUSPECTSET = "suspectset";
    public static final String SUPECTFIELDENTRY = "supectfieldentry";
    public static final String TEXT1 = "text1";
    public static final String TEXT2 = "text2";
    public static final String DISCLAIMER = "disclaimer";
    public static final String MAINTEXT = "maintext";
    public static final String SUSPECTBILLENTRY = "suspectbillentry";
    public static final String CARD_SUSBILLNO = "susbillno";
    public static final String CARD_SUSPECTBILLID = "suspectbillid";
    public static final String AGREE = "agree";
    public static final String CLICKLABEL = "clicklabel";
    //确认并继续申请
    public static final String BTN_CONFIRMANDCONTINUE = "btnconfirmandcontinue";
    public static final String OP_CONFIRMANDCONTINUE = "confirmandcontinue";
    //确认并提交
    public static final String BTN_CONFIRMANDSUBMIT = "btnconfirmandsubmit";
    public static final String OP_CONFIRMANDSUBMIT = "confirmandsubmit";
    //确认并审核
    public static final String BTN_CONFIRMANDAUDIT = "btnconfirmandaudit";
    public static final String OP_CONFIRMANDAUDIT = "confirmandaudit";

    public static final String SELECTDATAID = "selectdataid_tag";


    public static final String SUPECTBILLID_TAG = "supectbillid_tag";

}

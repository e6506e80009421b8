/*
 * Lists string keys for a bill's own fields and for a suspect entry grid, plus one integer
 * constant, on top of the constants inherited from TmcBillDataProp.
 */
package kd.tmc.fcs.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class SuspectBillProp extends TmcBillDataProp {
    public static final String BILLENTITY = "billentity";
    public static final String CONFIRM = "confirm";//确认开关
    public static final String BILLID = "billid";
    public static final String BILLNO = "billno";
    public static final String DESTDESCRIBE = "destdescribe";
    public static final String UPRECORDCONFIRM = "uprecordconfirm";
    /**
     * 提示
     */
    public static final String SUSPECTSET = "suspectset";
    public static final String SUSPECTENTRY = "suspectentry";
    public static final String SUSPECTBILLENTITY = "suspectbillentity";
    public static final String SUSPECTBILLID = "suspectbillid";
    public static final String SUSPECTBILLNO = "suspectbillno";
    public static final String SUSPECTDESCRIBE = "suspectdescribe";
    public static final String SUSPECTDATE = "suspectdate";
    public static final String CTRLTYPE = "ctrltype";
    public static final String SUSPECTCONFIRMSTYLE = "suspectconfirmstyle";
    public static final String OPDATE = "opdate";

    /**
     * This is the only constant in these property classes that is not a String; as a static final
     * int it is inlined at compile time into every caller.
     */
    public static final int NEG_ONE = -1;


}

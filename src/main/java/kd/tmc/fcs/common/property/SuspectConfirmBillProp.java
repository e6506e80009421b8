/*
 * Names the fields of a confirmation bill (submitter, submit time, linked business bill and
 * suspect bill ids) plus display keys, and inherits TmcBillDataProp's keys.
 */
package kd.tmc.fcs.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class SuspectConfirmBillProp extends TmcBillDataProp {
    public static final String SUBMITOR = "submitor";
    public static final String SUBMITTIME = "submittime";
    public static final String BIZBILLENTITY = "bizbillentity";
    public static final String BIZBILLID = "bizbillid";
    public static final String BIZBILLNO = "bizbillno";
    public static final String SUSPECTBILLID = "suspectbillid";
    /**
     * The value is spelled with "suspect", unlike SuspectConfirmProp.SUPECTBILLID_TAG, so the two
     * constants are different keys.
     */
    public static final String SUSPECTBILLID_TAG = "suspectbillid_tag";
    public static final String AWAREDISCLAIMER = "awaredisclaimer";
    public static final String DETAILFLEXPANELAP = "detailflexpanelap";
    public static final String WARNTIPS = "warntips";

    public static final String SHORTTIPS = "shorttips";

    public static final String INVALIDREASON = "invalidreason";
}

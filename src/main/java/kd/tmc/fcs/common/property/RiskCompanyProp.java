/*
 * Defines string keys on three levels: header fields, entry fields, and the fields of a nested
 * entry under that entry. Constants inherited from TmcBillDataProp are also reachable through this
 * class name.
 */
package kd.tmc.fcs.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class RiskCompanyProp extends TmcBillDataProp{

    public static final String HEAD_START = "start";
    public static final String HEAD_END = "end";
    public static final String HEAD_ISRELATION = "isrelation";

    public static final String ENTRY_RELATIONLINK = "relationlink";
    public static final String ENTRY_RELATIONPATH = "relationpath";
    public static final String ENTRY_ISQUALITY = "isquality";
    /**
     * Unlike its neighbours, this is not a field key but a single full-width punctuation
     * character; it is not a regex metacharacter, so String.split matches it literally.
     */
    public static final String ENTRY_RELATION_SPIT = "、";

    public static final String ENTRY_ENTRY_RELATIONLINKDETAIL = "relationlinkdetail";
    public static final String ENTRY_ENTRY_BEGINPOINT = "beginpoint";
    public static final String ENTRY_ENTRY_ARRIVEPOINT = "arrivepoint";
    public static final String ENTRY_ENTRY_RELATIONTYPE = "relationtype";
    public static final String ENTRY_ENTRY_FBASEDATAID = "fbasedataid";
    public static final String ENTRY_ENTRY_RELATIONDESC = "relationdesc";
    public static final String ENTRY_ENTRY_STOCKRATIO = "stockratio";
    public static final String ENTRY_ENTRY_STOCKAMOUNT = "stockamount";



}

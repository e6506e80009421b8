/*
 * Holds the string keys for an entry grid with variable, variable name and variable type columns,
 * OK and cancel button keys, and three parameter names, plus the constants inherited from
 * TmcBillDataProp.
 */
package kd.tmc.fcs.common.property;

import kd.tmc.fbp.common.property.TmcBillDataProp;

public class PromptParamSelProp extends TmcBillDataProp {
    public static final String ENTRYENTITY   = "entryentity";
    public static final String E_VAR         = "var";
    public static final String E_VAR_NAME    = "var_name";
    public static final String E_VAR_TYPE    = "var_type";
    public static final String KEY_BTN_OK    = "btnok";
    public static final String KEY_BTN_CANCEL= "btncancel";
    public static final String PAR_PROMPTID = "promptId";
    public static final String PAR_USEDPARAMS = "usedParams";
    public static final String PAR_PARAMTYPE = "paramType";
}

/*
 * Collects string keys for header fields, for three entry grids (filter, parameter and prompt
 * output) with their columns, and for two operation codes. It extends no class, so only the
 * constants declared here are reachable through it.
 */
package kd.tmc.fcs.common.property;

public class RiskdiagitemProp {

    public static final String HEAD_SCREENITEM = "screenitem";
    public static final String HEAD_CHECKWAY = "checkway";
    public static final String HEAD_SIMILARITY = "similarity";
    public static final String HEAD_APPBILL = "appbill";
    public static final String HEAD_LIMITVALUE = "limitvalue";

    public static final String FILTERENTRY = "filterentry";
    public static final String FLCONDITIONNAME = "flconditionname";
    public static final String FLCONDITION = "flcondition";
    /**
     * Each _tag key here and below differs from its base key only by the suffix, so the two are
     * distinct identifiers and one cannot stand in for the other.
     */
    public static final String FLCONDITION_TAG = "flcondition_tag";
    public static final String FLOBJECT = "flobject";
    public static final String FLOBJSCOPNAME = "flobjscopname";
    public static final String FLOBJSCOPE = "flobjscope";
    public static final String FLOBJSCOPE_TAG = "flobjscope_tag";
    public static final String AITYPE = "aitype";
    public static final String AICHECK = "aicheck";
    public static final String PROMPT = "prompt";
    public static final String PARAMENTRY = "paramentry";
    public static final String PARAM = "param";
    public static final String PARAMINFO = "paraminfo";
    public static final String PARAMFIELD = "paramfield";
    public static final String PARAMBILL = "parambill";
    public static final String ISLINK = "islink";
    public static final String INPARAM = "inparam";
    public static final String INPARAMNAME = "inparamname";
    public static final String PROMPTOUTENTRY = "promptoutentry";
    public static final String ERRORFIELD = "errorfield";
    public static final String ERRORFIELDNAME = "errorfieldname";
    public static final String OUTPARAM = "outparam";
    public static final String OUTPARAMNAME = "outparamname";

    /**
     * These two are operation codes, not field keys; as compile-time constants they are inlined
     * into the calling classes, which must be recompiled if a value changes.
     */
    public static final String OP_SAVE = "save";
    public static final String OP_NEWENTRYFILTER = "newentryfilter";

}

/*
 * Defines keys for a rule setup: the target and checked bills, the check and landing operations,
 * control type, organisation and date fields, match and filter settings, message fields, and two
 * operation codes. Many keys come in pairs, a value key and a matching name key, and all of them
 * are inlined into callers at compile time.
 */
package kd.tmc.fcs.common.property;

public class SuspectSetProp {
    //目标单据
    public static final String DESTENTITY = "destentity";
    //校验操作
    public static final String CHECKOP = "checkop";
    //校验单据的审核状态
    public static final String CHECKSIGNFIELD = "checksignfield";
    //校验提示信息
    public static final String MESSAGEFIELD = "messagefield";
    public static final String SUCCESSMESSAGE = "successmessage";
    public static final String FAILMESSAGE = "failmessage";
    //管控方式
    public static final String CTRLTYPE = "ctrltype";
    //关联开单
    public static final String LANDINGOP = "landingop";
    //是否启用
    public static final String USESTATUS = "usestatus";
    //归属组织
    public static final String MAINORGFIELD = "mainorgfield";
    //归属日期
    public static final String BIZDATEFIELD = "bizdatefield";
    //归属组织
    public static final String MAINORGFIELD_NAME = "mainorgfieldname";
    //归属日期
    public static final String BIZDATEFIELD_NAME = "bizdatefieldname";
    //启用整单校验
    public static final String ISFULLLINK = "isfulllink";
    //待检验单据
    public static final String CHECKENTITY = "checkentity";
    //应用匹配实体
    public static final String MATCHENTITY = "matchentity";
    //比对方案
    public static final String MATCHSCHEME = "matchscheme";
    //单据匹配_tag
    public static final String MATCHRECORD_TAG = "matchrecord_tag";
    //目标单据过滤条件
    public static final String DESTFILTER = "destfilter";
    /**
     * This pairs with DESTFILTER; the record tag is a key distinct from the filter key itself,
     * just as CHECKFILTERRECORD_TAG is for CHECKFILTER.
     */
    public static final String DESTFILTERRECORD_TAG = "destfilterrecord_tag";
    //校验单据过滤条件
    public static final String CHECKFILTER = "checkfilter";
    public static final String CHECKFILTERRECORD_TAG = "checkfilterrecord_tag";

    /**
     * The name keys from here on sit beside their value keys, for example checkopname beside
     * checkop and landingopname beside landingop.
     */
    public static final String CHECKOP_NAME = "checkopname";

    public static final String LANDINGOP_NAME = "landingopname";

    public static final String DESTFIELDNAME = "destfieldname";

    public static final String DESTFIELD = "destfield";

    public static final String MATCHRULE = "matchrule";

    public static final String CHECKFIELDNAME = "checkfieldname";

    public static final String CHECKFIELD = "checkfield";

    public static final String DESTKEY = "destkey";

    public static final String DESTNAME = "destname";

    public static final String CHECKKEY = "checkkey";

    public static final String CHECKNAME = "checkname";

    public static final String SHORTFIELDNAME = "shortfieldname";

    public static final String SHORTNAME = "shortname";


    public static final String OPENMQ = "openmq";



    /**
     * These two break the lowercase pattern: each field name equals its mixed-case value, so
     * comparisons with String.equals are case-sensitive.
     */
    public static final String SuspectRepeatCtrl = "SuspectRepeatCtrl";

    public static final String SuspectRepeatGen = "SuspectRepeatGen";

    /**
     * These are operation codes rather than field keys.
     */
    public static final String OP_STARTCHANGE = "startchange";

    public static final String OP_VIEWCHGRECORD = "viewchgrecord";
}

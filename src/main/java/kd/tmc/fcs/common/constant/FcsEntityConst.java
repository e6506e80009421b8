/*
 * Holds string keys as public static final constants, most values being the lowercase form of the
 * constant name, grouped under the existing block comments. The class has no state or behaviour,
 * and callers read the fields directly. Every value here is distinct, so no two constants stand
 * for the same key. Static final String fields set from literals are compile-time constants, which
 * Java copies into each class that uses them. A changed value therefore takes effect only after
 * those classes are recompiled.
 */
package kd.tmc.fcs.common.constant;

/**
 * Has only the implicit public constructor and no instance members, so an instance carries
 * nothing; use the fields statically.
 */
public class FcsEntityConst {
	public final static String FCS_REPEATECHECK = "fcs_repeatecheck";
	public final static String FCS_CHECKCTRL = "fcs_checkctrl";
	public final static String FCS_PAYACCESS = "fcs_payaccess";
	public final static String FCS_PAYACCESS_SET = "fcs_payaccess_set";
	public final static String FCS_PAYACCESS_BLACKLIST = "fcs_payaccess_blacklist";
	public final static String FCS_PAYACCESS_RECORD = "fcs_payaccess_record";
	public final static String FCS_CTRLCONDITION = "fcs_ctrlcondition";
	public final static String FCS_REPEATCTRL_WHITELIST = "fcs_repeatctrl_whitelist";
	/**
	 * Marked deprecated so that uses draw a compiler warning, yet the value is still a working
	 * key; FCS_REPEATCTRLNEWLOG below holds a separate string, not an alias.
	 */
	@Deprecated
	public final static String FCS_REPEATCTRLLOG = "fcs_repeatctrllog";
	/**
	 * The value has an underscore before log that the constant name lacks, so build lookups from
	 * this constant rather than from its name.
	 */
	public final static String FCS_REPEATCTRLNEWLOG= "fcs_repeatctrlnew_log";
	public final static String FCS_SUSPECTSET = "fcs_suspectset";
	public final static String FCS_SUSPECTSET_CHANGE = "fcs_suspectset_change";
	public final static String FCS_SUSPECTSET_CHGBILL = "fcs_suspectset_chgbill";
	public final static String FCS_SUSPECTSET_CHGHISTORY = "fcs_suspectset_chghistory";
	public final static String FCS_SUSPECTCHG_DISCLAIMER = "fcs_suspectchg_disclaimer";

	public final static String FCS_SUSPECTCONFIG = "fcs_suspectconfig";
	public final static String FCS_SUSPECTBILL = "fcs_suspectbill";
	public final static String FCS_MATCHSCHEME = "fcs_matchscheme";
	public final static String FCS_BILLVERSION = "fcs_billversion";
	public final static String FCS_TASKCONFIG = "fcs_taskconfig";
	public final static String FCS_MICROSERVICE = "fcs_microservice";
	public final static String FCS_TASKEXEDETAIL_LOG = "fcs_taskexedetail_log";
	public final static String FCS_TASKEXESUM_LOG = "fcs_taskexesum_log";
	public final static String FCS_TASKEXECUTE_PROGRESS = "fcs_taskexecute_progress";
	public final static String FCS_TASKFLOW = "fcs_taskflow";
	public final static String FCS_COVERRATE = "fcs_coverrate";
	/**
	 * Shares the fcs_payaccess prefix with the keys near the top of the class but is declared in a
	 * later group.
	 */
	public final static String FCS_PAYACCESS_NEWPARAM = "fcs_payaccess_newparam";
	public final static String FCS_BILLVERSION_SET = "fcs_billversion_set";

	public final static String FCS_CHANGEAPPLY_CDV = "fcs_changeapply_cdv";
	public final static String FCS_EXPORTSCHEME = "fcs_exportscheme";
	public final static String FCS_SNAPSCHEME = "fcs_snapscheme";

	public final static String FCS_EXOPRT_PARAMS = "fcs_exoprt_params";  //数据清理参数bill
	public final static String FCS_SAFETYINSPECT = "fcs_safetyinspect";  //安全检查说明单据
	public final static String FCS_TENANTWHITE   = "fcs_tenantwhite"; // 租户白名单控制
	public final static String FCS_SAFETYSETDMPWHITE       = "fcs_safetysetdmpwhite"; // 菜单归档白名单
	/** 调度框架方案Bill **/
	public final static String FCS_SCHEDULE_PROPOSAL       = "fcs_schedule_proposal"; // 调度方案
	public final static String FCS_SCHEDULE_BUSSOPER       = "fcs_schedule_bussoper"; // 业务类型标识定义
	public final static String FCS_SCHEDULE_TASK           = "fcs_schedule_task"; // 调度标识任务
	public final static String FCS_SCHEDULE_PARAM          = "fcs_schedule_param"; // 域字段配置参数
	/**
	 * Carries the same trailing description as FCS_SCHEDULE_PARAM, but its value differs by the op
	 * suffix, so the two keys are not interchangeable.
	 */
	public final static String FCS_SCHEDULE_PARAMOP        = "fcs_schedule_paramop"; // 域字段配置参数
	public final static String FCS_SCHEDULE_OPERCONFIG     = "fcs_schedule_operconfig"; // 标识加载顺序方案
	/** 调度框架方案for log **/
	public final static String FCS_SCHEDULE_LOG            = "fcs_schedule_log"; // 调度日志
	public final static String FCS_SCHEDULEDETAIL_LOG      = "fcs_scheduledetail_log"; // 调度标识日志详细情况
	/**
	 * Differs from FCS_SCHEDULEDETAIL_LOG only by new inside the value; both keys exist side by
	 * side.
	 */
	public final static String FCS_SCHEDULEDETAILNEW_LOG   = "fcs_scheduledetailnew_log"; // 共享调度标识日志详细情况
	public final static String FCS_SCHEDULEOPERSUM_LOG     = "fcs_scheduleopersum_log"; // 调度标识日志汇总
	/** 校验修复框架方案 **/
	public final static String FCS_ERRORDATA               = "fcs_errordata"; //数据校验与修复Bill
	public final static String FCS_ERRORDATA_LAYOUT        = "fcs_errordata_layout"; //数据校验与修复字段映射
	/**智能风控**/
	public final static String FCS_RISKDIAGITEM            = "fcs_riskdiagitem";   //REAL平台科目诊断
	public final static String FCS_REAL_SCREENING          = "fcs_real_screening"; //REAL平台智能筛查
	public final static String FCS_RISKTRADE_PLATFORM      = "fcs_risktrade_platform"; //REAL平台交易平台
	public final static String FCS_RISKSCREENING           = "fcs_riskscreening"; //智能风控智慧筛查
	public final static String FCS_ERRORFIELD_MAP          = "fcs_errorfield_map";  //动态凭证校验错误字段映射
	public final static String FCS_SHAM_ANALYSE            = "fcs_sham_analyse";  //虚假单据分析
	public final static String FCS_FLOAT_LAYER             = "fcs_float_layer";  //浮动层
	public final static String FCS_RISK_LOG                = "fcs_risk_log";  //真实性风险诊断执行记录
	public final static String FCS_RISKBILL_LOG            = "fcs_riskbill_log";  //真实性风险诊断明细
	public final static String FCS_RISKSCREEN_LOG          = "fcs_riskscreen_log";  //智慧筛查明细
	public final static String FCS_RISKFEATURE_CULLING     = "fcs_riskfeature_culling";  //真实性风险诊断特征剔除名单
	public final static String FCS_REAL_PROGRESSTASK       = "fcs_real_progresstask";  //REAL平台征信准备中断任务
	public final static String FCS_SCHEDULEFILTERCONF      = "fcs_schedulefilterconf";  //智能风控智慧筛查动态过滤条件监听
	public final static String FCS_BALANCEMODEL            = "fcs_balancemodel";  //智能风控余额校验匹配模型
	public final static String FCS_PROMPTPARAMSEL          = "fcs_promptparamsel";  //智能风控提示参数选择
	/**
	 * The only value here without the fcs_ prefix, and its name likewise lacks FCS_; search for it
	 * exactly as written.
	 */
	public final static String GAI_PROMPT                  = "gai_prompt";    //智能风控提示管理
	public final static String FCS_RISKRELATIONTYPE        = "fcs_riskrelationtype";    //汇集关系配置
	public final static String FCS_RISKCOMPANY             = "fcs_riskcompany";    //公司汇集排序配置
	/**可疑单据再确认**/
	public final static String FCS_SUSPECTCONFIRMBILL      = "fcs_suspectconfirmbill";    //可疑单据确认详情
	public final static String FCS_SUSCONFIRM_DISCLAIMER   = "fcs_susconfirm_disclaimer";    //可疑单据再确认免责
	public final static String FCS_SUSPECTCONFIRM          = "fcs_suspectconfirm";    //可疑单据再确认
	public final static String FCS_SUSPECTCONFIRM_F7       = "fcs_suspectconfirm_f7";    //已生效可疑单据再确认
	/**
	 * The value is fcs_supectconfirm_detail, spelled differently from FCS_SUSPECTCONFIRM, so a
	 * text search for suspect alone does not find it.
	 */
	public final static String FCS_SUPECTCONFIRM_DETAIL   = "fcs_supectconfirm_detail";    //已生效可疑单据再确认和可疑单据再确认db中间表
}

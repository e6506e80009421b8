/*
 * String parameter keys: three IS-prefixed names map to lowercase values, while FCS_LANDAPPROVAL
 * maps to landapproval without any prefix.
 */
package kd.tmc.fcs.common.constant;

public class FcsParameter {

	// 是否启用支付拦截记录
	public static final String ISPAYLOGENABLE = "ispaylogenable";

	// 是否启用可疑数据设定记录
	public static final String ISSUSPECTLOGENABLE = "issuspectlogenable";

	// 是否启用智能体任务流日志
	public static final String ISTASKFLOWLOGENABLE = "istaskflowlogenable";
	
	public static final String FCS_LANDAPPROVAL  = "landapproval";
}

/*
 * Enumerates parameter options, each pairing a multilingual caption with a stored string code, and
 * lets callers turn a code back into its caption or its constant. Codes repeat across groups: "0"
 * and "1" are used both by the BEI_003 time options and by LAND_APPROVAL. A lookup by code alone
 * can therefore match two constants, and the two static lookups settle that differently.
 */
package kd.tmc.fcs.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

public enum BeiParamEnum {

	BEI_003_12H(new MultiLangEnumBridge("提交银企12个小时后",
			"BeiParamEnum_0", "tmc-fcs-common"), "0"), /** 提交银企12个小时后 */
	BEI_003_4H(new MultiLangEnumBridge("提交银企4个小时后",
			"BeiParamEnum_1", "tmc-fcs-common"), "1"),  /** 提交银企4个小时后 */
	BEI_003_1H(new MultiLangEnumBridge("提交银企1个小时后",
			"BeiParamEnum_2", "tmc-fcs-common"), "2"),  /** 提交银企1个小时后 */
	BEI_003_CUSTOM(new MultiLangEnumBridge("自定义",
			"BeiParamEnum_3", "tmc-fcs-common"), "custom"),  /** 自定义*/
	BEI_003_NOCONTROL(new MultiLangEnumBridge("不控制",
			"BeiParamEnum_4", "tmc-fcs-common"), "nocontrol"),  /** 不控制 */
	BEI_014_TS(new MultiLangEnumBridge("付款状态变更为交易成功需审批",
			"BeiParamEnum_5", "tmc-fcs-common"), "TS"),  /**付款状态变更为交易成功需审批 */
	BEI_014_TF(new MultiLangEnumBridge("付款状态变更为交易失败需审批",
			"BeiParamEnum_6", "tmc-fcs-common"), "TF"),  /** 付款状态变更为交易失败需审批 */
	LAND_APPROVAL_1(new MultiLangEnumBridge("是",
			"BeiParamEnum_7", "tmc-fcs-common"), "1"),  /** 是 */
	LAND_APPROVAL_0(new MultiLangEnumBridge("否",
			"BeiParamEnum_8", "tmc-fcs-common"), "0");  /** 否 */
	
	BeiParamEnum(MultiLangEnumBridge name, String value) {
		this.name = name;
		this.value = value;
	}

	private MultiLangEnumBridge name;
	private String value;

	public String getName() {
		return name.loadKDString();
	}

	public String getValue() {
		return value;
	}

	/**
	 * Scans in declaration order with an exact, case-sensitive match and stops at the first hit,
	 * so "0" yields the BEI_003_12H caption rather than LAND_APPROVAL_0; an unknown or null code
	 * returns null.
	 */
	public static String getName(String value){
        String name = null;
        for (BeiParamEnum status : BeiParamEnum.values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }
	
	/**
	 * Matches ignoring case and never breaks, so the last matching constant wins: "1" returns
	 * LAND_APPROVAL_1, not BEI_003_4H, and "ts" returns BEI_014_TS; no match or a null code gives
	 * null.
	 */
	public static BeiParamEnum  getEnum(String value){
		BeiParamEnum ienum = null;
        for (BeiParamEnum status : values()) {
            if (status.getValue().equalsIgnoreCase(value)) {
                ienum = status;
            }
        }
        return ienum;
	}
	
}

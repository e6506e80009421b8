/*
 * Defines three status constants, each pairing a multilingual caption with a lowercase code, which
 * are read back through getName and getValue.
 */
package kd.tmc.fcs.common.enums;

import kd.tmc.fbp.common.enums.MultiLangEnumBridge;

/**
 * 疑似关联状态
 */
public enum SuspectUseStatusEnum {
	
    CREATE(new MultiLangEnumBridge("创建中", "SuspectUseStatusEnum_0", "tmc-fcs-common"), "create"),
    APPLY(new MultiLangEnumBridge("已生效","SuspectUseStatusEnum_1", "tmc-fcs-common"),"apply"),
    CHANGE(new MultiLangEnumBridge("变更中","SuspectUseStatusEnum_2", "tmc-fcs-common"),"change");

    
    private MultiLangEnumBridge name;
	/**
	 * The code stored for the status; this enum offers no lookup from code back to constant.
	 */
	private String value;
	
	SuspectUseStatusEnum(MultiLangEnumBridge name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name.loadKDString();
	}

	public String getValue() {
		return value;
	}
}

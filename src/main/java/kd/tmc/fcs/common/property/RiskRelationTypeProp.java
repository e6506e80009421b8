package kd.tmc.fcs.common.property;

import kd.tmc.fbp.common.property.TmcBaseDataProp;

/**
 * @Description: 关联类型基础资料属性字段定义
 */
public class RiskRelationTypeProp extends TmcBaseDataProp {
    //关联描述
    public static final String DESC = "desc";
}

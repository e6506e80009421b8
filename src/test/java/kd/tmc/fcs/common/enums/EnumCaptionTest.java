/*
 * Checks the captions and code lookups of BeiParamEnum and SuspectUseStatusEnum. getName gives a
 * caption only for an exact code and null for an unknown one. getEnum maps a code to its constant
 * regardless of case, and each status constant exposes its caption and its code.
 */
package kd.tmc.fcs.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EnumCaptionTest {

    @Test
    void beiParamCaptionsAndLookups() {
        assertEquals("提交银企4个小时后", BeiParamEnum.getName("1"));
        assertEquals("付款状态变更为交易成功需审批", BeiParamEnum.getName("TS"));
        // getName stops at the first code, getEnum keeps the last and ignores case
        assertEquals("提交银企12个小时后", BeiParamEnum.getName("0"));
        assertEquals(BeiParamEnum.LAND_APPROVAL_0, BeiParamEnum.getEnum("0"));
        assertEquals(BeiParamEnum.BEI_014_TS, BeiParamEnum.getEnum("ts"));
        assertNull(BeiParamEnum.getName("ts"));
        assertNull(BeiParamEnum.getEnum("none"));
    }

    @Test
    void suspectUseStatusCaptionsAndCodes() {
        assertEquals("创建中", SuspectUseStatusEnum.CREATE.getName());
        assertEquals("已生效", SuspectUseStatusEnum.APPLY.getName());
        assertEquals("change", SuspectUseStatusEnum.CHANGE.getValue());
    }
}

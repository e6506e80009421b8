/*
 * Stand-in for the sibling module: the base of a bill change handle, which keeps the changed bill
 * as afterBill. The host's own defaults of a change record are not rebuilt: setDefault adds none.
 */
package kd.tmc.fbp.common.handle;

import kd.bos.dataentity.entity.DynamicObject;

public class TmcBillChgHandle {

    protected DynamicObject afterBill;

    public TmcBillChgHandle(DynamicObject afterBill, String tgtEntityName, String srcEntityName, boolean flag) {
        this.afterBill = afterBill;
    }

    public void setDefault(DynamicObject tgtDataEntity) {
    }
}

/*
 * Stand-in for the host platform: the context of a conversion, here its source main type.
 */
package kd.bos.service.botp.convert;

import kd.bos.entity.BillEntityType;

public class ConvertContext {

    private BillEntityType sourceMainType;

    public BillEntityType getSourceMainType() {
        return sourceMainType;
    }

    public void setSourceMainType(BillEntityType sourceMainType) {
        this.sourceMainType = sourceMainType;
    }
}

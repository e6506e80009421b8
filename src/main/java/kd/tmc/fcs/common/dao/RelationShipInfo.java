/*
 * Carries one record's id, billNo, srcOrgId, srcRelation, descRelation and billNumber, plus a map
 * of field names to values. It has no logic and derives nothing; every value is whatever a caller
 * set.
 */
package kd.tmc.fcs.common.dao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RelationShipInfo implements Serializable {
    private Long id;
    private String billNo;
    private Long srcOrgId;
    private String srcRelation;
    private String descRelation;
    private String billNumber;
    /**
     * Has a getter but no setter, and the getter returns this field itself, so callers fill it
     * through the returned map; it starts empty with initial capacity 10.
     */
    private Map<String, String> fieldValMap = new HashMap<>(10);

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Long getSrcOrgId() {
        return srcOrgId;
    }

    public void setSrcOrgId(Long srcOrgId) {
        this.srcOrgId = srcOrgId;
    }

    public String getSrcRelation() {
        return srcRelation;
    }

    public void setSrcRelation(String srcRelation) {
        this.srcRelation = srcRelation;
    }

    public String getDescRelation() {
        return descRelation;
    }

    public void setDescRelation(String descRelation) {
        this.descRelation = descRelation;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public Map<String, String> getFieldValMap() {
        return fieldValMap;
    }

}

/*
 * Represents one person in a food order and the commodities they picked. The id decides the mode:
 * the default id "-1" means single-person ordering, and any other id means a group order, as
 * isMutiPersonOrdering reports.
 */
package com.pelvedex.waimai.model;

import com.pelvedex.waimai.litepal.Commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 点餐人bean
 */
public class OrderingPersonBean implements Serializable, Cloneable {
    /**
     * 默认点餐人ID
     */
    public static final String DEFAULT_ORDERINGPERSONID = "-1";


    private String orderingPersonId;
    private String orderingPersonName;
    private List<Commodity> commodities;//点餐人点的餐
    private long lastModifyTime;
    /**
     * Set to 1 by the no-argument constructor, and otherwise taken as given with no range check.
     */
    private int index;

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public OrderingPersonBean(String orderingPersonId, String orderingPersonName, int index) {
        this.orderingPersonId = orderingPersonId;
        this.orderingPersonName = orderingPersonName;
        this.index = index;
    }

    /**
     * Returns false both when no list is set and when the list is empty, so callers need not check
     * for null first.
     */
    public boolean hasCommodities() {
        return commodities != null && commodities.size() > 0;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same commodities list, and adding
     * to one person's list changes the other's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public OrderingPersonBean() {
        this(DEFAULT_ORDERINGPERSONID, null, 1);
    }

    /**
     * Calling equals on the constant means a null id does not throw. A null id counts as
     * multi-person ordering, because it differs from "-1".
     */
    public boolean isMutiPersonOrdering() {
        /*
        以下方法判断当前是否是多人点餐(true),还是一人点餐(false)
         */
        return !DEFAULT_ORDERINGPERSONID.equals(this.orderingPersonId);
    }

    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public void setOrderingPersonId(String orderingPersonId) {
        this.orderingPersonId = orderingPersonId;
    }

    public String getOrderingPersonName() {
        return orderingPersonName;
    }

    public void setOrderingPersonName(String orderingPersonName) {
        this.orderingPersonName = orderingPersonName;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }

    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }
}

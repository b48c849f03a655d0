/*
 * One row of the creator's photo-activity list, read from a server reply; it exposes read-only
 * getters and holds no logic of its own.
 */
package com.telnetia.simoo.model.response;

/**
 * 我创建的摄影活动列表的一项；deleteFlag 为 "0" 时可删除
 */
public class ActivityListBean {

    /**
     * Creation time as a raw long; it stays 0 when the reply omits it.
     */
    private long createTime;
    private String taskName;
    private String customerName;
    private String customerPhone;
    /**
     * Held as a string, so compare it with equals, never with ==.
     */
    private String deleteFlag;
    private String orderNo;
    private String qrCodeUrl;
    private String taskCoverUrl;

    public long getCreateTime() {
        return createTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getTaskCoverUrl() {
        return taskCoverUrl;
    }
}

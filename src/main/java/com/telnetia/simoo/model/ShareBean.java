/*
 * Carries what a share action needs: the page path, QR code and cover addresses and a title, plus
 * activity and order ids.
 */
package com.telnetia.simoo.model;

/**
 * 分享内容：小程序页面 path、封面、二维码与标题
 */
public class ShareBean {

    /**
     * activityId and orderNo have setters but no getters, so they can be written but not read back
     * through this class.
     */
    private String activityId;
    private String orderNo;
    /**
     * Null until set, like each other string here.
     */
    private String path;
    private String qrCodeUrl;
    private String taskCoverUrl;
    private String taskName;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getTaskCoverUrl() {
        return taskCoverUrl;
    }

    public void setTaskCoverUrl(String taskCoverUrl) {
        this.taskCoverUrl = taskCoverUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}

/*
 * Holds one photographer assigned to a venue: uid, phone, real name, task id, remark and job
 * status.
 */
package com.telnetia.simoo.model;

/**
 * 场所下的摄影师；jobStatus 为数字字符串
 */
public class PhotographerListBean {

    /**
     * An int, while taskId is text; both pass through unchanged.
     */
    private int uid;
    private String phone;
    private String realName;
    private String taskId;
    private String remark;
    /**
     * Only a getter exists here; callers that need a number must parse it, and Integer.parseInt
     * throws on null or non-digit text.
     */
    private String jobStatus;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getJobStatus() {
        return jobStatus;
    }
}

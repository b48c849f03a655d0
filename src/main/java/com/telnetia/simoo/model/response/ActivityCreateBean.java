/*
 * Read-only result of creating an activity: five string ids and image addresses with getters only,
 * each null until filled.
 */
package com.telnetia.simoo.model.response;

/**
 * 创建摄影活动成功后返回的编号与封面/导览图
 */
public class ActivityCreateBean {

    private String activityId;
    private String orderNo;
    private String jobId;
    private String coverUrl;
    private String posterUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getJobId() {
        return jobId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}

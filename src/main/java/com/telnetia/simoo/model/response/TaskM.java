/*
 * One row of the shooting-task list as returned by the server, read-only. It holds the six task
 * fields also found in TaskDetailModel, plus a numeric id and the QR-code and cover image URLs.
 */
package com.telnetia.simoo.model.response;

/**
 * 拍摄任务列表的一项
 */
public class TaskM {

    private int id;
    private String jobId;
    private String sceneName;
    private String reservationsName;
    private String mobileNo;
    /**
     * Kept as a string, not a parsed time; any formatting is left to the caller.
     */
    private String predictStartTime;
    private String remark;
    private String qrCodeUrl;
    private String taskCoverUrl;

    public int getId() {
        return id;
    }

    public String getJobId() {
        return jobId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getReservationsName() {
        return reservationsName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPredictStartTime() {
        return predictStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getTaskCoverUrl() {
        return taskCoverUrl;
    }
}

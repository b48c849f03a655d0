package com.telnetia.simoo.model.request;

/**
 * 任务列表分页入参：start 为页码(从 1 开始)，limit 每页条数，jobStatus 9 工作台 / 3 已完成
 */
public class TaskModel {

    private int start;
    private int limit;
    private String keywords;
    private int jobStatus;
    /**
     * Not sent: only read back by the list callbacks.
     */
    private transient int totalPage;

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getPage() {
        return start;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

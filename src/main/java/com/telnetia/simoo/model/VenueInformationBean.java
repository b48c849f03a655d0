/*
 * Holds one photo activity as sent to and received from the server: ids, names, type, customer
 * contact, date, a retouch flag, cover and poster addresses, a token and the list of venues. Most
 * fields have both accessors, but activityId and orderNo can only be read and activityName and
 * token can only be written through this class.
 */
package com.telnetia.simoo.model;

import java.util.List;

/**
 * 摄影活动(创建、编辑、详情共用)：flag "True"/"False" 表示是否需要简修，conference 为各场所及其摄影师
 */
public class VenueInformationBean {

    private String activityId;
    private String orderNo;
    private String name;
    private String activityName;
    /**
     * Defaults to 0 when never set.
     */
    private int activityType;
    private String customerName;
    private String customerPhone;
    private String date;
    /**
     * Stored as text rather than a boolean; Boolean.parseBoolean would read "True" as true and any
     * other text, null included, as false.
     */
    private String flag;
    private String taskCoverUrl;
    private String taskPosterUrl;
    private String token;
    /**
     * The getter and setter pass the list reference through, so later changes to a list passed in
     * are seen here, and it is null until set.
     */
    private List<ConferenceBean> conference;

    public String getActivityId() {
        return activityId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTaskCoverUrl() {
        return taskCoverUrl;
    }

    public void setTaskCoverUrl(String taskCoverUrl) {
        this.taskCoverUrl = taskCoverUrl;
    }

    public String getTaskPosterUrl() {
        return taskPosterUrl;
    }

    public void setTaskPosterUrl(String taskPosterUrl) {
        this.taskPosterUrl = taskPosterUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ConferenceBean> getConference() {
        return conference;
    }

    public void setConference(List<ConferenceBean> conference) {
        this.conference = conference;
    }
}

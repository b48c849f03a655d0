/*
 * Bundles the settings for one activity's venue poster: the activity id, a template number, theme,
 * date, location, remark and icon. All seven fields are write-only; templateId is an int and stays
 * 0 until set, while the strings stay null.
 */
package com.telnetia.simoo.model.request;

/**
 * 场馆(海报)配置入参
 */
public class VenueConfigB {

    private String activityId;
    private int templateId;
    private String theme;
    private String activityDate;
    private String location;
    private String remark;
    private String venueIcon;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVenueIcon(String venueIcon) {
        this.venueIcon = venueIcon;
    }
}

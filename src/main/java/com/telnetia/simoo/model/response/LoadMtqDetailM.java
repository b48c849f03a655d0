/*
 * Read-only settings for drawing an event guide poster: text and image fields at the top level,
 * plus a list of venues that each pair an animation image with a scenes name.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 活动导览海报的配置：模板、主题、日期、地点、备注、图标，以及各场馆的动画图与名称。
 */
public class LoadMtqDetailM {

    private String posterImg;
    /**
     * An int, so it reads as 0 when the reply omits it.
     */
    private int templateId;
    private String theme;
    private String venueIcon;
    private String activityDate;
    private String location;
    private String remark;
    private String backgroundTitleImg;
    /**
     * Null when the reply has no venues; callers must check it before iterating.
     */
    private List<VenuesBean> venues;

    public String getPosterImg() {
        return posterImg;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTheme() {
        return theme;
    }

    public String getVenueIcon() {
        return venueIcon;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getLocation() {
        return location;
    }

    public String getRemark() {
        return remark;
    }

    public String getBackgroundTitleImg() {
        return backgroundTitleImg;
    }

    public List<VenuesBean> getVenues() {
        return venues;
    }

    public static class VenuesBean {
        private String animationImg;
        /**
         * Held as one string; nothing here splits or parses it.
         */
        private String scenes;

        public String getAnimationImg() {
            return animationImg;
        }

        public String getScenes() {
            return scenes;
        }
    }
}

/*
 * Mutable holder for a scene name, a delete status string and a list of PhotographerListBean, with
 * toString for debug output.
 */
package com.telnetia.simoo.model;

import java.util.List;

public class ConferenceBean {

    private String deleteStatus;
    private String sceneName;
    /**
     * The capitalised name is used as-is by the getter and setter; the list is stored by
     * reference, not copied.
     */
    private List<PhotographerListBean> PhotographerList;

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public List<PhotographerListBean> getPhotographerList() {
        return PhotographerList;
    }

    public void setPhotographerList(List<PhotographerListBean> PhotographerList) {
        this.PhotographerList = PhotographerList;
    }

    @Override
    public String toString() {
        // Concatenates each field; null values print as "null" and the list prints through its own
        // toString.
        return "ConferenceBean{" +
                "deleteStatus='" + deleteStatus + '\'' +
                ", sceneName='" + sceneName + '\'' +
                ", PhotographerList=" + PhotographerList +
                '}';
    }
}

/*
 * Holds an activity's header images as a list of file id and url pairs. The inner entries have
 * setters, so the client can also build or edit them.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 活动的头图列表(最多 9 张)。
 */
public class RoomHeadM {

    /**
     * Null when the reply omits the list.
     */
    private List<RoomHeadSetListBean> roomHeadSetList;

    public List<RoomHeadSetListBean> getRoomHeadSetList() {
        return roomHeadSetList;
    }

    public static class RoomHeadSetListBean {
        private String fileId;
        private String fileUrl;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}

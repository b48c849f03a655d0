/*
 * Request body that ties one uploaded file to an order and an activity, carrying the file's id and
 * url along with cover and poster urls. All six fields are plain strings with no checks, so any
 * that was never set is null.
 */
package com.telnetia.simoo.model.request;

public class CloudAlbumSetB  {

    /**
     * The file id is kept as a string here, while IncorporateFileListB carries file ids as Long
     * values.
     */
    String fileId;
    String fileUrl;
    String orderNo;
    String coverUrl;
    String posterUrl;
    String activityId;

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}

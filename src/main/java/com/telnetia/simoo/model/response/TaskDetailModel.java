/*
 * Shooting-task detail as a mutable Parcelable with six string fields, written to and read from a
 * Parcel in one fixed order so the object can travel inside an Intent. CREATOR is what Android
 * calls to rebuild it on the receiving side.
 */
package com.telnetia.simoo.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍摄任务详情，随 Intent 传给拍摄与相册页面。
 */
public class TaskDetailModel implements Parcelable {

    /**
     * Shares its six names with fields of TaskM, which adds an id, qrCodeUrl and taskCoverUrl.
     */
    private String jobId;
    private String sceneName;
    private String reservationsName;
    private String mobileNo;
    private String predictStartTime;
    private String remark;

    public TaskDetailModel() {
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getReservationsName() {
        return reservationsName;
    }

    public void setReservationsName(String reservationsName) {
        this.reservationsName = reservationsName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPredictStartTime() {
        return predictStartTime;
    }

    public void setPredictStartTime(String predictStartTime) {
        this.predictStartTime = predictStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Reads go in the same order writeToParcel writes: jobId, sceneName, reservationsName,
     * mobileNo, predictStartTime, remark. Swapping two lines on one side silently swaps their
     * values.
     */
    protected TaskDetailModel(Parcel in) {
        this.jobId = in.readString();
        this.sceneName = in.readString();
        this.reservationsName = in.readString();
        this.mobileNo = in.readString();
        this.predictStartTime = in.readString();
        this.remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null instead of failing.
        dest.writeString(this.jobId);
        dest.writeString(this.sceneName);
        dest.writeString(this.reservationsName);
        dest.writeString(this.mobileNo);
        dest.writeString(this.predictStartTime);
        dest.writeString(this.remark);
    }

    @Override
    public int describeContents() {
        // Zero, since nothing here is a file descriptor.
        return 0;
    }

    public static final Creator<TaskDetailModel> CREATOR = new Creator<TaskDetailModel>() {
        @Override
        public TaskDetailModel createFromParcel(Parcel source) {
            return new TaskDetailModel(source);
        }

        @Override
        public TaskDetailModel[] newArray(int size) {
            // Android calls this to size arrays of parcelled tasks.
            return new TaskDetailModel[size];
        }
    };
}

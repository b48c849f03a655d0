/*
 * Describes one image upload and is stored as a row in the xUtils table upload_info: fields marked
 * @Column are persisted, while imgM, progress and check live only in memory. jobId, userPhone,
 * imgId and the device fields tie each upload to a job plan, a user and a device. state starts as
 * "未缓存" and changes through setState; clone() gives a shallow copy of the whole record.
 */
package com.telnetia.simoo.model;

import android.os.Parcel;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "upload_info")
public class UploadM implements Cloneable {


    /**
     * id
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * 作业计划id
     */
    @Column(name = "job_id")
    private String jobId;

    /**
     * Despite the field name, the value is stored in column user_id, so queries on this table must
     * use that column name.
     */
    @Column(name = "user_id")
    private String userPhone;
    @Column(name = "img_id")
    /**
     * 作业 -图片id
     */
    private int imgId;

    //设备类型
    @Column(name = "device_type")
    private String deviceType;

    /**
     * Sets only userPhone and state, replacing the "未缓存" default; every other field stays zero,
     * false or null.
     */
    public UploadM(String userPhone, String state) {
        this.userPhone = userPhone;
        this.state = state;
    }

    public long getIdOfOtg() {
        return idOfOtg;
    }

    public void setIdOfOtg(long idOfOtg) {
        this.idOfOtg = idOfOtg;
    }

    //设备id
    @Column(name = "id_of_otg")
    private long idOfOtg;
    //设备状态 true已拔出，false未拔出
    @Column(name = "stop")
    private boolean stop;
    //上传成功 返回的图片url
    @Column(name = "url")
    private String url;
    //上传图片名字
    @Column(name = "job_img")
    private String jobImg;

    private ImgM imgM;

    //上传进度
    private int progress;
    //上传状态，默认未缓存
    @Column(name = "state")
    private String state = "未缓存";

    /**
     * Leaves state at "未缓存" and every other field at zero, false or null.
     */
    public UploadM() {

    }

    /**
     * Includes imgM through its own toString; flag, fileListNo, sceneName, roomNum and idOfOtg do
     * not appear in the text.
     */
    @Override
    public String toString() {
        return "UploadM{" +
                "id=" + id +
                ", jobId='" + jobId + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", imgId=" + imgId +
                ", deviceType='" + deviceType + '\'' +
                ", idOfOtg=" + idOfOtg +
                ", stop=" + stop +
                ", url='" + url + '\'' +
                ", jobImg='" + jobImg + '\'' +
                ", imgM=" + imgM +
                ", progress=" + progress +
                ", state='" + state + '\'' +
                ", check=" + check +
                '}';
    }

    /**
     * Reads in a fixed order: id, jobId, userPhone, imgId, deviceType, stop, url, jobImg, imgM,
     * progress, state, check, and any writer must use the same order. idOfOtg, flag, fileListNo,
     * sceneName and roomNum are not read and keep their defaults.
     */
    protected UploadM(Parcel in) {
        this.id = in.readInt();
        this.jobId = in.readString();
        this.userPhone = in.readString();
        this.imgId = in.readInt();
        this.deviceType = in.readString();
        // stop arrives as one byte: any nonzero value gives true and zero gives false.
        this.stop = in.readByte() != 0;
        this.url = in.readString();
        this.jobImg = in.readString();
        this.imgM = in.readParcelable(ImgM.class.getClassLoader());
        this.progress = in.readInt();
        this.state = in.readString();
        this.check = in.readByte() != 0;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImgM getImgM() {
        return imgM;
    }

    public void setImgM(ImgM imgM) {
        this.imgM = imgM;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getJobImg() {
        return jobImg;
    }

    public void setJobImg(String jobImg) {
        this.jobImg = jobImg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    /**
     * Not a column, so its value is not persisted and a reloaded row always has false here.
     */
    private boolean check;

    //是否需要简修 "True"/"False"
    @Column(name = "flag")
    private String flag;
    //文件单号
    @Column(name = "file_list_no")
    private String fileListNo;
    //场所名
    @Column(name = "scene_name")
    private String sceneName;
    //房间号
    @Column(name = "room_num")
    private String roomNum;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFileListNo() {
        return fileListNo;
    }

    public void setFileListNo(String fileListNo) {
        this.fileListNo = fileListNo;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    /**
     * Object.clone copies every field, so the copy shares the same ImgM and String references as
     * the original. The class implements Cloneable, so the catch branch cannot run and the result
     * is never null.
     */
    @Override
    public UploadM clone() {
        UploadM o = null;
        try {
            o = (UploadM) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


}

/*
 * Describes one photo whatever its source. It is stored as a row of the img_info table through the
 * xUtils @Table and @Column mappings and passed between components as a Parcelable. Fields are
 * filled by setters or, for ezShare card entries, by createImgM. Every field except uri maps to a
 * column, while the Parcel form carries all fields including uri, so the write and read orders
 * must stay identical.
 */
package com.telnetia.simoo.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Iterator;

/**
 * 一张本地或设备上的照片。deviceType 为 "otg"(相机 USB)、"phonePhoto"(手机相册)或 "ezshare"(Wi-Fi 卡)。
 */
@Table(name = "img_info")
public class ImgM implements Parcelable {

    /**
     * Primary key assigned by the database on insert; a new object that has not been saved keeps
     * 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    //照片名
    @Column(name = "name")
    private String name;
    //上传后服务器返回的文件名
    @Column(name = "file_name")
    private String fileName;
    //缓存到本地的原图路径
    @Column(name = "cache_path")
    private String cachePath;
    //缩略图路径或地址
    @Column(name = "thumb")
    private String thumb;
    @Column(name = "create_time")
    private long createTime;
    @Column(name = "create_time_str")
    private String createTimeStr;
    @Column(name = "create_date_str")
    private String createDateStr;
    /**
     * Source device; createImgM sets "ezshare", and the one-argument constructor sets whatever
     * value it is given.
     */
    @Column(name = "device_type")
    private String deviceType;
    @Column(name = "dir_name")
    private String dirName;
    //设备上原图的地址
    @Column(name = "dir_path")
    private String dirPath;
    //相机中的对象 id
    @Column(name = "id_of_otg")
    private long idOfOtg;
    //"RAW" 或 "JPEG"
    @Column(name = "img_format")
    private String imgFormat;
    //手机媒体库 _ID
    @Column(name = "phone_file_id")
    private long phoneFileId;
    @Column(name = "size")
    private long size;
    /**
     * For ezShare entries this is the key passed to createImgM.
     */
    @Column(name = "storage_id")
    private long storageId;

    //手机图片的 Uri，不入库
    private Uri uri;

    public ImgM() {
    }

    /**
     * Tags the image with its source; every other field keeps its Java default until it is set.
     */
    public ImgM(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Fills this image from one ezShare card list entry. The entry's first key holds the file
     * attributes (track, fileSize, createTime, thumbURL, imgURL); a value missing there is taken
     * from the entry itself.
     */
    public void createImgM(boolean isRaw, JSONObject json, long key) {
        // Attributes default to the entry itself; if the entry's first key holds a nested object,
        // that object is read instead. If the first value is not an object, both lookups below
        // read the same entry.
        JSONObject attrs = json;
        Iterator<String> keys = json.keys();
        if (keys.hasNext()) {
            JSONObject first = json.optJSONObject(keys.next());
            if (first != null) attrs = first;
        }
        this.deviceType = "ezshare";
        this.storageId = key;
        this.imgFormat = isRaw ? "RAW" : "JPEG";
        // The name is the one field where the entry wins over the nested attributes; the rest
        // prefer the nested object and fall back to the entry. Example:
        // {"f":{"fileSize":5},"name":"A.JPG","fileSize":9} gives name A.JPG and size 5.
        this.name = json.optString("name", attrs.optString("name"));
        this.size = attrs.optLong("fileSize", json.optLong("fileSize"));
        this.createTime = attrs.optLong("createTime", json.optLong("createTime"));
        // URLs missing from both objects stay null because of the null fallback. A missing name
        // becomes "", and a missing size or time becomes 0.
        this.thumb = attrs.optString("thumbURL", json.optString("thumbURL", null));
        this.dirPath = attrs.optString("imgURL", json.optString("imgURL", null));
    }

    /**
     * The name without its extension, e.g. "IMG_1.JPG" gives "IMG_1".
     */
    public String getSimpleName() {
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        // Because the test is dot > 0, a name that only starts with a dot, such as ".jpg", is kept
        // whole, as is a name with no dot. Only the last extension is removed, so "a.b.jpg" gives
        // "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public long getIdOfOtg() {
        return idOfOtg;
    }

    public void setIdOfOtg(long idOfOtg) {
        this.idOfOtg = idOfOtg;
    }

    public String getImgFormat() {
        return imgFormat;
    }

    public void setImgFormat(String imgFormat) {
        this.imgFormat = imgFormat;
    }

    public long getPhoneFileId() {
        return phoneFileId;
    }

    public void setPhoneFileId(long phoneFileId) {
        this.phoneFileId = phoneFileId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getStorageId() {
        return storageId;
    }

    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Lists every field, including the Uri that is not stored in the table.
        return "ImgM{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", fileName='" + fileName + '\'' +
                ", cachePath='" + cachePath + '\'' +
                ", thumb='" + thumb + '\'' +
                ", createTime=" + createTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", createDateStr='" + createDateStr + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", dirName='" + dirName + '\'' +
                ", dirPath='" + dirPath + '\'' +
                ", idOfOtg=" + idOfOtg +
                ", imgFormat='" + imgFormat + '\'' +
                ", phoneFileId=" + phoneFileId +
                ", size=" + size +
                ", storageId=" + storageId +
                ", uri=" + uri +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding, removing or reordering a field on one side only shifts every later read.
     */
    protected ImgM(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.fileName = in.readString();
        this.cachePath = in.readString();
        this.thumb = in.readString();
        this.createTime = in.readLong();
        this.createTimeStr = in.readString();
        this.createDateStr = in.readString();
        this.deviceType = in.readString();
        this.dirName = in.readString();
        this.dirPath = in.readString();
        this.idOfOtg = in.readLong();
        this.imgFormat = in.readString();
        this.phoneFileId = in.readLong();
        this.size = in.readLong();
        this.storageId = in.readLong();
        // Uri's class loader lets the value be rebuilt; a uri written as null comes back as null.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the Parcel constructor reads back, with the Uri
        // last.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.fileName);
        dest.writeString(this.cachePath);
        dest.writeString(this.thumb);
        dest.writeLong(this.createTime);
        dest.writeString(this.createTimeStr);
        dest.writeString(this.createDateStr);
        dest.writeString(this.deviceType);
        dest.writeString(this.dirName);
        dest.writeString(this.dirPath);
        dest.writeLong(this.idOfOtg);
        dest.writeString(this.imgFormat);
        dest.writeLong(this.phoneFileId);
        dest.writeLong(this.size);
        dest.writeLong(this.storageId);
        dest.writeParcelable(this.uri, flags);
    }

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so no special content flags are
        // reported.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild ImgM objects and arrays
     * from a Parcel.
     */
    public static final Creator<ImgM> CREATOR = new Creator<ImgM>() {
        @Override
        public ImgM createFromParcel(Parcel source) {
            return new ImgM(source);
        }

        @Override
        public ImgM[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new ImgM[size];
        }
    };
}

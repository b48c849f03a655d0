/*
 * One cloud-album photo that can pass between Android components as a Parcelable. Besides the
 * server fields it holds a check flag for selection on screen. The Parcel constructor reads the
 * fields back in exactly the order writeToParcel writes them, and CREATOR is the hook Android uses
 * to rebuild instances.
 */
package com.telnetia.simoo.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云相册中的一张照片(图片服务器 GetCPhotos 的一项)；check 为界面上的选中状态。
 */
public class CloudImgM implements Parcelable {

    private long file_id;
    private String file_name;
    private String original_file_name;
    private String oss_url;
    private String oss_thumb_url;
    /**
     * Carried through the Parcel as one byte, so the selection survives being handed to another
     * screen.
     */
    private boolean check;

    public CloudImgM() {
    }

    public long getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getOriginal_file_name() {
        return original_file_name;
    }

    public void setOriginal_file_name(String original_file_name) {
        this.original_file_name = original_file_name;
    }

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }

    public String getOss_thumb_url() {
        return oss_thumb_url;
    }

    public void setOss_thumb_url(String oss_thumb_url) {
        this.oss_thumb_url = oss_thumb_url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Reads must mirror writeToParcel one for one: a long, four strings, then one byte. Moving or
     * adding a field on one side only shifts every later read.
     */
    protected CloudImgM(Parcel in) {
        this.file_id = in.readLong();
        this.file_name = in.readString();
        this.original_file_name = in.readString();
        this.oss_url = in.readString();
        this.oss_thumb_url = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.file_id);
        dest.writeString(this.file_name);
        dest.writeString(this.original_file_name);
        dest.writeString(this.oss_url);
        dest.writeString(this.oss_thumb_url);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<CloudImgM> CREATOR = new Creator<CloudImgM>() {
        @Override
        public CloudImgM createFromParcel(Parcel source) {
            return new CloudImgM(source);
        }

        @Override
        public CloudImgM[] newArray(int size) {
            return new CloudImgM[size];
        }
    };
}

/*
 * Lists two page kinds, each pairing a short flag code with a display label, and lets them travel
 * between Android components as Parcelables. Writing stores the flag and then the text; reading
 * takes the flag, skips the text and maps the flag back through valueOfFlag, so the existing enum
 * constant is returned rather than a new object.
 */
package com.telnetia.simoo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public enum PageType implements Parcelable {
    SCLB("SCLB", "上传列表"),
    YSC("YSC", "已上传");

    private String flag;
    private String text;

    PageType(String flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    PageType(Parcel in) {
        this.flag = in.readString();
        this.text = in.readString();
    }

    /**
     * Linear match on flag using TextUtils.equals, which treats two nulls as equal; a null or
     * unknown flag falls back to SCLB, for example valueOfFlag("XYZ") returns SCLB.
     */
    public static final PageType valueOfFlag(String flag) {

        for (PageType s : PageType.values()) {
            if (TextUtils.equals(s.flag, flag)) {
                return s;
            }
        }
        return SCLB;
    }

    public String getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        dest.writeString(this.text);
    }

    public static final Creator<PageType> CREATOR = new Creator<PageType>() {
        @Override
        public PageType createFromParcel(Parcel in) {
            // consume both strings written by writeToParcel
            String flag = in.readString();
            // The label must still be read so the parcel position stays in step with
            // writeToParcel; its value is dropped because the constant already holds it.
            in.readString();
            return valueOfFlag(flag);
        }

        @Override
        public PageType[] newArray(int size) {
            return new PageType[size];
        }
    };

}

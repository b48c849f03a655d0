/*
 * Wrapper for the image server's photo-list reply, with a string status code and a data block
 * holding the photos.
 */
package com.telnetia.simoo.model.response;

import android.text.TextUtils;

import com.telnetia.simoo.common.network.ResultCode;

import java.util.List;

/**
 * 图片服务器 GetCPhotos 的应答：code 为 "0" 表示成功，data.photos 为照片列表。
 */
public class CloudImgMTemp {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * TextUtils.equals is null-safe, so a missing code returns false instead of throwing, provided
     * the success constant is non-null.
     */
    public boolean isSucess() {
        return TextUtils.equals(code, ResultCode.SX_RESULT_CODE_SUCCESS);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CloudImgM> photos;

        public List<CloudImgM> getPhotos() {
            return photos;
        }
    }
}

/*
 * Upload credentials from the server paired with the client's local image list, so one object
 * carries both what to sign with and what to send.
 */
package com.telnetia.simoo.model.response;

import com.telnetia.simoo.model.ImgM;

import java.util.List;

/**
 * 意见反馈图片直传对象存储的签名：host/dir 组成图片地址；imgs 为待上传的本地图片(客户端填写)。
 */
public class PolicyM {

    private String accessId;
    private String policy;
    private String signature;
    private String dir;
    private String host;
    /**
     * The transient keyword keeps this list out of Java serialization and out of JSON mapping by
     * libraries that skip transient fields.
     */
    private transient List<ImgM> imgs;

    public String getAccessId() {
        return accessId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getDir() {
        return dir;
    }

    public String getHost() {
        return host;
    }

    public List<ImgM> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgM> imgs) {
        this.imgs = imgs;
    }
}

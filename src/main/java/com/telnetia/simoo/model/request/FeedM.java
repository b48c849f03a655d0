/*
 * Collects the feedback phone number, text and image list; all three are only set here, and each
 * stays null until its setter runs.
 */
package com.telnetia.simoo.model.request;

/**
 * 意见反馈入参：imageUrl 为空串或逗号分隔的图片地址
 */
public class FeedM {

    private String phone;
    private String content;
    private String imageUrl;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

/*
 * Profile-edit request built on the client. Its fields are filled through setters and, apart from
 * sex and camera brand, are not read back here; the province and city choices go out as four
 * separate string lists.
 */
package com.telnetia.simoo.model.response;

import java.util.List;

/**
 * 修改个人资料入参：意向省市以列表提交
 */
public class UserDetailEditM {

    private String uid;
    private String username;
    private String phone;
    /**
     * An int, so it holds 0 if setSex is never called; unlike the string fields, it cannot be
     * absent.
     */
    private int sex;
    private String email;
    private String recommend;
    private String cameraBrand;
    private String cameraModel;
    private int filmingYears;
    /**
     * Province names and ids sit in separate lists; nothing here checks that they have the same
     * length or order.
     */
    private List<String> photoProvince;
    private List<String> photoProvinceId;
    private List<String> photoCity;
    private List<String> photoCityId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getCameraBrand() {
        return cameraBrand;
    }

    public void setCameraBrand(String cameraBrand) {
        this.cameraBrand = cameraBrand;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setFilmingYears(int filmingYears) {
        this.filmingYears = filmingYears;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setPhotoProvince(List<String> photoProvince) {
        this.photoProvince = photoProvince;
    }

    public void setPhotoProvinceId(List<String> photoProvinceId) {
        this.photoProvinceId = photoProvinceId;
    }

    public void setPhotoCity(List<String> photoCity) {
        this.photoCity = photoCity;
    }

    public void setPhotoCityId(List<String> photoCityId) {
        this.photoCityId = photoCityId;
    }
}

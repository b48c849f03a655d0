/*
 * Serializable user profile. It holds contact details, an int sex, a recommend string, camera
 * brand and model, one chosen photo province and city with their ids, and years of filming. It
 * also keeps lists of wished-for provinces and cities, each with a matching id list. It is the
 * data payload of UserDetailMM and has only accessors and toString, so nothing here validates or
 * links the values.
 */
package com.telnetia.simoo.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserDetailM implements Serializable {

    /**
     * sex : 1
     * recommend : 646666
     * cameraBrand : 爱特
     * cameraModel : M7
     * photoProvince : 重庆
     * photoProvinceId : 421
     * photoCity : 南山
     * photoCityId : 45646
     * filmingYears : 9
     */

    private String phone;
    private String username;
    /**
     * The int has no range check and stays 0 when never set, so a missing value cannot be told
     * apart from a real 0.
     */
    private int sex;
    private String email;
    private String recommend;
    private String cameraBrand;
    private String cameraModel;
    private String photoProvince;
    /**
     * Each id is stored as a string next to its name and set through its own setter, so nothing
     * here keeps a name and its id in step.
     */
    private String photoProvinceId;
    private String photoCity;
    private String photoCityId;
    /**
     * The int has no range check; like sex, it stays 0 when never set.
     */
    private int filmingYears;

    /**
     * Names and ids live in separate lists. A caller that pairs them by index must keep both lists
     * the same length and order, and nothing here checks that.
     */
    private List<String> photoProvinces;//省份意向
    private List<String> photoProvinceIds;
    private List<String> photoCities;//城市意向
    private List<String> photoCityIds;



    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the raw int; no mapping to named values exists in this class.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRecommend() {
        return recommend;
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

    public String getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public String getPhotoProvince() {
        return photoProvince;
    }

    public void setPhotoProvince(String photoProvince) {
        this.photoProvince = photoProvince;
    }

    public String getPhotoProvinceId() {
        return photoProvinceId;
    }

    public void setPhotoProvinceId(String photoProvinceId) {
        this.photoProvinceId = photoProvinceId;
    }

    public String getPhotoCity() {
        return photoCity;
    }

    public void setPhotoCity(String photoCity) {
        this.photoCity = photoCity;
    }

    public String getPhotoCityId() {
        return photoCityId;
    }

    public void setPhotoCityId(String photoCityId) {
        this.photoCityId = photoCityId;
    }

    public int getFilmingYears() {
        return filmingYears;
    }

    public void setFilmingYears(int filmingYears) {
        this.filmingYears = filmingYears;
    }

    /**
     * List getters return the held list itself, or null when it was never set.
     */
    public List<String> getPhotoProvinces() {
        return photoProvinces;
    }

    /**
     * List setters store the caller's reference without copying, so later changes by the caller
     * show through this object.
     */
    public void setPhotoProvinces(List<String> photoProvinces) {
        this.photoProvinces = photoProvinces;
    }

    public List<String> getPhotoProvinceIds() {
        return photoProvinceIds;
    }

    public void setPhotoProvinceIds(List<String> photoProvinceIds) {
        this.photoProvinceIds = photoProvinceIds;
    }

    public List<String> getPhotoCities() {
        return photoCities;
    }

    public void setPhotoCities(List<String> photoCities) {
        this.photoCities = photoCities;
    }

    public List<String> getPhotoCityIds() {
        return photoCityIds;
    }

    public void setPhotoCityIds(List<String> photoCityIds) {
        this.photoCityIds = photoCityIds;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields, phone and email included. Lists use their own toString, and
        // unset fields appear as null.
        return "UserDetailM{" +
                "phone='" + phone + '\'' +
                ", username='" + username + '\'' +
                ", sex=" + sex +
                ", email='" + email + '\'' +
                ", recommend='" + recommend + '\'' +
                ", cameraBrand='" + cameraBrand + '\'' +
                ", cameraModel='" + cameraModel + '\'' +
                ", photoProvince='" + photoProvince + '\'' +
                ", photoProvinceId='" + photoProvinceId + '\'' +
                ", photoCity='" + photoCity + '\'' +
                ", photoCityId='" + photoCityId + '\'' +
                ", filmingYears=" + filmingYears +
                ", photoProvinces=" + photoProvinces +
                ", photoProvinceIds=" + photoProvinceIds +
                ", photoCities=" + photoCities +
                ", photoCityIds=" + photoCityIds +
                '}';
    }
}

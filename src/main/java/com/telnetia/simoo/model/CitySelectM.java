/*
 * Mutable holder pairing a photo province name and id with a photo city name and id, all strings
 * with no checks.
 */
package com.telnetia.simoo.model;

public class CitySelectM {
    /**
     * Package-private fields, so same-package code can read or set them without the accessors.
     */
    String photoProvince;
    String photoProvinceId;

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

    /**
     * Declared below the accessors; placement has no effect on them.
     */
    String photoCity;
    String photoCityId;

}

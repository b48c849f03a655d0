/*
 * Login result that also serves as a row of the xUtils table login_info. The annotated fields uid,
 * realName, jwt, accessToken and uploadUrl are stored under the id tableId, while newUser exists
 * only on the in-memory object.
 */
package com.telnetia.simoo.model.response;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "login_info")
public class LoginInfoM {

    // the user's id on the server (the login answer's tableId), kept as the row's id
    @Column(name = "id", isId = true, autoGen = false)
    private int tableId;
    //用户名 uid
    @Column(name = "uid")
    private String uid;
    //用户电话
    @Column(name = "real_name")
    private String realName;
    @Column(name = "jwt")
    private String jwt;
    @Column(name = "access_token")
    private String accessToken;
    @Column(name = "upload_url")
    private String uploadUrl;
    // 等于1 为新用户需要修改密码
    private int newUser;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }


    public int getTableId() {
        return tableId;
    }

    /**
     * The id column has autoGen off, so the database never assigns it: this value must be set
     * before saving, and two records with the same value share one primary key.
     */
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getNewUser() {
        return newUser;
    }

    /**
     * Not a column, so a record read back from login_info always has 0 here, whatever was set
     * before saving; check it on the object returned by login.
     */
    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }


    /**
     * Lists all seven fields, including newUser even though that field is not stored.
     */
    @Override
    public String toString() {
        return "LoginInfoM{" +
                "tableId=" + tableId +
                ", uid='" + uid + '\'' +
                ", realName='" + realName + '\'' +
                ", jwt='" + jwt + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", newUser=" + newUser +
                '}';
    }
}

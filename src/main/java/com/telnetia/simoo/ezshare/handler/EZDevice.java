/*
 * Plain data holder for the device settings that EZDeviceHandler fills from an XML reply, with
 * three numbered repeater slots besides the main network fields. Getters and setters only read and
 * write fields, with no checks or conversions, and toString prints every field.
 */
package com.telnetia.simoo.ezshare.handler;

public class EZDevice {
    private String ssid;
    private String auth;
    private String password;
    /**
     * Set from the chanel tag parsed as an integer; stays 0 when that tag is absent.
     */
    private int chanel;
    private String mac;

    /**
     * Starts at 1 and is replaced by the integer text of the repeater tag when the reply has one.
     */
    private int workmode = 1;

    /**
     * The repeater slots start as empty strings rather than null, so a reply without repeater tags
     * still leaves usable values. ap1, pwd1 and type1 come from repeater_ap1, repeater_pwd1 and
     * repeater_ty1, and slots 2 and 3 follow the same pattern.
     */
    private String ap1 = "";
    private String pwd1 = "";
    private String type1 = "";

    private String ap2 = "";
    private String pwd2 = "";
    private String type2 = "";

    private String ap3 = "";
    private String pwd3 = "";
    private String type3 = "";

    /**
     * Package-private, unlike the other fields; filled from the wanstat tag, which the handler
     * matches without regard to case, and starts empty.
     */
    String connSSID = "";

    public String getSSID() {
        return this.ssid;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public String getAuth() {
        return this.auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getPass() {
        return this.password;
    }

    public void setPass(String pass) {
        this.password = pass;
    }

    public int getChanel() {
        return this.chanel;
    }

    public void setChanel(int chanel) {
        this.chanel = chanel;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getWorkmode() {
        return workmode;
    }

    public void setWorkmode(int workmode) {
        this.workmode = workmode;
    }

    public String getAp1() {
        return ap1;
    }

    public void setAp1(String ap1) {
        this.ap1 = ap1;
    }

    public String getPwd1() {
        return pwd1;
    }

    public void setPwd1(String pwd1) {
        this.pwd1 = pwd1;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getAp2() {
        return ap2;
    }

    public void setAp2(String ap2) {
        this.ap2 = ap2;
    }

    public String getPwd2() {
        return pwd2;
    }

    public void setPwd2(String pwd2) {
        this.pwd2 = pwd2;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getAp3() {
        return ap3;
    }

    public void setAp3(String ap3) {
        this.ap3 = ap3;
    }

    public String getPwd3() {
        return pwd3;
    }

    public void setPwd3(String pwd3) {
        this.pwd3 = pwd3;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public String getConnSSID() {
        return connSSID;
    }

    public void setConnSSID(String connSSID) {
        this.connSSID = connSSID;
    }

    /**
     * The password and the three repeater passwords appear in clear text, so the string carries
     * them wherever it is printed or logged.
     */
    @Override
    public String toString() {
        return "EZDevice{" +
                "ssid='" + ssid + '\'' +
                ", auth='" + auth + '\'' +
                ", password='" + password + '\'' +
                ", chanel=" + chanel +
                ", mac='" + mac + '\'' +
                ", workmode=" + workmode +
                ", ap1='" + ap1 + '\'' +
                ", pwd1='" + pwd1 + '\'' +
                ", type1='" + type1 + '\'' +
                ", ap2='" + ap2 + '\'' +
                ", pwd2='" + pwd2 + '\'' +
                ", type2='" + type2 + '\'' +
                ", ap3='" + ap3 + '\'' +
                ", pwd3='" + pwd3 + '\'' +
                ", type3='" + type3 + '\'' +
                ", connSSID='" + connSSID + '\'' +
                '}';
    }
}

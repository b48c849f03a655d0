/*
 * Holder for one station's SSID, password, type and a numeric psk. The string setters ignore null,
 * so those fields start empty and are never null. psk has no guard and defaults to 0.
 */
package com.telnetia.simoo.iot.ezshare.handler;

public class StationInfo {
     /**
      * Package-private, like the other three fields, so same-package code can assign null directly
      * and bypass the setter's check.
      */
     String ssid = "";
     String password = "";
     String type = "";
     long  psk;

    public String getSSID() {
        return ssid;
    }

    public void setSSID(String ssid) {
        if(ssid != null)
            this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        if(password != null)
            this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        if(type != null)
            this.type = type;
    }
    
    public long getPsk() {
        return psk;
    }
    
    /**
     * Stores any value, including 0 and negative numbers.
     */
    public void setPsk(long psk) {
        this.psk = psk;
    }

    @Override
    public String toString() {
        return "StationInfo{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", type='" + type + '\'' +
                ", psk=" + psk +
                '}';
    }
}

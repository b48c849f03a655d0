/*
 * Tags an external photo source by kind; each Type constant holds a fixed string, which getStr
 * returns.
 */
package com.telnetia.simoo.iot;

public interface ExDevice {

    Type getType();

    enum Type {

        phone("phonePhoto"), ezshare("ezshare"), flashAir("flash"), otg("otg"), cameraWifi("cameraWifi");

        String str;

        Type(String s) {
            str = s;
        }

        public String getStr() {
            return str;
        }
    }
}

/*
 * Holds one station entry read by StationInfoHandler: an SSID, password, type and numeric psk.
 */
package com.telnetia.simoo.ezshare.handler;

public class StationInfo {
	/**
	 * The string fields start empty and the setters ignore null, so the getters never return null.
	 */
	String ssid="";
	String password="";
	String type="";
	/**
	 * Zero until set, and StationInfoHandler treats zero as not yet set.
	 */
	long   psk;
	
	public String getSSID() {
		return ssid;
	}



	public void setSSID(String ssid) {
		if(ssid!=null)
		   this.ssid = ssid;
	}



	public String getPassword() {
		return password;
	}



	public void setPassword(String password) {
		if(password!=null)
		   this.password = password;
	}



	public String getType() {
		return type;
	}



	public void setType(String type) {
		if(type!=null)
		   this.type = type;
	}

	public long getPsk() {
		return psk;
	}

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

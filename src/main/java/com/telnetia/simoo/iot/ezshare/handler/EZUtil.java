/*
 * Plain holder for card details: the latest file's creation time and name, core and resource
 * version strings, and a speed string. The time starts at 0 and the strings at null until set. No
 * method validates or derives any value.
 */
package com.telnetia.simoo.iot.ezshare.handler;

public class EZUtil {

	/**
	 * 0 means no time has been set.
	 */
	private long latestFileCTime = 0;
	private String latestFileName = null;
	private String coreVersion = null;
	private String resVersion = null;
	private String speed = null;
	

	public long getLatestFileCTime() {
		return latestFileCTime;
	}

	public void setLatestFileCTime(long time) {
		this.latestFileCTime = time;
	}

    public String getCoreVersion() {
        return coreVersion;
    }

    public void setCoreVersion(String coreV){
        this.coreVersion = coreV;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resV){
        this.resVersion = resV;
    }
    
    /**
     * Returns the value stored by setSpeed; the getter and setter names differ.
     */
    public String getCardSpeed() {
        return speed;
    }

    public void setSpeed(String sp){
        this.speed = sp;
    }
	
	public String getLatestFileName() {
		return latestFileName;
	}

	public void setLatestFileName(String latestFileName) {
		this.latestFileName = latestFileName;
	}

	@Override
	public String toString() {
		return "EZUtil{" +
				"latestFileCTime=" + latestFileCTime +
				", latestFileName='" + latestFileName + '\'' +
				", coreVersion='" + coreVersion + '\'' +
				", resVersion='" + resVersion + '\'' +
				", speed='" + speed + '\'' +
				'}';
	}
}

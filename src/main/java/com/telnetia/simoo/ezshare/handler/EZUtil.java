/*
 * Plain holder for card information: the latest file's creation time and name, two version strings
 * and a speed string, each null or 0 until its setter is called. getCardSpeed and setSpeed read
 * and write the same speed field, and toString prints every field.
 */
package com.telnetia.simoo.ezshare.handler;

public class EZUtil {
    /**
     * Stays 0 until setLatestFileCTime is called.
     */
    private long latestFileCTime = 0;
	private String latestFileName = null;
	private String coreVersion = null;
	private String resVersion = null;
	private String speed = null;

	public long getLatestFileCTime() {
		return this.latestFileCTime;
	}

	public void setLatestFileCTime(long latestFileCTime) {
		this.latestFileCTime = latestFileCTime;
	}

	public String getCoreVersion() {
		return coreVersion;
	}

	public void setCoreVersion(String coreVersion) {
		this.coreVersion = coreVersion;
	}

	public String getResVersion() {
		return resVersion;
	}

	public void setResVersion(String resVersion) {
		this.resVersion = resVersion;
	}

	public String getCardSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getLatestFileName() {
		return latestFileName;
	}

	public void setLatestFileName(String fileName) {
		this.latestFileName = fileName;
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

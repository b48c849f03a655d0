/*
 * Holds the two integer statuses read from an ezaction element; setStatus writes pushStatus, which
 * pushStatus() returns boxed, and both default to 0.
 */
package com.telnetia.simoo.ezshare.handler;

public class EZAction {
	private int pushStatus;
	private int updateStatus;

	public Integer pushStatus() {
		return pushStatus;
	}

	public void setStatus(int pushStatus) {
		this.pushStatus = pushStatus;
	}

	public int updateStatus() {
		return updateStatus;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

}

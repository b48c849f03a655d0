/*
 * Holds two independent integer status codes, a push status and an update status, each zero until
 * set.
 */
package com.telnetia.simoo.iot.ezshare.handler;

public class EZAction {

	private  int  pushStatus;
	private  int  updateStatus;

	public Integer pushStatus() {
		return pushStatus;
	}

	/**
	 * Writes the push status, the value that pushStatus() returns as a boxed Integer.
	 */
	public void setStatus(int status) {
		this.pushStatus = status;
	}

	public int updateStatus(){
	    return updateStatus;
    }

    public void setUpdateStatus(int status) {
        this.updateStatus = status;
    }




}

/*
 * Abstract Android service base that bound clients reach through a Binder returning the running
 * instance. Clients bind, call getService, then register the listeners that subclasses use to
 * report image events. It also offers helpers that turn packed date and time integers into
 * zero-padded text.
 */
package com.telnetia.simoo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.iot.Sdcard;

public abstract class OptService extends Service {
	
	/**
	 * Both listeners stay null until their setters are called, so subclasses must allow for none
	 * being registered.
	 */
	protected LocalListener localListener;
	protected UploadListener uploadListener;
	
	protected Sdcard config;
	
	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	public void setLocalListener(LocalListener localListener) {
		this.localListener = localListener;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns a new binder, but every one gives back this same service instance.
		return new MyBinder();
	}
	
	public class MyBinder extends Binder{
		public OptService getService(){
			return OptService.this;
		}
	}
	// Decodes a packed FAT date (year since 1980, month, day) as yyyy<joinChar>MM<joinChar>dd
	protected String getDate(Integer value, String joinChar) {
		return String.format("%04d",(value >> 9 & 0x01FF) + 1980)+joinChar+
				String.format("%02d",(value >> 5 & 0x000F))+joinChar+
				String.format("%02d",(value & 0x001F));
	}
	// Decodes a packed FAT time (hours, minutes, seconds/2) as HH<joinChar>mm<joinChar>ss
	protected String getTime(Integer value, String joinChar) {
		return String.format("%02d",value >> 11 & 0x001F)+joinChar+
				String.format("%02d",(value >> 5 & 0x003F))+joinChar+
				String.format("%02d",(value & 0x001F)* 2);
	}

	public interface UploadListener{
		void addCloudImg(ImgM imgM);
	}
	public interface LocalListener{
		void addImg(ImgM imgM);
		void doUploadImg(ImgM imgM);
		void uploadedImg(ImgM imgM);
	}

}

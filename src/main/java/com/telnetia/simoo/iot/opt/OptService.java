/*
 * Abstract bound service that hands itself to clients through MyBinder, so a bound caller can set
 * the upload and local listeners that subclasses reach through the protected fields. It also gives
 * subclasses helpers that unpack 16-bit packed dates and times into zero-padded strings.
 */
package com.telnetia.simoo.iot.opt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telnetia.simoo.iot.Sdcard;
import com.telnetia.simoo.model.ImgM;

public abstract class OptService extends Service {
    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setLocalListener(LocalListener localListener) {
        this.localListener = localListener;
    }

    protected UploadListener uploadListener;
    protected LocalListener localListener;
    protected Sdcard config;
    public class MyBinder extends Binder {
        public OptService getService(){
            return OptService.this;
        }
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new OptService.MyBinder();
    }

    public interface UploadListener{
        void addCloudImg(ImgM img);
    }

    public interface LocalListener{
        void addImg(ImgM img);
        void doUploadImg(ImgM m);
        void uploadedImg(ImgM m);
    }

    /**
     * The year is bits 9 and up plus 1980, the month bits 5-8 and the day bits 0-4. For example,
     * in = 22639 = (44<<9)|(3<<5)|15 with sep "-" gives "2024-03-15".
     */
    protected String getDate(Integer in,String sep) {
        int y = (((in.intValue() >> 9) & 511) + 1980);
        int m = (((in.intValue() >> 5) & 15));
        return String.format("%04d",y) + sep + String.format("%02d",m) + sep +  String.format("%02d",(in.intValue() & 31) * 1);
    }

    /**
     * The hour is bits 11-15, the minute bits 5-10, and the seconds bits 0-4 doubled, so only even
     * seconds can occur. For example, 31247 = (15<<11)|(16<<5)|15 with sep ":" gives "15:16:30".
     */
    protected String getTime(Integer in,String sep) {
        int h = in.intValue() >> 11 & 31;
        return String.format("%02d",h) + sep +  String.format("%02d", (in.intValue() >> 5) & 63)+ sep +  String.format("%02d",(in.intValue() & 31) * 2);
    }
}

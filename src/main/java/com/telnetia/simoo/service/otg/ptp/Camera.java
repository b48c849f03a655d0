package com.telnetia.simoo.service.otg.ptp;

import android.graphics.Bitmap;

import com.telnetia.simoo.service.otg.Dir;
import com.telnetia.simoo.service.otg.ptp.model.DeviceInfo;
import com.telnetia.simoo.service.otg.ptp.model.Info;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A camera reached over USB. CameraListener is called on the main thread, the other listeners
 * on the camera's worker thread.
 */
public interface Camera {

    String getDeviceName();

    interface CameraListener {
        void onCameraStarted(Camera camera);

        void onCameraStopped(Camera camera);

        void onNoCameraFound();

        void onError(String message);

        void onPropertyChanged(int propertyCode, int value);

        void onPropertyStateChanged(int propertyCode, boolean enabled);

        void onPropertyDescChanged(int propertyCode, int[] values);

        void onCapturedPictureReceived(int objectHandle, String filename, Bitmap thumbnail, Bitmap bitmap);

        void onBulbStarted();

        void onBulbExposureTime(int seconds);

        void onBulbStopped();

        void onFocusStarted();

        void onFocusEnded(boolean hasFocused);

        void onFocusPointsChanged();

        void onObjAdded(long storageId, long objectId, int objectFormat);

        void onObjRemoved(long storageId, long objectId);

        void onFoundDevice(DeviceInfo deviceInfo);

        void releaseInterface();
    }

    interface CameraConnectListener {
        void onCameraStarted(Camera camera);

        void onCameraStopped(Camera camera);

        void onNoCameraFound();

        void onError(String message);
    }

    interface DirListener {
        void onDirFound(List<Dir> dirs);

        void dirNotFound();

        void onDirFound(long[] storageIds);
    }

    interface ImgIdListener {
        void onImageIds(long storageId, int format, long[] ids);
    }

    interface ImageInfoListener {
        /** A null thumbnail means the object could not be read. */
        void onImageInfo(long id, Info info, Bitmap thumbnail);
    }

    interface ImageListener {
        /** A null buffer means the object could not be read. */
        void onImageByteBuffer(long id, ByteBuffer buffer);

        void onImageRetrieved(long id, Bitmap bitmap);
    }

    /** Told when the camera's worker thread starts and ends. */
    interface WorkerListener {
        void onWorkerStarted();

        void onWorkerEnded();
    }
}

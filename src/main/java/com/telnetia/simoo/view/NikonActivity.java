/*
 * Connects a PTP camera over USB on-the-go and relays its events. On creation it registers a
 * receiver for USB attach, detach and permission broadcasts and binds PtpUsbService; on each start
 * it looks for a compatible device and asks for access. The receiver records in the "otg"
 * preference whether a usable camera is present, then posts initialize or shutdown of the service
 * to the main-thread handler. The service reports back through the Camera.CameraListener methods,
 * most of which are empty here. Because ptp is set only once the binding connects, every use of it
 * checks for null.
 */
package com.telnetia.simoo.view;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.PermissionUtil;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.service.otg.ptp.Camera;
import com.telnetia.simoo.service.otg.ptp.PtpConstants;
import com.telnetia.simoo.service.otg.ptp.model.DeviceInfo;
import com.telnetia.simoo.iot.opt.UploadService;

import java.util.Map;

import org.xutils.view.annotation.Event;

public class NikonActivity extends BaseActivity implements Camera.CameraListener {
    /**
     * Used both as the PendingIntent action and as a filter action, so the result of a permission
     * request comes back to UsbReceiver.
     */
    private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private final String TAG = NikonActivity.class.getSimpleName();
    UsbReceiver receiver = new UsbReceiver();
    private PtpUsbService ptp;
    private UploadService uploadService;
    /**
     * Casts the binder to OptService.MyBinder and its service to PtpUsbService, so binding to any
     * other service would throw ClassCastException. A disconnect leaves ptp as it was.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ptp = (PtpUsbService) ((OptService.MyBinder) service).getService();
            ptp.setCameraListener(NikonActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nikon;
    }

    @Override
    protected int onPage() {
        return 0;
    }


    @Event(R.id.iv_back)
    private void onViewClicked(View view) {
    }


    @Override
    protected void onCreateFinished() {
        requestPermission(PermissionUtil.HEMA_ANDROID_PERMISSION, null);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        // Registered once here and unregistered in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two calls must stay paired.
        registerReceiver(receiver, filter);
        Intent i2 = new Intent(NikonActivity.this, PtpUsbService.class);
        // BIND_AUTO_CREATE starts the service if needed; until onServiceConnected runs, ptp stays
        // null and posted tasks skip it.
        bindService(i2, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background asks for USB access again while
        // a compatible device is plugged in.
        initUsb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listener is re-attached only while the last USB broadcast marked a camera as usable.
        if (ptp != null && SP.getBooleanData("otg", false)) {
            ptp.setCameraListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (uploadService != null)
            uploadService.setIndexListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this point ptp is set to null, so any runnable still queued on handle sees null
        // and does nothing.
        unregisterReceiver(receiver);
        unbindService(connection);
        if (ptp != null) {
            // The camera is shut down only when the activity is really finishing, not when it is
            // destroyed for recreation.
            if (NikonActivity.this.isFinishing()) {
                ptp.shutdown();
                ptp.setCameraListener(null);
            }
            ptp = null;
        }
    }

    /**
     * The permission result arrives asynchronously as an ACTION_USB_PERMISSION broadcast, which is
     * where the camera actually gets initialized. For example, with two compatible devices A then
     * B in map order, B is the one requested.
     */
    public void initUsb() {
        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // Same action and request code 0 each time, so the system reuses one matching
        // PendingIntent.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        if (manager == null) {
            return;
        }
        Map<String, UsbDevice> deviceList = manager.getDeviceList();
        UsbDevice dev = null;
        // the last compatible device in the list wins
        for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
            UsbDevice candidate = entry.getValue();
            if (PtpConstants.isCompatibleVendor(candidate.getVendorId())) {
                dev = candidate;

            }
        }
        if (dev != null) {
            manager.requestPermission(dev, mPermissionIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key sends the app to the home screen instead of closing this activity
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(Intent.ACTION_MAIN).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addCategory(Intent.CATEGORY_HOME));
            return true;
        }
        // Other keys return false without calling super, so the activity's default key handling
        // does not run for them.
        return false;
    }

    @Override
    public void onCameraStarted(Camera model) {
        EZLog.v(TAG + " onCameraStarted " + model.getDeviceName());
    }

    @Override
    public void releaseInterface() {
    }

    @Override
    public void onCameraStopped(Camera model) {
    }

    @Override
    public void onNoCameraFound() {
        ToastUtil.showToast("");
    }

    @Override
    public void onError(String err) {
        // The message is appended straight after the tag with no separator.
        EZLog.v(TAG + err);
    }

    @Override
    public void onObjAdded(long handle, long parent, int format) {
        ToastUtil.showToast("");
    }

    @Override
    public void onObjRemoved(long p1, long p2) {
        // Only the second argument is forwarded, and only once uploadService has been set.
        if (uploadService != null) uploadService.remove(p2);
    }

    @Override
    public void onCapturedPictureReceived(int reqId, String objName, Bitmap thumb, Bitmap bmp) {
    }

    @Override
    public void onFoundDevice(DeviceInfo info) {
    }

    @Override
    public void onFocusPointsChanged() {
    }

    @Override
    public void onFocusStarted() {
    }

    @Override
    public void onFocusEnded(boolean result) {
    }

    @Override
    public void onBulbStarted() {
    }

    @Override
    public void onBulbStopped() {
    }

    @Override
    public void onBulbExposureTime(int addSeconds) {
    }

    @Override
    public void onPropertyChanged(int propertyCode, int value) {
    }

    @Override
    public void onPropertyStateChanged(int p1, boolean p2) {

    }

    @Override
    public void onPropertyDescChanged(int p1, int[] p2) {

    }

    /**
     * Runs on the main thread; each branch updates the "otg" flag first and then posts the service
     * call, so onResume sees the new flag before initialization runs.
     */
    class UsbReceiver extends BroadcastReceiver {
        final String TAG = UsbReceiver.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            EZLog.v(TAG + " onReceive:" + intent.getAction());
            // Detach is not checked against a particular device: any detach clears the flag and
            // shuts the camera down.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                SP.saveBooleanData("otg", false);
                handle.post(() -> {
                    if (ptp != null)
                        ptp.shutdown();
                });
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(NikonActivity.this, 0, new Intent(ACTION_USB_PERMISSION), 0);
                if (manager == null) {
                    return;
                }
                Map<String, UsbDevice> deviceList = manager.getDeviceList();
                UsbDevice dev = null;
                for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
                    UsbDevice candidate = entry.getValue();
                    if (PtpConstants.isCompatibleVendor(candidate.getVendorId())) {
                        dev = candidate;
                        break;
                    }
                }
                // An attach broadcast normally carries no EXTRA_PERMISSION_GRANTED, so the default
                // false leads to a permission request and an early return. Initialization then
                // happens in the permission branch below.
                if (dev != null && !intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    manager.requestPermission(dev, mPermissionIntent);
                    return;
                }
                if (dev != null) {
                    SP.saveBooleanData("otg", true);
                    handle.post(() -> {
                        if (ptp != null)
                            ptp.initialize();
                    });
                }
            } else if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
                if (manager == null) {
                    return;
                }
                Map<String, UsbDevice> deviceList = manager.getDeviceList();
                UsbDevice dev = null;
                for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
                    UsbDevice candidate = entry.getValue();
                    if (PtpConstants.isCompatibleVendor(candidate.getVendorId())) {
                        dev = candidate;
                        break;
                    }
                }
                // Denied: clears the flag and shows a warning toast instead of initializing.
                if (dev != null && !intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    SP.saveBooleanData("otg", false);
                    handle.post(() -> {
                        ToastUtil.showToastW("请给鲜檬云相册授权USB权限");
                    });
                    return;
                }
                // Granted: marks the camera usable and posts initialize. If no compatible device
                // is still attached, nothing changes.
                if (dev != null) {
                    SP.saveBooleanData("otg", true);
                    handle.post(() -> {
                        if (ptp != null)
                            ptp.initialize();
                    });
                }
            }
        }

    }

    /**
     * Created when the activity is constructed on the main thread, so it posts to the main looper.
     */
    final private Handler handle = new Handler();
}

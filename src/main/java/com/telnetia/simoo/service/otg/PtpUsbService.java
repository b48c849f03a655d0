/*
 * Connects to a USB camera over PTP, passes its events on to registered listeners, builds local
 * thumbnails of the photos on its storages, and downloads full images for a job's upload records.
 * initialize finds a device by vendor id and connect opens its bulk endpoints and creates an
 * EosCamera or NikonCamera that reports back to this service. getDir, getImgIds and getThumbnail
 * then run a callback chain: storage ids, object ids per format, then thumbnails fetched one per
 * call. handlerThumb saves each thumbnail and hands it to getCache. getCache sorts it into the
 * shared maps or queues an upload for pull. pull downloads one image at a time through pullImg,
 * guarded by doPullCache and isCacheImg.
 */
package com.telnetia.simoo.service.otg;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.Utils;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.otg.ptp.Camera;
import com.telnetia.simoo.service.otg.ptp.EosCamera;
import com.telnetia.simoo.service.otg.ptp.NikonCamera;
import com.telnetia.simoo.service.otg.ptp.PtpCamera;
import com.telnetia.simoo.service.otg.ptp.PtpConstants;
import com.telnetia.simoo.service.otg.ptp.PtpService;
import com.telnetia.simoo.service.otg.ptp.PtpUsbConnection;
import com.telnetia.simoo.service.otg.ptp.WorkerNotifier;
import com.telnetia.simoo.service.otg.ptp.model.DeviceInfo;
import com.telnetia.simoo.service.otg.ptp.model.Info;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

/**
 * The service registers itself as the camera, directory, image-id and image-info listener, so
 * every camera callback passes through the methods below before any outside listener sees it.
 */
public class PtpUsbService extends OptService implements PtpService, Camera.CameraListener, Camera.DirListener, Camera.ImgIdListener, Camera.ImageInfoListener {
    private AddActivityListener addActivityListener;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the service.
     * Listener callbacks, the shutdown runnable and the format checks are posted to that thread.
     */
    final Handler handler = new Handler();

    private CountListener countListener;
    private ImgCountListener imgCountListener;
    private NoMoreImgListener noMoreImgListener;
    private Camera.CameraConnectListener takeConnectListener;
    private Camera.CameraConnectListener addConnectListener;
    private Camera.CameraListener listener;
    private FormatMatch formatMatch;
    private PagerListener pagerListener;
    private UsbManager usbManager;
    private UsbDeviceConnection usbDeviceConnection;
    private UsbInterface usbInterface;
    private PtpCamera camera;
    private String jobId;
    /**
     * Object ids still waiting for a thumbnail, filled highest-first by onImageIds; getThumbnail
     * polls one id per call.
     */
    LinkedBlockingQueue<Long> imgId = new LinkedBlockingQueue<>();
    /**
     * Upload records waiting for a full-image download; pull polls them one at a time and
     * pullImg(List) adds to them.
     */
    LinkedBlockingQueue<UploadM> uploadMS = new LinkedBlockingQueue<>();
    /**
     * Object ids reported by onObjAdded while a job is set. getCache uses it to decide whether a
     * new thumbnail becomes a job upload; setJobId and onCameraStarted clear it.
     */
    List<Long> currentImgId = new ArrayList<>();
    int oldSize = 0;
    /**
     * Nested map of storage id, then object format, then object ids. onObjAdded and handlerThumb
     * fill it, and onObjRemoved and the duplicate check in handlerThumb prune it.
     */
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();
    /**
     * Receives the storage list found by onDirFound, or dirNotFound when the list is null or
     * empty.
     */
    private Camera.DirListener addPhotodir;
    /**
     * One thread, so thumbnail results are handled one at a time.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Three list listeners that get newImg when a job upload is created, cacheComplete when its
     * download ends, and onRemoved(long) when the camera deletes an object.
     */
    ImgListener imgListener;
    ImgListener upDetailListener;
    ImgListener imgIndexListener;

    /**
     * Gate for getThumbnail: while false, each call discards the pending ids and the thumbnail
     * chain stops.
     */
    public void setPullImg(boolean pullImg) {
        isPullImg = pullImg;
    }


    public void setAddImgListener(ImgListener addImgListener) {
        this.addImgListener = addImgListener;
    }

    /**
     * Of the ImgListener callbacks, this listener receives only removals, from onObjRemoved.
     */
    private ImgListener addImgListener;

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public void setImgCountListener(ImgCountListener imgCountListener) {
        this.imgCountListener = imgCountListener;
    }

    public void setAddPhotodir(Camera.DirListener addPhotodir) {
        this.addPhotodir = addPhotodir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    /**
     * Points the camera back at this service, not at the given listener, so events still go
     * through the forwarding methods here and reach the listener from there.
     */
    @Override
    public void setCameraListener(Camera.CameraListener listener) {
        this.listener = listener;
        if (camera != null) {
            camera.setListener(this);
        }
    }

    /**
     * Reuses an Active camera by replaying onCameraStarted, which also resets the enumeration
     * state. Any other camera is hard shut down before a fresh device lookup and connect.
     */
    @Override
    public void initialize() {
        EZLog.v("初始化OTG连接");
        // Cancels a lazyShutdown that was posted but has not run yet, so it cannot close the
        // camera this call keeps or opens.
        handler.removeCallbacks(shutdownRunnable);
        if (camera != null) {
            if (camera.getState() == PtpCamera.State.Active) {
                onCameraStarted(camera);
                return;
            } else {
                camera.shutdownHard();
            }
        }
        // A failed connect has already called onError, so in that case listeners get both onError
        // and onNoCameraFound.
        UsbDevice device = lookupCompatibleDevice();
        if (device != null) {
            if (!connect(this, device)) {
                onNoCameraFound();
            }
        } else {
            onNoCameraFound();
        }
    }

    /**
     * Sets camera to null, so later getDir, getImgIds, getThumbnail and pull calls do nothing with
     * the camera until the next connect.
     */
    @Override
    public void shutdown() {
        EZLog.v("关闭OTG连接");
        if (camera != null) {
            camera.shutdown();
            camera = null;
        }
    }

    /**
     * Deferred through the handler so initialize, if it runs first, can still cancel it.
     */
    @Override
    public void lazyShutdown() {
        handler.post(shutdownRunnable);
    }

    /**
     * Kept as one field so removeCallbacks in initialize matches the exact instance posted by
     * lazyShutdown.
     */
    Runnable shutdownRunnable = () -> shutdown();

    /**
     * Also stores usbManager, which connect later uses to open the device, so this lookup runs
     * before connect on the initialize path.
     */
    private UsbDevice lookupCompatibleDevice() {
        EZLog.v("获取可连接的USB设备");
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

        if (usbManager != null) {
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            // Returns the first device whose vendor id passes PtpConstants.isCompatibleVendor. The
            // order comes from HashMap iteration, so which of several compatible devices wins is
            // not fixed.
            for (Map.Entry<String, UsbDevice> entry : deviceList.entrySet()) {
                UsbDevice device = entry.getValue();
                if (PtpConstants.isCompatibleVendor(device.getVendorId())) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * Closes any previous camera first, then tries the interfaces in order and stops at the first
     * one that yields an open connection. Returns false and reports through onError when none
     * does.
     */
    public boolean connect(Context context, UsbDevice device) {
        EZLog.v("连接USB设备");
        if (camera != null) {
            camera.shutdown();
            camera = null;
        }
        int interfaceCount = device.getInterfaceCount();

        for (int i = 0; i < interfaceCount; i++) {
            usbInterface = device.getInterface(i);

            // Only interfaces with exactly three endpoints are considered. Of those three, only
            // the bulk IN and bulk OUT endpoints are used here.
            if (usbInterface.getEndpointCount() == 3) {
                UsbEndpoint endPointBulkIn = null;
                UsbEndpoint endPointBulkOut = null;

                int endpointCount = usbInterface.getEndpointCount();

                for (int j = 0; j < endpointCount; j++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(j);

                    // If an interface has more than one bulk endpoint in the same direction, the
                    // last one found wins.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            endPointBulkIn = endpoint;
                        } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            endPointBulkOut = endpoint;
                        }
                    }
                }

                if (endPointBulkIn != null && endPointBulkOut != null) {
                    try {
                        // If opening throws, the exception is only printed and the null check
                        // below decides whether to go on.
                        usbDeviceConnection = usbManager.openDevice(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (usbDeviceConnection != null) {
                        // The true flag forces the claim, detaching any kernel driver bound to the
                        // interface. Its boolean result is not checked.
                        usbDeviceConnection.claimInterface(usbInterface, true);

                        PtpUsbConnection ptpUsbConnection = new PtpUsbConnection(usbDeviceConnection, endPointBulkIn, endPointBulkOut, device.getVendorId(), device.getProductId());

                        // Only the vendor id PtpConstants.CanonVendorId selects EosCamera; every
                        // other compatible vendor gets NikonCamera.
                        if (device.getVendorId() == PtpConstants.CanonVendorId) {
                            EZLog.v("当前设备为佳能");
                            camera = new EosCamera(ptpUsbConnection, this, new WorkerNotifier(context));
                        } else {
                            EZLog.v("当前设备为尼康");
                            camera = new NikonCamera(ptpUsbConnection, this, new WorkerNotifier(context));
                        }

                        return true;
                    }
                }
            }
        }

        // Reached when no interface had both bulk endpoints or the device could not be opened;
        // onError also clears camera and the download state.
        onError("No compatible camera found");
        return false;
    }

    /**
     * Stores true under the "otg" preference key. Resets index and the id and thumbnail
     * collections so the next getImgIds starts clean, then tells the three connection listeners.
     * uploadMS, dirMap and otgImgMS are not cleared here.
     */
    @Override
    public void onCameraStarted(Camera camera) {
        SP.saveBooleanData("otg", true);
        // With index at 0, the next onImageIds replaces imgIds instead of appending to it.
        index = 0;

        doPullCache = null;
        map.clear();
        imgId.clear();
        currentImgId.clear();
        mapMap.clear();
        uids.clear();

        if (listener != null) {
            listener.onCameraStarted(camera);
        }
        if (takeConnectListener != null) {
            takeConnectListener.onCameraStarted(camera);
        }
        if (addConnectListener != null) {
            addConnectListener.onCameraStarted(camera);
        }
        EZLog.v("已连接设备，开始拉去缓存");
    }

    /**
     * Stores false under the "otg" key and forwards the stop to the same three listeners as
     * onCameraStarted.
     */
    @Override
    public void onCameraStopped(Camera camera) {
        SP.saveBooleanData("otg", false);
        EZLog.w("相机停止连接");
        if (listener != null) {
            listener.onCameraStopped(camera);
        }
        if (takeConnectListener != null) {
            takeConnectListener.onCameraStopped(camera);
        }
        if (addConnectListener != null) {
            addConnectListener.onCameraStopped(camera);
        }
    }

    /**
     * Reached from initialize when no device is found or connect fails. Stores false under the
     * "otg" key before forwarding.
     */
    @Override
    public void onNoCameraFound() {
        SP.saveBooleanData("otg", false);
        EZLog.w("没有找到相机");
        if (listener != null) {
            listener.onNoCameraFound();
        }
        if (takeConnectListener != null) {
            takeConnectListener.onNoCameraFound();
        }
        if (addConnectListener != null) {
            addConnectListener.onNoCameraFound();
        }
    }

    /**
     * Records the deleted list so download callbacks in pullImg can abandon a deleted record. If
     * the record being downloaded is deleted, it releases doPullCache and starts the next download
     * at once. Matching here is by image name, while removeAll uses UploadM equality.
     */
    public void removePull(List<UploadM> deleteData) {
        EZLog.v("清空缓存列表");
        this.deleteData = deleteData;
        for (UploadM uploadM : deleteData) {
            // Only one record can match doPullCache, so the loop stops after the first match.
            if (doPullCache != null && uploadM.getImgM().getName().equals(doPullCache.getImgM().getName())) {
                doPullCache = null;
                pull();
                break;
            }
        }
        uploadMS.removeAll(deleteData);
    }

    /**
     * The record whose full image is being downloaded, or null. pull starts a download only while
     * this is null, which keeps at most one download in flight.
     */
    UploadM doPullCache = null;
    /**
     * The last list given to removePull. Every exit of the download callback checks it so a
     * deleted record is neither saved nor reported.
     */
    List<UploadM> deleteData;

    /**
     * Clears camera and download state, then marks interrupted downloads as failed through
     * updateData before telling the listeners.
     */
    @Override
    public void onError(String message) {
        EZLog.w("相机连接错误：" + message);
        SP.saveBooleanData("otg", false);
        // From here on pull sees camera as null, so each remaining queued record goes to its
        // not-downloaded branch.
        camera = null;
        doPullCache = null;
        isCacheImg = false;
        // Runs on its own thread, so the listeners below may be called before the failed states
        // are saved.
        updateData();
        if (listener != null) {
            listener.onError(message);
        }
        if (takeConnectListener != null) {
            takeConnectListener.onError(message);
        }
        if (addConnectListener != null) {
            addConnectListener.onError(message);
        }
    }

    /**
     * On a background thread, snapshots and clears cacheImgs. Each record still in the "缓存中"
     * (caching) state becomes "缓存失败" (cache failed), and those records are saved in one batch.
     * Example: a snapshot of five records with two still caching leads to one save of those two.
     */
    void updateData() {
        new Thread(){
            @Override
            public void run() {
                if (cacheImgs != null && !cacheImgs.isEmpty()) {
                    List<UploadM> m = new ArrayList<>();
                    List<UploadM> cacheM = null;
                    // Copies and clears under the list's own lock, so the scan below works on a
                    // private snapshot.
                    synchronized (cacheImgs) {
                        cacheM = new ArrayList<>(cacheImgs);
                        cacheImgs.clear();
                    }
                    for (UploadM u: cacheM) {
                        if (TextUtils.equals("缓存中", u.getState())) {
                            u.setState("缓存失败");
                            m.add(u);
                        }
                    }
                    if (!m.isEmpty()) {
                        DB.savaUpload(m);
                    }
                }
            }
        }.start();
    }

    /**
     * The property, capture, bulb and focus callbacks from here on go only to the main listener,
     * not to the connect listeners.
     */
    @Override
    public void onPropertyChanged(int propertyCode, int value) {
        if (listener != null) {
            listener.onPropertyChanged(propertyCode, value);
        }
    }

    @Override
    public void onPropertyStateChanged(int propertyCode, boolean enabled) {
        if (listener != null) {
            listener.onPropertyStateChanged(propertyCode, enabled);
        }
    }

    @Override
    public void onPropertyDescChanged(int propertyCode, int[] values) {
        if (listener != null) {
            listener.onPropertyDescChanged(propertyCode, values);
        }
    }

    @Override
    public void onCapturedPictureReceived(int objectHandle, String filename, Bitmap thumbnail, Bitmap bitmap) {
        if (listener != null) {
            listener.onCapturedPictureReceived(objectHandle, filename, thumbnail, bitmap);
        }
    }

    @Override
    public void onBulbStarted() {
        if (listener != null) {
            listener.onBulbStarted();
        }
    }

    @Override
    public void onBulbExposureTime(int seconds) {
        if (listener != null) {
            listener.onBulbExposureTime(seconds);
        }
    }

    @Override
    public void onBulbStopped() {
        if (listener != null) {
            listener.onBulbStopped();
        }
    }

    @Override
    public void onFocusStarted() {
        if (listener != null) {
            listener.onFocusStarted();
        }
    }

    @Override
    public void onFocusEnded(boolean hasFocused) {
        if (listener != null) {
            listener.onFocusEnded(hasFocused);
        }
    }

    @Override
    public void onFocusPointsChanged() {
        if (listener != null) {
            listener.onFocusPointsChanged();
        }
    }

    /**
     * The formats of at most the last two objects onObjAdded saw. A third add clears the list
     * first, so it holds the current pair of a shot, for example 14337 and 45315 after a two-file
     * shot.
     */
    List<Integer> formats = new ArrayList<>();
    /**
     * Ids of objects added under a job whose format the job does not want. getCache removes an id
     * from here when addActivityListener is set.
     */
    List<Long> newImgId = new ArrayList<>();

    /**
     * With no job, it only requests the thumbnail and forwards the event. With a job, it records
     * the id and files objects of an unwanted format in mapMap and newImgId. It then checks the
     * recent format pair against the job's format before requesting the thumbnail.
     */
    @Override
    public void onObjAdded(long storageId, long objectId, int objectFormat) {

        EZLog.v("新增照片：storageId=" + storageId + " id=" + objectId + " format=" + objectFormat);

        // Clearing before the add keeps a window of one pair. Example: adds of 14337, 45315, 14337
        // give [14337], [14337, 45315], then [14337].
        if (formats.size() == 2) {
            formats.clear();
        }
        formats.add(objectFormat);

        // No job selected: format bookkeeping and the mismatch check are skipped.
        if (TextUtils.isEmpty(jobId)) {
            if (camera != null) {
                camera.thumbInfo(this, objectId);
            }
            if (listener != null) {
                listener.onObjAdded(storageId, objectId, objectFormat);
            }
            return;
        }

        currentImgId.add(objectId);

        // Each job stores its own format under "PHOTO_FORMAT" plus the job id, defaulting to
        // "JPEG".
        String photoFormat = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        // 14337 is JPEG, 12288/45313/45315/45320 are the RAW formats
        boolean contains = false;
        // Any other stored value leaves contains false, so every object is filed as unwanted.
        switch (photoFormat) {
            case "JPEG":
                if (14337 == objectFormat) {
                    contains = true;
                }
                break;
            case "RAW":
                if (12288 == objectFormat || 45313 == objectFormat || 45315 == objectFormat || 45320 == objectFormat) {
                    contains = true;
                }
                break;
            case "JPEG+RAW":
                if (12288 == objectFormat || 14337 == objectFormat || 45313 == objectFormat || 45315 == objectFormat || 45320 == objectFormat) {
                    contains = true;
                }
                break;
        }

        // mapMap and newImgId receive only objects whose format the job does not want.
        if (!contains) {
            Map<Integer, List<Long>> formatListMap = mapMap.get(storageId);
            List<Long> oldIds;
            if (formatListMap == null) {
                formatListMap = new HashMap<>();
                mapMap.put(storageId, formatListMap);
                oldIds = new ArrayList<>();
                formatListMap.put(objectFormat, oldIds);
            } else {
                oldIds = formatListMap.get(objectFormat);
                if (oldIds == null) {
                    oldIds = new ArrayList<>();
                    formatListMap.put(objectFormat, oldIds);
                }
            }
            oldIds.add(objectId);
            newImgId.add(objectId);
        }
        // On the second add of a pair, a missing wanted format is reported at once and any delayed
        // check is cancelled. After a lone add, the same check runs 10 seconds later. Example: the
        // job wants "JPEG" and the camera shoots single RAW files: the first shot schedules
        // formatRun, and a second shot within 10 s gives two RAW codes, so runnable is posted and
        // the delayed check removed. "JPEG+RAW" never triggers a report.
        if (formats.size() == 2) {
            if (photoFormat.equals("JPEG")) {
                if (!formats.contains(14337)) {
                    handler.post(runnable);
                }
            } else if (photoFormat.equals("RAW")) {
                if (!formats.contains(12288) && !formats.contains(45313) && !formats.contains(45315) && !formats.contains(45320)) {
                    handler.post(runnable);
                }
            }
            handler.removeCallbacks(formatRun);
        } else {
            // Each lone add queues another delayed run; removeCallbacks on a later pair removes
            // all of them.
            handler.postDelayed(formatRun, 10000);
        }

        // The thumbnail is requested for every added object, wanted format or not; the result
        // arrives in onImageInfo.
        if (camera != null) {
            camera.thumbInfo(this, objectId);
        }
        if (listener != null) {
            listener.onObjAdded(storageId, objectId, objectFormat);
        }
    }

    /**
     * Posted when a full pair already shows the mismatch, so it reports without checking again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (formatMatch != null) {
                formatMatch.formatNotMatch();
            }
        }
    };
    // Reports a mismatch when the recently shot formats do not include the job's required format
    Runnable formatRun = new Runnable() {
        @Override
        public void run() {
            if (formatMatch != null) {
                // The job's format and the formats list are read when the runnable runs, not when
                // it was scheduled.
                String photoFormat = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
                if (photoFormat.equals("JPEG")) {
                    if (!formats.contains(14337)) {
                        formatMatch.formatNotMatch();
                    }
                } else if (photoFormat.equals("RAW")) {
                    if (!formats.contains(12288) && !formats.contains(45313) && !formats.contains(45315) && !formats.contains(45320)) {
                        formatMatch.formatNotMatch();
                    }
                }
            }
        }
    };

    /**
     * Removes the id from the current-session list and the listeners. listener gets the removal
     * only when no imgListener is set. Then the id is removed from mapMap, from one storage when
     * the storage id is non-zero and from every storage otherwise.
     */
    @Override
    public void onObjRemoved(long storageId, long objectId) {
        EZLog.v("删除照片：storageId=" + storageId + " id=" + objectId);
        // The long argument is boxed to Long, so List.remove(Object) removes by value, not by
        // index. The same holds for the removals below.
        currentImgId.remove(objectId);
        if (imgListener != null) {
            imgListener.onRemoved(objectId);
        } else if (listener != null) {
            listener.onObjRemoved(storageId, objectId);
        }
        if (imgIndexListener != null) {
            imgIndexListener.onRemoved(objectId);
        }
        if (upDetailListener != null) {
            upDetailListener.onRemoved(objectId);
        }
        if (addImgListener != null) {
            addImgListener.onRemoved(objectId);
        }
        // With a known storage, only the five format lists named here are searched; ids under any
        // other format code stay.
        if (0 != storageId) {
            Map<Integer, List<Long>> formatListMap = mapMap.get(storageId);
            if (formatListMap != null) {
                List<Long> otgImgs = formatListMap.get(14337);
                if (otgImgs != null) {
                    otgImgs.remove(objectId);
                }
                otgImgs = formatListMap.get(45315);
                if (otgImgs != null) {
                    otgImgs.remove(objectId);
                }
                otgImgs = formatListMap.get(45320);
                if (otgImgs != null) {
                    otgImgs.remove(objectId);
                }
                otgImgs = formatListMap.get(12288);
                if (otgImgs != null) {
                    otgImgs.remove(objectId);
                }
                otgImgs = formatListMap.get(45313);
                if (otgImgs != null) {
                    otgImgs.remove(objectId);
                }
            }

        } else {
            // Storage id 0 is treated as unknown, so every storage and format list is scanned.
            Set<Map.Entry<Long, Map<Integer, List<Long>>>> entries = mapMap.entrySet();
            for (Map.Entry<Long, Map<Integer, List<Long>>> item : entries) {
                Map<Integer, List<Long>> value = item.getValue();
                Set<Map.Entry<Integer, List<Long>>> entries1 = value.entrySet();
                for (Map.Entry<Integer, List<Long>> it : entries1) {
                    List<Long> value1 = it.getValue();
                    if (value1.contains(objectId)) {
                        value1.remove(objectId);
                    }
                }
            }
        }
    }

    /**
     * Forwarded only to the main listener.
     */
    @Override
    public void onFoundDevice(DeviceInfo deviceInfo) {
        EZLog.v("找到相机设备");
        if (listener != null) {
            listener.onFoundDevice(deviceInfo);
        }
    }

    /**
     * Releases the interface claimed in connect, if a connection and interface were ever set.
     */
    @Override
    public void releaseInterface() {
        if (usbDeviceConnection != null && usbInterface != null) {
            usbDeviceConnection.releaseInterface(usbInterface);
        }
    }

    /**
     * Runs the storage query off the calling thread. Results come back through onDirFound(List),
     * which feeds getImgIds, and onDirFound(long[]), which updates the saved storage id.
     */
    public void getDir() {
        if (camera != null) {
            new Thread() {
                @Override
                public void run() {
                    // The sample size is set to -1 before the storages are read.
                    camera.setCapturedPictureSampleSize(-1);
                    camera.getStorages(PtpUsbService.this);
                }
            }.start();

        }
    }

    /**
     * Storages from the last onDirFound(List). getImgIds walks it, and onImageIds uses its size to
     * know when every query has answered.
     */
    private List<Dir> dirs;

    /**
     * Stores the list even when it is null or empty, so a later getImgIds returns early.
     */
    @Override
    public void onDirFound(List<Dir> dirList) {
        EZLog.iS("获取到相册目录：" + new Gson().toJson(dirList));
        this.dirs = dirList;
        if (dirs == null || dirs.isEmpty()) {
            if (addPhotodir != null) {
                addPhotodir.dirNotFound();
            }
        } else {
            if (addPhotodir != null) {
                addPhotodir.onDirFound(this.dirs);
            }
        }
    }

    @Override
    public void dirNotFound() {
        if (addPhotodir != null) {
            addPhotodir.dirNotFound();
        }
    }

    /**
     * Keeps the saved "OTG_DIR" storage if it is still in the list and otherwise saves the first
     * id. Examples: saved 0 with ids {3, 5} saves 3; saved 5 saves 5; saved 7 saves 3.
     */
    @Override
    public void onDirFound(long[] dirs) {
        EZLog.iS("获取到相册目录ID：" + new Gson().toJson(dirs));
        // 0 is the default when nothing is saved and never matches as a kept storage unless an id
        // of 0 is listed.
        long otg_dir = SP.getLongData("OTG_DIR", 0L);
        boolean contains = false;
        for (long l : dirs) {
            if (l == otg_dir) {
                contains = true;
            }
        }
        otg_dir = 0L == otg_dir ? dirs[0] : otg_dir;
        SP.saveLongData("OTG_DIR", contains ? otg_dir : dirs[0]);
    }

    /**
     * Needs a camera and a non-empty storage list. Resets counters and maps, and with a job loads
     * the job's upload records into uids for the duplicate check in handlerThumb. Then it starts
     * one thread per storage that issues two id queries, each answered by onImageIds.
     */
    public void getImgIds() {
        EZLog.v("获取OTG图片ID");
        if (camera == null || dirs == null || dirs.isEmpty()) {
            return;
        }
        // index counts onImageIds answers, so it starts at 0 for this round.
        index = 0;
        oldSize = 0;
        uids.clear();
        mapMap.clear();
        dirMap.clear();
        otgImgMS.clear();
        // map is cleared only when a job is set; without one, entries from earlier rounds stay.
        if (jobId != null) {
            map.clear();
            List<UploadM> upList = DB.getJobUpload(jobId);
            if (upList != null) {
                uids.addAll(upList);
            }
        }
        // Each thread asks for the 14337 ids and then a second format: 12288 on NikonCamera, 45313
        // otherwise. That gives exactly two answers per storage.
        for (Dir dir : dirs) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    camera.getImgIds(PtpUsbService.this, dir.getStorageId(), 14337);
                    if (camera instanceof NikonCamera) {
                        camera.getImgIds(PtpUsbService.this, dir.getStorageId(), 12288);
                    } else {
                        camera.getImgIds(PtpUsbService.this, dir.getStorageId(), 45313);
                    }
                }
            }.start();
        }
    }

    /**
     * All ids collected from the answers of the current round, in arrival order.
     */
    private long[] imgIds;
    /**
     * Number of onImageIds answers since the last reset; the round is complete when it reaches
     * twice the storage count.
     */
    private int index;

    /**
     * Takes one id per call. handlerThumb calls this again after each thumbnail result, which
     * keeps the chain going until the queue is empty. The final totals then go to
     * imgCountListener.
     */
    public void getThumbnail() {
        // Turning pulling off drops the pending ids, so a later round starts from a fresh
        // enumeration.
        if (!isPullImg) {
            imgId.clear();
            return;
        }
        if (camera != null) {
            // With an empty queue and a count listener, the round is reported as finished. Without
            // that listener, the poll below returns null and nothing happens.
            if (imgId.size() == 0) {
                if (imgCountListener != null) {
                    imgCountListener.imgCount(dirMap, otgImgMS);
                    return;
                }
            }
            // poll does not block, so an empty queue ends the chain instead of waiting.
            Long poll = imgId.poll();
            if (poll != null) {
                try {
                    EZLog.v("拉取缩略图id=" + poll);
                    camera.thumbInfo(this, poll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Merges the ids from each answer into imgIds. When all answers for the storage list are in,
     * it queues them highest id first and starts the thumbnail chain, or reports an empty result
     * straight away.
     */
    @Override
    public void onImageIds(long storageId, int format, long[] ids) {
        EZLog.iS("获取到storage目录下面的照片id集合dirId=" + storageId + " format=" + format + " ids=" + ids.length);
        List<Long> idList = new ArrayList<>();
        long[] imgs = ids;
        // With a job set, the ids are copied through a list into a new array of the same values
        // and order.
        if (!TextUtils.isEmpty(jobId)) {
            try {
                for (long l : imgs) {
                    idList.add(l);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgs = new long[idList.size()];
            for (int i = 0; i < idList.size(); i++) {
                imgs[i] = idList.get(i);
            }
        }
        // The first answer of a round replaces whatever a previous round left and empties the
        // pending queue.
        if (0 == index) {
            imgId.clear();
            imgIds = imgs;
        } else {
            // Later answers are appended. Example: [9, 3] then [7] gives [9, 3, 7].
            long[] tmpIds = new long[imgIds.length + imgs.length];
            System.arraycopy(imgIds, 0, tmpIds, 0, imgIds.length);
            System.arraycopy(imgs, 0, tmpIds, imgIds.length, imgs.length);
            imgIds = tmpIds;
        }
        // A query that never answers keeps index below the target, so the round is never finished.
        index++;
        // every dir is queried twice (JPEG and RAW), so all results are in after dirs.size() * 2 calls
        if (dirs != null && index == dirs.size() * 2) {
            // Example with two storages: four answers [9, 3], [], [7], [] merge to [9, 3, 7],
            // which is queued as 9, 7, 3.
            if (imgIds.length > 0) {
                List<Long> longs = new ArrayList<>(imgIds.length);
                for (long l : imgIds) {
                    longs.add(l);
                }
                // Sorting puts the highest id first in the queue.
                if (longs.size() > 1) {
                    longs = longs.stream().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
                }
                if (!longs.isEmpty()) {
                    imgId.addAll(longs);
                }
                if (imgId.size() > 0) {
                    getThumbnail();
                }
            } else {
                if (imgCountListener != null) {
                    imgCountListener.imgCount(dirMap, otgImgMS);
                }
            }


        }
    }

    /**
     * Object id to image, ordered by a reversed comparator so iteration runs from the highest id
     * down. handlerMap hands it to pagerListener.
     */
    private final Map<Long, ImgM> map = new TreeMap<Long, ImgM>((o1, o2) -> o2.compareTo(o1));
    /**
     * The current job's upload records, used to skip thumbnails already known by name and size.
     */
    private final List<UploadM> uids = new ArrayList<>();

    /**
     * Starts false, so getThumbnail does nothing until setPullImg(true).
     */
    private boolean isPullImg = false;

    /**
     * The map entry for the storage is created on the caller's thread. The rest runs on the
     * single-thread executor, so results are handled one at a time. A null thumbnail skips
     * straight to the next id.
     */
    void handlerThumb(long imgId, Info info, Bitmap thumbnail) {
        // The storage's format map is created here, so the task below can rely on it being
        // present.
        Map<Integer, List<Long>> formatListMap;
        formatListMap = mapMap.computeIfAbsent(info.getStorageId(), k -> new HashMap<>());
        Map<Integer, List<Long>> finalFormatListMap = formatListMap;
        EZLog.iS("拉取缩略图：imgId=" + imgId + " info=" + info.toString());
        executorService.execute(() -> {
            // A missing thumbnail records nothing and moves straight on to the next id.
            if (thumbnail == null) {
                getThumbnail();
            } else {
                // The id is filed under its format before the duplicate checks; the job duplicate
                // branch takes it out again.
                List<Long> data = finalFormatListMap.get(info.getObjectFormat());
                if (data == null) {
                    data = new ArrayList<Long>();
                }
                finalFormatListMap.put(info.getObjectFormat(), data);
                data.add(imgId);
                // The capture date pattern differs by camera class: NikonCamera dates have no
                // fraction, the others have one digit after a dot. On a parse failure d stays null
                // and processing goes on.
                SimpleDateFormat sdf;
                if (camera instanceof NikonCamera) {
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.CHINESE);
                } else {
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.CHINESE);
                }
                // d stays null when parsing fails.
                Date d = null;
                try {
                    d = sdf.parse(info.getCaptureDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The stored name puts "_" and the compressed size before the extension. Example:
                // "IMG_0001.JPG" of 52344 bytes becomes "IMG_0001_52344.JPG", so files with the
                // same name but different sizes stay apart.
                String fileName = info.getFileName();
                int index_ = fileName.lastIndexOf(".");
                String name = fileName.substring(0, index_) + "_" + info.getObjectCompressedSize() + fileName.substring(index_);
                // With a job, an image already among the job's uploads with the same name and size
                // is dropped from the format list and map and skipped.
                if (!TextUtils.isEmpty(jobId) && uids.size() != 0) {
                    boolean cache = false;
                    for (UploadM uu : uids) {
                        if (uu != null && uu.getImgM() != null && uu.getImgM().getName().equals(name) && uu.getImgM().getSize() == info.getObjectCompressedSize()) {
                            cache = true;
                            break;
                        }
                    }
                    // A skipped duplicate still continues the chain with getThumbnail.
                    if (cache) {
                        if (finalFormatListMap != null && finalFormatListMap.get(info.getObjectFormat()) != null) {
                            finalFormatListMap.get(info.getObjectFormat()).remove(imgId);
                        } else if (finalFormatListMap != null && info.getObjectFormat() != 14337) {
                            finalFormatListMap.get(45313).remove(imgId);
                        }
                        map.remove(imgId);
                        getThumbnail();
                        return;
                    }
                }
                // Reuses a thumbnail saved earlier when name, size and file all match. It updates
                // the image's camera id and storage and registers it in map, thumbList, otgImgMS
                // and dirMap. This path never calls getCache, so no job upload is created for it.
                List<ImgM> img4Name = DB.getImg4Name(name);
                if (img4Name != null) {
                    for (ImgM m : img4Name) {
                        if (m.getThumb() == null) {
                            continue;
                        }
                        File file = new File(m.getThumb());
                        // A record whose thumbnail file is gone fails this check and the thumbnail
                        // is written again below.
                        if (m.getName().equals(name) && m.getSize() == info.getObjectCompressedSize() && file.exists()) {
                            m.setIdOfOtg(imgId);
                            m.setStorageId(info.getStorageId());
                            m.setDeviceType("otg");
                            map.put(imgId, m);
                            // thumbList is only appended to in the code shown.
                            thumbList.add(m);
                            if (dirs != null) {
                                for (Dir dir : dirs) {
                                    if (m.getStorageId() == dir.getStorageId()) {
                                        m.setDirName(dir.getName());
                                        break;
                                    }
                                }
                            }
                            otgImgMS.add(m);
                            Map<Integer, List<ImgM>> dirMapList = dirMap.get(m.getStorageId());
                            List<ImgM> v;
                            if (dirMapList == null) {
                                dirMapList = new HashMap<>();
                                dirMap.put(m.getStorageId(), dirMapList);
                                v = new ArrayList<>();
                                dirMapList.put(info.getObjectFormat(), v);
                            } else {
                                v = dirMapList.computeIfAbsent(info.getObjectFormat(), k -> new ArrayList<>());
                            }
                            v.add(m);
                            getThumbnail();
                            return;
                        }
                    }
                }
                // The part of the stored name before the first dot names a subfolder of the
                // external cache directory. Example: "IMG_0001_52344.JPG" gives folder
                // "IMG_0001_52344" holding "THUMB_IMG_0001.JPG".
                String[] split = name.split("\\.");
                try {
                    File cacheDir = getExternalCacheDir();
                    // A name that resolves outside the cache directory makes withinDir throw, and
                    // the catch below skips the image.
                    File file = withinDir(cacheDir, new File(cacheDir, split[0]));
                    if (!file.exists()) {
                        boolean mkdirs = file.mkdirs();
                        EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
                    }
                    // The file name uses the camera's original name, without the size suffix.
                    file = withinDir(cacheDir, new File(file, File.separator + "THUMB_" + info.getFileName()));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The bitmap is encoded as JPEG at quality 100 in memory, then written out in
                    // one call, overwriting any earlier file.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    try (FileOutputStream fos = new FileOutputStream(file, false)) {
                        fos.write(baos.toByteArray());
                        fos.flush();
                    }
                    // The bitmap is recycled after the write and must not be used after this line.
                    thumbnail.recycle();
                    ImgM imgM = new ImgM("otg");
                    imgM.setCreateTimeStr(Utils.getDateTimeStr(d));
                    imgM.setCreateDateStr(Utils.getDateStr(d));
                    imgM.setCreateTime(Utils.getLong(imgM.getCreateTimeStr()));
                    // Keeps the low 32 bits as an unsigned value. Example: -1L becomes 4294967295.
                    imgM.setIdOfOtg(imgId & 0xffffffffL);
                    imgM.setThumb(file.getPath());
                    // The storage id comes from info.
                    imgM.setStorageId(info.getStorageId());
                    imgM.setName(name);
                    // The four format codes count as "RAW"; every other format, including unknown
                    // ones, counts as "JPEG".
                    imgM.setImgFormat((12288 == info.getObjectFormat() || 45313 == info.getObjectFormat() || 45315 == info.getObjectFormat() || 45320 == info.getObjectFormat()) ? "RAW" : "JPEG");
                    imgM.setSize(info.getObjectCompressedSize());
                    if (dirs != null) {
                        for (Dir dir : dirs) {
                            if (imgM.getStorageId() == dir.getStorageId()) {
                                imgM.setDirName(dir.getName());
                                break;
                            }
                        }
                    }

                    // The image is saved before getCache so the upload record it may build can use
                    // the image's id.
                    DB.saveImg(imgM);
                    getCache(imgId, info, imgM);
                    getThumbnail();
                } catch (Exception e) {
                    e.printStackTrace();
                    getThumbnail();
                }
            }
        });

    }

    /**
     * Returns the file unchanged if its canonical path is the base directory itself or lies below
     * it, and throws IOException otherwise.
     */
    private static File withinDir(File base, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links. Example: base /c and file /c/../x
        // resolve to /c and /x, and /x is rejected. A null base is replaced by the canonical
        // current directory.
        String basePath = (base != null ? base : new File("")).getCanonicalPath();
        String path = file.getCanonicalPath();
        // Appending the separator stops a sibling such as /cache2 from passing as a child of
        // /cache.
        if (!path.equals(basePath) && !path.startsWith(basePath + File.separator)) {
            throw new IOException("Path outside cache directory: " + path);
        }
        return file;
    }

    /**
     * Called on the handler thread when recent captures lack the job's required format.
     */
    public interface FormatMatch {
        void formatNotMatch();
    }

    /**
     * Receives the current session ids and the live image map through handlerMap.
     */
    public interface PagerListener {
        void newPager(boolean refresh, List<Long> currentIds, Map<Long, ImgM> map);
    }

    List<ImgM> thumbList = new ArrayList<>();

    public interface CountListener {
        void count(Map<Long, Map<Integer, List<Long>>> mapMap);
    }

    public interface NoMoreImgListener {
        void noMoreImg();
    }

    /**
     * Only checked for null in getCache; the callback itself is not called in the code shown.
     */
    public interface AddActivityListener {
        void newImgAdd(ImgM imgM);
    }

    /**
     * Receives the per-storage format map and the flat image list when a thumbnail round ends.
     */
    public interface ImgCountListener {
        void imgCount(Map<Long, Map<Integer, List<ImgM>>> dirMap, List<ImgM> dirs);
    }

    /**
     * newImg and cacheComplete are posted to the handler thread; onRemoved(long) is called on the
     * thread that reported the removal.
     */
    public interface ImgListener {
        void newImg(UploadM imgM);

        void cacheComplete(UploadM imgM);

        void onRemoved(UploadM imgM);

        void onRemoved(long id);
    }


    /**
     * Does nothing while the map is empty; otherwise it passes the live list and map, not copies.
     */
    void handlerMap(boolean refresh) {
        if (pagerListener != null && !map.isEmpty()) {
            pagerListener.newPager(refresh, currentImgId, map);
        }
    }

    /**
     * Storage id, then format, then images; filled from both thumbnail paths and reported through
     * imgCountListener.
     */
    Map<Long, Map<Integer, List<ImgM>>> dirMap = new HashMap<>();
    /**
     * Every image this round made known, in the order thumbnails were handled.
     */
    List<ImgM> otgImgMS = new ArrayList<>();

    /**
     * True while the pull loop is running. pullImg(List) refuses to start while it is set,
     * getCache starts pull only when it is clear, and onError resets it.
     */
    private boolean isCacheImg = false;


    /**
     * Decides what a new thumbnail becomes. A wanted format shot in the current session becomes a
     * job upload queued for download. A wanted format from earlier goes into the browse maps. Any
     * other format goes into the maps without thumbList.
     */
    private void getCache(long imgId, Info info, ImgM imgM) {
        // The same format rule as onObjAdded, read again here for each image.
        String photoFormat = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        boolean contains = false;
        switch (photoFormat) {
            case "JPEG":
                if (14337 == info.getObjectFormat())
                    contains = true;
                break;
            case "RAW":
                if (12288 == info.getObjectFormat() || 45313 == info.getObjectFormat() || 45315 == info.getObjectFormat() || 45320 == info.getObjectFormat()) {
                    contains = true;
                }
                break;
            case "JPEG+RAW":
                if (12288 == info.getObjectFormat() || 14337 == info.getObjectFormat() || 45313 == info.getObjectFormat() || 45315 == info.getObjectFormat() || 45320 == info.getObjectFormat()) {
                    contains = true;
                }
                break;
        }

        // An image of a format the job does not want never becomes an upload; it only goes to the
        // maps in the last branch.
        if (contains) {
            // An image counts as current if its id was recorded in this session or is above the
            // first recorded id. Example: currentImgId [120, 121] accepts 125, while 100 goes to
            // the browse maps.
            if (!TextUtils.isEmpty(jobId) && (currentImgId.contains(imgId) || (!currentImgId.isEmpty() && imgId > currentImgId.get(0)))) {
                // Upload records are keyed by job id, "_", and stored name, so a reshot image with
                // the same name and size reuses its record.
                UploadM uploadM = DB.getUpload(jobId + "_" + imgM.getName());
                if (uploadM == null) {
                    String uid = SP.getStringData("uid", "");
                    uploadM = new UploadM(uid, "待缓存");
                } else {
                    uploadM.setState("待缓存");
                }
                uploadM.setDeviceType("otg");
                uploadM.setImgId(imgM.getId());
                uploadM.setImgM(imgM);
                uploadM.setIdOfOtg(imgId);
                uploadM.setJobId(jobId);
                uploadM.setJobImg(jobId + "_" + imgM.getName());
                // The job's operating mode defaults to the second entry of R.array.opts. Matching
                // that entry marks the record stopped, so a finished download ends in "已暂停"
                // (paused) instead of "待上传" (waiting to upload).
                String opt = SP.getStringData("OPT_MODEL" + jobId, getResources().getStringArray(R.array.opts)[1]);
                uploadM.setStop(TextUtils.equals(opt, getResources().getStringArray(R.array.opts)[1]));

                DB.savaUpload(uploadM);
                UploadM finalUploadM = uploadM;
                // Posted to the handler because this runs on the executor thread.
                handler.post(() -> {
                    if (imgListener != null) {
                        try {
                            imgListener.newImg(finalUploadM);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (imgIndexListener != null) {

                        imgIndexListener.newImg(finalUploadM);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.newImg(finalUploadM);
                    }
                });
                // Duplicate queuing is judged by UploadM equality.
                if (!uploadMS.contains(uploadM)) {
                    uploadMS.add(uploadM);
                }
                // An active loop picks up the new record itself, so pull is started here only when
                // idle.
                if (uploadMS.size() > 0 && !isCacheImg) {
                    pull();
                }
            } else {
                // Wanted format but not from this session: the image is only listed for browsing.
                thumbList.add(imgM);
                map.put(imgId, imgM);
                otgImgMS.add(imgM);
                Map<Integer, List<ImgM>> dirMapList = dirMap.get(imgM.getStorageId());
                List<ImgM> v;
                if (dirMapList == null) {
                    dirMapList = new
                            HashMap<>();
                    dirMap.put(imgM.getStorageId(), dirMapList);
                    v = new ArrayList<>();
                    dirMapList.put(info.getObjectFormat(), v);
                } else {
                    v = dirMapList.computeIfAbsent(info.getObjectFormat(), k -> new ArrayList<>());
                }
                v.add(imgM);
            }
        } else {

            // Unwanted format: listed in the maps but not in thumbList.
            otgImgMS.add(imgM);
            Map<Integer, List<ImgM>> dirMapList = dirMap.get(imgM.getStorageId());
            List<ImgM> v;
            if (dirMapList == null) {
                dirMapList = new HashMap<>();
                dirMap.put(imgM.getStorageId(), dirMapList);
                v = new ArrayList<>();
                dirMapList.put(info.getObjectFormat(), v);
            } else {
                v = dirMapList.computeIfAbsent(info.getObjectFormat(), k -> new ArrayList<>());
            }
            v.add(imgM);
            map.put(imgId, imgM);
            // newImgId is pruned only when an activity listener is registered.
            if (addActivityListener != null) {
                if (newImgId.contains(imgId)) {
                    newImgId.remove(imgId);
                }
            }
        }
    }

    /**
     * Marks every queued record as failed for lack of phone storage and saves them in one batch.
     * The records stay in the queue.
     */
    void handlerFail() {
        try {
            List<UploadM> list = new ArrayList<>();
            for (UploadM u : uploadMS) {
                list.add(u);
                u.setState("缓存失败：手机内存不足");
            }
            DB.savaUpload(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thumbnail results all funnel into handlerThumb, which moves the work onto the executor.
     */
    @Override
    public void onImageInfo(long imgId, Info info, Bitmap thumbnail) {
        handlerThumb(imgId, info, thumbnail);
    }

    /**
     * Sets doPullCache before the request so pull cannot start a second download. Every exit of
     * the async callback clears it and calls pull again, except the out-of-space path, which stops
     * the loop.
     */
    void pullImg(UploadM uploadM, ImgM imgM) {
        EZLog.v("拉取照片缓存：UploadM=" + uploadM.toString() + " ImgM=" + imgM.toString());
        // Must be set before getImage, because the callback may run before this method returns.
        doPullCache = uploadM;
        try {
            // The image is requested by its stored camera id, which is the masked value from
            // handlerThumb.
            camera.getImage(imgM.getIdOfOtg(), new Camera.ImageListener() {
                @Override
                public void onImageByteBuffer(long imageId, ByteBuffer buffer) {
                    if (buffer != null) {
                        // A record deleted during the transfer is dropped without writing the
                        // file.
                        if (deleteData != null && deleteData.contains(uploadM)) {
                            EZLog.v("包含在deleteData里面");
                            doPullCache = null;
                            pull();
                            return;
                        }
                        File file = null;
                        // The file goes into the same per-image folder as its thumbnail, under the
                        // stored name with the size suffix.
                        String[] split = imgM.getName().split("\\.");
                        try {
                            File cacheDir = getExternalCacheDir();
                            file = withinDir(cacheDir, new File(cacheDir, split[0]));
                            if (!file.exists()) {
                                boolean mkdirs = file.mkdirs();
                                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
                            }
                            // The channel write copies the buffer from its current position to its
                            // limit into the file.
                            file = withinDir(cacheDir, new File(file, File.separator + imgM.getName()));
                            try (FileOutputStream fos = new FileOutputStream(file, false)) {
                                WritableByteChannel channel = fos.getChannel();
                                channel.write(buffer);
                                fos.flush();
                            }
                        } catch (IOException e) {
                            // An IOException whose message contains "No space" is treated as a
                            // full device; any other IOException only skips to the next record.
                            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
                                if (deleteData != null && deleteData.contains(uploadM)) {
                                    doPullCache = null;
                                    pull();
                                    return;
                                }
                                // The current record and every queued one are marked failed for
                                // lack of storage.
                                uploadM.setState("缓存失败：手机内存不足");
                                DB.savaUpload(uploadM);
                                // handlerFail saves every queued record as failed, but pull is not
                                // called, so the download loop stops here.
                                handlerFail();
                                handler.post(() -> {
                                    if (imgListener != null) {
                                        try {
                                            imgListener.cacheComplete(uploadM);
                                        } catch (Exception e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                    if (imgIndexListener != null) {
                                        imgIndexListener.cacheComplete(uploadM);
                                    }
                                    if (upDetailListener != null) {
                                        upDetailListener.cacheComplete(uploadM);
                                    }
                                });
                                // Returning here skips the pull at the end, so queued records wait
                                // until a later pullImg or getCache call restarts the loop.
                                doPullCache = null;
                            } else {
                                doPullCache = null;
                                pull();
                            }
                            e.printStackTrace();
                            return;

                        }
                        // A deletion that arrived while the file was being written removes the
                        // written file and moves on.
                        if (deleteData != null && deleteData.contains(uploadM)) {
                            doPullCache = null;
                            pull();
                            file.delete();
                            return;
                        }
                        // The cache path set here is what pull later checks to treat a record as
                        // already downloaded.
                        imgM.setCachePath(file.getPath());
                        DB.saveImg(imgM);
                        // A stopped record becomes "已暂停" (paused); otherwise it becomes "待上传"
                        // (waiting to upload).
                        uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
                        DB.savaUpload(uploadM);
                        handler.post(() -> {
                            if (imgListener != null) {
                                try {
                                    imgListener.cacheComplete(uploadM);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (imgIndexListener != null) {
                                imgIndexListener.cacheComplete(uploadM);
                            }
                            if (upDetailListener != null) {
                                upDetailListener.cacheComplete(uploadM);
                            }
                        });
                    } else {
                        // A null buffer marks the record "缓存失败" (cache failed) unless it was
                        // deleted meanwhile.
                        if (deleteData != null && deleteData.contains(uploadM)) {
                            doPullCache = null;
                            pull();
                            return;
                        }
                        uploadM.setState("缓存失败");
                        DB.savaUpload(uploadM);
                        handler.post(() -> {
                            if (imgListener != null) {
                                try {
                                    imgListener.cacheComplete(uploadM);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (imgIndexListener != null) {
                                imgIndexListener.cacheComplete(uploadM);
                            }
                            if (upDetailListener != null) {
                                upDetailListener.cacheComplete(uploadM);
                            }
                        });
                    }
                    // Shared exit for the success and null-buffer paths: frees the slot and starts
                    // the next download.
                    doPullCache = null;
                    pull();
                }


                @Override
                public void onImageRetrieved(long imageId, Bitmap bitmap) {

                }
            });
        } catch (Exception e) {
            // Reached if getImage throws before any callback; the record fails and the loop goes
            // on.
            if (deleteData != null && deleteData.contains(uploadM)) {
                doPullCache = null;
                pull();
                return;
            }
            uploadM.setState("缓存失败");
            DB.savaUpload(uploadM);
            doPullCache = null;
            pull();
            e.printStackTrace();
        }
    }

    /**
     * Public entry that queues a list of records for download and starts the loop, unless a loop
     * is already running.
     */
    public void pullImg(List<UploadM> cacheImgs) {
        // While a loop is running the whole list is ignored, not merged.
        if (isCacheImg) {
            EZLog.w("有正在执行的缓存任务，不往下执行");
            return;
        }
        EZLog.v("拉取未缓存列表数据：" + new Gson().toJson(cacheImgs));
        // Remembered so updateData can mark these records failed after a connection error.
        this.cacheImgs = cacheImgs;
        // The queue filling and the first pull run off the caller's thread.
        new Thread() {
            @Override
            public void run() {
                for (UploadM u : cacheImgs) {
                    // Only records with device type "otg" that are not queued yet are added. A
                    // record matching the one being downloaded by image name and size is skipped.
                    // Example: with "A_100.JPG" of 100 bytes downloading, a record for that name
                    // and size is skipped.
                    if (!uploadMS.contains(u) && "otg".equals(u.getDeviceType()) && (doPullCache == null || !doPullCache.getImgM().getName().equals(u.getImgM().getName()) || doPullCache.getImgM().getSize() != u.getImgM().getSize())) {
                        uploadMS.add(u);
                    }
                }
                PtpUsbService.this.pull();
            }
        }.start();
    }

    private List<UploadM> cacheImgs;

    /**
     * Each call takes one record. If it can download, pullImg carries the loop on from its
     * callback; otherwise the record gets a final state and pull calls itself for the next one.
     */
    void pull() {
        isCacheImg = true;
        // An empty queue is the only place the loop marks itself idle.
        if (uploadMS.isEmpty()) {
            EZLog.v("缓存列表为空了");
            isCacheImg = false;
            return;
        }
        EZLog.v("缓存列表数量：" + uploadMS.size());
        // poll does not block; a null result counts as not downloaded and goes to the branch
        // below.
        UploadM take = uploadMS.poll();
        boolean isCache = false;
        if (camera != null && take != null) {
            ImgM imgM = take.getImgM();
            // A download starts only with a camera, an image, no cache path yet and no download in
            // flight. Any other record goes to the branch below.
            if (imgM != null && TextUtils.isEmpty(imgM.getCachePath()) && doPullCache == null) {
                EZLog.v("开始缓存=" + imgM.getName());
                // Names containing "CR3" get an unsupported-format state on the object and are
                // skipped; that state is not saved here.
                if (imgM.getName().contains("CR3")) {
                    take.setState("暂不支持CR3格式");
                    pull();
                    return;
                }
                // The "缓存中" (caching) state is saved before the transfer, which is the state
                // updateData later turns into a failure.
                take.setState("缓存中");
                DB.savaUpload(take);
                pullImg(take, imgM);
                isCache = true;
            }
        }
        // Records not downloaded end as paused or waiting to upload if they already have a cache
        // path, and as failed otherwise.
        if (!isCache) {
            if (take != null) {
                // Records already downloaded earlier keep their cache and only have their state
                // refreshed.
                if (take.getImgM() != null && !TextUtils.isEmpty(take.getImgM().getCachePath())) {
                    take.setState(take.isStop() ? "已暂停" : "待上传");
                } else {
                    take.setState("缓存失败");
                }
                DB.savaUpload(take);
                handler.post(() -> {
                    if (imgListener != null) {
                        imgListener.cacheComplete(take);
                    }
                    if (imgIndexListener != null) {
                        imgIndexListener.cacheComplete(take);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.cacheComplete(take);
                    }
                });
            }

            // Each record that is not downloaded recurses once more, until the queue empties or a
            // download starts.
            pull();
        }
    }

    /**
     * Closes the camera first, then the executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shutdown();
        // shutdown refuses new thumbnail tasks but lets already queued ones finish.
        executorService.shutdown();
    }

    /**
     * Changing the job empties the session id list, so getCache treats only images shot after this
     * call as part of the new job.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
        currentImgId.clear();
    }

    /**
     * Returns the live storage list from the last onDirFound, which may be null.
     */
    public List<Dir> getDirs() {
        EZLog.v("获取文件夹：" + new Gson().toJson(dirs));
        return dirs;
    }

    /**
     * The main list listener; it also decides whether listener gets onObjRemoved.
     */
    public void setImgListener(ImgListener imgListener) {
        this.imgListener = imgListener;
    }

    public void setUpDetailImgListener(ImgListener imgListener) {
        this.upDetailListener = imgListener;
    }


    public void setImgIndexListener(ImgListener imgListener) {
        this.imgIndexListener = imgListener;
    }

    public void setFormatMatch(FormatMatch formatMatch) {
        this.formatMatch = formatMatch;
    }

    public void setTakeConnectListener(Camera.CameraConnectListener takeConnectListener) {
        this.takeConnectListener = takeConnectListener;
    }

    public void setAddConnectListener(Camera.CameraConnectListener addConnectListener) {
        this.addConnectListener = addConnectListener;
    }

    public void setNoMoreImgListener(NoMoreImgListener noMoreImgListener) {
        this.noMoreImgListener = noMoreImgListener;
    }

    public void setAddActivityListener(AddActivityListener addActivityListener) {
        this.addActivityListener = addActivityListener;
    }
}

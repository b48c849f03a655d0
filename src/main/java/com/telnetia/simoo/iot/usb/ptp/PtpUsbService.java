/*
 * Connects to a USB camera from a compatible vendor, relays the camera's callbacks to several
 * listeners, and copies its photos into the app's external cache and the local database.
 * initialize finds a device, and connect opens its bulk endpoints and builds the camera. The start
 * callback then resets state and requests storages, and getImgIds fans out id requests whose
 * replies gather in onImageIds. Thumbnails are fetched one handle at a time: getThumbnail polls
 * queueId, the info callback runs handlerThumb on a two-thread pool, and each path of handlerThumb
 * calls getThumbnail again. Full images for the current job go through queueImg, and doPullCache
 * lets only one queued download run at a time.
 */
package com.telnetia.simoo.iot.usb.ptp;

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
import android.util.Log;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.Utils;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.iot.opt.OptService;
import com.telnetia.simoo.iot.usb.Dir;
import com.telnetia.simoo.iot.usb.ptp.Camera.CameraConnectListener;
import com.telnetia.simoo.iot.usb.ptp.Camera.CameraListener;
import com.telnetia.simoo.iot.usb.ptp.Camera.DirListener;
import com.telnetia.simoo.iot.usb.ptp.Camera.ImageInfoListener;
import com.telnetia.simoo.iot.usb.ptp.Camera.ImageListener;
import com.telnetia.simoo.iot.usb.ptp.Camera.ImgIdListener;
import com.telnetia.simoo.iot.usb.ptp.model.DeviceInfo;
import com.telnetia.simoo.iot.usb.ptp.model.Info;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

/**
 * 处理相机服务  相机连接返回
 */
public class PtpUsbService extends OptService implements PtpService, CameraListener, DirListener, ImageInfoListener, ImgIdListener {

    final String TAG = PtpUsbService.class.getSimpleName();
    /**
     * The Handler binds to the looper of the thread that constructs the service, so callbacks
     * posted from worker or executor threads reach the listeners on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Null while no camera is connected; connect replaces it and shutdown clears it.
     */
    private PtpCamera camera;
    /**
     * Main receiver, and the only one for property, bulb, focus, capture and device callbacks; the
     * two connect listeners below get only start, stop, not-found and error events.
     */
    private CameraListener listener;
    private CameraConnectListener takeConnectListener;
    private CameraConnectListener addConnectListener;
    private UsbManager usbManager;
    private UsbDeviceConnection usbDeviceConnection;
    /**
     * Holds the last interface that connect looked at; releaseInterface releases this one.
     */
    private UsbInterface usbInterface;

    //主页图片
    ImgListener imgListener;

    //边缓存 边拍摄
    ImgListener addImgListener;

    private PagerListener pagerListener;
    /**
     * Handles waiting for thumbnail info. onImageIds fills it in descending order and getThumbnail
     * takes one per step.
     */
    LinkedBlockingQueue<Long> queueId = new LinkedBlockingQueue<>();
    /**
     * Upload entries waiting for a full-image download; pull takes the head only when no queued
     * download is running.
     */
    LinkedBlockingQueue<UploadM> queueImg = new LinkedBlockingQueue<>();

    //当前拍摄的照片
    List<Long> currentId = new ArrayList<>();

    private CountListener countListener;

    /**
     * Map size at the last page push from getThumbnail; a new page goes out once the map has more
     * than 20 entries beyond it.
     */
    int oldSize = 0;
    /**
     * Counts onImageIds replies in the current round. Each storage gets two requests, so the round
     * ends at dirs.size() * 2 replies.
     */
    private int index;
    private List<Dir> dirs;
    /**
     * Handles gathered across all replies of the current round; the first reply replaces it and
     * later ones append.
     */
    private long[] imgIds;
    /**
     * When non-empty, enumeration skips handles already tied to this job, new objects are recorded
     * in currentId, and matching images are queued for download.
     */
    private String jobId;

    /**
     * key 相机盘符id
     * key 文件格式
     * value 图片id集合
     */
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();

    /**
     * lazyShutdown posts this single instance and initialize removes it, so cancelling works by
     * object identity.
     */
    Runnable shutdownRunnable = () -> shutdown();

    /**
     * Keys sort in descending order because the comparator is reversed. The map is wrapped as
     * synchronized since the executor threads in handlerThumb write to it while other code reads
     * it; pagerListener gets this live map.
     */
    private Map<Long, ImgM> map = Collections.synchronizedMap(new TreeMap<Long, ImgM>((o1, o2) -> {
        return o2.compareTo(o1);
    }));
    /**
     * Handles that the database already ties to the current job; onImageIds leaves them out of the
     * round.
     */
    private List<Long> uids = new ArrayList<>();

    /**
     * Runs handlerThumb tasks on two threads; onDestroy shuts it down.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(2);

    public void setAddImgListener(ImgListener addImgListener) {
        this.addImgListener = addImgListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Receives the live mapMap, keyed by storage id and then by format, each time the counts
     * change.
     */
    public interface CountListener {
        void count(Map<Long, Map<Integer, List<Long>>> counts);
    }

    private DirListener addPhotodir;

    public void setAddPhotodir(DirListener addPhotodir) {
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
     * The camera always gets this service as its listener, not the argument, so each callback
     * passes through the service's own bookkeeping before it is forwarded.
     */
    @Override
    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
        if (this.camera != null)
            camera.setListener(this);
    }

    /**
     * Cancels any pending lazy shutdown first, so a re-initialize within the delay keeps the
     * camera. An active camera is reported as started again, which resets state and starts a new
     * enumeration; a camera in any other state is shut down hard and a new device is looked up.
     */
    @Override
    public void initialize() {
        // Cancel any shutdown handlers:
        handler.removeCallbacks(shutdownRunnable);

        if (camera != null) {
            Log.i(TAG, "initialize: camera available");
            if (camera.getState() == PtpCamera.State.Active) {
                onCameraStarted(camera);
                return;
            } else {
                Log.i(TAG, "initialize: camera not active, satet " + camera.getState());
                camera.shutdownHard();
            }
        }
        Log.i(TAG, "检索可使用的相机");
        UsbDevice device = lookupCompatibleDevice();
        if (device != null) {
            // connect returns false after it has already called onError, so listeners get both
            // onError and onNoCameraFound in that case.
            if (!connect(this, device)) {
                onNoCameraFound();
            }
        } else {
            onNoCameraFound();
        }
    }

    /**
     * Clears the camera reference after stopping it, so the next initialize looks up and connects
     * a device again.
     */
    @Override
    public void shutdown() {
        Log.e(TAG, "shutdown");
        if (this.camera != null) {
            camera.shutdown();
            camera = null;
        }
    }

    @Override
    public void lazyShutdown() {
        // Initiate a lazy shutdown that gets canceled if the
        // next initialize() occurs within a timeout period.
        Log.i(TAG, "lazy shutdown");
        // The runnable runs on the handler's thread after 4000 ms unless initialize removes it
        // first.
        handler.postDelayed(shutdownRunnable, //
                4000);
    }

    /**
     * Examine the attached USB devices looking for one from a compatible
     * vendor; return the first one found.
     *
     * @return the first compatible device, or {@code null} if no compatible
     * device is found
     */
    private UsbDevice lookupCompatibleDevice() {
        // The manager is stored in the field because connect uses it to open the device, so this
        // lookup has to run before connect.
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            // 获取USB连接集合
            Map<String, UsbDevice> deviceMap = usbManager.getDeviceList();
            //轮询
            for (Map.Entry<String, UsbDevice> e : deviceMap.entrySet()) {
                UsbDevice d = e.getValue();
                if (PtpConstants.isCompatibleVendor(d.getVendorId())) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * EOS camera
     * Vendor Id 1193 0x4A9
     * <p>
     * 1、初始化USB连接   检索获得UsbInterface UsbDeviceConnection UsbEndpoint
     * 2、vid 1193  new EosCamera
     * <p>
     * 如果是佳能相机 new  EosCamera(PtpUsbConnection connection, CameraListener listener, WorkerNotifier notifier)
     * 不是则new NikonCamera(PtpUsbConnection connection, CameraListener listener, WorkerNotifier notifier)
     */
    public boolean connect(Context context, final UsbDevice device) {
        if (camera != null) {
            camera.shutdown();
            camera = null;
        }
        int n = device.getInterfaceCount();
        for (int i = 0; i < n; i++) {
            usbInterface = device.getInterface(i);
            //USB应该是  3
            if (usbInterface.getEndpointCount() != 3) {
                continue;
            }
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            final int en = usbInterface.getEndpointCount();
            //轮询
            for (int e = 0; e < en; e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                        in = endpoint;
                    } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        out = endpoint;
                    }
                }
            }
            if (in != null && out != null) {
                Log.i(TAG, "Found compatible USB interface");
                Log.i(TAG, "Interface class " + usbInterface.getInterfaceClass());
                Log.i(TAG, "Interface subclass " + usbInterface.getInterfaceSubclass());
                Log.i(TAG, "Interface protocol " + usbInterface.getInterfaceProtocol());
                Log.i(TAG, "Bulk out max size " + out.getMaxPacketSize());
                Log.i(TAG, "Bulk in max size " + in.getMaxPacketSize());
                try {
                    // If opening throws, the exception is printed and the loop goes on to the next
                    // interface.
                    usbDeviceConnection = usbManager.openDevice(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (usbDeviceConnection != null) {
                    // Passing true forces the claim, detaching any kernel driver that holds the
                    // interface.
                    usbDeviceConnection.claimInterface(usbInterface, true);
                    PtpUsbConnection connection = new PtpUsbConnection(usbDeviceConnection, in, out, device.getVendorId(), device.getProductId());
                    // 1193 佳能
                    if (device.getVendorId() == 1193) {
                        camera = new EosCamera(connection, this, new WorkerNotifier(context));
                    } else {
                        camera = new NikonCamera(connection, this, new WorkerNotifier(context));
                    }
                    return true;
                }
            }
        }
        onError("No compatible camera found");
        return false;
    }

    /**
     * Resets all enumeration state and the in-flight download marker, so nothing from an earlier
     * session blocks pull. It notifies the main listener before asking for storages, whose replies
     * arrive through the directory callbacks. The final pull resumes downloads still left in
     * queueImg.
     */
    @Override
    public void onCameraStarted(Camera c) {
        index = 0;
        doPullCache = null;
        map.clear();
        queueId.clear();
        currentId.clear();
        mapMap.clear();
        uids.clear();
        if (listener != null)
            listener.onCameraStarted(c);
        if (camera != null) {
            camera.setCapturedPictureSampleSize(-1);
            camera.retrieveStorages(this);
        }
        if (takeConnectListener != null)
            takeConnectListener.onCameraStarted(c);
        if (addConnectListener != null)
            addConnectListener.onCameraStarted(c);
        pull();
    }

    @Override
    public void onCameraStopped(Camera c) {
        if (listener != null)
            listener.onCameraStopped(c);
        if (takeConnectListener != null)
            takeConnectListener.onCameraStopped(c);
        if (addConnectListener != null)
            addConnectListener.onCameraStopped(c);
    }

    @Override
    public void onNoCameraFound() {
        if (listener != null)
            listener.onNoCameraFound();
        if (takeConnectListener != null)
            takeConnectListener.onNoCameraFound();
        if (addConnectListener != null)
            addConnectListener.onNoCameraFound();
    }

    //从拉取队列中移除
    public void removePull(List<UploadM> l) {
        queueImg.removeAll(l);
    }

    /**
     * Works on a background thread. It takes a snapshot of cacheImgs under the list's lock and
     * clears that list, which is the caller's own list from pullImg(List). Entries still in the
     * in-progress state go back to the not-cached state and are saved in one batch, so an
     * interrupted download is not left looking active.
     */
    void updateData() {
        new Thread() {
            @Override
            public void run() {
                if (cacheImgs != null && !cacheImgs.isEmpty()) {
                    List<UploadM> list1 = new ArrayList<>();
                    List<UploadM> list;
                    synchronized (cacheImgs) {
                        list = new ArrayList<>(cacheImgs);
                        cacheImgs.clear();
                    }
                    for (UploadM m : list) {
                        if (TextUtils.equals("缓存中", m.getState())) {
                            m.setState("未缓存");
                            list1.add(m);
                        }
                    }
                    if (!list1.isEmpty())
                        DB.savaUpload(list1);
                }
            }
        }.start();
    }

    /**
     * Drops all pending downloads and the in-flight marker before notifying, so a later pull
     * starts from an empty queue.
     */
    @Override
    public void onError(String message) {
        queueImg.clear();
        doPullCache = null;
        updateData();
        if (listener != null)
            listener.onError(message);
        if (takeConnectListener != null)
            takeConnectListener.onError(message);
        if (addConnectListener != null)
            addConnectListener.onError(message);
    }

    @Override
    public void onPropertyChanged(int property, int value) {
        if (listener != null)
            listener.onPropertyChanged(property, value);
    }

    @Override
    public void onPropertyStateChanged(int property, boolean enabled) {
        if (listener != null)
            listener.onPropertyStateChanged(property, enabled);
    }

    @Override
    public void onPropertyDescChanged(int property, int[] values) {
        if (listener != null)
            listener.onPropertyDescChanged(property, values);
    }

    @Override
    public void onCapturedPictureReceived(int objectHandle, String url, Bitmap thumbnail, Bitmap bitmap) {
        if (listener != null)
            listener.onCapturedPictureReceived(objectHandle, url, thumbnail, bitmap);
    }

    @Override
    public void onBulbStarted() {
        if (listener != null)
            listener.onBulbStarted();
    }

    @Override
    public void onBulbExposureTime(int seconds) {
        if (listener != null)
            listener.onBulbExposureTime(seconds);
    }

    @Override
    public void onBulbStopped() {
        if (listener != null)
            listener.onBulbStopped();
    }

    @Override
    public void onFocusStarted() {
        if (listener != null)
            listener.onFocusStarted();
    }

    @Override
    public void onFocusEnded(boolean hasFocused) {
        if (listener != null)
            listener.onFocusEnded(hasFocused);
    }

    @Override
    public void onFocusPointsChanged() {
        if (listener != null)
            listener.onFocusPointsChanged();
    }

    //相机增加一个对象（一张图片）
    @Override
    public void onObjAdded(long storageId, long objectHandle, int format) {
        if (!TextUtils.isEmpty(jobId)) {
            currentId.add(objectHandle);
            String m = SP.getStringData("PHOTO_FORMAT", "JPEG+RAW");
            boolean match = false;
            switch (m) {
                case "JPEG+RAW":
                    match = 14337 == format || 45313 == format || 45315 == format;
                    break;
                case "JPEG":
                    match = 14337 == format;
                    break;
                case "RAW":
                    match = 45313 == format || 45315 == format;
                    break;
            }
            if (!match) {
                Map<Integer, List<Long>> dirData = mapMap.get(storageId);
                List<Long> longs;
                if (dirData == null) {
                    dirData = new HashMap<>();
                    mapMap.put(storageId, dirData);
                    longs = new ArrayList<>();
                    dirData.put(format, longs);
                } else {
                    longs = dirData.get(format);
                    if (longs == null) {
                        longs = new ArrayList<>();
                        dirData.put(format, longs);
                    }
                }
                longs.add(objectHandle);
                if (countListener != null)
                    countListener.count(mapMap);
            }
        }
        if (camera != null)
            camera.thumbInfo(this, objectHandle);
        if (listener != null)
            listener.onObjAdded(storageId, objectHandle, format);
    }

    @Override
    public void onObjRemoved(long storageId, long objectHandle) {
        // A long argument cannot narrow to int, so this calls remove(Object) with a boxed Long and
        // removes by value, not by index; the same holds for the removals below.
        currentId.remove(objectHandle);
        if (imgListener != null)
            imgListener.onRemoved(objectHandle);
        else if (listener != null)
            listener.onObjRemoved(storageId, objectHandle);
        // Storage id 0 skips the count update. Only the three known format lists are searched for
        // the handle.
        if (0L != storageId) {
            Map<Integer, List<Long>> dirData = mapMap.get(storageId);
            if (dirData != null) {
                List<Long> longs = dirData.get(14337);
                if (longs != null)
                    longs.remove(objectHandle);
                longs = dirData.get(45315);
                if (longs != null)
                    longs.remove(objectHandle);
                longs = dirData.get(45313);
                if (longs != null)
                    longs.remove(objectHandle);
                if (countListener != null)
                    countListener.count(mapMap);
            }
        }
        if (addImgListener != null)
            handler.postDelayed(() -> addImgListener.onRemoved(objectHandle), 2000);
    }

    @Override
    public void onFoundDevice(DeviceInfo deviceInfo) {
        if (listener != null)
            listener.onFoundDevice(deviceInfo);
    }

    @Override
    public void releaseInterface() {
        if (usbDeviceConnection != null && usbInterface != null)
            usbDeviceConnection.releaseInterface(usbInterface);
    }

    /**
     * Stores the list that getImgIds iterates and that onImageIds uses to know when a round is
     * complete. A null or empty list reports dirNotFound to addPhotodir.
     */
    @Override
    public void onDirFound(List<Dir> dirs) {
        this.dirs = dirs;
        if (dirs != null && !dirs.isEmpty()) {
            if (addPhotodir != null)
                addPhotodir.onDirFound(dirs);
        } else if (addPhotodir != null)
            addPhotodir.dirNotFound();
    }

    @Override
    public void dirNotFound() {
        if (addPhotodir != null)
            addPhotodir.dirNotFound();
    }

    /**
     * Keeps the saved OTG_DIR id if the camera still reports it, otherwise saves the first id, so
     * dirIds must hold at least one entry. For example, saved 0 with ids [5, 7] stores 5. With no
     * addPhotodir set, it also asks every storage for handles in formats 14337 and 45313.
     */
    @Override
    public void onDirFound(long[] dirIds) {
        long id = SP.getLongData("OTG_DIR", 0);
        boolean has = false;
        for (long dir : dirIds) {
            if (dir == id)
                has = true;
            if (addPhotodir == null) {
                camera.getImgIds(this, dir, 14337);
                camera.getImgIds(this, dir, 45313);
            }
        }
        if (0L != id && has)
            SP.saveLongData("OTG_DIR", id);
        else
            SP.saveLongData("OTG_DIR", dirIds[0]);
    }

    /**
     * Starts a new enumeration round. It resets the reply counter, the paging mark, mapMap and
     * uids. With a job set it also clears map and loads the handles already tied to the job, so
     * onImageIds can skip them. Each storage gets two requests, for 14337 and for 45313, and their
     * replies arrive at onImageIds.
     */
    public void getImgIds() {
        if (camera != null && dirs != null && !dirs.isEmpty()) {
            index = 0;
            oldSize = 0;
            uids.clear();
            mapMap.clear();
            if (jobId != null) {
                map.clear();
                List<Long> dbIds = DB.getRelationOtgId(jobId);
                if (!dbIds.isEmpty()) {
                    uids.addAll(dbIds);
                }
            }
            for (Dir dir : dirs) {
                camera.getImgIds(this, dir.getStorageId(), 14337);
                camera.getImgIds(this, dir.getStorageId(), 45313);
            }
        }
    }

    //获取UnId的缩略图
    void getThumbnail() {
        if (camera != null) {
            if (!queueId.isEmpty()) {
                if (map.size() > oldSize + 20) {
                    oldSize = map.size();
                    handlerMap(false);
                }
                Long id = queueId.poll();
                if (id != null) {
                    try {
                        // Exceptions from the request are printed and not rethrown.
                        camera.thumbInfo(this, id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else
                handlerMap(false);
        }
    }

    /**
     * 相机返回id集合
     *
     * @param sid     相机盘符id
     * @param format  格式
     * @param uniteId id集合
     */
    @Override
    public void onImageIds(long sid, int format, long[] uniteId) {
        Log.e(TAG, String.format(Locale.CHINESE, "%d目录下面%d格式照片%d张", sid, format, uniteId.length));
        long[] ids = uniteId;
        if (!TextUtils.isEmpty(jobId)) {
            List<Long> longArrayList = new ArrayList<>();
            Map<Integer, List<Long>> dirData = mapMap.get(sid);
            List<Long> longs;
            if (dirData == null) {
                dirData = new HashMap<>();
                mapMap.put(sid, dirData);
                longs = new ArrayList<>();
                dirData.put(format, longs);
            } else {
                longs = dirData.get(format);
                if (longs == null) {
                    longs = new ArrayList<>();
                    dirData.put(format, longs);
                }
            }
            try {
                for (long i : uniteId) {
                    if (!uids.contains(i)) {
                        longArrayList.add(i);
                        if (!longs.contains(i))
                            longs.add(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ids = new long[longArrayList.size()];
            for (int i = 0; i < longArrayList.size(); i++) {
                ids[i] = longArrayList.get(i);
            }
        }
        if (index == 0) {
            queueId.clear();
            imgIds = ids;
        } else {
            long[] t = new long[imgIds.length + ids.length];
            System.arraycopy(imgIds, 0, t, 0, imgIds.length);
            System.arraycopy(ids, 0, t, imgIds.length, ids.length);
            imgIds = t;
        }
        index++;
        if (dirs != null && index == dirs.size() * 2) {
            if (imgIds.length > 0) {
                List<ImgM> imgMS = DB.getImg4Otg(imgIds);
                if (imgMS == null || imgMS.isEmpty()) {
                    List<Long> longList = new ArrayList<>(imgIds.length);
                    for (long id : imgIds) {
                        longList.add(id);
                    }
                    if (longList.size() > 1)
                        longList = longList.stream().sorted(Comparator.<Long>reverseOrder()).collect(Collectors.toList());
                    if (!longList.isEmpty())
                        queueId.addAll(longList);
                } else {
                    // Indexes the database records by handle, so the loop below queues only
                    // handles without a record.
                    Map<Long, ImgM> m = new HashMap<>();
                    for (ImgM imgM : imgMS) {
                        m.put(imgM.getIdOfOtg(), imgM);
                        // Handles already tied to the job stay out of map, so they don't show up
                        // in the pages.
                        if (!uids.contains(imgM.getIdOfOtg()))
                            map.put(imgM.getIdOfOtg(), imgM);
                        else
                            Log.e(">>>>>", "逻辑异常");
                    }
                    List<Long> longList = new ArrayList<>();
                    for (long id : imgIds) {
                        if (!m.containsKey(id))
                            longList.add(id);
                    }
                    if (longList.size() > 1)
                        longList = longList.stream().sorted(Comparator.<Long>reverseOrder()).collect(Collectors.toList());
                    if (!longList.isEmpty())
                        queueId.addAll(longList);
                }
                if (queueId.size() > 0)
                    getThumbnail();
                // The first page goes out right after the first thumbnail request is issued, not
                // after the queue is empty.
                handlerMap(true);
            }
            if (countListener != null)
                countListener.count(mapMap);
        }
    }

    /**
     * 多线程  存入缓存下的一个二级目录
     *
     * @param uniteId
     * @param info
     * @param thumbnail
     */
    void handlerThumb(long uniteId, Info info, Bitmap thumbnail) {
        executorService.execute(() -> {
            Log.e(TAG, String.format(Locale.CHINESE, "id:%d %s", uniteId, info.toString()));
            if (thumbnail == null) {
                getThumbnail();
                return;
            }
            if (map.containsKey(uniteId) && map.get(uniteId) != null && map.get(uniteId).getSize() == info.getObjectCompressedSize()) {
                SimpleDateFormat sdf;
                // Dates from a NikonCamera have no fraction of a second; dates from other cameras
                // end in ".S".
                if (camera instanceof NikonCamera)
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.CHINESE);
                else
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.CHINESE);
                Date d = null;
                try {
                    d = sdf.parse(info.getCaptureDate());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                if (TextUtils.equals(map.get(uniteId).getCreateTimeStr(), Utils.getDateTimeStr(d))) {
                    getThumbnail();
                    return;
                }
            }
            String[] parts = info.getFileName().split("\\.");
            try {
                // childOf throws if the name would point outside the cache folder; the catch below
                // logs it and moves on to the next handle.
                File dir = childOf(getExternalCacheDir(), parts[0]);
                if (!dir.exists()) {
                    boolean s = dir.mkdirs();
                    Log.e(TAG, String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", s));
                }
                File file = childOf(dir, File.separator + "THUMB_" + info.getFileName());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(baos.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }
                // The bitmap is recycled only after its bytes are written; it must not be used
                // after this.
                thumbnail.recycle();
                ImgM i = new ImgM("otg");
                SimpleDateFormat sdf;
                if (camera instanceof NikonCamera)
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.CHINESE);
                else
                    sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.CHINESE);
                Date d = sdf.parse(info.getCaptureDate());
                i.setCreateTimeStr(Utils.getDateTimeStr(d));
                i.setCreateDateStr(Utils.getDateStr(d));
                i.setCreateTime(Utils.getLong(i.getCreateTimeStr()));
                Log.e(TAG, String.format("%s %s %s", i.getCreateTimeStr(), i.getCreateTime(), file.getPath()));
                Log.e(TAG, String.format("THUMBLength:%d", file.length()));
                // Keeps only the low 32 bits as an unsigned value, so -2 is stored as 4294967294.
                i.setIdOfOtg(uniteId & 0xFFFFFFFFL);
                i.setThumb(file.getPath());
                // The storage id comes from the saved OTG_DIR preference, not from the storage
                // that reported the object.
                i.setStorageId(SP.getLongData("OTG_DIR", 0));
                i.setName(info.getFileName());
                i.setImgFormat(45313 == info.getObjectFormat() || 45315 == info.getObjectFormat() ? "RAW" : "JPEG");
                i.setSize(info.getObjectCompressedSize());
                DB.saveImg(i);
                getCache(uniteId, info, i);
                getThumbnail();
            } catch (Exception e1) {
                EZLog.e(TAG, e1.getMessage());
                e1.printStackTrace();
                getThumbnail();
            }
        });
    }

    /**
     * Passes the live currentId and map, not copies, and sends nothing while map is empty.
     */
    void handlerMap(boolean first) {
        if (pagerListener != null && !map.isEmpty())
            pagerListener.newPager(first, currentId, map);
    }

    /**
     * Resolves both paths to canonical form and accepts the result only if it equals the base or
     * lies under it. With base /c, name "a" gives /c/a, while "../x" resolves to /x and throws. A
     * null base is compared against the canonical working directory.
     */
    private static File childOf(File base, String name) throws IOException {
        File file = new File(base, name);
        String basePath = (base == null ? new File("") : base).getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!path.equals(basePath) && !path.startsWith(basePath + File.separator))
            throw new IOException("Invalid file name: " + name);
        return file;
    }

    /**
     * Decides what happens to a newly stored image. If its format matches the preference and it
     * belongs to the running job, an upload entry keyed "jobId_fileName" is created or reset to
     * not-cached, saved, announced, and its download starts at once. Any other matching image only
     * goes into map. A non-matching image taken during the job triggers formatNotMatch and a page
     * push, and it is also put into map.
     */
    private void getCache(long uniteId, Info info, ImgM i) {
        String m = SP.getStringData("PHOTO_FORMAT", "JPEG+RAW");
        boolean match = false;
        switch (m) {
            case "JPEG+RAW":
                match = 14337 == info.getObjectFormat() || 45313 == info.getObjectFormat() || 45315 == info.getObjectFormat();
                break;
            case "JPEG":
                match = 14337 == info.getObjectFormat();
                break;
            case "RAW":
                match = 45313 == info.getObjectFormat() || 45315 == info.getObjectFormat();
                break;
        }
        if (match) {
            // && binds tighter than ||, so this reads: job set, and either the handle is in
            // currentId, or currentId is non-empty and the handle is above its first entry.
            if (!TextUtils.isEmpty(jobId) && (currentId.contains(uniteId) || !currentId.isEmpty() && uniteId > currentId.get(0))) {
                UploadM uploadM = DB.getUpload(jobId + "_" + i.getName());
                if (uploadM == null) {
                    uploadM = new UploadM(SP.getStringData("uid", ""),
                            "未缓存");
                } else
                    uploadM.setState("未缓存");
                uploadM.setDeviceType("otg");
                uploadM.setImgId(i.getId());
                uploadM.setImgM(i);
                uploadM.setIdOfOtg(uniteId);
                uploadM.setJobId(jobId);
                uploadM.setJobImg(jobId + "_" + i.getName());
                // Stop is true when the saved OPT_MODEL equals the second entry of the opts array;
                // an unset preference falls back to the first entry.
                uploadM.setStop(TextUtils.equals(SP.getStringData("OPT_MODEL", getResources().getStringArray(R.array.opts)[0]), getResources().getStringArray(R.array.opts)[1]));
                UploadM finalUploadM = uploadM;
                DB.savaUpload(finalUploadM);
                if (imgListener != null) {
                    try {
                        handler.post(() -> imgListener.newImg(finalUploadM));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The single-argument pullImg skips queueImg and doPullCache, so this download can
                // run alongside a queued one.
                pullImg(finalUploadM);
            } else {
                map.put(uniteId, i);
            }
        } else {
            if (currentId.contains(uniteId)) {
                if (formatMatch != null) {
                    try {
                        handler.post(() -> formatMatch.formatNotMatch());
                    } catch (Exception e) {
                        EZLog.e(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
                handlerMap(false);
            }
            map.put(uniteId, i);
        }
    }

    /**
     * Marks each entry still in queueImg with the out-of-memory failure state and saves them in
     * one batch. The entries stay in the queue, and this path does not start another pull.
     */
    void handlerFail() {
        try {
            List<UploadM> list = new ArrayList<>();
            for (UploadM uploadM : queueImg) {
                list.add(uploadM);
                uploadM.setState("缓存失败：手机内存不足");
            }
            DB.savaUpload(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //独立线程执行
    @Override
    public void onImageInfo(long uniteId, Info info, Bitmap thumbnail) {
        // Passes the work to the executor so that file and database work stays off the callback
        // thread.
        handlerThumb(uniteId, info, thumbnail);
    }

    /**
     * Non-null while a queued download is in flight, and pull returns early while it is set. Each
     * completion path, onError and onCameraStarted clear it.
     */
    UploadM doPullCache = null;

    /**
     * Sets the in-flight marker, then asks the camera for the full image. A buffer is written to
     * the image's cache folder; then the cache path and the completed state are saved, the
     * listener is told, and the next queued entry is pulled. A null buffer or a failed request
     * marks the entry not-cached and moves on. An out-of-space write marks this entry and every
     * queued one as failed and starts no further pull; any other write error skips to the next
     * entry.
     */
    void pullImg(UploadM m, ImgM i) {
        doPullCache = m;
        try {
            camera.getImage(i.getIdOfOtg(), new ImageListener() {
                @Override
                public void onImageRetrieved(long id, Bitmap image) {
                }

                /**
                 * 传输完毕回调
                 * @param id
                 * @param image
                 */
                @Override
                public void onImageByteBuffer(long id, ByteBuffer image) {
                    Log.e(TAG, String.format(Locale.CHINESE, "拉取相机照片操作完成 image is null（%s） ", image == null));
                    if (image != null) {
                        String[] parts = i.getName().split("\\.");
                        File file;
                        try {
                            File dir = childOf(getExternalCacheDir(), parts[0]);
                            if (!dir.exists())
                                Log.e(TAG, String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", dir.mkdirs()));
                            file = childOf(dir, File.separator + i.getName());
                            FileOutputStream stream = new FileOutputStream(file);
                            try {
                                stream.getChannel().write(image);
                                stream.flush();
                            } finally {
                                stream.close();
                            }
                        } catch (java.io.IOException e1) {
                            // Out-of-space is recognised only by "No space" in the exception
                            // message; other IOExceptions fall to the else branch.
                            if (!TextUtils.isEmpty(e1.getMessage()) && e1.getMessage().contains("No space")) {
                                m.setState("缓存失败：手机内存不足");
                                DB.savaUpload(m);
                                handlerFail();
                                if (imgListener != null) {
                                    try {
                                        handler.post(() -> imgListener.cacheComplete(m));
                                    } catch (Exception e2) {
                                        e1.printStackTrace();
                                    }
                                }
                                doPullCache = null;
                            } else {
                                doPullCache = null;
                                pull();
                            }
                            e1.printStackTrace();
                            return;
                        }
                        i.setCachePath(file.getPath());
                        DB.saveImg(i);
                        m.setState("缓存完成");
                        DB.savaUpload(m);
                        if (imgListener != null) {
                            try {
                                handler.post(() -> imgListener.cacheComplete(m));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        doPullCache = null;
                        pull();
                    } else {
                        m.setState("未缓存");
                        DB.savaUpload(m);
                        // These removal calls happen on the camera's callback thread, not through
                        // the handler.
                        if (imgListener != null)
                            imgListener.onRemoved(m);
                        if (addImgListener != null)
                            addImgListener.onRemoved(m);
                        doPullCache = null;
                        pull();
                    }
                }
            });
        } catch (Exception e) {
            m.setState("未缓存");
            DB.savaUpload(m);
            doPullCache = null;
            pull();
            e.printStackTrace();
        }

    }

    /**
     * The list most recently handed to pullImg(List). It is the caller's own object, and
     * updateData drains it.
     */
    private List<UploadM> cacheImgs;

    //传入数据库缓存数据
    public void pullImg(final List<UploadM> cacheImgs) {
        this.cacheImgs = cacheImgs;
        new Thread() {
            @Override
            public void run() {
                synchronized (cacheImgs) {
                    for (UploadM m : cacheImgs) {
                        if (!queueImg.contains(m))
                            queueImg.add(m);
                    }
                }
                pull();
            }
        }.start();
    }

    /**
     * Starts at most one queued download at a time. The head is polled first; if the camera is
     * missing, the entry has no ImgM, or it already has a cache path, the entry is dropped without
     * a state change, and the next entry waits for a later pull call.
     */
    void pull() {
        if (queueImg.isEmpty() || doPullCache != null) {
            return;
        }
        UploadM m = queueImg.poll();
        ImgM i;
        //相机已连接、图片没有被缓存且当前没有正在拉取的照片
        if (camera != null && m != null && (i = m.getImgM()) != null && TextUtils.isEmpty(i.getCachePath()) && doPullCache == null) {
            Log.e(TAG, "执行拉取相机照片操作");
            m.setState("缓存中");
            pullImg(m, i);
        }
    }

    /**
     * onRemoved(UploadM) reports a download that returned no image; onRemoved(long) reports an
     * object the camera removed.
     */
    public interface ImgListener {

        void newImg(UploadM m);

        void cacheComplete(UploadM m);

        void onRemoved(UploadM m);

        void onRemoved(long id);
    }

    /**
     * Receives the live currentId list and map; first is true only for the page sent when an
     * enumeration round ends.
     */
    public interface PagerListener {
        void newPager(boolean first, List<Long> ids, Map<Long, ImgM> imgs);
    }

    public interface FormatMatch {
        void formatNotMatch();
    }

    private FormatMatch formatMatch;

    public void setImgListener(ImgListener imgListener) {
        this.imgListener = imgListener;
    }

    public void setFormatMatch(FormatMatch formatMatch) {
        this.formatMatch = formatMatch;
    }

    /**
     * Shuts down the camera and then the thumbnail pool; tasks already queued on the pool still
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shutdown();
        executorService.shutdown();
    }

    /**
     * Clearing currentId means only objects added after this call count as taken during the new
     * job.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
        currentId.clear();
        Log.e(TAG, "setJobId"+jobId);
    }

    public List<Dir> getDirs() {
        return dirs;
    }

    /**
     * Writes the image the same way as the queued download, but on its own thread and without
     * touching doPullCache or calling pull. It logs the size of the matching thumbnail file. If a
     * write fails for any reason other than lack of space, the entry keeps its state and nothing
     * is announced.
     */
    void handlerCache(UploadM uploadM, ImgM i, ByteBuffer image) {
        new Thread() {
            @Override
            public void run() {
                String[] parts = i.getName().split("\\.");
                File file;
                try {
                    File dir = childOf(getExternalCacheDir(), parts[0]);
                    if (!dir.exists())
                        Log.e(TAG, String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", dir.mkdirs()));
                    file = childOf(dir, File.separator + i.getName());
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        stream.getChannel().write(image);
                        stream.flush();
                    } finally {
                        stream.close();
                    }
                    Log.e(TAG, String.format("THUMBLength:%d", new File(dir, File.separator + "THUMB_" + i.getName()).length()));
                } catch (IOException e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
                        uploadM.setState("缓存失败：手机内存不足");
                        DB.savaUpload(uploadM);
                        if (imgListener != null) {
                            try {
                                handler.post(() -> imgListener.cacheComplete(uploadM));
                            } catch (Exception e1) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                Log.e(TAG, String.format("fileLength:%d", file.length()));
                i.setCachePath(file.getPath());
                DB.saveImg(i);
                uploadM.setState("缓存完成");
                DB.savaUpload(uploadM);
                if (imgListener != null) {
                    try {
                        handler.post(() -> imgListener.cacheComplete(uploadM));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Downloads one just-captured job image right away, outside the queue. With no camera, nothing
     * happens and the entry's state is unchanged. A null buffer saves the entry as not-cached; a
     * buffer is passed to handlerCache.
     */
    private void pullImg(UploadM uploadM) {
        ImgM i = uploadM.getImgM();
        if (camera != null) {
            Log.e(TAG, "执行拉取相机照片操作");
            uploadM.setState("缓存中");
            camera.getImage(i.getIdOfOtg(), new ImageListener() {
                @Override
                public void onImageRetrieved(long id, Bitmap image) {
                }

                /**
                 * 传输完毕回调
                 * @param id
                 * @param image
                 */
                @Override
                public void onImageByteBuffer(long id, ByteBuffer image) {
                    Log.e(TAG, String.format(Locale.CHINESE, "拉取相机照片操作完成 image is null（%s） ", image == null));
                    if (image != null) {
                        handlerCache(uploadM, i, image);
                    } else {
                        uploadM.setState("未缓存");
                        DB.savaUpload(uploadM);
                    }
                }
            });
        }
    }

    public void setTakeConnectListener(CameraConnectListener takeConnectListener) {
        this.takeConnectListener = takeConnectListener;
    }

    public void setAddConnectListener(CameraConnectListener addConnectListener) {
        this.addConnectListener = addConnectListener;
    }
}

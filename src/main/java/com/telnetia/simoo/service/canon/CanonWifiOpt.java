/*
 * Connects a Canon camera reached over Wi-Fi, through CanonCameraUtils, to the app's listing and
 * upload flow. getAllFiles lists the camera's photos and records each in the DB. It feeds a
 * thumbnail queue that imgPage and addPhotoData drain, handing pages of up to twenty to the pager
 * and per-storage, per-format id lists to the count listener. pullImg queues upload records, and
 * pull downloads them one at a time into the external cache directory, with isCache and
 * doPullCache marking the single download in flight. Photos the camera reports later go through
 * cameraAddImg and newRun, which hold back pull until they are filed, and getImgFormat checks each
 * against the job's format setting. A broadcast receiver and the connection callbacks track the
 * link and keep the camera's SSID in SP under canonWifi, which pull checks before any download.
 */
package com.telnetia.simoo.service.canon;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import canon.sdk.CanonCameraUtils;
import canon.sdk.CanonCameraUtils.CameraConnectListener;
import canon.sdk.SDKCamera;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.network.NetBroadcastReceiver;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.ezshare.EzshareOpt.CacheProgressListener;
import com.telnetia.simoo.service.ezshare.EzshareOpt.CameraConnListener;
import com.telnetia.simoo.service.ezshare.EzshareOpt.CameraEZFolderListener;
import com.telnetia.simoo.service.ezshare.EzshareOpt.CountListener;
import com.telnetia.simoo.service.ezshare.EzshareOpt.PagerListener;
import com.telnetia.simoo.service.ezshare.EzshareOpt.UnknownSsidListener;
import com.telnetia.simoo.service.otg.Dir;
import com.telnetia.simoo.service.otg.PtpUsbService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The service registers itself with CanonCameraUtils as both the image listener and the connection
 * listener, so camera events arrive through cameraAddImg, onCameraConnect and onCameraDisConnect
 * below.
 */
public class CanonWifiOpt extends OptService implements CanonCameraUtils.CameraImgListener, CameraConnectListener {
    /**
     * Three independent receivers of cache and new-image events; each notification below checks
     * and calls all three, and any may be null.
     */
    PtpUsbService.ImgListener imgListener, imgIndexListener, upDetailListener;
    private CameraConnListener connListener, addConnListener, uploadConnListener;
    private PtpUsbService.FormatMatch formatMatch;
    private UnknownSsidListener unknownSsidListener;
    private CacheProgressListener progressListener;
    private NoMoreImgListener noMoreImgListener;
    CameraEZFolderListener folderListener;
    private PagerListener pagerListener;
    private CountListener countListener;
    private String wifi;
    final String TAG = "CanonWifiOpt";
    String jobId;
    CanonCameraUtils cameraUtils = CanonCameraUtils.getInstance();
    /**
     * Ids shown to the user for the current job, in arrival order; getImgFormat compares new ids
     * against it, and setJobId, getAllFiles and onCameraConnect empty it.
     */
    List<Long> currentId = new ArrayList<>();
    List<ImgM> getAllImgMS = new ArrayList<>();
    /**
     * Photos still waiting to be listed; imgPage and addPhotoData drain it one at a time, and an
     * empty queue is what marks the final page.
     */
    LinkedBlockingQueue<ImgM> downThumbnail = new LinkedBlockingQueue<>();
    /**
     * Upload records waiting for their full-size image; pull takes them one at a time.
     */
    LinkedBlockingQueue<UploadM> queueImg = new LinkedBlockingQueue<>();
    /**
     * Image ids grouped first by storage id and then by a format code, for the count listener.
     */
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();
    /**
     * Reverse-ordered by id, so the pager sees the highest id first.
     */
    private Map<Long, ImgM> map = new TreeMap<>(Comparator.reverseOrder());
    List<Dir> dirs = new ArrayList<>();
    List<ImgM> imgMSThumb = new ArrayList<>();
    /**
     * True while a full-size download is running; pullImg(List) only queues while it is set and
     * leaves the running download's callback to call pull.
     */
    boolean isCache = false;
    /**
     * The upload record whose image is being downloaded; pull starts nothing new while it is
     * non-null.
     */
    UploadM doPullCache = null;
    /**
     * The last list given to removePull; savePicBitmap drops any download whose record is in it.
     * Each call replaces the list rather than adding to it.
     */
    private List<UploadM> deleteData;
    /**
     * Created with no looper argument, so posted work runs on the looper of the thread that built
     * this object; every listener call except one in getImgFormat goes through it.
     */
    Handler handler = new Handler();
    /**
     * Keeps a second "unknownCamera" broadcast from starting another connection attempt; connect,
     * disconnect and the other broadcasts reset it.
     */
    private boolean isConnQuest = false;
    CameraWifiConnReceiver cameraWifiConnReceiver = new CameraWifiConnReceiver();
    /**
     * Set while newRun is filing newly shot photos; pull returns at once while it is true, and
     * newRun calls pull again when it clears it.
     */
    private boolean isNewImg = false;
    private LinkedBlockingQueue<ImgM> newImage = new LinkedBlockingQueue<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // init registers the camera listeners and the broadcast receiver; onDestroy unregisters
        // the receiver.
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    private void init() {
        EZLog.e("初始化CanonWifiOpt");
        cameraUtils.init();
        cameraUtils.setCameraImgListener(this);
        cameraUtils.setCameraConnectListener(this);
        initReceiver();
    }

    public boolean isConnect() {
        return cameraUtils.isConnect();
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
        // Ids collected under the previous job no longer count as shown for the new one.
        currentId.clear();
    }

    public void getAllFiles() {
        // While the shared-preference flag "otg" is set, listing is skipped; the callback checks
        // it again so a change during a listing stops it partway.
        if (SP.getBooleanData("otg", false)) {
            return;
        }
        // Directory names in first-seen order; each later becomes a Dir whose index is its
        // position here.
        List<String> dirList = new ArrayList<>();
        dirs.clear();
        mapMap.clear();
        map.clear();
        currentId.clear();
        getAllImgMS.clear();
        imgMSThumb.clear();
        downThumbnail.clear();
        // The listener is called once per photo with isComplete false, then once more with
        // isComplete true to close the listing.
        cameraUtils.getAllPhoto("/", new CanonCameraUtils.CameraAllPhotoListener() {
            @Override
            public void getAllPhotos(SDKCamera.PhotoInfo photoInfo, boolean isComplete) {
                if (SP.getBooleanData("otg", false)) {
                    return;
                }
                if (!isComplete) {
                    ImgM imgM = new ImgM();
                    imgM.setDeviceType("canonWifi");
                    imgM.setDirName(photoInfo.getDir());
                    imgM.setDirPath(photoInfo.getFilePath());
                    // The camera's size string must be numeric; Long.parseLong throws otherwise
                    // and the photo is not recorded.
                    imgM.setSize(Long.parseLong(photoInfo.getFileSize()));
                    imgM.setImgFormat(new EZShare().isRAW(photoInfo.getFileName()) ? "RAW" : "JPEG");
                    long spTimeStamp = DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss");
                    long systemTimeStamp = System.currentTimeMillis();
                    // The camera time is kept only when it is less than eight hours behind the
                    // phone and at most five minutes ahead; otherwise eight hours are taken off.
                    // Example: a photo stamped ten hours ago gives 10h >= 8h, so the stored text
                    // is eighteen hours ago, while one stamped ten minutes in the future is also
                    // shifted back.
                    if (systemTimeStamp - spTimeStamp < 8 * 3600 * 1000 && spTimeStamp - systemTimeStamp <= 5 * 60 * 1000) {
                        imgM.setCreateTimeStr(photoInfo.getFileTime());
                    } else {
                        imgM.setCreateTimeStr(DateUtils.timeStamp2Date(spTimeStamp - 8 * 3600 * 1000, "yyyy-MM-dd HH:mm:ss"));
                    }
                    // Unlike the text, the numeric create time is parsed straight from the
                    // camera's string, so the two can differ by the eight-hour shift.
                    imgM.setCreateTime(DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss"));
                    // Assumes the time text contains a space; without one, indexOf gives -1 and
                    // substring throws.
                    imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
                    // The size keeps same-named files of different sizes apart. Example:
                    // IMG_0001_2048576.JPG, the form CanonCameraUtils strips back to the camera's
                    // name. cameraAddImg builds names the same way, so DB lookups match.
                    String name = photoInfo.getFileName();
                    imgM.setName(name.substring(0, name.lastIndexOf(".")) + "_" + imgM.getSize() + name.substring(name.lastIndexOf(".")));
                    // The directory is recorded before the upload check below, so a folder can
                    // appear in the list even when all its photos are skipped.
                    if (!dirList.contains(photoInfo.getDir())) {
                        dirList.add(photoInfo.getDir());
                    }
                    // A photo already attached to an upload record of this job, matched by name
                    // and size, is dropped here: not saved, not paged and given no thumbnail.
                    List<UploadM> uploadMS = DB.getJobUpload(jobId);
                    if (uploadMS != null) {
                        for (UploadM uploadM : uploadMS) {
                            if (uploadM.getImgM() != null) {
                                ImgM imgMDB = uploadM.getImgM();
                                if (imgMDB.getName().equals(imgM.getName()) && imgM.getSize() == imgMDB.getSize()) {
                                    return;
                                }
                            }
                        }
                    }
                    // Reusing the stored id and an existing thumbnail file lets imgPage skip the
                    // thumbnail download for photos seen before.
                    List<ImgM> img4Name = DB.getImg4Name(imgM.getName());
                    if (img4Name != null) {
                        for (ImgM imgMDB : img4Name) {
                            if (imgMDB.getName().equals(imgM.getName()) && Long.parseLong(photoInfo.getFileSize()) == imgMDB.getSize()) {
                                imgM.setDeviceType("canonWifi");
                                imgM.setId(imgMDB.getId());
                                if (imgMDB.getThumb() != null && new File(imgMDB.getThumb()).exists()) {
                                    imgM.setThumb(imgMDB.getThumb());
                                }
                                break;
                            }
                        }
                    }
                    DB.saveImg(imgM);
                    getAllImgMS.add(imgM);
                    downThumbnail.add(imgM);
                } else {
                    if (SP.getBooleanData("otg", false)) {
                        return;
                    }
                    // No directories means the camera reported no photos at all, so the folder
                    // listener gets a failure instead of a list.
                    if (dirList.size() == 0) {
                        handler.post(() -> {
                            if (folderListener != null) {
                                folderListener.onCameraEZFolderFail("暂无文件夹");
                            }
                        });
                    } else {
                        for (int i = 0; i < dirList.size(); i++) {
                            dirs.add(new Dir(i, dirList.get(i)));
                        }
                        handler.post(() -> {
                            if (folderListener != null) {
                                folderListener.onCameraEZFolder(dirList, dirs);
                            }
                        });
                        // Starts the thumbnail chain; if every photo was dropped above,
                        // downThumbnail is empty and imgPage does nothing.
                        imgPage();
                    }
                }
            }

            @Override
            public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {

            }

            @Override
            public void downPhotoThumbnail(ImgM imgM, byte[] bytes) {

            }
        });
    }

    /**
     * Takes one photo off the queue; its thumbnail is downloaded first when missing, and
     * addPhotoData then continues with the next one.
     */
    public void imgPage() {
        if (downThumbnail.size() > 0) {
            ImgM imgM = downThumbnail.poll();
            if (imgM.getThumb() == null) {
                cameraUtils.downPhotoThumbnail(imgM, new CanonCameraUtils.DownPhotoThumbnailListener() {
                    @Override
                    public void downPhotoThumbnail(SDKCamera.PhotoInfo photoInfo, byte[] bytes) {
                        // saveBitmap returns null on a write failure, so the photo is then stored
                        // and listed without a thumbnail.
                        imgM.setThumb(saveBitmap(imgM, bytes));
                        DB.saveImg(imgM);
                        addPhotoData(imgM);
                    }

                    @Override
                    public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {
                        // listed without a thumbnail, so the listing goes on
                        addPhotoData(imgM);
                    }
                });
            } else {
                // Photos that already have a thumbnail are handed on after a short delay through
                // the handler instead of directly.
                handler.postDelayed(() -> addPhotoData(imgM), 100);
            }
        }
    }

    /**
     * Adds one photo to the page maps and then either reports a page or moves on to the next
     * queued photo, so each call continues the chain started by imgPage.
     */
    void addPhotoData(ImgM imgM) {
        map.put((long) imgM.getId(), imgM);
        currentId.add((long) imgM.getId());
        long mapStorageId = imgM.getStorageId();
        // Maps the format text to the code used as the inner key of mapMap; formats other than RAW
        // and JPEG fall under 0.
        int format = imgM.getImgFormat().equalsIgnoreCase("RAW")
                ? 45313
                : imgM.getImgFormat().equalsIgnoreCase("JPEG")
                ? 14337
                : 0;
        Map<Integer, List<Long>> integerListMap = mapMap.get(mapStorageId);
        List<Long> longs;
        // Creates the per-storage and per-format lists on first use so the id is filed under both
        // keys.
        if (integerListMap == null) {
            integerListMap = new HashMap<>();
            mapMap.put(mapStorageId, integerListMap);
            longs = new ArrayList<>();
            integerListMap.put(format, longs);
        } else {
            longs = integerListMap.computeIfAbsent(format, k -> new ArrayList<>());
        }
        longs.add((long) imgM.getId());

        imgMSThumb.add(imgM);
        // A page is reported after every twentieth photo or when the queue runs dry; after a full
        // page with photos still queued the chain stops until imgPage is called again. Example: 45
        // photos give pages at 20 and 40, each with isNext true, then a page of 5 with isNext
        // false followed by noMoreImg.
        if (imgMSThumb.size() % 20 == 0 || downThumbnail.size() == 0) {
            // isNext is true only for a full page of twenty, including a last page that happens to
            // hold exactly twenty.
            handlerMap(imgMSThumb.size() == 20);
            if (downThumbnail.size() == 0 && noMoreImgListener != null) {
                noMoreImgListener.noMoreImg();
            }
            handler.post(() -> {
                if (countListener != null) {
                    countListener.count(mapMap);
                } else {
                    EZLog.e("countListener为空");
                }
            });
            // Only the per-page buffer is cleared; map, currentId and mapMap keep growing across
            // pages.
            imgMSThumb.clear();
        } else {
            // A queued photo that already has a thumbnail is taken straight from the queue and
            // added, while one without goes through imgPage so its thumbnail is fetched first.
            if (downThumbnail.size() != 0) {
                ImgM imgMDown = downThumbnail.peek();
                if (imgMDown.getThumb() == null) {
                    imgPage();
                } else {
                    addPhotoData(downThumbnail.poll());
                }
            }
        }
    }

    void handlerMap(boolean isNext) {
        // Nothing is sent while map is empty, and nothing while the otg flag is set.
        if (pagerListener != null && !map.isEmpty()) {
            if (SP.getBooleanData("otg", false)) {
                return;
            }
            pagerListener.newPager(isNext, currentId, map);
        }
    }

    /**
     * Only Canon Wi-Fi records are queued, skipping ones already queued and the one whose image,
     * by name and size, is downloading now.
     */
    public void pullImg(List<UploadM> uploadMS) {
        EZLog.v("添加至缓存队列=" + uploadMS.size());
        for (UploadM uploadM : uploadMS) {
            if (!queueImg.contains(uploadM) && uploadM.getDeviceType().equals("canonWifi")) {
                if (doPullCache == null
                        || uploadM.getImgM() == null
                        || !doPullCache.getImgM().getName().equals(uploadM.getImgM().getName())
                        || doPullCache.getImgM().getSize() != uploadM.getImgM().getSize()) {
                    queueImg.add(uploadM);
                }
            }
        }
        // A running download calls pull when it finishes, so the new records are picked up then.
        if (isCache) {
            EZLog.v("有正在缓存的对象=\n" + (doPullCache == null ? "" : doPullCache.toString()));
            return;
        }
        pull();
    }

    /**
     * Starts the next queued download unless new photos are being filed or one is already running;
     * each finished download calls pull again, so the queue drains one record at a time.
     */
    void pull() {
        if (isNewImg) {
            EZLog.v("有新图片对象");
            return;
        }
        EZLog.v("开始缓存队列=" + queueImg.size() + "\n是否正在缓存=" + isCache + "\n缓存对象=\n" + (doPullCache == null ? "" : doPullCache.toString()));
        // Reaching an empty queue is what clears isCache.
        if (queueImg.isEmpty()) {
            isCache = false;
            return;
        }
        if (doPullCache != null) {
            return;
        }
        UploadM uploadM = queueImg.poll();
        // A record is skipped when no camera SSID is stored, when it has no image, or when its
        // image is already cached.
        if (SP.getStringData("canonWifi", null) == null || uploadM == null || uploadM.getImgM() == null || !TextUtils.isEmpty(uploadM.getImgM().getCachePath()) || this.doPullCache != null) {
            EZLog.e("拉取缓存缓存条件不匹配");
            // Only a missing camera marks the record as failed and tells the listeners; records
            // skipped for other reasons are dropped without a state change.
            if (uploadM != null && SP.getStringData("canonWifi", null) == null) {
                uploadM.setState("缓存失败");
                DB.savaUpload(uploadM);
                handler.post(() -> {
                    if (imgListener != null) {
                        imgListener.cacheComplete(uploadM);
                    }
                    if (imgIndexListener != null) {
                        imgIndexListener.cacheComplete(uploadM);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.cacheComplete(uploadM);
                    }
                });
            }
            // Recursing moves on to the next record, so without a camera every queued record is
            // failed in turn.
            pull();
            return;
        }
        isCache = true;
        EZLog.v("CanonWifiOpt 开始缓存");
        uploadM.setState("缓存中");
        DB.savaUpload(uploadM);
        // The record is saved in its caching state before the download starts.
        pullImg(uploadM, uploadM.getImgM());
    }

    /**
     * The parameter shares its name with the field; the callbacks clear the field through
     * CanonWifiOpt.this while their posted lambdas still use the parameter, so listeners still
     * receive the record after the field is cleared.
     */
    void pullImg(UploadM doPullCache, ImgM imgM) {
        EZLog.v("开始缓存原图：UploadM=" + doPullCache.toString() + " ImgM=" + imgM.toString());
        this.doPullCache = doPullCache;
        doPullCache.setProgress(10);
        cameraUtils.downImage(imgM, new CanonCameraUtils.DownPhotoListener() {
            @Override
            public void downPhoto(SDKCamera.PhotoInfo photoInfo, byte[] buffer) {
                // An empty download is reported to the listeners as a removed image, and the
                // record's state is not saved.
                if (buffer.length == 0) {
                    handler.post(() -> {
                        if (imgListener != null) {
                            imgListener.onRemoved(doPullCache);
                        }
                        if (imgIndexListener != null) {
                            imgIndexListener.onRemoved(doPullCache);
                        }
                        if (upDetailListener != null) {
                            upDetailListener.onRemoved(doPullCache);
                        }
                    });
                    doPullCache.setProgress(0);
                    isCache = false;
                    CanonWifiOpt.this.doPullCache = null;
                    pull();
                    return;
                }
                // savePicBitmap returns a path on success, "removed" when the record was withdrawn
                // or the file could not be opened, and null on other failures, with the state
                // already set.
                String picPath = savePicBitmap(imgM, doPullCache, buffer);
                if (picPath != null && !picPath.equals("removed")) {
                    imgM.setCachePath(picPath);
                    doPullCache.setProgress(100);
                    DB.saveImg(imgM);
                    // A finished record becomes paused when it is marked stopped and waiting for
                    // upload otherwise.
                    doPullCache.setState(doPullCache.isStop() ? "已暂停" : "待上传");
                    DB.savaUpload(doPullCache);
                } else if (picPath != null) {
                    handler.post(() -> {
                        if (imgListener != null) {
                            imgListener.onRemoved(doPullCache);
                        }
                        if (imgIndexListener != null) {
                            imgIndexListener.onRemoved(doPullCache);
                        }
                        if (upDetailListener != null) {
                            upDetailListener.onRemoved(doPullCache);
                        }
                    });
                    doPullCache.setProgress(0);
                    DB.savaUpload(doPullCache);
                    isCache = false;
                    CanonWifiOpt.this.doPullCache = null;
                    pull();
                    return;
                }
                // The success case and the null failure case both end here, so both reach
                // listeners as cacheComplete, the null case carrying the failure state set by
                // savePicBitmap.
                isCache = false;
                CanonWifiOpt.this.doPullCache = null;
                handler.post(() -> {
                    if (imgListener != null) {
                        imgListener.cacheComplete(doPullCache);
                    }
                    if (imgIndexListener != null) {
                        imgIndexListener.cacheComplete(doPullCache);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.cacheComplete(doPullCache);
                    }
                });
                pull();
            }

            @Override
            public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int errorCode) {
                doPullCache.setProgress(0);
                // Error code -1 fails the record and drops its thumbnail file and path; any other
                // code reports the image as removed without saving a new state.
                if (errorCode == -1) {
                    doPullCache.setState("缓存失败");
                    if (doPullCache.getImgM().getThumb() != null) {
                        File thumb = new File(doPullCache.getImgM().getThumb());
                        if (thumb.exists()) {
                            thumb.delete();
                        }
                        doPullCache.getImgM().setThumb(null);
                        DB.saveImg(doPullCache.getImgM());
                    }
                    DB.savaUpload(doPullCache);
                    handler.post(() -> {
                        if (imgListener != null) {
                            imgListener.cacheComplete(doPullCache);
                        }
                        if (imgIndexListener != null) {
                            imgIndexListener.cacheComplete(doPullCache);
                        }
                        if (upDetailListener != null) {
                            upDetailListener.cacheComplete(doPullCache);
                        }
                    });
                } else {
                    handler.post(() -> {
                        if (imgListener != null) {
                            imgListener.onRemoved(doPullCache);
                        }
                        if (imgIndexListener != null) {
                            imgIndexListener.onRemoved(doPullCache);
                        }
                        if (upDetailListener != null) {
                            upDetailListener.onRemoved(doPullCache);
                        }
                    });
                }
                // Every error path ends the same way as a download: clear the in-flight markers
                // and start the next record.
                isCache = false;
                CanonWifiOpt.this.doPullCache = null;
                pull();
            }
        });
    }

    /**
     * Writes the full-size image to externalCacheDir/<name up to its first dot>/<name>. Example:
     * "IMG_0001_2048576.JPG" goes to the folder "IMG_0001_2048576", which also holds its
     * thumbnail.
     */
    final String savePicBitmap(ImgM imgM, UploadM uploadM, byte[] array) {
        String[] name = imgM.getName().split("\\.");
        File file = null;
        try {
            // An image without a camera path fails without writing; the state is set here but
            // saved only by the caller's later steps, if at all.
            if (TextUtils.isEmpty(imgM.getDirPath())) {
                uploadM.setState("缓存失败");
                return null;
            }
            // Checked before writing, so a record withdrawn through removePull while its download
            // ran is dropped once its bytes arrive.
            if (deleteData != null && deleteData.contains(uploadM)) {
                return "removed";
            }
            File fileDir = new File(getExternalCacheDir(), name[0]);
            if (!fileDir.exists()) {//判断文件目录是否存在
                boolean mkdirs = fileDir.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            file = new File(fileDir, File.separator + imgM.getName());
            uploadM.setState("缓存中");
            // Opened with append set to false, so a file left by an earlier attempt is
            // overwritten.
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                out.write(array);
            }
            return file.getPath();
        } catch (ProtocolException ex) {
            ex.printStackTrace();
            EZLog.w(ex);
            if (file.exists()) {
                file.delete();
            }
            uploadM.setState("缓存失败");
            uploadM.setProgress(0);
            return "removed";
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            EZLog.w(ex);
            uploadM.setState("缓存失败");
            return "removed";
        } catch (Exception ex) {
            ex.printStackTrace();
            EZLog.w(ex);
            if (file != null && file.exists()) {
                file.delete();
            }
            if (!TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("No space")) {
                uploadM.setState("缓存失败：手机内存不足");
            } else {
                uploadM.setState("缓存失败");
            }
            DB.savaUpload(uploadM);
            return null;
        }
    }

    /**
     * Withdraws records from both queues; a download already running is not stopped, and
     * savePicBitmap discards it when it completes.
     */
    public void removePull(List<UploadM> uploadMS) {
        this.deleteData = uploadMS;
        downThumbnail.removeAll(uploadMS);
        queueImg.removeAll(uploadMS);
        EZLog.v("清空缓存队列");
    }

    /**
     * 将缩略图数据保存到文件中
     *
     * @param bytes 缩略图数据
     * @return 文件路径
     */
    final String saveBitmap(ImgM imgM, byte[] bytes) {
        String[] name = imgM.getName().split("\\.");
        File file = null;
        try {
            File fileDir = new File(getExternalCacheDir(), name[0]);
            if (!fileDir.exists()) {//判断文件目录是否存在
                boolean mkdirs = fileDir.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            // The thumbnail shares the full image's folder, told apart by the THUMB_ prefix.
            file = new File(fileDir, File.separator + "THUMB_" + imgM.getName());
            try (FileOutputStream fos = new FileOutputStream(file, false)) {
                fos.write(bytes);
                fos.flush();
            }
        } catch (Exception ex) {
            EZLog.e(ex);
            ex.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
            // Null means no thumbnail; callers store that as it is.
            return null;
        }
        return file.getPath();
    }

    public void setCameraEZFolderListener(CameraEZFolderListener folderListener) {
        this.folderListener = folderListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    public void setImgListener(PtpUsbService.ImgListener imgListener) {
        this.imgListener = imgListener;
    }

    public void setImgIndexListener(PtpUsbService.ImgListener imgIndexListener) {
        this.imgIndexListener = imgIndexListener;
    }

    public void setUpDetailListener(PtpUsbService.ImgListener upDetailListener) {
        this.upDetailListener = upDetailListener;
    }

    public void setCameraConnListener(CameraConnListener connListener) {
        this.connListener = connListener;
    }

    public void setAddCameraConnListener(CameraConnListener addConnListener) {
        this.addConnListener = addConnListener;
    }

    public void setUploadConnListener(CameraConnListener uploadConnListener) {
        this.uploadConnListener = uploadConnListener;
    }

    public void setFormatMatch(PtpUsbService.FormatMatch formatMatch) {
        this.formatMatch = formatMatch;
    }

    public void setUnknownSsidListener(UnknownSsidListener unknownSsidListener) {
        this.unknownSsidListener = unknownSsidListener;
    }

    public void setProgressListener(CacheProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setNoMoreImgListener(NoMoreImgListener noMoreImgListener) {
        this.noMoreImgListener = noMoreImgListener;
    }

    /**
     * Broadcast actions the inner receiver handles: camera found, camera Wi-Fi lost, unknown SSID
     * and network change.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("unknownCamera");
        intentFilter.addAction("disconnectCameraWifi");
        intentFilter.addAction("CameraWifiUnknownSsid");
        intentFilter.addAction("networkChanges");
        registerReceiver(cameraWifiConnReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cameraWifiConnReceiver);
    }

    @Override
    public void cameraAddImg(SDKCamera.PhotoInfo photoInfo) {
        ImgM imgM = new ImgM();
        imgM.setDeviceType("canonWifi");
        imgM.setName(photoInfo.getFileName());
        imgM.setDirName(photoInfo.getDir());
        imgM.setDirPath(photoInfo.getFilePath());
        imgM.setSize(Long.parseLong(photoInfo.getFileSize()));
        imgM.setImgFormat(new EZShare().isRAW(imgM.getName()) ? "RAW" : "JPEG");
        imgM.setCreateTimeStr(photoInfo.getFileTime());
        imgM.setCreateTime(DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss"));
        imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
        imgM.setName(imgM.getName().substring(0, imgM.getName().lastIndexOf(".")) + "_" + imgM.getSize() + imgM.getName().substring(imgM.getName().lastIndexOf(".")));
        newImage.add(imgM);
        // Restarting the one-second delay on each arrival means a burst of new photos is handled
        // one second after the last one.
        handler.removeCallbacks(newRun);
        handler.postDelayed(newRun, 1000);
    }

    /**
     * Files new photos one per pass: fetches the thumbnail, saves the photo, reads it back to get
     * its id, then posts itself again, until the queue is empty and pull may resume.
     */
    Runnable newRun = () -> {
        if (newImage.size() != 0) {
            isNewImg = true;
            ImgM imgM = newImage.poll();
            cameraUtils.downPhotoThumbnail(imgM, new CanonCameraUtils.DownPhotoThumbnailListener() {
                @Override
                public void downPhotoThumbnail(SDKCamera.PhotoInfo photoInfo, byte[] bytes) {
                    imgM.setThumb(saveBitmap(imgM, bytes));
                    DB.saveImg(imgM);
                    // Reading back from the DB gives the id that the photo's freshly created
                    // record was stored under.
                    ImgM img = DB.getImg(imgM);
                    currentId.add((long) img.getId());
                    getImgFormat(img.getId(), imgM);
                    handler.post(newRun);
                }

                @Override
                public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {
                    // A photo whose thumbnail cannot be found is skipped, and the loop continues
                    // with the next.
                    handler.post(newRun);
                }
            });
        } else {
            isNewImg = false;
            pull();
        }
    };

    /**
     * Set when a new photo fails the job's format; formatRun reads it with isFormat to decide
     * whether to warn.
     */
    private boolean isOther = false;
    /**
     * Set when a new photo matches the job's format.
     */
    private boolean isFormat = false;

    /**
     * Turns a new photo into an upload record when its format fits the job's setting, and
     * otherwise lists it and schedules a format warning check.
     */
    final void getImgFormat(long id, ImgM imgMS) {
        EZLog.v("对新图片进行格式比对并添加到上传列表");
        // The setting is stored per job and defaults to JPEG alone.
        String photoFormat = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        boolean isUpLoad = false;
        switch (photoFormat) {
            case "JPEG+RAW":
                isUpLoad = "JPEG".equals(imgMS.getImgFormat()) || "RAW".equals(imgMS.getImgFormat());
                break;
            case "JPEG":
                isUpLoad = "JPEG".equals(imgMS.getImgFormat());
                break;
            case "RAW":
                isUpLoad = "RAW".equals(imgMS.getImgFormat());
                break;
        }
        if (isUpLoad) {
            isFormat = true;
            handler.removeCallbacks(formatRun);
            // A matching photo pushes the warning check thirty seconds out.
            handler.postDelayed(formatRun, 30 * 1000);
            // newRun adds the id to currentId before calling, so on that path only the presence of
            // a job id decides this.
            if (!TextUtils.isEmpty(jobId) && (currentId.contains(id) || !currentId.isEmpty() && id > currentId.get(0))) {
                // Records are keyed by job id and photo name, so a photo seen again reuses its
                // record and is set back to waiting for cache.
                UploadM uploadM = DB.getUpload(jobId + "_" + imgMS.getName());
                if (uploadM == null) {
                    uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
                } else {
                    uploadM.setState("待缓存");
                }
                uploadM.setDeviceType("canonWifi");
                uploadM.setImgId(imgMS.getId());
                uploadM.setImgM(imgMS);
                uploadM.setIdOfOtg(id);
                uploadM.setJobId(jobId);
                uploadM.setJobImg(jobId + "_" + imgMS.getName());
                // The record is marked stopped when the job's mode equals the second entry of
                // R.array.opts; since that entry is also the default, a job with no mode saved
                // gets stopped records.
                uploadM.setStop(TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId, getResources().getStringArray(R.array.opts)[1]), getResources().getStringArray(R.array.opts)[1]));
                DB.savaUpload(uploadM);
                // With the otg flag set, the record is saved but listeners are not told.
                if (SP.getBooleanData("otg", false)) {
                    return;
                }
                UploadM finalUploadM = uploadM;
                handler.post(() -> {
                    if (imgListener != null) {
                        imgListener.newImg(finalUploadM);
                    }
                    if (imgIndexListener != null) {
                        imgIndexListener.newImg(finalUploadM);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.newImg(finalUploadM);
                    }
                });
            } else {
                map.put(id, imgMS);
            }
        } else {
            map.put(id, imgMS);
            if (currentId.contains(id)) {
                try {
                    if (SP.getBooleanData("otg", false)) {
                        return;
                    }

                    // This repeats the test above, so in this branch it is false and the warning
                    // check is always moved to one second.
                    boolean isFormatMatch = false;
                    switch (photoFormat) {
                        case "JPEG+RAW":
                            isFormatMatch = "JPEG".equals(imgMS.getImgFormat()) || "RAW".equals(imgMS.getImgFormat());
                            break;
                        case "JPEG":
                            isFormatMatch = "JPEG".equals(imgMS.getImgFormat());
                            break;
                        case "RAW":
                            isFormatMatch = "RAW".equals(imgMS.getImgFormat());
                            break;
                    }

                    long mapStorageId = imgMS.getStorageId();
                    int format = imgMS.getImgFormat().equalsIgnoreCase("RAW")
                            ? 45313
                            : imgMS.getImgFormat().equalsIgnoreCase("JPEG")
                            ? 14337
                            : 0;
                    Map<Integer, List<Long>> integerListMap = mapMap.get(mapStorageId);
                    List<Long> longs;
                    if (integerListMap == null) {
                        integerListMap = new HashMap<>();
                        mapMap.put(mapStorageId, integerListMap);
                        longs = new ArrayList<>();
                        integerListMap.put(format, longs);
                    } else {
                        longs = integerListMap.computeIfAbsent(format, k -> new ArrayList<>());
                    }
                    longs.add((long) imgMS.getId());
                    // Unlike the other listener calls, this one runs directly on the current
                    // thread rather than through the handler.
                    if (countListener != null) countListener.count(mapMap);
                    if (!isFormatMatch) {
                        isOther = true;
                        handler.removeCallbacks(formatRun);
                        handler.postDelayed(formatRun, 1000);
                    }
                } catch (Exception e) {
                    EZLog.e(e);
                    e.printStackTrace();
                }
                // Sends a partial page so the non-matching photo appears in the list.
                handlerMap(false);
            }
        }
    }

    /**
     * Decides whether to warn about format. Example: only non-matching photos arrive, so isOther
     * is true and isFormat false, and after one second formatNotMatch fires. With a matching photo
     * first and then a non-matching one, both flags are set, and the run only clears isOther,
     * leaving isFormat set for the next batch.
     */
    Runnable formatRun = new Runnable() {
        @Override
        public void run() {
            // isFormat stays set here; only a run with isOther clear resets it.
            if (isFormat && isOther) {
                isOther = false;
                return;
            }
            // Reached by the thirty-second run after matching photos alone; clears the flag
            // without warning.
            if (isFormat) {
                isFormat = false;
                return;
            }
            if (formatMatch != null) {
                formatMatch.formatNotMatch();
            }
        }
    };

    @Override
    public void onCameraConnect(String ssid) {
        // A new connection drops queued downloads and page state from any earlier camera.
        queueImg.clear();
        isConnQuest = false;
        map.clear();
        currentId.clear();
        mapMap.clear();
        // Stores the SSID captured by the receiver's last "unknownCamera" or "networkChanges"
        // broadcast; pull refuses to download while this entry is absent.
        SP.saveStringData("canonWifi", wifi);
        NetBroadcastReceiver.getNetWork(0);
        handler.post(() -> {
            if (connListener != null) {
                connListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
            }
            if (addConnListener != null) {
                addConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
            }
            if (uploadConnListener != null) {
                uploadConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
            }
        });
    }

    @Override
    public void onCameraDisConnect() {
        NetBroadcastReceiver.isMobile = false;
        cameraUtils.setConnect(false);
        isConnQuest = false;
        // Listeners hear about the loss only when a camera was recorded, so repeated disconnect
        // callbacks notify once.
        if (SP.getStringData("canonWifi", null) != null) {
            SP.saveStringData("canonWifi", null);
            handler.post(() -> {
                if (connListener != null) {
                    connListener.onCameraClose();
                }
                if (addConnListener != null) {
                    addConnListener.onCameraClose();
                }
                if (uploadConnListener != null) {
                    uploadConnListener.onCameraClose();
                }
            });
        }
    }

    public interface NoMoreImgListener {
        void noMoreImg();
    }

    /**
     * Turns broadcasts about the camera network into connection attempts and listener calls; its
     * own connection callbacks are empty, since the outer service is the one registered with
     * CanonCameraUtils.
     */
    class CameraWifiConnReceiver extends BroadcastReceiver implements CameraConnectListener {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "unknownCamera":
                    EZLog.v("CanonWifiOpt 已连接至相机->" + intent.getStringExtra("wifi") + " 是否正在请求=" + isConnQuest);
                    wifi = intent.getStringExtra("wifi");
                    // Only one connection attempt at a time; the flag is reset by the connection
                    // callbacks and the other broadcasts.
                    if (!isConnQuest) {
                        isConnQuest = true;
                        cameraUtils.connectCamera("192.168.1.2");
                    }
                    break;
                case "disconnectCameraWifi":
                    isConnQuest = false;
                    // Unlike onCameraDisConnect, this leaves the stored camera SSID in SP.
                    cameraUtils.setConnect(false);
                    handler.post(() -> {
                        if (connListener != null) {
                            connListener.onCameraClose();
                        }
                        if (addConnListener != null) {
                            addConnListener.onCameraClose();
                        }
                        if (uploadConnListener != null) {
                            uploadConnListener.onCameraClose();
                        }
                    });
                    EZLog.v("CanonWifiOpt 相机已断开");
                    break;
                case "CameraWifiUnknownSsid":
                    isConnQuest = false;
                    handler.post(() -> {
                        if (unknownSsidListener != null) {
                            unknownSsidListener.unKnownSsid();
                        }
                    });
                    break;
                case "networkChanges":
                    isConnQuest = false;
                    wifi = intent.getStringExtra("wifi");
                    handler.post(() -> {
                        // Re-announces the connection only to the main connection listener, and
                        // only when the network type is 2 and a camera SSID is stored.
                        if (connListener != null && NetBroadcastReceiver.wifiType == 2 && SP.getStringData("canonWifi", null) != null) {
                            connListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
                        }
                    });
                    break;
            }
        }

        @Override
        public void onCameraConnect(String ssid) {

        }

        @Override
        public void onCameraDisConnect() {

        }
    }
}

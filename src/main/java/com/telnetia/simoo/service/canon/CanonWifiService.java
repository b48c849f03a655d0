/*
 * Runs the Canon Wi-Fi camera side of the app. It lists the photos on a connected camera, fetches
 * their thumbnails, picks up new shots as they are taken, and downloads originals into a local
 * cache for upload. A full listing runs getAllFiles, then a one-at-a-time chain of imgPage and
 * addPhotoData, and ends by reporting the grouped images to countListener. New shots from
 * cameraAddImg wait in newImage and are drained by newRun, which turns matching ones into UploadM
 * entries through getImgFormat. Originals download one at a time from queueImg via pull and
 * pullImg, and pull waits while newRun is draining. The stored "canonWifi" name, set on connect
 * and cleared on disconnect, gates caching, and most listener callbacks are posted through one
 * Handler.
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
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.ezshare.EzshareOpt;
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
 * Registered in init as both the image listener and the connection listener of the shared camera
 * utility.
 */
public class CanonWifiService extends OptService implements CanonCameraUtils.CameraImgListener, CanonCameraUtils.CameraConnectListener {
    final String TAG = "CanonWifiOpt";

    CanonCameraUtils cameraUtils = CanonCameraUtils.getInstance();
    /**
     * Ids of images that newRun recorded for the current job. They are cleared by setJobId,
     * getAllFiles and a new camera connection, and handlerMap hands them to pagerListener.
     */
    List<Long> currentId = new ArrayList<>();
    /**
     * 从相机读取到的全部图片
     */
    List<ImgM> getAllImgMS = new ArrayList<>();

    /**
     * Images still waiting for the thumbnail step of a listing. getAllFiles fills it, imgPage
     * takes one per step, and removePull can drop entries.
     */
    LinkedBlockingQueue<ImgM> downThumbnail = new LinkedBlockingQueue<>();

    /**
     * 缓存任务队列
     */
    LinkedBlockingQueue<UploadM> queueImg = new LinkedBlockingQueue<>();

    /**
     * 目录 -> 格式 -> 文件
     */
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();
    /**
     * Listing result grouped by storage id, then by the format code from addPhotoData, then as
     * images in thumbnail order; it is passed whole to countListener.
     */
    Map<Long, Map<Integer, List<ImgM>>> dirMap = new HashMap<>();
    /**
     * Keyed by Long in descending order, so iteration runs from the largest key down; it is handed
     * to pagerListener together with currentId.
     */
    private Map<Long, ImgM> map = new TreeMap<>(Comparator.reverseOrder());
    /**
     * Folders of the last listing, numbered in the order their first photo arrived; addPhotoData
     * matches image paths against their names.
     */
    List<Dir> dirs = new ArrayList<>();
    List<ImgM> imgMSThumb = new ArrayList<>();

    //是否正在缓存中标识
    boolean isCache = false;

    //当前缓存对象
    UploadM doPullCache = null;

    /**
     * Bound to the looper of the thread that constructs the service, which is the main thread for
     * an Android service; the newRun loop and most listener calls are posted through it.
     */
    Handler handler = new Handler();

    /**
     * Set when an unknownCamera broadcast starts a connect attempt, so repeated broadcasts don't
     * start another; connect, disconnect and the other broadcasts reset it.
     */
    private boolean isConnQuest = false;
    /**
     * Registered in initReceiver and unregistered in onDestroy.
     */
    CameraWifiConnReceiver cameraWifiConnReceiver = new CameraWifiConnReceiver();
    /**
     * True while newRun drains newImage; pull returns early while it is set, so no new original
     * download starts until the new shots have their thumbnails.
     */
    private boolean isNewImg = false;
    /**
     * New shots reported by cameraAddImg, in arrival order.
     */
    private LinkedBlockingQueue<ImgM> newImage = new LinkedBlockingQueue<>();
    /**
     * Drains newImage one shot per pass: fetch the thumbnail, store the record, note its id, check
     * its format, then repost itself. Once the queue is empty it clears isNewImg and resumes the
     * cache queue with pull.
     */
    Runnable newRun = () -> {
        if (newImage.size() != 0) {
            isNewImg = true;
            ImgM take = newImage.poll();
            cameraUtils.downPhotoThumbnail(take, new CanonCameraUtils.DownPhotoThumbnailListener() {
                @Override
                public void downPhotoThumbnail(SDKCamera.PhotoInfo photoInfo, byte[] bitmap) {
                    // saveBitmap returns null when the write fails, so the record is then stored
                    // without a thumbnail.
                    take.setThumb(saveBitmap(take, bitmap));
                    DB.saveImg(take);
                    // The record read back through DB.getImg supplies the id that currentId and
                    // getImgFormat use.
                    ImgM img = DB.getImg(take);
                    currentId.add((long) img.getId());
                    getImgFormat(img.getId(), take);
                    // Posting instead of calling directly puts the next pass behind any other work
                    // already queued on the handler.
                    handler.post(newRun);
                }

                @Override
                public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {
                    // A shot whose thumbnail can't be found is dropped, and the loop goes on with
                    // the next one.
                    handler.post(newRun);
                }
            });
        } else {
            // The flag must be cleared before pull, because pull returns at once while it is set.
            isNewImg = false;
            pull();
        }
    };

    /**
     * init registers the camera listeners and the broadcast receiver once for each service
     * instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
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
        EZLog.e("初始化" + TAG);
        cameraUtils.init();
        cameraUtils.setCameraImgListener(this);
        cameraUtils.setCameraConnectListener(this);
        initReceiver();
    }

    public boolean isConnect() {
        return cameraUtils.isConnect();
    }

    /**
     * Current job id. getImgFormat reads this job's format and mode settings with it, and
     * getAllFiles uses it to skip photos already uploaded for the job.
     */
    String jobId;
    /**
     * Switching jobs forgets the new-image ids collected for the previous job.
     */
    public void setJobId(String job) {
        jobId = job;
        currentId.clear();
    }

    /**
     * Relists the whole camera from "/". All earlier listing state is cleared first; the listener
     * then gets one call per photo with isGetAll false and a final call with isGetAll true.
     * Nothing runs while the SP flag "otg" is set, and each callback checks the flag again, so
     * setting it midway stops the listing.
     */
    public void getAllFiles() {
        if (SP.getBooleanData("otg", false)) return;
        // Folder names in first-seen order; each name's index becomes its Dir number.
        final List<String> list = new ArrayList<>();
        dirs.clear();
        dirMap.clear();
        mapMap.clear();
        map.clear();
        currentId.clear();
        getAllImgMS.clear();
        imgMSThumb.clear();
        downThumbnail.clear();
        cameraUtils.getAllPhoto("/", new CanonCameraUtils.CameraAllPhotoListener() {
            @Override
            public void getAllPhotos(SDKCamera.PhotoInfo photoInfo, boolean isGetAll) {
                if (SP.getBooleanData("otg", false)) return;
                if (!isGetAll) {
                    ImgM mode = new ImgM();
                    mode.setDeviceType("canonWifi");
                    mode.setDirName(photoInfo.getDir());
                    mode.setDirPath(photoInfo.getFilePath());
                    // The size arrives as a string, so a non-numeric value throws here.
                    mode.setSize(Long.parseLong(photoInfo.getFileSize()));
                    mode.setImgFormat(new EZShare().isRAW(photoInfo.getFileName()) ? "RAW" : "JPEG");
                    long c = DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss");
                    long now = System.currentTimeMillis();
                    // 拍摄时间与当前时间偏差过大时按8小时时差修正显示时间
                    if (now - c < (1000 * 60 * 60 * 8) && c - now <= 5 * 60 * 1000L) {
                        mode.setCreateTimeStr(photoInfo.getFileTime());
                    } else {
                        mode.setCreateTimeStr(DateUtils.timeStamp2Date(c - (1000 * 60 * 60 * 8L), "yyyy-MM-dd HH:mm:ss"));
                    }
                    // createTime keeps the uncorrected timestamp, while createDateStr below comes
                    // from the possibly shifted text.
                    mode.setCreateTime(DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss"));
                    // The date string is the text before the first space, which is the yyyy-MM-dd
                    // part of the display time.
                    mode.setCreateDateStr(mode.getCreateTimeStr().substring(0, mode.getCreateTimeStr().indexOf(" ")));
                    String name = photoInfo.getFileName();
                    int suffixIndex = name.lastIndexOf(".");
                    // The size goes in before the extension, so equal names with different sizes
                    // stay apart: IMG_0001.JPG of 2048 bytes becomes IMG_0001_2048.JPG. The name
                    // needs a dot, since lastIndexOf returns -1 otherwise and substring throws.
                    name = name.substring(0, suffixIndex) + "_" + mode.getSize() + name.substring(suffixIndex);
                    mode.setName(name);
                    if (!list.contains(photoInfo.getDir())) list.add(photoInfo.getDir());
                    // A photo already in this job's upload list with the same name and size is
                    // left out of the listing entirely: it is not saved, grouped or counted.
                    List<UploadM> select = DB.getJobUpload(jobId);
                    if (select != null) {
                        for (UploadM u : select) {
                            if (u.getImgM() != null) {
                                ImgM imgM = u.getImgM();
                                if (imgM.getName().equals(mode.getName()) && mode.getSize() == imgM.getSize())
                                    return;
                            }
                        }
                    }
                    List<ImgM> img4Name = DB.getImg4Name(name);
                    if (img4Name != null) {
                        for (ImgM img : img4Name) {
                            // A stored image with the same name and size passes its id, and its
                            // thumbnail if the file still exists, to the new record.
                            if (img.getName().equals(name) && Long.parseLong(photoInfo.getFileSize()) == img.getSize()) {
                                mode.setDeviceType("canonWifi");
                                mode.setId(img.getId());
                                if (img.getThumb() != null && new File(img.getThumb()).exists()) {
                                    mode.setThumb(img.getThumb());
                                }
                                break;
                            }
                        }
                    }
                    // Saved whether it is new or matched. Each photo goes to the front of
                    // getAllImgMS, so the list ends in reverse callback order.
                    DB.saveImg(mode);
                    getAllImgMS.add(0, mode);
                } else if (!SP.getBooleanData("otg", false)) {
                    // Dir numbers follow first-seen order: the first folder seen gets 0, the next
                    // gets 1, and so on.
                    for (int i = 0; i < list.size(); i++) {
                        dirs.add(new Dir(i, list.get(i)));
                    }
                    handler.post(() -> {
                        if (folderListener != null) {
                            folderListener.onCameraEZFolder(list, dirs);
                        }
                    });

                    // With no folders, the count listener is called directly rather than posted,
                    // and gets an empty list.
                    if (list.size() == 0) {
                        handler.post(() -> {
                            if (folderListener != null) {
                                folderListener.onCameraEZFolderFail("暂无文件夹");
                            }
                        });
                        if (countListener != null) {
                            countListener.imgCount(dirMap, new ArrayList<>());
                        }
                    } else {
                        // Thumbnails are then handled one image at a time, in getAllImgMS order.
                        downThumbnail.addAll(getAllImgMS);
                        imgPage();
                    }
                }
            }

            @Override
            public void downPhotoThumbnail(ImgM imgMode, byte[] bitmap) {

            }

            @Override
            public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {

            }
        });
    }

    /**
     * Takes one image from downThumbnail and hands it to addPhotoData, which calls imgPage again
     * until the queue is empty, so only one thumbnail request is out at a time. An empty queue
     * does nothing.
     */
    public void imgPage() {
        if (downThumbnail.size() > 0) {
            ImgM take = downThumbnail.poll();
            // A thumbnail is fetched when the record has none or its stored path contains "store";
            // any other stored path is reused.
            if (take.getThumb() == null || take.getThumb().contains("store")) {
                cameraUtils.downPhotoThumbnail(take, new CanonCameraUtils.DownPhotoThumbnailListener() {
                    @Override
                    public void downPhotoThumbnail(SDKCamera.PhotoInfo photoInfo, byte[] bitmap) {
                        take.setThumb(saveBitmap(take, bitmap));
                        DB.saveImg(take);
                        addPhotoData(take);
                    }

                    @Override
                    public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {
                        // listed without a thumbnail, so the listing goes on
                        addPhotoData(take);
                    }
                });
            } else {
                addPhotoData(take);
            }
        }
    }

    /**
     * Files one image into dirMap and drives the listing chain forward. It either asks imgPage for
     * the next image or, after the last one, posts the full grouping and list to countListener.
     */
    void addPhotoData(ImgM m) {
        // The storage id comes from the first folder whose name appears anywhere in the image
        // path. With no match, the record keeps whatever storage id it already had.
        for (Dir d : dirs) {
            if (m.getDirPath().contains(d.getName())) {
                m.setStorageId(d.getStorageId());
                break;
            }
        }
        // RAW and JPEG map to two fixed format codes and anything else maps to 0; these codes are
        // the inner keys of dirMap.
        int format = m.getImgFormat().equalsIgnoreCase("RAW")
                ? 45313 : m.getImgFormat().equalsIgnoreCase("JPEG")
                ? 14337 : 0;
        Map<Integer, List<ImgM>> integerListMap = dirMap.get(m.getStorageId());
        List<ImgM> ids;
        // The first image of a storage id creates its inner map; later images reuse that map and
        // add a format list when needed.
        if (integerListMap == null) {
            integerListMap = new HashMap<>();
            dirMap.put(m.getStorageId(), integerListMap);
            ids = new ArrayList<>();
            integerListMap.put(format, ids);
        } else {
            ids = integerListMap.computeIfAbsent(format, k -> new ArrayList<>());
        }
        ids.add(m);
        // The check comes after adding, so the last image is the one that triggers the report.
        if (downThumbnail.size() == 0) {
            handler.post(() -> {
                if (countListener != null) {
                    countListener.imgCount(dirMap, getAllImgMS);
                } else EZLog.e("countListener为空");
            });
        } else imgPage();
    }

    /**
     * isNew is passed through unchanged. Nothing is sent without a listener, with an empty map, or
     * while the SP flag "otg" is set.
     */
    void handlerMap(boolean isNew) {
        if (pagerListener == null || map.isEmpty()) return;
        if (SP.getBooleanData("otg", false)) return;
        pagerListener.newPager(isNew, currentId, map);
    }

    //***********************************************图片缓存********************************************
    public void pullImg(List<UploadM> list) {
        // Queues uploads for original download. Only canonWifi entries are taken, and an entry is
        // skipped if it is already queued (by UploadM equality) or matches the one in progress by
        // name and size. A new run starts only when nothing is caching.
        EZLog.v("添加至缓存队列=" + list.size());
        for (UploadM u : list) {
            if (queueImg.contains(u)) continue;
            if (u.getDeviceType().equals("canonWifi")) {
                if (doPullCache != null && u.getImgM() != null && doPullCache.getImgM().getName().equals(u.getImgM().getName()) && doPullCache.getImgM().getSize() == u.getImgM().getSize()) {
                    continue;
                }
                queueImg.add(u);
            }
        }
        if (isCache) {
            EZLog.v("有正在缓存的对象=\n" + (doPullCache == null ? "" : doPullCache.toString()));
        } else pull();
    }

    /**
     * Starts the next original download, one at a time. It waits while newRun runs, marks the
     * service idle once the queue is empty, and does nothing while doPullCache holds an entry.
     * Every finished download clears doPullCache and calls pull again, so the queue empties
     * itself.
     */
    void pull() {
        if(isNewImg) {
            EZLog.v("有新图片对象");
            return;
        }

        EZLog.v("开始缓存队列=" + queueImg.size() + "\n" + "是否正在缓存=" + isCache + "\n" + "缓存对象=\n" + (doPullCache == null ? "" : doPullCache.toString()));
        if(queueImg.isEmpty()) {
            isCache = false;
            return;
        }
        if(doPullCache != null) return;
        UploadM uploadM = queueImg.poll();
        // An entry is skipped when no "canonWifi" name is stored (it is set on connect and cleared
        // on disconnect), when it has no image, or when its image is already cached.
        if (SP.getStringData("canonWifi", null) == null || uploadM == null || uploadM.getImgM() == null || !TextUtils.isEmpty(uploadM.getImgM().getCachePath()) || doPullCache != null) {
            EZLog.e("拉取缓存缓存条件不匹配");
            // A skipped entry gets a final state and an announcement only while disconnected; with
            // a camera connected, an already-cached entry just leaves the queue. For example, a
            // cached entry becomes 已暂停 or 待上传 by its stop flag, and any other becomes 缓存失败.
            if (uploadM != null && (SP.getStringData("canonWifi", null) == null)) {
                if (uploadM.getImgM() != null && !TextUtils.isEmpty(uploadM.getImgM().getCachePath()) )
                    uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
                else uploadM.setState("缓存失败");

                DB.savaUpload(uploadM);
                handler.post(() -> {
                    if (imgListener != null) imgListener.cacheComplete(uploadM);
                    if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
                    if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
                });
            }
            // pull recurses once per skipped entry, so after a disconnect a single call marks and
            // drains the whole queue.
            pull();
            return;
        }
        // isCache stays true until the download callback finishes, so in the meantime
        // pullImg(list) only queues new work.
        isCache = true;
        EZLog.v(TAG + " 开始缓存");
        uploadM.setState("缓存中");
        DB.savaUpload(uploadM);
        ImgM imgM = uploadM.getImgM();
        pullImg(uploadM, imgM);
    }

    /**
     * Downloads one original from the camera and records the result. doPullCache is set before the
     * request so that pull and pullImg(list) see a download in progress. Every branch of both
     * callbacks clears it and calls pull.
     */
    void pullImg(UploadM uploadM, ImgM imgM) {
        EZLog.v("开始缓存原图：UploadM=" + uploadM.toString() + " ImgM=" + imgM.toString());
        doPullCache = uploadM;
        // 10 marks the request as started before any bytes arrive.
        uploadM.setProgress(10);
        cameraUtils.downImage(imgM, new CanonCameraUtils.DownPhotoListener() {
            @Override
            public void downPhoto(SDKCamera.PhotoInfo photoInfo, byte[] bytes) {
                // No bytes is taken to mean the photo is gone from the camera: listeners hear
                // onRemoved, and the entry's state is neither changed nor saved.
                if (bytes.length == 0) {
                    handler.post(() -> {
                        if (imgListener != null) imgListener.onRemoved(uploadM);
                        if (imgIndexListener != null) imgIndexListener.onRemoved(uploadM);
                        if (upDetailListener != null) upDetailListener.onRemoved(uploadM);
                    });
                    uploadM.setProgress(0);
                    isCache = false;
                    doPullCache = null;
                    pull();
                } else {
                    // savePicBitmap returns a path, the marker "removed", or null after a failure
                    // whose state it has already set.
                    String s = savePicBitmap(imgM, uploadM, bytes);
                    if (s != null && !s.equals("removed")) {
                        imgM.setCachePath(s);
                        // progress is the upload's from here: a cached photo starts at 0, as
                        // the uploader skips one already "上传中" with progress above 0
                        uploadM.setProgress(0);
                        DB.saveImg(imgM);
                        uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
                        DB.savaUpload(uploadM);
                    } else if (s != null) {
                        handler.post(() -> {
                            if (imgListener != null) imgListener.onRemoved(uploadM);
                            if (imgIndexListener != null) imgIndexListener.onRemoved(uploadM);
                            if (upDetailListener != null) upDetailListener.onRemoved(uploadM);
                        });
                        uploadM.setProgress(0);
                        DB.savaUpload(uploadM);
                        isCache = false;
                        doPullCache = null;
                        pull();
                        return;
                    }
                    // Reached both on success and on a null result. In each case listeners get
                    // cacheComplete and read the outcome from the entry's state.
                    isCache = false;
                    doPullCache = null;
                    handler.post(() -> {
                        if (imgListener != null) imgListener.cacheComplete(uploadM);
                        if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
                        if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
                    });
                    pull();
                }
            }

            @Override
            public void noFoundPhoto(SDKCamera.PhotoInfo photoInfo, int i) {
                uploadM.setProgress(0);
                // Code -1 ends as 缓存失败 with cacheComplete. Any other code is reported through
                // onRemoved and leaves the state unsaved.
                if (i == -1) {
                    uploadM.setState("缓存失败");
                    DB.savaUpload(uploadM);
                    handler.post(() -> {
                        if (imgListener != null) imgListener.cacheComplete(uploadM);
                        if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
                        if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
                    });
                } else {
                    handler.post(() -> {
                        if (imgListener != null) imgListener.onRemoved(uploadM);
                        if (imgIndexListener != null) imgIndexListener.onRemoved(uploadM);
                        if (upDetailListener != null) upDetailListener.onRemoved(uploadM);
                    });
                }
                isCache = false;
                doPullCache = null;
                pull();
            }
        });
    }

    /**
     * 由{@link #removePull(List)}记录的已移除对象
     */
    private List<UploadM> deleteData;

    /**
     * 图片缓存保存路径
     */
    final String savePicBitmap(ImgM imgM, UploadM uploadM, byte[] pictureData) {
        // Writes the original under the external cache dir, in a folder named by the text before
        // the first dot of the image name. IMG_0001_2048.JPG goes to
        // <cache>/IMG_0001_2048/IMG_0001_2048.JPG, replacing any earlier file.
        String[] split = imgM.getName().split("\\.");
        File file = null;
        try {
            // An image without a camera path fails before anything is written, and the caller gets
            // null.
            if (TextUtils.isEmpty(imgM.getDirPath())) {
                uploadM.setState("缓存失败");
                return null;
            }
            // An entry passed to removePull is reported as "removed" and its bytes are discarded,
            // even if its download was already under way.
            if(deleteData != null && deleteData.contains(uploadM)) {
                return "removed";
            }
            File file1 = new File(getExternalCacheDir(), split[0]);
            if (!file1.exists()) {
                boolean mkdirs = file1.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            file = new File(file1, File.separator + imgM.getName());
            uploadM.setState("缓存中");
            // try-with-resources closes the stream even when write throws; the catch blocks below
            // then handle the exception.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                fileOutputStream.write(pictureData);
            }
        } catch (ProtocolException e) {
            e.printStackTrace();
            EZLog.w(e);
            if (file.exists()) file.delete();
            uploadM.setState("缓存失败");
            uploadM.setProgress(0);
            return "removed";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            EZLog.w(e);
            uploadM.setState("缓存失败");
            return "removed";
        } catch (Exception e) {
            e.printStackTrace();
            EZLog.w(e);
            if (file != null && file.exists()) file.delete();
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
                uploadM.setState("缓存失败：手机内存不足");
            } else {
                uploadM.setState("缓存失败");
            }
            DB.savaUpload(uploadM);
            return null;
        }
        return file.getPath();
    }

    /**
     * Drops the given entries from both waiting queues and keeps the list, so a download already
     * in progress for one of them ends as "removed". Each call replaces the list kept by the
     * previous call.
     */
    public void removePull(List<UploadM> list) {
        deleteData = list;
        downThumbnail.removeAll(list);
        queueImg.removeAll(list);
        EZLog.v("清空缓存队列");
    }

    /**
     * Writes a thumbnail into the same folder savePicBitmap uses, named THUMB_ plus the image
     * name. On any failure it deletes the partial file and returns null, which leaves the image
     * without a thumbnail.
     */
    final String saveBitmap(ImgM imgM, byte[] pictureData) {
        String[] split = imgM.getName().split("\\.");
        File file = null;
        try {
            File file1 = new File(getExternalCacheDir(), split[0]);
            if (!file1.exists()) {
                boolean mkdirs = file1.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            file = new File(file1, File.separator + "THUMB_" + imgM.getName());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                fileOutputStream.write(pictureData);
                fileOutputStream.flush();
            }
        } catch (Exception e) {
            EZLog.e(e);
            e.printStackTrace();
            if (file != null && file.exists()) file.delete();
            return null;
        }
        return file.getPath();
    }

    /**
     * Each listener stays null until its setter runs, and every call site checks for null, so an
     * unset listener is skipped.
     */
    EzshareOpt.CameraEZFolderListener folderListener;
    EzShareService.CountListener countListener;
    private EzshareOpt.PagerListener pagerListener;
    EzShareService.AddActivityListener addActivityListener;
    /**
     * The three ImgListener fields get the same cache and new-image events, in this order.
     */
    PtpUsbService.ImgListener imgListener;
    PtpUsbService.ImgListener imgIndexListener;
    PtpUsbService.ImgListener upDetailListener;
    /**
     * Three connection listeners that get the same connect and close events.
     */
    private EzshareOpt.CameraConnListener connListener;
    private EzshareOpt.CameraConnListener addConnListener;
    private EzshareOpt.CameraConnListener uploadConnListener;
    private PtpUsbService.FormatMatch formatMatch;
    private EzshareOpt.UnknownSsidListener unknownSsidListener;
    private EzshareOpt.CacheProgressListener progressListener;

    public void setCameraEZFolderListener(EzshareOpt.CameraEZFolderListener listener) {
        folderListener = listener;
    }

    public void setCountListener(EzShareService.CountListener listener) {
        countListener = listener;
    }

    public void setPagerListener(EzshareOpt.PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    public void setAddActivityListener(EzShareService.AddActivityListener listener) {
        addActivityListener = listener;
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

    public void setCameraConnListener(EzshareOpt.CameraConnListener listener) {
        connListener = listener;
    }

    public void setAddCameraConnListener(EzshareOpt.CameraConnListener listener) {
        addConnListener = listener;
    }

    public void setUploadConnListener(EzshareOpt.CameraConnListener listener) {
        uploadConnListener = listener;
    }

    public void setFormatMatch(PtpUsbService.FormatMatch f) {
        formatMatch = f;
    }

    public void setUnknownSsidListener(EzshareOpt.UnknownSsidListener unknownSsidListener) {
        this.unknownSsidListener = unknownSsidListener;
    }

    public void setProgressListener(EzshareOpt.CacheProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Listens for the four app broadcasts that drive the connection; the receiver stays registered
     * until onDestroy.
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

    /**
     * Builds a record for a shot the camera reports as new. It uses the listing's name rule but
     * takes the camera time as given and doesn't check stored uploads. While newRun is idle, each
     * call restarts a one-second delay, so a burst of shots starts a single drain one second after
     * the last; while newRun runs, new shots only join the queue.
     */
    @Override
    public void cameraAddImg(SDKCamera.PhotoInfo photoInfo) {
        ImgM mode = new ImgM();
        mode.setDeviceType("canonWifi");
        mode.setDirName(photoInfo.getDir());
        mode.setDirPath(photoInfo.getFilePath());
        mode.setSize(Long.parseLong(photoInfo.getFileSize()));
        mode.setImgFormat(new EZShare().isRAW(photoInfo.getFileName()) ? "RAW" : "JPEG");
        mode.setCreateTimeStr(photoInfo.getFileTime());
        mode.setCreateTime(DateUtils.date2TimeStamp(photoInfo.getFileTime(), "yyyy-MM-dd HH:mm:ss"));
        mode.setCreateDateStr(mode.getCreateTimeStr().substring(0, mode.getCreateTimeStr().indexOf(" ")));
        String name = photoInfo.getFileName();
        int suffixIndex = name.lastIndexOf(".");
        name = name.substring(0, suffixIndex) + "_" + mode.getSize() + name.substring(suffixIndex);
        mode.setName(name);
        newImage.add(mode);
        if (!isNewImg) {
            handler.removeCallbacks(newRun);
            handler.postDelayed(newRun, 1000);
        }
    }

    /**
     * Decides whether a new shot joins the job's upload list by comparing its format with the
     * job's format setting, "JPEG" by default; any other setting value matches no shot. A match
     * creates or resets the entry as 待缓存; a mismatch is counted. Each match lowers the count by
     * one, not below 0. The third count fires formatNotMatch and resets it, so three mismatches in
     * a row fire, while mismatch, match, mismatch leaves the count at 1.
     */
    final void getImgFormat(long idM, ImgM imgM) {
        EZLog.v("对新图片进行格式比对并添加到上传列表=" + imgM.toString());
        boolean fileFormatSame = false;
        String data = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        switch (data) {
            case "JPEG+RAW":
                if ("JPEG".equals(imgM.getImgFormat()) || "RAW".equals(imgM.getImgFormat())) {
                    fileFormatSame = true;
                }
                break;
            case "JPEG":
                if ("JPEG".equals(imgM.getImgFormat())) {
                    fileFormatSame = true;
                }
                break;
            case "RAW":
                if ("RAW".equals(imgM.getImgFormat())) {
                    fileFormatSame = true;
                }
                break;
        }
        if (fileFormatSame) {
            imgFormatNumb = (imgFormatNumb == 0 ? 0 : imgFormatNumb - 1);
            // Entries are keyed by job id, an underscore and the image name, so the same shot in
            // the same job reuses its entry.
            UploadM uploadM = DB.getUpload(jobId + "_" + imgM.getName());
            if (uploadM == null) {
                uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
            } else {
                uploadM.setState("待缓存");
            }
            uploadM.setDeviceType("canonWifi");
            uploadM.setImgId(imgM.getId());
            uploadM.setImgM(imgM);
            uploadM.setIdOfOtg(idM);
            uploadM.setJobId(jobId);
            uploadM.setJobImg(jobId + "_" + imgM.getName());
            // The entry starts stopped when the job's mode setting equals the second entry of
            // R.array.opts, which is also the value used when no setting is stored.
            uploadM.setStop(TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId, getResources().getStringArray(R.array.opts)[1]), getResources().getStringArray(R.array.opts)[1]));
            DB.savaUpload(uploadM);
            // In otg mode the entry is still saved, but no listener hears of it.
            if (SP.getBooleanData("otg", false)) return;
            final UploadM finalUploadM = uploadM;
            handler.post(() -> {
                if (imgListener != null) imgListener.newImg(finalUploadM);
                if (imgIndexListener != null) imgIndexListener.newImg(finalUploadM);
                if (upDetailListener != null) upDetailListener.newImg(finalUploadM);
            });
        } else {
            try {
                // In otg mode a mismatch is neither counted nor reported.
                if (SP.getBooleanData("otg", false)) return;
                imgFormatNumb++;
                if (addActivityListener != null) addActivityListener.newImgAdd(imgM);
                if (imgFormatNumb >= 3) {
                    imgFormatNumb = 0;
                    handler.post(() -> {
                        if (formatMatch != null) formatMatch.formatNotMatch();
                    });
                }
            } catch (Exception e) {
                EZLog.e(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Camera network name from the latest unknownCamera or networkChanges broadcast;
     * onCameraConnect stores and announces this value, not its own argument.
     */
    private String wifi;
    private int imgFormatNumb = 0;
    /**
     * A new connection empties the cache queue and page state, so uploads that were waiting must
     * be passed to pullImg again. Storing the network name under "canonWifi" is what lets pull
     * start downloads.
     */
    @Override
    public void onCameraConnect(String wifiName) {
        queueImg.clear();
        isConnQuest = false;
        map.clear();
        currentId.clear();
        mapMap.clear();
        SP.saveStringData("canonWifi", wifi);
        NetBroadcastReceiver.getNetWork(0);
        handler.post(() -> {
            if (connListener != null) connListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
            if (addConnListener != null) addConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
            if (uploadConnListener != null) uploadConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
        });

    }

    /**
     * Listeners hear onCameraClose only while a name is still stored, so they aren't told twice
     * after a disconnectCameraWifi broadcast has already cleared it.
     */
    @Override
    public void onCameraDisConnect() {
        NetBroadcastReceiver.isMobile = false;
        cameraUtils.setConnect(false);
        isConnQuest = false;
        if (SP.getStringData("canonWifi", null) != null) {
            SP.saveStringData("canonWifi", null);
            handler.post(() -> {
                if (connListener != null) connListener.onCameraClose();
                if (addConnListener != null) addConnListener.onCameraClose();
                if (uploadConnListener != null) uploadConnListener.onCameraClose();
            });
        }
    }

    /**
     * Turns the app's camera broadcasts into connection steps, reading and writing the enclosing
     * service's fields.
     */
    class CameraWifiConnReceiver extends BroadcastReceiver implements CanonCameraUtils.CameraConnectListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "unknownCamera":
                    EZLog.v(TAG + " 已连接至相机->" + intent.getStringExtra("wifi") + " 是否正在请求=" + isConnQuest);
                    wifi = intent.getStringExtra("wifi");
                    // Only the first unknownCamera broadcast since the last reset starts a connect
                    // attempt to the camera's fixed address.
                    if (!isConnQuest) {
                        isConnQuest = true;
                        cameraUtils.connectCamera("192.168.1.2");
                    }
                    break;
                case "disconnectCameraWifi":
                    isConnQuest = false;
                    cameraUtils.setConnect(false);
                    // the camera is gone: screens test this value for a live connection
                    SP.saveStringData("canonWifi", null);
                    handler.post(() -> {
                        if (connListener != null) connListener.onCameraClose();
                        if (addConnListener != null) addConnListener.onCameraClose();
                        if (uploadConnListener != null) uploadConnListener.onCameraClose();
                    });
                    EZLog.v(TAG + " 相机已断开");
                    break;
                case "CameraWifiUnknownSsid":
                    // Clearing the flag lets a later unknownCamera broadcast try to connect again.
                    isConnQuest = false;
                    handler.post(() -> {
                        if (unknownSsidListener != null) unknownSsidListener.unKnownSsid();
                    });
                    break;
                case "networkChanges":
                    isConnQuest = false;
                    wifi = intent.getStringExtra("wifi");
                    handler.post(() -> {
                        // Re-announces the connection to connListener alone, and only while a
                        // camera name is stored and the network type is 2.
                        if (connListener != null && NetBroadcastReceiver.wifiType == 2
                                && SP.getStringData("canonWifi", null) != null) {
                            connListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
                        }
                    });
                    break;
            }
        }

        @Override
        public void onCameraConnect(String wifiName) {

        }

        @Override
        public void onCameraDisConnect() {

        }
    }
}

/*
 * Runs a background service that talks to a Wi-Fi camera card through the EZShare client. It lists
 * the card's folders and photos, checks every ten seconds for photos that were not there on the
 * previous check, and downloads the photos that fit the job's format setting into the app's
 * external cache for upload. Folder and photo results are held in dirType, dirs and oldImg, which
 * the polling thread updates in place. New matching photos become UploadM entries in queueImg, and
 * one download loop (startCache, pull, pullImg, savePicBitmap) drains that queue one item at a
 * time, with doPullCache marking the item in flight. Work runs on plain threads, results reach the
 * registered listeners through handler posts, and a broadcast receiver resets polling state when
 * the camera connects or disconnects.
 */
package com.telnetia.simoo.service.ezshare;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.network.NetBroadcastReceiver;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.ezshare.handler.EZFolder;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.otg.Dir;
import com.telnetia.simoo.service.otg.PtpUsbService;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class EzShareService extends OptService {
    private static final String TAG = "EzShareService";

    /**
     * EZShare client from the shared instance set in init; every folder listing, photo listing and
     * download goes through it.
     */
    EZShare ezShare;

    /**
     * Folder entries rebuilt from dirType, one per name, with the name's index as storage id. It
     * is copy-on-write because polling threads rebuild it while a listing thread may be reading
     * it.
     */
    List<Dir> dirs = new CopyOnWriteArrayList<>();
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();

    CameraConnListener connListener, addConnListener, uploadConnListener;
    CameraEZFolderListener folderListener;
    PtpUsbService.ImgListener imgListener, upDetailListener, imgIndexListener;
    CountListener countListener;

    String jobId;
    /**
     * Created when the service object is constructed, so it uses that thread's looper. All
     * listener callbacks and the ten-second poll are posted through it.
     */
    Handler handler = new Handler();

    CameraWifiConnReceiver cameraWifiConnReceiver = new CameraWifiConnReceiver();
    boolean isNotHave = false;
    /**
     * Folder names as seen on the card. A name's index is the storage id given to photos in that
     * folder, so inserting at the front, as getNewImg does, moves every existing id up by one.
     */
    List<String> dirType = new CopyOnWriteArrayList<>();
    Map<Long, Map<Integer, List<ImgM>>> dirMap = new HashMap<>();

    /**
     * One tick of the poll loop. It runs only while an ezshare setting is stored and the otg flag
     * is off, so switching to USB or clearing the camera setting stops polling at the next tick.
     */
    Runnable newPicRun = () -> {
        if (SP.getStringData("ezshare", null) != null && !SP.getBooleanData("otg", false))
            getNewImg();
    };
    /**
     * Photos seen on the previous poll, compared by tagged name and size. While it is empty there
     * is no baseline yet, so the next poll only records what it finds.
     */
    List<ImgM> oldImg = new ArrayList<>();
    /**
     * Downloads waiting to run. getImgFormat and pullImg(List) fill it, and pull drains it one
     * item per step.
     */
    LinkedBlockingQueue<UploadM> queueImg = new LinkedBlockingQueue<>();
    private UnknownSsidListener unknownSsidListener;
    /**
     * True while a download loop is running. It is claimed through startCache so two threads
     * cannot both start draining the queue.
     */
    boolean isCache = false;
    /**
     * The item being downloaded, or null. pull starts nothing while it is set, and pullImg(List)
     * skips queued items that match it by name and size.
     */
    UploadM doPullCache = null;
    private CacheProgressListener progressListener;
    private CacheProgressListener uploadDetailProgressListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so newPicRun does not run after the service is destroyed.
        handler.removeCallbacks(newPicRun);
        // Undoes the registration made in initReceiver, which onCreate calls.
        unregisterReceiver(cameraWifiConnReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initReceiver();
        init();
    }

    @Override
    public ComponentName startService(Intent service) {

        return super.startService(service);
    }

    /**
     * Takes the shared EZShare client. It must run before any listing or download, which is why
     * onCreate calls it.
     */
    private void init() {
        EZLog.e("初始化EZShare");
        ezShare = EZShare.getInstance();

    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Lists the card's top-level folders on a worker thread and rebuilds dirType and dirs from
     * them. The client reports errors to folderListener, and the not-connected message also tells
     * all three connection listeners that the camera closed. When the otg flag is on, the result
     * is not reported.
     */
    public void getDir() {
        dirType.clear();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 第一次查询目录结构
                List<EZFolder> folders = ezShare.getFolders(0, "", s -> {
                    // Posted so that listeners run on the handler's looper thread, whatever thread
                    // the client reports from.
                    handler.post(() -> {
                        if (folderListener != null)
                            folderListener.onCameraEZFolderFail(s);
                    });
                    if (TextUtils.equals(s, "未连接到相机设备")) {
                        handler.post(() -> {
                            if (connListener != null)
                                connListener.onCameraClose();
                            if (uploadConnListener != null)
                                uploadConnListener.onCameraClose();
                            if (addConnListener != null)
                                addConnListener.onCameraClose();
                        });
                    }
                });
                if (folders != null) {
                    for (int i = 0; i < folders.size(); i++) {
                        // a poll running at the same time may have put the name in already
                        if (!dirType.contains(folders.get(i).getName()))
                            dirType.add(folders.get(i).getName());
                    }

                    //目录创建
                    dirs.clear();
                    // Storage ids are list positions: names [A, B] give dirs (0, A) and (1, B).
                    for (int i1 = 0; i1 < dirType.size(); i1++) {
                        dirs.add(new Dir(i1, dirType.get(i1)));
                    }
                    if (SP.getBooleanData("otg", false)) return;
                    handler.post(() -> {
                        if (folderListener != null)
                            folderListener.onCameraEZFolder(dirType, dirs);
                    });
                } else {
                    if (SP.getBooleanData("otg", false)) return;
                    handler.post(() -> {
                        if (folderListener != null)
                            folderListener.onCameraEZFolderFail("暂无文件夹");
                    });
                }
            }
        }.start();
    }

    /**
     * Full listing used on connect. It fetches every photo and fills in time, format, folder and a
     * size-tagged name. Photos already in the job's upload list are dropped. The rest are grouped
     * by storage id and format code for countListener and saved to DB newest first.
     */
    public void getAllFiles() {
        EZLog.v("获取所有照片");
        dirMap.clear();
        mapMap.clear();
        // 第一次查询全部照片
        new Thread() {
            @Override
            public void run() {
                // Each listing counts into a map of its own: two listings in flight (the connect's
                // and the one a poll starts on finding the folders) would otherwise add up.
                Map<Long, Map<Integer, List<ImgM>>> dirMap = new HashMap<>();
                List<ImgM> files = ezShare.shareAllFile(0, s -> {
                    handler.post(() -> {
                        if (folderListener != null)
                            folderListener.onCameraEZFolderFail(s);
                    });
                    if (TextUtils.equals(s, "未连接到相机设备")) {
                        handler.post(() -> {
                            if (connListener != null)
                                connListener.onCameraClose();
                            if (uploadConnListener != null)
                                uploadConnListener.onCameraClose();
                            if (addConnListener != null)
                                addConnListener.onCameraClose();
                        });
                    }
                });
                if (files != null && files.size() != 0) {
                    EZLog.v("EZShare获取到的所有图片数量=" + files.size());
                    List<ImgM> tempImg = new ArrayList<>();
                    // 遍历并对照片进行归类处理
                    for (ImgM imgM : files) {
                        String thumb = imgM.getThumb();
                        // The creation time is the number after the last '=' in the thumbnail URL:
                        // a thumb ending in "=12345" gives 12345. A tail that is not a number
                        // makes parseLong throw, which ends this listing thread.
                        long createTime = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));
                        // There is no break, so if several folder names occur in the path, the
                        // last match in dirs sets the storage id and folder name.
                        for (Dir dir : dirs) {
                            if (imgM.getDirPath().contains(dir.getName())) {
                                imgM.setStorageId(dir.getStorageId());
                                imgM.setDirName(dir.getName());
                            }
                        }
                        imgM.setCreateTimeStr(ezShare.getDate(createTime));
                        imgM.setCreateTime(createTime);
                        // The date string is the formatted time cut at its first space.
                        imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
                        imgM.setImgFormat(ezShare.isRAW(imgM.getName()) ? "RAW" : "JPEG");
                        String name = imgM.getName();
                        int i = name.lastIndexOf(".");
                        // Tags the name with the size: "IMG_01.JPG" of 2048 bytes becomes
                        // "IMG_01_2048.JPG". DB lookups, upload keys and cache paths all use this
                        // tagged name.
                        imgM.setName(name.substring(0, i) + "_" + imgM.getSize() + name.substring(i));
                        ImgM saved = DB.getImg2NameAndSize(imgM.getName(), imgM.getSize());
                        // A photo already stored in DB takes its stored id and the ezshare device
                        // type.
                        if (saved != null) {
                            imgM.setDeviceType("ezshare");
                            imgM.setId(saved.getId());
                        }

                        // Photos already queued for this job are matched by tagged name and size.
                        // They are left out of the counts and, through tempImg, out of the saved
                        // and reported list.
                        List<UploadM> jobUploadList = DB.getJobUpload(jobId);
                        boolean isCount = false;
                        if (jobUploadList != null) {
                            for (UploadM uploadM : jobUploadList) {
                                if (uploadM.getImgM() != null) {
                                    ImgM img = uploadM.getImgM();
                                    if (img.getName().equals(imgM.getName()) && imgM.getSize() == img.getSize()) {
                                        // 已在任务上传列表中的照片，归入临时列表
                                        tempImg.add(imgM);
                                        isCount = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (!isCount) {
                            // PTP 对象格式码
                            int code = 0;
                            if (imgM.getImgFormat().equalsIgnoreCase("RAW")) {
                                code = 45313;
                            } else if (imgM.getImgFormat().equalsIgnoreCase("JPEG")) {
                                code = 14337;
                            }

                            // Builds dirMap[storageId][code]. For example, two JPEGs and one RAW
                            // in storage 1 give {1: {14337: [a, b], 45313: [c]}}.
                            Map<Integer, List<ImgM>> integerListMap = dirMap.get(imgM.getStorageId());
                            List<ImgM> imgMS;
                            if (integerListMap == null) {
                                integerListMap = new HashMap<>();
                                dirMap.put(imgM.getStorageId(), integerListMap);

                                imgMS = new ArrayList<>();
                                integerListMap.put(code, imgMS);
                            } else {
                                imgMS = integerListMap.computeIfAbsent(code, k -> new ArrayList<>());
                            }
                            imgMS.add(imgM);
                        }
                    }
                    files.removeAll(tempImg);
                    // Sorts newest first by comparing the formatted time strings in descending
                    // order.
                    files.sort((o1, o2) -> o2.getCreateTimeStr().compareTo(o1.getCreateTimeStr()));
                    DB.saveImg(files);
                    handler.post(() -> {
                        // The otg flag is checked when the post runs, so switching to otg during
                        // the listing suppresses the result.
                        if (SP.getBooleanData("otg", false)) return;
                        if (countListener != null)
                            countListener.imgCount(dirMap, files);
                        else EZLog.e("countListener为空");

                    });
                } else {
                    if (SP.getBooleanData("otg", false)) return;
                    handler.post(() -> {
                        if (countListener != null) {
                            countListener.onCameraEZPicFilesFail("暂无照片");

                        }
                    });
                    // This call runs directly on the worker thread, not through the handler, and
                    // passes the empty local map.
                    if (countListener != null)
                        countListener.imgCount(dirMap, new ArrayList<>());
                }
            }
        }.start();
    }

    /**
     * Restarts the poll loop. Removing first keeps a single pending newPicRun, so repeated calls
     * do not stack up polls.
     */
    public void startGetNewPic() {
        handler.removeCallbacks(newPicRun);
        handler.post(newPicRun);
    }

    /**
     * Set once the second folder has been read to top up a poll. Each camera connect resets it, so
     * each connection reads that folder at most once.
     */
    boolean isHaveNewFolder = false;

    /**
     * 循环查询新图
     */
    public void getNewImg() {

        // One poll runs here. It reads the folder list, adds unseen folders to dirType, and reads
        // up to 60 photos from the first folder, topped up once per connection from the second. It
        // compares them with oldImg by name and size and queues the truly new ones. The next poll
        // is scheduled ten seconds later unless the folder list came back empty.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<EZFolder> folders = ezShare.getFolders(0, "", s -> {
                    handler.post(() -> {
                        if (folderListener != null)
                            folderListener.onCameraEZFolderFail(s);
                    });
                    if (TextUtils.equals(s, "未连接到相机设备")) {
                        handler.post(() -> {
                            if (connListener != null)
                                connListener.onCameraClose();
                            if (uploadConnListener != null)
                                uploadConnListener.onCameraClose();
                            if (addConnListener != null)
                                addConnListener.onCameraClose();
                        });
                    }
                });
                if (folders != null && folders.size() != 0) {
                    boolean f = false;
                    for (int i = 0; i < folders.size(); i++) {
                        if (!dirType.contains(folders.get(i).getName())) {
                            // A new name is inserted at index 0, so it becomes storage id 0 and
                            // every earlier folder's id rises by one; dirs is rebuilt below to
                            // match.
                            dirType.add(0, folders.get(i).getName());
                            f = true;
                        }
                    }
                    if (f) {
                        //目录创建
                        dirs.clear();
                        for (int i1 = 0; i1 < dirType.size(); i1++) {
                            dirs.add(new Dir(i1, dirType.get(i1)));
                        }
                        if (SP.getBooleanData("otg", false)) return;
                        handler.post(() -> {
                            if (folderListener != null)
                                folderListener.onCameraEZFolder(dirType, dirs);
                        });

                    }

                    EZFolder folder = folders.get(0);
                    // 每次最多查询60张
                    List<ImgM> files = ezShare.getFiles(folder, 0, 1, 60, 0, s -> {
                        handler.post(() -> {
                            if (folderListener != null)
                                folderListener.onCameraEZFolderFail(s);
                        });
                        if (TextUtils.equals(s, "未连接到相机设备")) {
                            handler.post(() -> {
                                if (connListener != null)
                                    connListener.onCameraClose();
                                if (uploadConnListener != null)
                                    uploadConnListener.onCameraClose();
                                if (addConnListener != null)
                                    addConnListener.onCameraClose();
                            });
                            return;
                        } else {
                            handler.removeCallbacks(newPicRun);
                            handler.postDelayed(newPicRun, 10000);
                        }
                    });
                    // 只有小于60时候才需要去查询新目录的;
                    if (files != null && files.size() < 60 && folders.size() >= 2 && !isHaveNewFolder) {
                        isHaveNewFolder = true;
                        EZFolder folder2 = folders.get(1);
                        List<ImgM> files2 = ezShare.getFiles(folder2, 0, 1, 60 - files.size(), 0, s -> {
                            handler.post(() -> {
                                if (folderListener != null)
                                    folderListener.onCameraEZFolderFail(s);
                            });
                            if (TextUtils.equals(s, "未连接到相机设备")) {
                                handler.post(() -> {
                                    if (connListener != null)
                                        connListener.onCameraClose();
                                    if (uploadConnListener != null)
                                        uploadConnListener.onCameraClose();
                                    if (addConnListener != null)
                                        addConnListener.onCameraClose();
                                });
                                return;
                            } else {
                                handler.removeCallbacks(newPicRun);
                                handler.postDelayed(newPicRun, 10000);
                            }
                        });
                        if (files2 != null && files2.size() != 0)
                            files.addAll(files2);
                    }
                    if (files != null && files.size() != 0) {
                        for (ImgM imgM : files) {
                            String thumb = imgM.getThumb();
                            // Fields are derived the same way as in getAllFiles, except that the
                            // storage id here is the folder's current index in dirType.
                            long createTime = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));
                            imgM.setCreateTimeStr(ezShare.getDate(createTime));
                            imgM.setCreateTime(createTime);
                            imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
                            imgM.setImgFormat(ezShare.isRAW(imgM.getName()) ? "RAW" : "JPEG");
                            String name = imgM.getName();
                            int i = name.lastIndexOf(".");
                            imgM.setName(name.substring(0, i) + "_" + imgM.getSize() + name.substring(i));

                            for (String dir : dirType) {
                                if (imgM.getDirPath().contains(dir)) {
                                    imgM.setStorageId(dirType.indexOf(dir));
                                    imgM.setDirName(dir);
                                }
                            }
                        }
                        // With a baseline, files1 becomes what is new since the last poll. The
                        // baseline is replaced by the full current list before queuing, so each
                        // photo counts as new on one poll only.
                        if (oldImg.size() != 0) {
                            List<ImgM> files1 = new ArrayList<>(files);
                            List<ImgM> tempImg = new ArrayList<>();
                            for (ImgM imgM : files1) {
                                for (ImgM old : oldImg) {
                                    if (old.getName().equals(imgM.getName()) && old.getSize() == imgM.getSize()) {
                                        tempImg.add(imgM);
                                        break;
                                    }
                                }
                            }
                            files1.removeAll(tempImg);
                            oldImg.clear();
                            oldImg.addAll(files);
                            if (files1.size() != 0) {
                                Collections.reverse(files1);
                                DB.saveImg(files1);
                                for (ImgM imgM : files1) {
                                    // Each new photo is read back from DB for its id, which
                                    // getImgFormat stores as the upload's otg id.
                                    ImgM img = DB.getImg(imgM);
                                    // 对新图片进行格式对比添加到上传列表
                                    getImgFormat(img.getId(), imgM, files1);
                                }
                                EZLog.v("当缓存队列不为空并且没有正在缓存的对象时，执行拉取缓存任务是否有正在缓存的对象" + isCache +
                                        " doPullCache=" + (doPullCache == null));
                                // The download loop starts on this poll thread only if the queue
                                // has work and startCache wins the claim. Otherwise the loop that
                                // is already running picks up the new items.
                                if (queueImg.size() > 0 && startCache()) pull();
                            }

                        } else {
                            // The first poll after a reset only records the baseline, so photos
                            // already on the card are not queued.
                            oldImg.addAll(files);
                        }
                    } else {
                        // Empty first folder: a placeholder with an empty name and size 0 makes
                        // oldImg non-empty. The first photo taken later is then treated as new
                        // instead of becoming the baseline.
                        ImgM imgM = new ImgM();
                        imgM.setName("");
                        imgM.setSize(0L);
                        oldImg.add(imgM);
                    }
                    // Schedules the next poll in ten seconds. Removing first keeps only one
                    // pending.
                    handler.removeCallbacks(newPicRun);
                    handler.postDelayed(newPicRun, 10000);
                } else {
                    // No folders: a placeholder marks the baseline as taken. This branch posts no
                    // next poll, so polling resumes only when startGetNewPic is called again.
                    ImgM imgM = new ImgM();
                    imgM.setSize(0L);
                    imgM.setName("null");
                    oldImg.add(imgM);
                }
            }
        }.start();
    }


    /**
     * 对新添加的图片进行格式对比并添加到上传列表
     */
    void getImgFormat(long otgId, ImgM img, List<ImgM> allImg) {
        // Checks img against the job's PHOTO_FORMAT setting, which defaults to JPEG. The values
        // JPEG, RAW and JPEG+RAW are handled, and any other value matches no photo.
        EZLog.v("对新图片进行格式比对并添加到上传列表");
        boolean addT = false;
        String code = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        switch (code) {
            case "JPEG+RAW":
                addT = "JPEG".equals(img.getImgFormat()) || "RAW".equals(img.getImgFormat());
                break;
            case "JPEG":
                addT = "JPEG".equals(img.getImgFormat());

                break;
            case "RAW":
                addT = "RAW".equals(img.getImgFormat());

                break;
        }
        // On a match, the UploadM keyed "jobId_name" is created or reloaded and set to waiting for
        // cache. Without a jobId nothing is queued.
        if (addT) {
            if (!TextUtils.isEmpty(jobId)) {
                UploadM uploadM = DB.getUpload(jobId + "_" + img.getName());
                if (uploadM == null) {
                    uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
                } else {
                    uploadM.setState("待缓存");
                }
                uploadM.setDeviceType("ezshare");
                uploadM.setImgId(img.getId());
                uploadM.setImgM(img);
                uploadM.setIdOfOtg(otgId);
                uploadM.setJobId(jobId);
                uploadM.setJobImg(jobId + "_" + img.getName());
                // The stop flag is true when the job's OPT_MODEL equals the second entry of
                // R.array.opts. A job with no stored OPT_MODEL defaults to that entry, so its
                // items end up paused after caching.
                uploadM.setStop(TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId,
                        getResources().getStringArray(R.array.opts)[1]), getResources().getStringArray(R.array.opts)[1]));
                // This duplicate guard uses UploadM's equals. An equal entry already in the queue
                // ends the call before saving or notifying.
                if (queueImg.contains(uploadM)) return;
                queueImg.add(uploadM);
                DB.savaUpload(uploadM);
                UploadM upload = uploadM;
                handler.post(() -> {
                    if (SP.getBooleanData("otg", false))
                        return;
                    if (imgListener != null)
                        imgListener.newImg(upload);
                    if (imgIndexListener != null)
                        imgIndexListener.newImg(upload);
                    if (upDetailListener != null)
                        upDetailListener.newImg(upload);

                });
            }
        } else {
            // No match: addActivityListener gets img directly on this thread. formatNotMatch is
            // posted only when no photo in allImg fits the setting. getImgFormat runs once per new
            // photo, so that post can happen once for each photo in the batch.
            try {

                if (SP.getBooleanData("otg", false)) return;
                boolean isAdd = false;
                for (ImgM imgM : allImg) {
                    if (code.equals("JPEG+RAW")) {
                        if ("JPEG".equals(imgM.getImgFormat()) || "RAW".equals(imgM.getImgFormat())) {
                            isAdd = true;
                            break;
                        }
                    } else if (code.equals("JPEG")) {
                        if ("JPEG".equals(imgM.getImgFormat())) {
                            isAdd = true;
                            break;
                        }
                    } else if (code.equals("RAW")) {
                        if ("RAW".equals(imgM.getImgFormat())) {
                            isAdd = true;
                            break;
                        }
                    }
                }
                if (addActivityListener != null)
                    addActivityListener.newImgAdd(img);
                if (!isAdd)
                    handler.post(() -> {


                        if (formatMatch != null)
                            formatMatch.formatNotMatch();


                    });
            } catch (Exception e) {
                EZLog.e(e);
                e.printStackTrace();
            }
        }
    }


    /**
     * 缓存
     */
    void pull() {
        // Drains queueImg one item per call and calls itself again after each item. The chain ends
        // with isCache false once the queue is empty.
        EZLog.v("开始缓存队列=" + queueImg.size());
        // Uses the same lock as startCache, so clearing isCache here cannot interleave with a new
        // claim.
        synchronized (this) {
            if (queueImg.isEmpty()) {
                isCache = false;
                return;
            }
        }
        // While a download is in flight, this call returns without taking anything from the queue.
        if (doPullCache != null) return;
        UploadM uploadM = queueImg.poll();
        // Downloads only while an ezshare setting exists and the photo has no cache path yet. An
        // already cached photo is simply dropped from the queue with no state change.
        if (SP.getStringData("ezshare", null) != null && uploadM != null) {
            ImgM imgM = uploadM.getImgM();
            if (imgM != null && TextUtils.isEmpty(imgM.getCachePath()) && doPullCache == null) {
                isCache = true;
                EZLog.v(TAG + " 开始缓存");
                uploadM.setState("缓存中");
                DB.savaUpload(uploadM);
                pullImg(uploadM, imgM);
                return;
            }
        }
        EZLog.e("拉取缓存缓存条件不匹配");
        // With the camera setting gone, entries that have a cache path become paused or ready to
        // upload, and the rest are marked as failed to cache. Listeners are told the caching step
        // ended.
        if (uploadM != null && SP.getStringData("ezshare", null) == null) {
            if (uploadM.getImgM() != null && !TextUtils.isEmpty(uploadM.getImgM().getCachePath()))
                uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
            else
                uploadM.setState("缓存失败");
            DB.savaUpload(uploadM);
            handler.post(() -> {
                if (imgListener != null) imgListener.cacheComplete(uploadM);
                if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
                if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
            });
        }
        pull();
    }


    /**
     * Downloads one item on the caller's thread. savePicBitmap returns a path on success,
     * "removed" when cancelled or after a protocol or missing-file error, and null after other
     * failures, with the failed state already set.
     */
    void pullImg(final UploadM uploadM, ImgM img) {

        EZLog.v("开始缓存原图：UploadM=" + uploadM.toString() + " ImgM=" + img.toString());
        doPullCache = uploadM;
        String s = savePicBitmap(img, uploadM);
        if (s == null || s.equals("removed")) {
            // "removed" reaches listeners as onRemoved. null reaches them as cacheComplete, so
            // they refresh to the failed state.
            if (s != null) {
                //已删除或下载失败
                handler.post(() -> {
                    if (imgListener != null)
                        imgListener.onRemoved(uploadM);
                    if (imgIndexListener != null)
                        imgIndexListener.onRemoved(uploadM);
                    if (upDetailListener != null)
                        upDetailListener.onRemoved(uploadM);
                });

            } else {
                handler.post(() -> {
                    if (imgListener != null) imgListener.cacheComplete(uploadM);
                    if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
                    if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
                });
            }
            // Cleared before recursing; otherwise pull would see a download still in flight and
            // stop.
            doPullCache = null;
            pull();
            return;
        }
        // Success: the cache path is recorded on the image, and the stop flag decides between
        // paused and ready to upload.
        img.setCachePath(s);
        DB.saveImg(img);
        uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
        DB.savaUpload(uploadM);
        handler.post(() -> {
            if (imgListener != null) imgListener.cacheComplete(uploadM);
            if (imgIndexListener != null) imgIndexListener.cacheComplete(uploadM);
            if (upDetailListener != null) upDetailListener.cacheComplete(uploadM);
        });

        doPullCache = null;
        pull();
    }

    /**
     * Streams the original photo from the card into the external cache, at <cache>/<name before
     * first dot>/<name>.
     */
    private String savePicBitmap(ImgM img, UploadM uploadM) {
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        File savedImage = null;
        // split[0] is the text before the first dot: "IMG_01_2048.JPG" gives the folder
        // "IMG_01_2048".
        String split[] = img.getName().split("\\.");
        try {
            String dirPath = img.getDirPath();
            if (TextUtils.isEmpty(dirPath)) {
                uploadM.setState("缓存失败");
                DB.savaUpload(uploadM);
                return null;
            }
            HttpURLConnection connection = ezShare.DownloadConn(dirPath);

            File cacheDir = getExternalCacheDir();
            File fileDir = new File(cacheDir, split[0]);
            File target = new File(fileDir, File.separator + img.getName());
            // Canonical paths must stay under the cache directory whatever the name contains;
            // otherwise the item fails before any file is created.
            if (!isInsideDir(cacheDir, fileDir) || !isInsideDir(fileDir, target)) {
                uploadM.setState("缓存失败");
                DB.savaUpload(uploadM);
                return null;
            }
            if (!fileDir.exists()) {
                boolean mkdirs = fileDir.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            savedImage = target;

            is = connection.getInputStream();

            byte[] buffer = new byte[4096];
            int temp;
            long hasDowmLoad = 0;

            fileOutputStream = new FileOutputStream(savedImage, false);
            // getContentLength returns -1 when the length is unknown, in which case no progress is
            // reported.
            int fileSize = connection.getContentLength();
            boolean border = true;
            while ((temp = is.read(buffer)) != -1) {
                // Cancellation is checked on every read, so removePull stops a running download
                // within one 4096-byte chunk; the partial file is deleted below.
                if (deleteData != null && deleteData.contains(uploadM)) {
                    border = false;
                    break;
                }
                hasDowmLoad += temp;
                if (fileSize > 0) {
                    // Example: 1,000,000 of 4,000,000 bytes gives 25, a multiple of 5, so an
                    // update is posted. Several chunks can land on the same percent, and each one
                    // posts. At 100 the progress resets to 0.
                    int pro = (int) (hasDowmLoad * 100 / fileSize);
                    if (pro == 100) {
                        uploadM.setProgress(0);
                    } else {
                        uploadM.setState("缓存中");
                        uploadM.setProgress(pro);

                    }
                    if (pro % 5 == 0) handler.post(() -> {
                        if (progressListener != null) progressListener.cacheProgress(uploadM);
                        if (uploadDetailProgressListener != null)
                            uploadDetailProgressListener.cacheProgress(uploadM);
                    });
                }
                fileOutputStream.write(buffer, 0, temp);
            }
            // Streams are closed here only on the normal path; each catch block closes them on its
            // own.
            fileOutputStream.close();
            is.close();
            if (!border){
                savedImage.delete();
                return "removed";
            }
            return savedImage.getPath();
        } catch (ProtocolException e) {
            e.printStackTrace();
            EZLog.w(e);
            closeQuietly(fileOutputStream);
            if (savedImage != null && savedImage.exists())
                savedImage.delete();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            uploadM.setState("缓存失败");
            uploadM.setProgress(0);
            return "removed";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            EZLog.w(e);
            closeQuietly(is);
            uploadM.setState("缓存失败");
            return "removed";
        } catch (Exception e) {
            e.printStackTrace();
            EZLog.w(e);
            closeQuietly(fileOutputStream);
            if (savedImage != null && savedImage.exists())
                savedImage.delete();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space"))
                uploadM.setState("缓存失败：手机内存不足");
            else
                uploadM.setState("缓存失败");
            DB.savaUpload(uploadM);
        }
        return null;

    }

    /**
     * Closes c if it is not null, printing an IOException instead of rethrowing it.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Atomic claim of the download loop: it returns true only for the caller that changes isCache
     * from false to true.
     */
    private synchronized boolean startCache() {
        if (isCache) return false;
        isCache = true;
        return true;
    }

    /**
     * Appending the separator stops a sibling that shares a prefix from passing: base /a/cache
     * would otherwise accept /a/cache2/x. A null base stands for the working directory.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = (base != null ? base : new File("")).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) basePath += File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Items removed by the UI. savePicBitmap aborts a running download whose item is in this list,
     * and each removePull replaces the list.
     */
    private List<UploadM> deleteData;

    /**
     * Removes the items from the queue and remembers them, so a download already running for one
     * of them stops at its next chunk.
     */
    public void removePull(List<UploadM> data) {
        deleteData = data;
        queueImg.removeAll(data);
        EZLog.v("清空缓存队列");
    }

    /**
     * Queues ezshare items on a new thread. It skips items already queued (by equals) and the one
     * matching the running download by tagged name and size, then starts the loop if none is
     * running.
     */
    public void pullImg(List<UploadM> uploadMList) {

        EZLog.v("添加至缓存队列=" + uploadMList.size());
        new Thread() {
            @Override
            public void run() {
                for (UploadM uploadM : uploadMList) {
                    if (!queueImg.contains(uploadM)
                            && uploadM.getDeviceType().equals("ezshare")) {
                        if (doPullCache != null && uploadM.getImgM() != null
                                && doPullCache.getImgM().getName().equals(uploadM.getImgM().getName())
                                && doPullCache.getImgM().getSize() == uploadM.getImgM().getSize()) {
                            EZLog.e("和正在缓存的对象一致" + uploadM.toString());
                            continue;
                        }
                        queueImg.add(uploadM);

                    }
                }
                if (!startCache()) {
                    EZLog.v("有正在缓存的对象");
                } else {
                    pull();
                }
            }
        }.start();
    }

    /**
     * Actions are plain strings, so senders must use these exact names. onDestroy unregisters the
     * receiver.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("CameraWifiConn");
        filter.addAction("CameraWifiUnConn");
        filter.addAction("CameraWifiUnknownSsid");
        filter.addAction("networkChanges");
        registerReceiver(cameraWifiConnReceiver, filter);
    }

    public void setCameraConnListener(CameraConnListener connListener) {
        this.connListener = connListener;
    }

    public void setAddCameraConnListener(CameraConnListener connListener) {
        this.addConnListener = connListener;
    }

    public void setUploadConnListener(CameraConnListener connListener) {
        this.uploadConnListener = connListener;
    }

    public void setCameraEZFolderListener(CameraEZFolderListener folderListener) {
        this.folderListener = folderListener;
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

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public void setProgressListener(CacheProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setUploadDetailProgressListener(CacheProgressListener progressListener) {
        this.uploadDetailProgressListener = progressListener;
    }


    public void setUnknownSsidListener(UnknownSsidListener unknownSsidListener) {
        this.unknownSsidListener = unknownSsidListener;
    }

    public interface UnknownSsidListener {
        void unKnownSsid();
    }

    public interface CameraEZFolderListener {
        void onCameraEZFolder(List<String> dirType, List<Dir> dirs);

        void onCameraEZFolderFail(String s);
    }

    public interface CameraConnListener {
        void onCameraConn(String ssid, int wifiType);

        void onCameraClose();

    }

    public interface CountListener {

        /**
         * dirMap is keyed by storage id, then by format code; files is the list saved to DB,
         * newest first.
         */
        void imgCount(Map<Long, Map<Integer, List<ImgM>>> dirMap, List<ImgM> files);

        void onCameraEZPicFilesFail(String s);
    }

    public interface CacheProgressListener {

        void cacheProgress(UploadM mData);

    }

    private PtpUsbService.FormatMatch formatMatch;

    public void setFormatMatch(PtpUsbService.FormatMatch formatMatch) {
        this.formatMatch = formatMatch;
    }

    AddActivityListener addActivityListener;

    public void setAddActivityListener(AddActivityListener addActivityListener) {
        this.addActivityListener = addActivityListener;
    }

    public interface AddActivityListener {
        void newImgAdd(ImgM imgM);
    }

    /**
     * Reacts to the camera Wi-Fi broadcasts. Registered without a handler, so onReceive runs on
     * the main thread.
     */
    class CameraWifiConnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "CameraWifiConn":
                    // Clearing oldImg makes the next poll re-seed its baseline for the newly
                    // connected camera, the second folder included.
                    oldImg.clear();
                    // Lets the second folder top up a poll again for this connection.
                    isHaveNewFolder = false;
                    EZLog.v(TAG + " 已连接至相机->" + intent.getStringExtra("wifi"));
                    String s = intent.getStringExtra("wifi");

                    if (connListener != null)
                        connListener.onCameraConn(s, NetBroadcastReceiver.wifiType);
                    if (addConnListener != null)
                        addConnListener.onCameraConn(s, NetBroadcastReceiver.wifiType);

                    if (uploadConnListener != null)
                        uploadConnListener.onCameraConn(s, NetBroadcastReceiver.wifiType);

                    mapMap.clear();
                    break;
                case "CameraWifiUnConn":
                    // Clears the baseline so the next connection starts fresh. isHaveNewFolder is
                    // kept until a connect resets it.
                    oldImg.clear();
                    if (connListener != null)
                        connListener.onCameraClose();
                    if (addConnListener != null)
                        addConnListener.onCameraClose();
                    if (uploadConnListener != null)
                        uploadConnListener.onCameraClose();
                    EZLog.v(TAG + " 相机已断开");
                    break;
                case "CameraWifiUnknownSsid":
                    if (unknownSsidListener != null) unknownSsidListener.unKnownSsid();
                    break;
                case "networkChanges":
                    s = intent.getStringExtra("wifi");
                    // A network change counts as a camera connection only when wifiType is 1 and
                    // an ezshare setting exists, and it is reported to connListener alone.
                    if (connListener != null && NetBroadcastReceiver.wifiType == 1 && SP.getStringData("ezshare", null) != null)
                        connListener.onCameraConn(s, NetBroadcastReceiver.wifiType);
                    break;
            }
        }
    }


}

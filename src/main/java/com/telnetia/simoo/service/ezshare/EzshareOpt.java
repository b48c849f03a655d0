/*
 * Connects to a Wi-Fi camera card through the EZShare client singleton, mirrors its photo list
 * into the app and downloads photos into the external cache directory. onCreate registers a
 * receiver for four camera Wi-Fi broadcasts, and a camera connect resets the session state (map,
 * currentId, mapMap, queueImg, doPullCache). Listing runs getAllFiles, then getFile, then imgPage
 * in batches of up to 20 thumbnails, while polling runs getLastPicTime, then newPicRun, then
 * getNewPic for newer photos. getImgFormat matches each photo against the job's format setting and
 * either queues an UploadM or groups it in map and mapMap. Full-size downloads run one at a time
 * through the recursive pull and pullImg pair, which doPullCache and isCache guard. Listener
 * callbacks are mostly posted to handler, but some are called straight from worker threads.
 */
package com.telnetia.simoo.service.ezshare;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class EzshareOpt extends OptService {
    final String TAG = "ezshareServ";// 日志识别码
    EZShare ezShare;
    EZFolder folder;
    String jobId;//项目的Id
    /**
     * Database ids of photos seen in this session. getImgFormat compares a new id against element
     * 0, and both setJobId and a camera connect clear the list.
     */
    List<Long> currentId = Collections.synchronizedList(new ArrayList<>());// 保存目前已收取到了所有图片的id
    /**
     * The reversed comparator makes the TreeMap iterate from the highest id down; for keys 3, 7
     * and 5 it yields 7, 5, 3. handlerMap passes this live map to pagerListener.
     */
    Map<Long, ImgM> map = Collections.synchronizedMap(new TreeMap<Long, ImgM>((o1, o2) -> o2.compareTo(o1)));// 保存照片，按id倒序
    /**
     * getLastPicTime writes the formatted newest-photo time under this key, and getNewPic reads it
     * back as the lower bound of its query.
     */
    private final String EZ_SHARE_TIME = "ezShareTime";// 最新照片时间的存储键
    /**
     * Set by removePull. savePicBitmap checks it on every chunk and aborts the download when the
     * UploadM being fetched is in it.
     */
    private List<UploadM> deleteData;// 即将被删除的照片
    /**
     * Two-level grouping: storage id, then format code (or 0), then the image ids. countListener
     * receives this live structure.
     */
    Map<Long, Map<Integer, List<Long>>> mapMap = new HashMap<>();// 用以分组
    List<Dir> dirs = new ArrayList<>();// 保存wifi热点的文件夹
    /**
     * Bound to the looper of the thread that constructs the service. It runs newPicRun after its
     * delay and carries most listener callbacks.
     */
    Handler handler = new Handler();
    CameraWifiConnReceiver cameraWifiConnReceiver = new CameraWifiConnReceiver();
    /**
     * True while a pull chain is running. pullImg(List) sets it, and pull clears it only when
     * queueImg is empty.
     */
    boolean isCache = false;//是否正在缓存
    /**
     * toPic drops any incoming photo whose rewritten name and size match an entry here.
     */
    List<ImgM> newPic = new CopyOnWriteArrayList<>();//wifi上新照片列表
    /**
     * getNewPic clears it at the start of each poll, and getImgFormat appends the ImgM of every
     * UploadM it queues.
     */
    List<ImgM> pullList = new CopyOnWriteArrayList<>();//待缓存的照片列表
    CountListener countListener;//每已下载完一张图片就该调用该方法，告知新增它的Count
    //============连接相机===============
    CameraConnListener connListener;
    //============添加相机===============
    CameraConnListener addConnListener;
    //============上传界面使用===============
    CameraConnListener uploadConnListener;
    //============获取Wifi中的文件夹和图片列表===============
    CameraEZFolderListener folderListener;
    CameraEZPicFilesListener picFilesListener;
    //分多页加载照片
    private PagerListener pagerListener;
    PtpUsbService.ImgListener imgListener;// 图片列表
    PtpUsbService.ImgListener imgIndexListener;//本地索引
    //============上传===============
    PtpUsbService.ImgListener upDetailListener;//上传详情
    private CacheProgressListener progressListener;
    private CacheProgressListener uploadDetailProgressListener;
    private PtpUsbService.FormatMatch formatMatch;
    /**
     * Runs on the handler thread after the 10 s delay. It polls only while the "ezshare" value is
     * set and the "otg" flag is off, and it does not reschedule itself.
     */
    Runnable newPicRun = () -> {
        //需要检查是否开启相机连接
        if (SP.getStringData("ezshare", null) != null && !SP.getBooleanData("otg", false)) {
            getNewPic();
        }
    };
    NoMoreImgListener noMoreImgListener;
    private UnknownSsidListener unknownSsidListener;
    LinkedBlockingQueue<EZFolder> folderQueue = new LinkedBlockingQueue<>();
    /**
     * Next page number passed to getFirstPage. getAllFiles resets it to 1, and getFile increments
     * it after each page, including next-page requests.
     */
    int pageId = 1;//服务器图片id の 页面
    /**
     * FIFO of photos parsed by getFile. imgPage consumes one per step.
     */
    LinkedBlockingQueue<ImgM> imgPageList = new LinkedBlockingQueue<>();
    /**
     * Current batch of processed photos. imgPage saves it to DB and clears it every 20 entries or
     * when imgPageList runs dry.
     */
    List<ImgM> ezFilesThumb = new ArrayList<>();
    /**
     * Thumbnails waiting for toPic, filled only by handlerPic.
     */
    LinkedBlockingQueue<ImgM> queuePic = new LinkedBlockingQueue<>();
    /**
     * Message what == 1 carries a List<ImgM>. Each entry not already queued is appended to
     * queuePic, and the thumbnail chain starts unless isPull shows it is running. Every thumb must
     * end in "=<digits>", or Long.parseLong throws on this handler's thread.
     */
    @SuppressLint("handlerleak")
    private Handler handlerPic = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<ImgM> imgMList = (List<ImgM>) msg.obj;
                //当前队列全部图片的时间
                List<Long> currentTimeList = new ArrayList<>();
                for (ImgM imgM : imgMList) {
                    String thumb = imgM.getThumb();
                    currentTimeList.add(Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1)));
                    if (!queuePic.contains(imgM)) {
                        queuePic.add(imgM);
                    }
                }
                if (!isPull) {
                    pullImg();
                }
            }
        }
    };

    /**
     * True from the first pullImg() step until queuePic is found empty, which keeps handlerPic
     * from starting a second chain.
     */
    boolean isPull = false;


    public EzshareOpt() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes initReceiver and cancels a pending poll, so no getNewPic thread starts after
        // destruction.
        unregisterReceiver(cameraWifiConnReceiver);
        handler.removeCallbacks(newPicRun);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before init so that connection broadcasts arriving right
        // after creation are handled.
        initReceiver();
        init();
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    private void init() {
        EZLog.e("初始化EZShare");
        // Every network call in this class goes through this shared client. The static flags are
        // set again on each service creation.
        ezShare = EZShare.getInstance();
        EZShare.wifiChange = true;
        EZShare.wifichange2 = true;
        EZShare.mac = null;
    }

    /**
     * 启动获取照片队列
     */
    public void startGetNewPic() {
        // Removing first keeps at most one pending poll, so repeated calls restart the 10 s delay
        // instead of stacking runs.
        handler.removeCallbacks(newPicRun);
        handler.postDelayed(newPicRun, 10000);
    }

    /**
     * Opens a connection to the thumb URL through the client. The caller owns the stream and must
     * close it.
     */
    final InputStream getInputStream(ImgM imgM) throws Exception {
        String thumb = imgM.getThumb();
        HttpURLConnection httpConnection = ezShare.DownloadConn(thumb);
        return httpConnection.getInputStream();
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to <cache>/<name before first dot>/THUMB_<name>;
     * "DSC_0012.JPG" goes to folder "DSC_0012", file "THUMB_DSC_0012.JPG". Returns the path, or
     * null on any exception, including a null bitmap. The bitmap is recycled after writing, so
     * callers must not draw it again.
     */
    final String saveBitmap(ImgM imgM, Bitmap b) {
        String[] split = imgM.getName().split("\\.");
        String dirName = split[0];
        File file = null;
        try {
            // resolveInside throws for names that resolve outside the cache directory, such as
            // ones containing "..". The catch then turns that into a null return.
            File external = resolveInside(getExternalCacheDir(), dirName);
            // File(parent, child) joins the leading separator as a child, so the result stays
            // under external.
            File target = resolveInside(external, File.separator + "THUMB_" + imgM.getName());
            if (!external.exists()) {
                boolean mkdirs = external.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            file = target;

            // The whole JPEG is encoded into memory first and then written to the file in one
            // call.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream outStream = new FileOutputStream(file, false);
            outStream.write(baos.toByteArray());
            outStream.flush();
            outStream.close();
            b.recycle();
        } catch (Exception e) {
            EZLog.e(e);
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * 下载原图并保存到本地缓存目录
     */
    private String savePicBitmap(ImgM imgM, UploadM uploadM) {
        String[] split = imgM.getName().split("\\.");
        String dirName = split[0];
        boolean isFailed = false;
        File file = null;
        InputStream is = null;
        FileOutputStream outStream = null;
        try {
            String dir = imgM.getDirPath();

            // With no download path, the record is only marked failed here. The null result makes
            // the caller post cacheComplete.
            if (TextUtils.isEmpty(dir)) {
                uploadM.setState("缓存失败");
                return null;
            }
            File external = resolveInside(getExternalCacheDir(), dirName);
            File target = resolveInside(external, File.separator + imgM.getName());
            HttpURLConnection httpConnection = ezShare.DownloadConn(dir);
            if (!external.exists()) {
                boolean mkdirs = external.mkdirs();
                EZLog.v(String.format(Locale.CHINESE, "新建文件夹是否成功（%s） ", mkdirs));
            }
            file = target;
            is = httpConnection.getInputStream();
            byte[] buff = new byte[1024 * 4];
            outStream = new FileOutputStream(file, false);
            int len;
            long total = 0;
            //获取下载数据的总大小
            int fileMax = httpConnection.getContentLength();
            while ((len = is.read(buff)) != -1) {
                // Checked before writing each 4 KB chunk, so a cancelled download stops within one
                // chunk and its partial file is deleted below.
                if (deleteData != null && deleteData.contains(uploadM)) {
                    isFailed = true;
                    break;
                }
                total = total + len;
                if (fileMax > 0) {//防止获取不到总大小
                    // Integer percent of bytes read; 250,000 of 1,000,000 gives 25. On reaching
                    // 100 the progress resets to 0 and the state is left as it was.
                    int curP = (int) (100 * total / fileMax);
                    if (curP == 100) {
                        uploadM.setProgress(0);
                    } else {
                        uploadM.setState("缓存中");
                        uploadM.setProgress(curP);
                    }
                    // Throttles UI updates to multiples of 5, 0 included. Several chunks can share
                    // one percent value, so the same value may be posted more than once.
                    if (curP % 5 == 0) {
                        handler.post(() -> {
                            if (progressListener != null) {
                                progressListener.cacheProgress(uploadM);
                            }
                            if (uploadDetailProgressListener != null) {
                                uploadDetailProgressListener.cacheProgress(uploadM);
                            }
                        });
                    }
                }
                outStream.write(buff, 0, len);
            }
            // Both streams are closed before the isFailed check, so the partial file can be
            // deleted.
            outStream.close();
            is.close();

            if (isFailed) {
                file.delete();
                return "removed";
            }
            return file.getPath();
        } catch (ProtocolException e) {
            e.printStackTrace();
            EZLog.w(e);
            closeQuietly(outStream);
            if (file != null) {
                if (file.exists()) {
                    file.delete();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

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
            closeQuietly(outStream);
            if (file != null) {
                if (file.exists()) {
                    file.delete();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            //磁盘空间不足
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No space")) {
                uploadM.setState("缓存失败：手机内存不足");
            } else {
                uploadM.setState("缓存失败");
            }
            DB.savaUpload(uploadM);
            return null;
        }
    }

    /**
     * 生成位于指定目录之内的文件路径
     */
    private File resolveInside(File base, String child) throws IOException {
        File target = new File(base, child);
        String basePath = (base == null ? new File("") : base).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + child);
        }
        return target;
    }

    /**
     * A null argument is ignored. A close failure is printed, not thrown.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream into memory 1 KB at a time and closes it. There is no size limit.
     */
    public byte[] getBytes(InputStream is) throws Exception {
        int len;
        int size = 1024;
        byte[] buf;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        buf = new byte[size];
        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        bos.close();
        is.close();
        return bos.toByteArray();
    }


    /**
     * Passes the live currentId list and map, not copies, to pagerListener. It does nothing
     * without a listener, with an empty map, or while the "otg" flag is set.
     */
    void handlerMap(boolean notifyAdd) {
        if (pagerListener != null && !map.isEmpty()) {
            //OTG下不执行任何写入的操作
            boolean isOtg = SP.getBooleanData("otg", false);
            if (isOtg) {
                return;
            }

            pagerListener.newPager(notifyAdd, currentId, map);
        }
    }


    /**
     * 获取最后一张照片的时间
     */
    public void getLastPicTime() {
        EZLog.v("获取相片的最大时间，用来获取最新照片");
        new Thread() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                super.run();
                try {
                    EzshareOpt.this.handler.removeCallbacks(EzshareOpt.this.newPicRun);
                    if (SP.getStringData("ezshare", null) == null) {
                        EZLog.v("未连接EZShare");
                        return;
                    }
                    if (EZShare.UploadModel) {
                        EZLog.v("是UPLOAD模式");
                        return;
                    }
                    JSONObject jsonObject;
                    //获取最后一张图片的时间
                    jsonObject = ezShare.getCreateTimeMax();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
                    SP.saveData(EZ_SHARE_TIME, sdf.format(jsonObject.getLong("list")));
                    EzshareOpt.this.handler.postDelayed(EzshareOpt.this.newPicRun, 10000);
                } catch (Exception e) {
                    EZLog.e(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取最新照片
     */
    private void getNewPic() {
        EZLog.v("获取最新照片");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String ezShareTime = SP.getStringData(EZ_SHARE_TIME, null);
                    if (ezShareTime == null) {
                        return;
                    }
                    JSONObject jsonObject = ezShare.getNewPic(ezShareTime);
                    EZLog.v("最新照片：size=" + jsonObject.getInt("size") + "=" + jsonObject.toString());

                    JSONArray imgArray = jsonObject.getJSONArray("list");
                    JSONObject getFileNameJson = ezShare.getFileName();
                    EZLog.v("总文件名列表=" + getFileNameJson.toString());

                    pullList.clear();
                    for (int i = 0; i < imgArray.length(); i++) {
                        JSONObject json = imgArray.getJSONObject(i);
                        // Each list entry's first key maps to an object whose "track" value
                        // becomes the storage id.
                        JSONObject allJson = json.getJSONObject(json.keys().next());
                        ImgM imgM = new ImgM();
                        long key = allJson.getLong("track");
                        imgM.setStorageId(key);
                        imgM.createImgM(ezShare.isRAW(json.getString("name")), json, key);
                        DB.saveImg(imgM);
                        ImgM img = DB.getImg(imgM);
                        long id = img.getId();
                        currentId.add(id);
                        //对新图片进行格式比对并添加到上传列表
                        getImgFormat(id, imgM, ezFilesThumb);

                        if (pullList.size() > 0) {
                            pullList.add(imgM);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    EZLog.e(e);
                }

            }
        }.start();
    }

    //对新增的图片进行格式的对比
    final void getImgFormat(long id, ImgM img, List<ImgM> currentIdList) {
        EZLog.v("对新图片进行格式比对并添加到上传列表");
        //true是要上传
        boolean isUpLoad = false;
        String cameraFormat = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        switch (cameraFormat) {
            case "JPEG":
                isUpLoad = "JPEG".equals(img.getImgFormat());
                break;
            case "RAW":
                isUpLoad = "RAW".equals(img.getImgFormat());
                break;
            case "JPEG+RAW":
                isUpLoad = "JPEG".equals(img.getImgFormat()) || "RAW".equals(img.getImgFormat());
                break;
        }
        if (isUpLoad) {//当前格式
            //符合上传要求且在当前项目中存在或者id号大于当前项目最大id号的照片才进入上传队列
            if (!TextUtils.isEmpty(jobId) && (currentId.contains(id) || !currentId.isEmpty() && id > currentId.get(0))) {//新图片id必须大于已下载照片id
                // Looks up an existing record by the jobId_name key and reuses it with its state
                // reset, so one photo keeps one upload row per job.
                UploadM uploadM = DB.getUpload(jobId + "_" + img.getName());
                if (uploadM == null) {
                    uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
                } else {
                    uploadM.setState("待缓存");
                }
                uploadM.setDeviceType("ezshare");
                uploadM.setImgId(img.getId());
                uploadM.setImgM(img);
                uploadM.setIdOfOtg(id);
                uploadM.setJobId(jobId);
                uploadM.setJobImg(jobId + "_" + img.getName());//保存项目id+照片名字 用于去重
                // Both values come from entry 1 of R.array.opts. isStop is therefore true when the
                // job's OPT_MODEL is unset or equals that entry.
                String opt_model = getResources().getStringArray(R.array.opts)[1];
                String model = getResources().getStringArray(R.array.opts)[1];//上传时的模式
                boolean isStop = TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId, opt_model), model);
                uploadM.setStop(isStop);

                // Uses UploadM equality, so a record already waiting is neither re-queued nor
                // re-saved.
                if (!queueImg.contains(uploadM)) {
                    pullList.add(uploadM.getImgM());
                    queueImg.add(uploadM);
                    DB.savaUpload(uploadM);
                    UploadM finalUploadM = uploadM;
                    // Posted to handler so the three listeners run on its thread. The "otg" flag
                    // is checked again when the callback runs.
                    handler.post(() -> {//提示图片已下载并加入队列
                        if (SP.getBooleanData("otg", false)) {
                            return;
                        }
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
                }
            } else {//不是当前项目的图片用户可以去手动下载
                // Photos outside the current job stay only in map, where the pager can show them
                // for manual download.
                map.put(id, img);
            }
        } else {
            // A photo in a non-matching format is counted only if its id is in currentId, and it
            // is added to map either way.
            if (currentId.contains(id)) {
                try {
                    if (SP.getBooleanData("otg", false)) {
                        return;
                    }
                    // isUpLoad ends true if any photo in the comparison list matches the setting.
                    // Only when none match is formatNotMatch posted.
                    for (ImgM imgM : currentIdList) {
                        switch (cameraFormat) {
                            case "JPEG+RAW":
                                isUpLoad = "JPEG".equals(imgM.getImgFormat()) || "RAW".equals(imgM.getImgFormat());
                                break;
                            case "JPEG":
                                isUpLoad = "JPEG".equals(imgM.getImgFormat());
                                break;
                            case "RAW":
                                isUpLoad = "RAW".equals(imgM.getImgFormat());
                                break;
                        }
                        if (isUpLoad) {
                            break;
                        }
                    }
                    // Same grouping as in imgPage: storage id first, then the RAW or JPEG code,
                    // with any other format falling under 0.
                    long picKey = img.getStorageId();
                    int c = 0;
                    if (img.getImgFormat().equalsIgnoreCase("RAW")) {
                        c = 0x0000B101;// 45313
                    } else if (img.getImgFormat().equalsIgnoreCase("JPEG")) {
                        c = 0x00003801;// 14337
                    }
                    // A new inner map gets an empty list for c, and computeIfAbsent then returns
                    // that same list.
                    Map<Integer, List<Long>> integerListMap = mapMap.get(picKey);
                    if (integerListMap == null) {
                        integerListMap = new HashMap<>();
                        mapMap.put(picKey, integerListMap);
                        List<Long> longList = new ArrayList<>();
                        integerListMap.put(c, longList);
                    }
                    List<Long> longList = integerListMap.computeIfAbsent(c, k -> new ArrayList<>());
                    longList.add((long) img.getId());
                    if (countListener != null) {
                        countListener.count(mapMap);
                    }

                    if (!isUpLoad) {
                        handler.post(() -> {
                            if (formatMatch != null) {
                                formatMatch.formatNotMatch();
                            }
                        });
                    }
                } catch (Exception e) {
                    EZLog.e(e);
                    e.printStackTrace();
                }
                // Called on the current worker thread, not posted, so pagerListener runs off the
                // handler thread here.
                handlerMap(false);
            }
            map.put(id, img);
        }


    }

    /**
     * All four actions are dispatched by CameraWifiConnReceiver.onReceive.
     */
    private void initReceiver() {
        IntentFilter cameraWifiFilter = new IntentFilter();
        cameraWifiFilter.addAction("CameraWifiConn");
        cameraWifiFilter.addAction("CameraWifiUnConn");
        cameraWifiFilter.addAction("CameraWifiUnknownSsid");
        cameraWifiFilter.addAction("networkChanges");
        registerReceiver(cameraWifiConnReceiver, cameraWifiFilter);
    }

    public void setJobId(String jobId) {
        // Clearing currentId resets the first-element comparison in getImgFormat for the new job.
        this.jobId = jobId;
        currentId.clear();
    }

    //==================枚举目录====================================

    public void getDir() {
        EZLog.v("获取文件夹");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //获取目录
                    JSONObject rootFolderJson = ezShare.GetRootFolder_pic();
                    if (rootFolderJson == null) {
                        if (folderListener != null) {
                            folderListener.onCameraEZFolderFail(ezShare.mac);
                        }
                        return;
                    }
                    EZLog.v("获取根目录,root_folder_json=" + rootFolderJson.toString());
                    JSONObject object = rootFolderJson.getJSONObject("asset_folder");
                    String root = object.getJSONObject("file_name").getString("jpg");

                    List<String> ezDir = new ArrayList<>();

                    EZFolder.EZFile folder = new EZFolder().getFolder(ezShare, root, "/");
                    List<EZFolder.EZFile> folders = folder.getFolders();
                    for (EZFolder.EZFile folder1 : folders) {
                        ezDir.add(folder1.getName());
                    }
                    EZLog.v("文件夹=" + ezDir);
                    dirs.clear();
                    if (jobId != null) {
                        for (String dir : ezDir) {
                            Dir tempDir = new Dir();
                            tempDir.setJob(jobId);
                            tempDir.setFolder(dir);
                            dirs.add(tempDir);
                            DB.saveDir(tempDir);
                        }
                        DB.saveDirs(jobId);
                    }
                    if (folderListener != null) {
                        folderListener.onCameraEZFolder(ezDir, dirs);
                    }
                } catch (Exception e) {
                    if (folderListener != null) {
                        folderListener.onCameraEZFolderFail(ezShare.mac);
                    }
                    EZLog.e(e);
                    e.printStackTrace();
                }
            }
        }.start();
    }
    //=============获取wifi上所有照片轨道=======================

    public void getAllFiles() {
        EZLog.v("获取所有照片");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    JSONObject picTracksJson = ezShare.getAllPicTracks();
                    EZLog.v("pic_tracks_json=" + picTracksJson.toString());

                    if (SP.getBooleanData("otg", false)) {
                        return;
                    }
                    JSONArray list = picTracksJson.getJSONArray("list");
                    //列表为空
                    if (list.length() == 0) {
                        if (noMoreImgListener != null) {
                            noMoreImgListener.noMoreImg();
                        }
                        return;
                    }
                    //从第一页开始加载
                    pageId = 1;
                    getFile(false);
                } catch (Exception e) {
                    EZLog.e(e);
                }
            }
        }.start();
    }

    /**
     * 分页获取wifi上的照片
     *
     * @param hasNext true为下一页，false为第一页
     */
    public void getFile(boolean hasNext) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    JSONObject json;
                    if (hasNext) {
                        json = ezShare.getNextPage();
                    } else {
                        json = ezShare.getFirstPage(ezShare.getLimit(20), pageId);
                    }
                    EZLog.v(String.format(Locale.CHINESE, "第%d页数据json=", pageId) + json.toString());

                    final JSONArray list = json.getJSONArray("list");
                    EZLog.v("第" + pageId + "页数据长度：" + list.length());
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject fileJSON = list.getJSONObject(i);
                        JSONObject allJson = fileJSON.getJSONObject(fileJSON.keys().next());
                        ImgM imgM = new ImgM();
                        long key = allJson.getLong("track");
                        imgM.setStorageId(key);
                        imgM.createImgM(ezShare.isRAW(fileJSON.getString("name")), fileJSON, key);
                        imgPageList.add(imgM);
                    }
                    //记录下一次要获取的页码
                    pageId++;
                    imgPage();
                } catch (Exception e) {
                    e.printStackTrace();
                    EZLog.e(e);
                }
            }
        }.start();
    }

    /**
     * Handles one queued photo per call and recurses until a flush. Twenty queued items flush once
     * with isFull true. Seven flush after the seventh with isFull false. Forty-five flush after
     * twenty and leave twenty-five for the next call. An empty queue only reports noMoreImg.
     */
    public void imgPage() {
        if (imgPageList.size() == 0) {
            if (noMoreImgListener != null) {
                noMoreImgListener.noMoreImg();
            }
            return;
        }
        ImgM img = imgPageList.poll();
        // A thumb without "http" is treated as an already saved local path and joins the batch
        // without downloading.
        if (!img.getThumb().contains("http")) {
            ezFilesThumb.add(img);
        } else {
            try {
                InputStream is = getInputStream(img);
                if (is != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    closeQuietly(is);
                    String path = saveBitmap(img, bitmap);
                    if (path != null) {
                        img.setThumb(path);
                    }
                    ezFilesThumb.add(img);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A "No address" failure drops this photo entirely and stops the recursion. Other
                // failures still record it in the maps but leave it out of the batch.
                String message = e.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    if (message.contains("No address")) {
                        return;
                    }
                }
            }

        }

        // From here every polled photo that was not dropped is recorded in currentId, map and the
        // storage/format grouping, whether or not its thumbnail was saved.
        currentId.add((long) img.getId());
        map.put((long) img.getId(), img);
        long picKey = img.getStorageId();//图片所属的文件夹编号
        int c = 0;//二级分组的下标
        if (img.getImgFormat().equalsIgnoreCase("RAW")) {
            c = 0x0000B101;// 45313
        } else if (img.getImgFormat().equalsIgnoreCase("JPEG")) {
            c = 0x00003801;// 14337
        }
        Map<Integer, List<Long>> integerListMap = mapMap.get(picKey);
        if (integerListMap == null) {
            integerListMap = new HashMap<>();
            mapMap.put(picKey, integerListMap);
            List<Long> longList = new ArrayList<>();
            integerListMap.put(c, longList);
        }
        List<Long> longList = integerListMap.computeIfAbsent(c, k -> new ArrayList<>());
        longList.add((long) img.getId());
        // The flush runs when the batch reaches a multiple of 20 or the queue is empty. An empty
        // batch also satisfies 0 % 20 == 0 and flushes.
        if (ezFilesThumb.size() % 20 == 0 || imgPageList.size() == 0) {
            boolean isFull = ezFilesThumb.size() == 20;//本次保存满了20张的量级
            // isFull reaches pagerListener as notifyAdd, evaluated before the batch is cleared.
            handler.post(() -> handlerMap(isFull));

            //存到本地
            DB.saveImg(ezFilesThumb);

            handler.post(() -> {
                if (SP.getBooleanData("otg", false)) {
                    return;
                }
                if (countListener != null) {
                    countListener.count(mapMap);
                } else {
                    EZLog.e("countListener为空");
                }
            });
            ezFilesThumb.clear();
        } else {
            imgPage();
        }
    }


    //==================连接====================================
    class CameraWifiConnReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "CameraWifiConn":
                    EZLog.v("ezshareServ 已连接至相机->" + intent.getStringExtra("wifi"));
                    String wifi = intent.getStringExtra("wifi");
                    if (connListener != null) {
                        connListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
                    }
                    if (addConnListener != null) {
                        addConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
                    }
                    if (uploadConnListener != null) {
                        uploadConnListener.onCameraConn(wifi, NetBroadcastReceiver.wifiType);
                    }

                    // Cleared after the listeners run. Clearing doPullCache lets pull start a new
                    // download for the new connection.
                    doPullCache = null;
                    map.clear();
                    queueImg.clear();
                    currentId.clear();
                    mapMap.clear();
                    break;
                case "CameraWifiUnConn":
                    if (connListener != null) {
                        connListener.onCameraClose();
                    }
                    if (addConnListener != null) {
                        addConnListener.onCameraClose();
                    }
                    if (uploadConnListener != null) {
                        uploadConnListener.onCameraClose();
                    }
                    handler.removeCallbacks(newPicRun);
                    EZLog.v("ezshareServ 相机已断开");
                    break;
                case "CameraWifiUnknownSsid":
                    if (unknownSsidListener != null) {
                        unknownSsidListener.unKnownSsid();
                    }
                    break;
                case "networkChanges":
                    String wifiName = intent.getStringExtra("wifi");

                    if (connListener != null) {
                        // Only wifiType 1 with the "ezshare" value set is reported, and only to
                        // connListener.
                        if (NetBroadcastReceiver.wifiType == 1) {
                            if (SP.getStringData("ezshare", null) != null) {
                                connListener.onCameraConn(wifiName, NetBroadcastReceiver.wifiType);
                            }
                        }
                    }
                    break;
            }
        }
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

    public void setPicFilesListener(CameraEZPicFilesListener picFilesListener) {
        this.picFilesListener = picFilesListener;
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

    /**
     * 图片计数监听
     */
    public interface CountListener {
        /**
         * Receives the live mapMap, not a copy.
         */
        void count(Map<Long, Map<Integer, List<Long>>> mapMap);
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    //==================缓存====================================
    public void setProgressListener(CacheProgressListener listener) {
        this.progressListener = listener;
    }

    public void setUploadDetailProgressListener(CacheProgressListener listener) {
        this.uploadDetailProgressListener = listener;
    }

    public void setFormatMatch(PtpUsbService.FormatMatch formatMatch) {
        this.formatMatch = formatMatch;
    }

    public void setNoMoreImgListener(NoMoreImgListener listener) {
        this.noMoreImgListener = listener;
    }

    public void setUnknownSsidListener(UnknownSsidListener unknownSsidListener) {
        this.unknownSsidListener = unknownSsidListener;
    }

    /**
     * FIFO of records waiting for a full-size download. getImgFormat and pullImg(List) fill it,
     * pull drains it, and removePull trims it.
     */
    LinkedBlockingQueue<UploadM> queueImg = new LinkedBlockingQueue<>();//拉取队列
    /**
     * The record currently downloading. While non-null, pull will not start another, and
     * pullImg(List) will not re-queue an item with the same name and size.
     */
    UploadM doPullCache = null;//拉取缓存的数据信息

    //添加至缓存队列
    public void pullImg(List<UploadM> list) {
        EZLog.v("添加至缓存队列=" + list.size());

        new Thread() {
            @Override
            public void run() {
                for (UploadM uploadM : list) {
                    // An item is queued only if it is not already waiting, its device type is
                    // "ezshare", and it is not the in-progress download. That last test means the
                    // same name and size as doPullCache, and an item with a null ImgM always
                    // passes it.
                    if (!queueImg.contains(uploadM) && uploadM.getDeviceType().equals("ezshare")
                            && (doPullCache == null || uploadM.getImgM() == null
                            || !doPullCache.getImgM().getName().equals(uploadM.getImgM().getName())
                            || doPullCache.getImgM().getSize() != uploadM.getImgM().getSize())) {
                        queueImg.add(uploadM);
                    }
                }
                if (isCache) {
                    EZLog.v("有正在缓存的对象");
                    return;
                }
                isCache = true;
                pull();
            }
        }.start();
    }

    //=================开始按要求缓存图片=================
    void pull() {
        EZLog.v("开始缓存队列=" + queueImg.size());
        if (queueImg.isEmpty()) {
            isCache = false;
            return;
        }
        // Returns while a download is in progress without clearing isCache, so the running chain
        // continues.
        if (doPullCache != null) {
            return;
        }
        UploadM uploadM = queueImg.poll();
        if (SP.getStringData("ezshare", null) != null && uploadM != null) {
            ImgM img = uploadM.getImgM();
            if (img != null && TextUtils.isEmpty(img.getCachePath()) && doPullCache == null) {
                EZLog.v("ezshareServ 开始缓存");
                uploadM.setState("缓存中");
                DB.savaUpload(uploadM);
                pullImg(uploadM, img);
                return;
            }
        }

        EZLog.e("拉取缓存缓存条件不匹配");
        //未连接EZShare时标记缓存失败
        if (uploadM != null && SP.getStringData("ezshare", null) == null) {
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
        pull();
    }

    /**
     * 缓存原图到本地并通知监听
     *
     * @param uploadM 缓存需要的信息类
     */
    void pullImg(UploadM uploadM, ImgM imgM) {
        EZLog.v("开始缓存原图：UploadM=" + uploadM.toString() + " ImgM=" + imgM.toString());
        doPullCache = uploadM;
        //存入本地文件夹
        String path = savePicBitmap(imgM, uploadM);
        if (path == null || path.equals("removed")) {
            if (path != null) {
                handler.post(() -> {
                    if (imgListener != null) {
                        imgListener.onRemoved(uploadM);
                    }
                    if (imgIndexListener != null) {
                        imgIndexListener.onRemoved(uploadM);
                    }
                    if (upDetailListener != null) {
                        upDetailListener.onRemoved(uploadM);
                    }
                });
                doPullCache = null;
                pull();
                return;
            }
        } else {
            //保存成功了
            imgM.setCachePath(path);
            DB.saveImg(imgM);
            //保存成功后未完成上传的状态同缓存的状态保持一致
            uploadM.setState(uploadM.isStop() ? "已暂停" : "待上传");
            DB.savaUpload(uploadM);
        }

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
        doPullCache = null;
        pull();
    }

    /**
     * The list is kept after the call, so any later download of a record in it is also aborted
     * mid-stream.
     */
    public void removePull(List<UploadM> deleteData) {
        this.deleteData = deleteData;
        queueImg.removeAll(deleteData);
        EZLog.v("清空缓存队列");
    }

    /**
     * 图片拉取队列，每拉一个存入本地，避免阻塞消息队列
     */
    private void pullImg() {
        if (queuePic.size() == 0) {
            isPull = false;
            return;
        }
        isPull = true;
        toPic(queuePic.poll());
    }

    /**
     * The number after the last '=' in the thumb URL becomes the create time; "...=12345" gives
     * 12345. The date string is the text before the first space of getDate's result, which must
     * contain a space. The name is rewritten to "<size>_<name>", so size 2048 and "A.JPG" become
     * "2048_A.JPG".
     */
    private void toPic(ImgM imgM) {
        List<Long> pageId = new ArrayList<>();
        String thumb = imgM.getThumb();
        long parseLong = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));
        imgM.setCreateTimeStr(ezShare.getDate(parseLong));
        imgM.setCreateTime(parseLong);
        pageId.add(parseLong);
        imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
        imgM.setImgFormat(ezShare.isRAW(imgM.getName()) ? "RAW" : "JPEG");
        imgM.setName(imgM.getSize() + "_" + imgM.getName());
        for (ImgM img : newPic) {
            if (imgM.getName().equals(img.getName()) && imgM.getSize() == img.getSize()) {
                pullImg();
                return;
            }
        }

        savePic(imgM);
    }

    /**
     * On a new thread, downloads and stores the thumbnail, and skips to the next photo on an
     * exception. The photo is then saved, re-read for its database id and checked by getImgFormat
     * with a one-element list. formatNotMatch therefore fires when this photo's own format does
     * not match. Queued records start a pull chain if none is running.
     */
    private void savePic(ImgM img) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    InputStream is = getInputStream(img);
                    if (is != null) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        closeQuietly(is);
                        String path = saveBitmap(img, bitmap);
                        if (path != null) {
                            img.setThumb(path);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    pullImg();
                    return;
                }

                DB.saveImg(img);

                ImgM image = DB.getImg(img);
                long id = image.getId();
                currentId.add(id);
                List<ImgM> list = new ArrayList<>();
                list.add(img);
                getImgFormat(id, img, list);
                if (queueImg.size() > 0) {
                    if (!isCache) {
                        pull();
                    }
                }

                pullImg();
            }
        }.start();
    }

    public interface NoMoreImgListener {
        void noMoreImg();
    }

    public interface CacheProgressListener {
        void cacheProgress(UploadM uploadM);
    }

    public interface PagerListener {
        /**
         * The isCache argument receives handlerMap's notifyAdd value, which is true only for a
         * full 20-photo batch.
         */
        void newPager(boolean isCache, List<Long> currentId, Map<Long, ImgM> data);
    }

    public interface CameraConnListener {
        /**
         * The first argument carries the broadcast's "wifi" extra, and wifiType comes from
         * NetBroadcastReceiver.
         */
        void onCameraConn(String ip, int wifiType);

        void onCameraClose();
    }

    public interface CameraEZFolderListener {
        void onCameraEZFolder(List<String> files, List<Dir> folderDir);

        /**
         * getDir passes ezShare.mac as the message.
         */
        void onCameraEZFolderFail(String message);
    }


    public interface CameraEZPicFilesListener {
        void onCameraEZPicFiles(List<ImgM> images);

        void onCameraEZPicFilesFail(String message);
    }

    public interface UnknownSsidListener {
        void unKnownSsid();
    }
}

/*
 * An Android bound service that keeps per-job lists of image upload items in four maps and feeds
 * them to one UploadF worker, which is created the first time an upload starts. addUpload and
 * uploadPhoto place items at the front of the job's queued and full lists and hand them to the
 * worker. Worker callbacks come back through complete, notifyData and uploadFail, which pass them
 * to up to three UploadListener fields, each time on a new thread. getAllData loads a job's saved
 * items from DB the first time that job is asked for. Map edits in complete and in the
 * network-failure cutoff are posted to the main looper.
 */
package com.telnetia.simoo.service.uploadimg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class UploadService extends Service {
    protected final String TAG = "UploadF";
    UploadF uploadF;
    /**
     * Time of the first network failure in the current run, in milliseconds; 0 when no run is
     * being counted.
     */
    final AtomicLong firstErrTime = new AtomicLong();
    /**
     * Count of network failures in a row; any other kind of failure resets it, and so do addUpload
     * and the list form of uploadPhoto.
     */
    final AtomicInteger errTimes = new AtomicInteger();
    /**
     * Every item known for a job id; the other three maps hold subsets of these items under the
     * same job id.
     */
    private final Map<String, List<UploadM>> allData = new HashMap<>();
    /**
     * Items handed to the worker or loaded as failed; onNotify forwards progress only for items
     * still in this list.
     */
    final Map<String, List<UploadM>> uploadData = new HashMap<>();
    private final Map<String, List<UploadM>> unChache = new HashMap<>();
    private final Map<String, List<UploadM>> stops = new HashMap<>();
    /**
     * Posts map edits to the main thread so that complete removes an item before its listeners
     * run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Moves the given items to the end of the job's unChache list and to the front of allData;
     * removeAll first keeps an item from appearing twice, matching by equals. Any exception is
     * only printed.
     */
    public void addUnChache(String jobId, List<UploadM> lists) {
        if (!unChache.containsKey(jobId)) {
            unChache.put(jobId, new ArrayList<>());
        }
        if (!allData.containsKey(jobId)) {
            allData.put(jobId, new ArrayList<>());
        }
        try {
            unChache.get(jobId).removeAll(lists);
            unChache.get(jobId).addAll(lists);
            allData.get(jobId).removeAll(lists);
            allData.get(jobId).addAll(0, lists);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both overloads expect stops and allData to already hold a list for jobId, as getStops or
     * getAllData create.
     */
    public void addStops(String jobId, List<UploadM> lists) {
        stops.get(jobId).addAll(0, lists);
        allData.get(jobId).addAll(0, lists);
    }

    public void addStops(String jobId, UploadM upload) {
        stops.get(jobId).add(0, upload);
        allData.get(jobId).add(0, upload);
    }

    /**
     * Puts the items at the front of both the queued and full lists, moving any that are already
     * there, then passes a copy to the worker. Later changes to the caller's list therefore do not
     * reach the worker.
     */
    public void addUpload(String jobId, List<UploadM> lists, String userId) {
        errTimes.set(0);
        firstErrTime.set(0);
        if (uploadData.containsKey(jobId)) {
            try {
                uploadData.get(jobId).removeAll(lists);
                uploadData.get(jobId).addAll(0, lists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uploadData.put(jobId, new ArrayList<>(lists));
        }
        if (allData.containsKey(jobId)) {
            try {
                allData.get(jobId).removeAll(lists);
                allData.get(jobId).addAll(0, lists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            allData.put(jobId, new ArrayList<>(lists));
        }
        startUpload(new ArrayList<>(lists), userId);
    }

    /**
     * Unlike addUpload, this does not reset the error counters and skips items whose getId is
     * already present instead of moving them.
     */
    public void uploadPhoto(String jobId, UploadM photo, String userId) {
        List<UploadM> photos = new ArrayList<>();
        photos.add(photo);
        if (uploadData.containsKey(jobId)) {
            boolean has = false;
            for (UploadM m : uploadData.get(jobId)) {
                if (m.getId() == photo.getId()) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                uploadData.get(jobId).add(0, photo);
            }
        } else {
            // When the job is new, each map gets its own copy of the list, so a later add or
            // remove through one map does not show in the other.
            uploadData.put(jobId, new ArrayList<>(photos));
        }
        if (allData.containsKey(jobId)) {
            boolean has = false;
            for (UploadM m : allData.get(jobId)) {
                if (m.getId() == photo.getId()) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                allData.get(jobId).add(0, photo);
            }
        } else {
            allData.put(jobId, new ArrayList<>(photos));
        }
        startUpload(photos, userId);
    }

    /**
     * Listeners run on a thread that starts only inside the posted block, after the item has left
     * both lists, so a listener reading getUploads no longer sees it. uploadListener is not
     * wrapped in try, so an exception from it ends that thread.
     */
    void complete(UploadM upload, UploadNetM netM, String result) {
        Thread listeners = new Thread() {
            @Override
            public void run() {
                if (upListener != null) {
                    try {
                        upListener.onComplete(upload, netM, result);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (indexListener != null) {
                    try {
                        indexListener.onComplete(upload, netM, result);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (uploadListener != null) {
                    uploadListener.onComplete(upload, netM, result);
                }
            }
        };
        mainHandler.post(() -> {
            if(uploadData.containsKey(upload.getJobId())) {
                uploadData.get(upload.getJobId()).remove(upload);
            }
            if(allData.containsKey(upload.getJobId())) {
                allData.get(upload.getJobId()).remove(upload);
            }
            listeners.start();
        });
    }

    /**
     * Progress updates are not posted to the main thread; each call starts a new thread.
     */
    void notifyData(UploadM upload) {
        new Thread() {
            @Override
            public void run() {
                if (upListener != null) {
                    try {
                        upListener.notifyData(upload);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (indexListener != null) {
                    try {
                        indexListener.notifyData(upload);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (uploadListener != null) {
                    uploadListener.notifyData(upload);
                }
            }
        }.start();
    }

    /**
     * Listeners are told first; then network failures are counted. Trace: failures 1 to 3 raise
     * errTimes to 3, and the first one records the time. A fourth failure within 10000 ms finds
     * errTimes greater than 2 and triggers the cutoff. Without the time limit, the twelfth
     * failure, seeing errTimes 11, triggers it.
     */
    void uploadFail(UploadM upload) {
        new Thread() {
            @Override
            public void run() {
                if (upListener != null) {
                    try {
                        upListener.uploadFail(upload);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (indexListener != null) {
                    try {
                        indexListener.uploadFail(upload);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (uploadListener != null) {
                    uploadListener.uploadFail(upload);
                }
                // Only states containing 网络异常 count; any other failure resets both counters.
                if(!TextUtils.isEmpty(upload.getState())&&upload.getState().contains("网络异常")) {
                    long now = System.currentTimeMillis();
                    if (errTimes.get() == 0) {
                        firstErrTime.set(now);
                    } else if ((now - firstErrTime.get() < 10000 && errTimes.get() > 2) || errTimes.get() > 10) {
                        // Too many network failures: stop uploading and mark all pending uploads as failed
                        uploadF.clear();
                        // Marks every queued item in every job as failed with progress 0 and saves
                        // each job's list. Only indexListener and uploadListener get err, not
                        // upListener.
                        mainHandler.post(() -> {
                            for (List<UploadM> datas : uploadData.values()) {
                                datas.forEach(it -> {
                                    it.setState("上传失败：网络异常");
                                    it.setProgress(0);
                                });
                                DB.savaUpload(datas);
                            }
                            if (indexListener != null) {
                                try {
                                    indexListener.err();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if (uploadListener != null) {
                                uploadListener.err();
                            }
                        });
                    }
                    // Still counts after a cutoff, so each later network failure past the limit
                    // repeats the cutoff.
                    errTimes.getAndIncrement();
                }else {
                    errTimes.set(0);
                    firstErrTime.set(0);
                }
            }
        }.start();
    }


    protected UploadListener indexListener;
    protected UploadListener uploadListener;
    protected UploadListener upListener;
    protected ImgM img;

    /**
     * One UploadF serves the whole service. userId is used only when it is first created, so later
     * calls with another userId still use the first one.
     */
    void startUpload(List<UploadM> upload, String userId) {
        if (uploadF == null) {
            uploadF = new UploadF(new UploadF.CompleteLinstener() {
                @Override
                public void onComplete(UploadM upload, UploadNetM netM, String result) {
                    UploadService.this.complete(upload, netM, result);
                }

                @Override
                public void onNotify(UploadM upload) {
                    // Drops progress for items that have been removed or were never queued in this
                    // service.
                    if (uploadData.containsKey(upload.getJobId())) {
                        if (uploadData.get(upload.getJobId()).contains(upload)) {
                            UploadService.this.notifyData(upload);
                        }
                    }
                }

                @Override
                public void onUploadFail(UploadM upload) {
                    UploadService.this.uploadFail(upload);
                }

                @Override
                public void onUpLoadImgTokenFail() {
                    if (indexListener != null) {
                        indexListener.onUpLoadImgTokenFail();
                    }
                }
            }, userId);
            uploadF.start();
        }
        uploadF.upload(upload);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * Sends items straight to the worker without adding them to any map, so onNotify ignores their
     * progress unless they are already queued.
     */
    public void uploadPhoto(List<UploadM> upload, String userId) {
        errTimes.set(0);
        firstErrTime.set(0L);
        startUpload(upload, userId);
    }

    /**
     * Removes the items by equals from all four lists of the job and from the worker's queue.
     */
    public void remove(String jobId, List<UploadM> uploads) {
        if (uploadData.containsKey(jobId)) {
            uploadData.get(jobId).removeAll(uploads);
        }
        if (allData.containsKey(jobId)) {
            allData.get(jobId).removeAll(uploads);
        }
        if (unChache.containsKey(jobId)) {
            unChache.get(jobId).removeAll(uploads);
        }
        if (stops.containsKey(jobId)) {
            stops.get(jobId).removeAll(uploads);
        }
        if (uploadF != null) {
            uploadF.remove(uploads);
        }
    }

    /**
     * Empties every map. A later getAllData call then reloads each job from DB.
     */
    public void remove() {
        uploadData.clear();
        allData.clear();
        unChache.clear();
        stops.clear();
        if (uploadF != null) {
            uploadF.remove();
        }
    }

    public class MyBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the worker, if one was started.
        if (uploadF != null) {
            uploadF.exit();
        }
    }

    public void setUpListener(UploadListener upListener) {
        this.upListener = upListener;
    }

    /**
     * These getters create an empty list when the job is missing and return the live list, so
     * changes a caller makes to it change the service state.
     */
    public List<UploadM> getUploads(String jobId) {
        if (!uploadData.containsKey(jobId)) {
            uploadData.put(jobId, new ArrayList<>());
        }
        return uploadData.get(jobId);
    }

    public List<UploadM> getUnChache(String jobId) {
        if (!unChache.containsKey(jobId)) {
            unChache.put(jobId, new ArrayList<>());
        }
        return unChache.get(jobId);
    }

    public List<UploadM> getStops(String jobId) {
        if (!stops.containsKey(jobId)) {
            stops.put(jobId, new ArrayList<>());
        }
        return stops.get(jobId);
    }

    /**
     * On the first call for a job, this replaces its queued, unChache and stops lists and loads
     * the job's saved items from DB. Items with no ImgM or no cache path go to unChache even if
     * stopped. Stopped items with a cache go to stop. Cached items whose state contains 上传失败 go to
     * fail, and those containing 缓存失败 go to unChache; the rest are queued. Example: A is stopped
     * and cached, B has no ImgM, C is cached with 上传失败, D is cached with a plain state. Then
     * uploadData is [D, C] and allData is [D, C, A, B].
     */
    public List<UploadM> getAllData(String jobId) {
        if (!allData.containsKey(jobId)) {
            allData.put(jobId, new ArrayList<>());
            List<UploadM> list = new ArrayList<>();
            List<UploadM> stop = new ArrayList<>();
            List<UploadM> unChache = new ArrayList<>();
            List<UploadM> fail = new ArrayList<>();
            uploadData.put(jobId, new ArrayList<>());
            stops.put(jobId, stop);
            this.unChache.put(jobId, unChache);
            List<UploadM> temp = DB.getUnUploads(jobId);
            if (temp == null) {
                temp = new ArrayList<>();
            }
            for (UploadM m : temp) {
                // The outer test sends any item that is stopped or lacks a cache away from the
                // queue; the inner test decides which of the two lists it joins.
                if (m.isStop() || m.getImgM() == null || TextUtils.isEmpty(m.getImgM().getCachePath())) {
                    if (m.getImgM() == null || TextUtils.isEmpty(m.getImgM().getCachePath())) {
                        unChache.add(m);
                    } else if (m.isStop()) {
                        stop.add(m);
                    }
                } else {
                    // getState is called without a null check on this path.
                    if(m.getState().contains("上传失败")){
                        fail.add(m);
                        continue;
                    }
                    if (m.getState().contains("缓存失败")) {
                        unChache.add(m);
                        continue;
                    }
                    list.add(m);
                }
            }
            uploadData.get(jobId).addAll(list);
            uploadData.get(jobId).addAll(fail);

            allData.get(jobId).addAll(list);
            allData.get(jobId).addAll(fail);
            allData.get(jobId).addAll(stop);
            allData.get(jobId).addAll(unChache);
        }
        return allData.get(jobId);
    }

    /**
     * indexListener alone also gets onUpLoadImgTokenFail.
     */
    public void setIndexListener(UploadListener uploadListener) {
        indexListener = uploadListener;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Callbacks other than err and onUpLoadImgTokenFail arrive on new background threads, not the
     * main thread.
     */
    public interface UploadListener {

        void onUpLoadImgTokenFail();

        void notifyData(UploadM upload);

        void err();

        void onComplete(UploadM upload, UploadNetM netM, String result);

        void uploadFail(UploadM upload);
    }

    /**
     * Finds the first item in any job whose getIdOfOtg equals ImgId, removes it from every list,
     * from the worker and from DB.
     */
    public void remove(long ImgId) {
        UploadM m = null;
        // Iterates a copy of the map, but the lists inside are the same ones. Only the first item
        // whose getIdOfOtg matches is removed.
        Map<String, List<UploadM>> all = new HashMap<>(allData);
        String jobId = null;
        for (String it: all.keySet()) {
            for (UploadM item : all.get(it)) {
                if (item.getIdOfOtg() == ImgId) {
                    m = item;
                    jobId = it;
                    break;
                }
            }
            if(m!=null){
                break;
            }
        }
        if(m!=null){
            if (allData.containsKey(jobId)){
                allData.get(jobId).remove(m);
            }
            if (uploadData.containsKey(jobId)){
                uploadData.get(jobId).remove(m);
            }
            if (unChache.containsKey(jobId)){
                unChache.get(jobId).remove(m);
            }
            if (stops.containsKey(jobId)){
                stops.get(jobId).remove(m);
            }
            if (uploadF != null) {
                List<UploadM> removed = new ArrayList<>();
                removed.add(m);
                uploadF.remove(removed);
            }
            DB.delete(m);
        }
        // Runs even when no item matched, so the stored image record is removed anyway.
        DB.deleteOtgImg(ImgId);
    }
}

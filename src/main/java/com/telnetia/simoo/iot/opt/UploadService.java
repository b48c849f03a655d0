/*
 * Keeps per-job upload lists for a bound Android service and hands the actual transfer to an
 * UploadF worker, which is created and started on the first upload request. Each job id maps to
 * four lists: every known item, items queued for upload, items still lacking a cache file, and
 * paused items. getAllData fills them from DB on first use, and the add, remove and complete paths
 * keep them in step. UploadF reports completion, progress and failure back through the callback
 * built in startUpload, and the service forwards each report to up to three listeners on a fresh
 * thread, counting network failures so that a burst stops all uploads and raises err().
 */
package com.telnetia.simoo.iot.opt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class UploadService extends Service {
    protected final String TAG = "UploadF";
    /**
     * Time of the first network failure in the current run of such failures, 0 after a reset; used
     * with errTimes to decide when to give up.
     */
    AtomicLong firstErrTime = new AtomicLong();
    /**
     * Count of network failures in a row; reset by addUpload, uploadPhoto(List) and any failure
     * whose state lacks the network-error text.
     */
    AtomicInteger errTimes = new AtomicInteger();
    /**
     * Per-job list of every item the service shows, whatever its state; new or re-added items
     * usually go to the front.
     */
    private Map<String, List<UploadM>> allData = new HashMap<>();
    /**
     * Per-job queue of items handed to the uploader; onNotify forwards progress only for items
     * still in here.
     */
    Map<String, List<UploadM>> uploadData = new HashMap<>();
    /**
     * Three separate listener slots, each set by its own setter; every callback goes to each
     * non-null one, in this order.
     */
    protected UploadListener upListener, indexListener, uploadListener;
    /**
     * Created lazily by startUpload and exited in onDestroy; null until the first upload request.
     */
    UploadF uploadF;
    /**
     * Per-job items that have no usable cache file yet.
     */
    private Map<String, List<UploadM>> unChache = new HashMap<>();

    private Map<String, List<UploadM>> stops = new HashMap<>();// 暂停的任务
    protected ImgM img;


    /**
     * Creates the job's lists when absent, then removes and re-adds the items so each appears
     * once, matched by equals: at the end of the uncached list, and at the front of allData.
     */
    public void addUnChache(String jobId, List<UploadM> u) {
        if (!unChache.containsKey(jobId))
            unChache.put(jobId, new ArrayList<UploadM>());
        if (!allData.containsKey(jobId)) {
            allData.put(jobId, new ArrayList<>());
        }
        try {
            unChache.get(jobId).removeAll(u);
            unChache.get(jobId).addAll(u);
            allData.get(jobId).removeAll(u);
            allData.get(jobId).addAll(0, u);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加暂停的数据
     */
    public void addStops(String jobId, List<UploadM> f) {
        // Both lists must already exist for jobId, for example through getStops and getAllData,
        // since a missing key yields null here; items are not checked for duplicates.
        stops.get(jobId).addAll(0, f);
        allData.get(jobId).addAll(0, f);
    }
    /**
     * Single-item form of the list version above, with the same precondition.
     */
    public void addStops(String jobId, UploadM f) {
        stops.get(jobId).add(0, f);
        allData.get(jobId).add(0, f);
    }


    public void addUpload(String jobId, List<UploadM> l) {
        // Resets the failure counters so an earlier network burst does not count against this
        // batch.
        errTimes.set(0);
        firstErrTime.set(0);
        if (uploadData.containsKey(jobId)) {
            try {
                // removeAll then addAll at index 0 moves items already queued to the front instead
                // of listing them twice.
                uploadData.get(jobId).removeAll(l);
                uploadData.get(jobId).addAll(0, l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            uploadData.put(jobId, new ArrayList<>(l));
        if (allData.containsKey(jobId)) {
            try {
                allData.get(jobId).removeAll(l);
                allData.get(jobId).addAll(0, l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            allData.put(jobId, new ArrayList<>(l));

        // The uploader gets a copy, so later changes to the caller's list do not reach it.
        startUpload(new ArrayList<>(l));
    }

    /**
     * Unlike addUpload, duplicates are found by comparing getId rather than equals, an item
     * already present keeps its place, and the error counters are left as they are.
     */
    public void uploadPhoto(String jobId, UploadM u) {
        List<UploadM> l = new ArrayList<>();
        l.add(u);
        if (uploadData.containsKey(jobId)) {
            boolean b = false;
            for (UploadM uploadM : uploadData.get(jobId)) {
                if (uploadM.getId() == u.getId()) {
                    b = true;
                    break;
                }
            }
            if (!b)
                uploadData.get(jobId).add(0, u);
        } else {
            uploadData.put(jobId, new ArrayList<>(l));
        }
        if (allData.containsKey(jobId)) {
            boolean b = false;
            for (UploadM uploadM : allData.get(jobId)) {
                if (uploadM.getId() == u.getId()) {
                    b = true;
                    break;
                }
            }
            if (!b)
                allData.get(jobId).add(0, u);
        } else {
            allData.put(jobId, new ArrayList<>(l));
        }
        startUpload(l);
    }


    void complete(UploadM s) {
        // The item leaves the lists on the main thread, where they are read and changed. The
        // listeners then run on a new thread so they do not block the uploader. Each listener is
        // guarded, so one that throws does not stop the other.
        new Handler(Looper.getMainLooper()).post(() -> {
            // remove uses equals and drops only the first matching entry in each list.
            if (uploadData.containsKey(s.getJobId())) {
                uploadData.get(s.getJobId()).remove(s);
            }
            if (allData.containsKey(s.getJobId())) {
                allData.get(s.getJobId()).remove(s);
            }
            new Thread() {
                @Override
                public void run() {
                    if (upListener != null) {
                        try {
                            upListener.onComplete(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (indexListener != null) {
                        try {
                            indexListener.onComplete(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (uploadListener != null) {
                        uploadListener.onComplete(s);
                    }
                }
            }.start();
        });

    }


    /**
     * Forwards a progress report to the listeners on a new thread, one thread per report.
     */
    void notifyData(UploadM s) {
        new Thread() {
            @Override
            public void run() {
                if (upListener != null) {
                    try {
                        upListener.notifyData(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (indexListener != null) {
                    try {
                        indexListener.notifyData(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uploadListener != null) {
                    uploadListener.notifyData(s);
                }
            }
        }.start();

    }

    /**
     * Fans the failure out, then updates the network-failure counter. The n-th network failure in
     * a row sees errTimes equal to n-1: the first only records the start time, the fourth within
     * 10 seconds of it passes errTimes > 2, and the twelfth passes errTimes > 10 whatever the
     * time.
     */
    void uploadFail(UploadM s) {
        new Thread() {
            @Override
            public void run() {
                if (upListener != null) {
                    try {
                        upListener.uploadFail(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (indexListener != null) {
                    try {
                        indexListener.uploadFail(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (uploadListener != null) {
                    uploadListener.uploadFail(s);
                }
                if (!TextUtils.isEmpty(s.getState()) && s.getState().contains("网络异常")) {

                    long t = System.currentTimeMillis();
                    if (errTimes.get() == 0) {
                        firstErrTime.set(t);
                    } else {
                        // && binds tighter than ||, so this reads (under 10 s since the first
                        // failure and more than 2 earlier ones) or more than 10 earlier ones;
                        // since the counter keeps growing, each later network failure trips it
                        // again until a reset.
                        if ((t - firstErrTime.get()) < 10 * 1000 && errTimes.get() > 2 || errTimes.get() > 10) {
                            // Clears the uploader's work, then marks every queued item of every
                            // job as a network failure with zero progress and saves each job's
                            // list to DB so that state is kept.
                            uploadF.clear();
                            for (List<UploadM> photos : uploadData.values()) {
                                photos.forEach(photo -> {
                                    photo.setState("上传失败：网络异常");
                                    photo.setProgress(0);
                                });
                                DB.savaUpload(photos);
                            }
                            // 错误
                            if (upListener != null) {
                                try {
                                    upListener.err();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (indexListener != null) {
                                try {
                                    indexListener.err();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (uploadListener != null) {
                                uploadListener.err();
                            }
                        }
                    }
                    errTimes.getAndIncrement();
                } else {
                    // Any failure without the network-error text ends the run of failures.
                    errTimes.set(0);
                    firstErrTime.set(0);
                }
            }
        }.start();
    }

    void startUpload(List<UploadM> l) {
        if (uploadF == null) {
            // The worker is built once with callbacks into this service and started before its
            // first upload; later calls only queue items.
            uploadF = new UploadF(new UploadF.CompleteLinstener() {
                @Override
                public void onComplete(UploadM s) {
                    UploadService.this.complete(s);
                }

                @Override
                public void onNotify(UploadM s) {
                    // Reports for items already removed from their job's queue are dropped.
                    if (uploadData.containsKey(s.getJobId()) && uploadData.get(s.getJobId()).contains(s)) {
                        UploadService.this.notifyData(s);
                    }
                }

                @Override
                public void onUploadFail(UploadM s) {
                    UploadService.this.uploadFail(s);
                }
            });
            uploadF.start();
        }
        uploadF.upload(l);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Return the communication channel to the service.
        return new MyBinder();
    }

    public void uploadPhoto(List<UploadM> l) {
        // Hands items to the uploader again without touching the lists, after clearing the failure
        // counters.
        errTimes.set(0);
        firstErrTime.set(0);

        startUpload(l);
    }


    public class MyBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    /**
     * Callbacks from the service; the first three carry one item, and err is sent in this class
     * only when repeated network failures stop the uploads.
     */
    public interface UploadListener {
        void onComplete(UploadM s);

        void notifyData(UploadM s);

        void uploadFail(UploadM s);

        void err();
    }

    /**
     * Drops the items from all four lists of the job and from the uploader's queue; lists that do
     * not exist are skipped.
     */
    public void remove(String jobId, List<UploadM> l) {
        if (uploadData.containsKey(jobId))
            uploadData.get(jobId).removeAll(l);
        if (allData.containsKey(jobId)) {
            allData.get(jobId).removeAll(l);
        }
        if (unChache.containsKey(jobId)) {
            unChache.get(jobId).removeAll(l);
        }
        if (stops.containsKey(jobId)) {
            stops.get(jobId).removeAll(l);
        }
        if (uploadF != null)
            uploadF.remove(l);
    }

    public void remove() {

        // Empties every job's lists and the uploader's queue; the uploader object is kept, so
        // startUpload reuses it.
        uploadData.clear();
        allData.clear();
        unChache.clear();
        stops.clear();
        if (uploadF != null) {
            uploadF.remove();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadF != null) {
            // The worker is exited together with the service.
            uploadF.exit();
        }
    }

    public void setUpListener(UploadListener l) {
        upListener = l;
    }

    /**
     * Returns the live list held by the service, creating an empty one first, so a caller's
     * changes become the service's state; getUnChache and getStops below behave the same way.
     */
    public List<UploadM> getUploads(String jobId) {
        if (!uploadData.containsKey(jobId)) {
            uploadData.put(jobId, new ArrayList<UploadM>());
        }
        return uploadData.get(jobId);
    }

    public List<UploadM> getUnChache(String jobId) {
        if (!unChache.containsKey(jobId)) {
            unChache.put(jobId, new ArrayList<UploadM>());
        }

        return unChache.get(jobId);
    }

    /**
     * 获取暂停的数据
     */
    public List<UploadM> getStops(String jobId) {
        if (!stops.containsKey(jobId)) {
            stops.put(jobId, new ArrayList<UploadM>());
        }
        return stops.get(jobId);
    }


    public List<UploadM> getAllData(String jobId) {
        // Only the first call per job reads DB; it installs new queue, paused and uncached lists
        // for the job, so lists obtained earlier for that job through the getters are detached.
        if (!allData.containsKey(jobId)) {
            allData.put(jobId, new ArrayList<UploadM>());
            List<UploadM> u = new ArrayList<>();
            List<UploadM> s = new ArrayList<>();
            List<UploadM> un = new ArrayList<>();
            List<UploadM> f = new ArrayList<>();
            uploadData.put(jobId, new ArrayList<>());
            stops.put(jobId, s);
            unChache.put(jobId, un);

            List<UploadM> d = DB.getUnUploads(jobId);
            if (d == null) {
                d = new ArrayList<>();
            }
            // Checks run in order: a paused item counts as paused even if uncached, and a missing
            // cache path wins over any state text. Example: DB returns A paused, B without cache
            // path, C with upload-failed state and D otherwise; the queue becomes [D, C] and
            // allData [D, C, A, B].
            for (UploadM i : d) {
                if (i.isStop()) {
                    s.add(i);
                } else if (i.getImgM() == null || TextUtils.isEmpty(i.getImgM().getCachePath())) {
                    un.add(i);
                } else if (i.getState().contains("上传失败")) {
                    f.add(i);
                } else if (i.getState().contains("缓存失败")) {
                    un.add(i);
                } else {
                    u.add(i);
                }
            }
            uploadData.get(jobId).addAll(u);
            uploadData.get(jobId).addAll(f);
            allData.get(jobId).addAll(u);
            allData.get(jobId).addAll(f);
            allData.get(jobId).addAll(s);
            allData.get(jobId).addAll(un);
        }

        return allData.get(jobId);
    }

    public void setIndexListener(UploadListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * Finds the first item whose getIdOfOtg equals id, removes it from every list of its job and
     * from DB; DB.deleteOtgImg(id) runs even when no item matched.
     */
    public void remove(long id) {
        // The map copy is shallow: the inner lists are the same objects, only the key set is fixed
        // for the loop.
        Map<String, List<UploadM>> map = new HashMap<>(allData);
        UploadM uploadM = null;
        String key = null;
        for (String k : map.keySet()) {
            List<UploadM> l = map.get(k);
            for (UploadM m : l) {
                if (m.getIdOfOtg() == id) {
                    uploadM = m;
                    key = k;
                    break;
                }
            }
            if (uploadM != null) {
                break;
            }
        }
        if (uploadM != null) {
            if (allData.containsKey(key)) {
                allData.get(key).remove(uploadM);
            }
            if (uploadData.containsKey(key)) {
                uploadData.get(key).remove(uploadM);
            }
            if (unChache.containsKey(key)) {
                unChache.get(key).remove(uploadM);
            }
            if (stops.containsKey(key)) {
                stops.get(key).remove(uploadM);
            }
            DB.delete(uploadM);
        }
        DB.deleteOtgImg(id);
    }
}

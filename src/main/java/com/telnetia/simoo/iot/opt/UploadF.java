/*
 * Runs one background loop that hands queued upload records, one at a time, to the injected upload
 * presenter and reports start, progress, success and failure to a CompleteLinstener. Callers add
 * work with upload(List), which puts new records ahead of those already waiting. The loop polls a
 * record, tracks it in doUploadM, and dispatches nothing more until doWork is cleared by a
 * callback or an early return. Each state change is saved through DB. When the queue is empty,
 * cached image files whose uploads are not pending are deleted and their records are relabeled.
 */
package com.telnetia.simoo.iot.opt;

import android.text.TextUtils;
import android.util.Log;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class UploadF extends Thread {
    /**
     * Holds records taken from the queue whose upload has not finished yet. upload(List) checks
     * their ids so that a record in flight is not queued again.
     */
    List<UploadM> doUploadM = new CopyOnWriteArrayList<>();
    private LinkedBlockingQueue<UploadM> queue = new LinkedBlockingQueue<>();
    private volatile boolean work = true;
    /**
     * Stays true from dispatch until the current upload ends. It is cleared by progress reaching
     * 100, by the error callback, or by any early return in upload(UploadM), and that is what lets
     * the loop dispatch the next record.
     */
    private AtomicBoolean doWork = new AtomicBoolean();
    @Inject
    protected Contract.PresenterUploadImg uploadImg;
    /**
     * Set on every dispatch attempt, including a poll that returns null. The loop reads it to
     * decide when to run the cache cleanup on an empty queue.
     */
    private AtomicBoolean clearFlag = new AtomicBoolean();
    private UploadF.CompleteLinstener linstener;

    public UploadF(UploadF.CompleteLinstener linstener) {
        this.linstener = linstener;

        // uploadImg stays null until this injection, which runs here in the constructor and so
        // before run() can use it.
        ComponentFactory.getActivityComponent().inject(this);
    }

    /**
     * 清理缓存文件
     */
    void clearCache(List<Integer> id) {
       // For each image id, deletes the cache file if it exists and, only if the delete succeeds,
       // clears the cache path in the DB. An exception stops the remaining ids and is only
       // printed.
       try {
           id.forEach(i -> {
                ImgM img = DB.getImg(i);
                if (img != null && !TextUtils.isEmpty(img.getCachePath())) {
                    File file = new File(img.getCachePath());
                    if (file.exists()) {
                        if (file.delete()) {
                            Log.e("Index", "delete file " + img.getName());
                            img.setCachePath(null);
                            DB.saveImg(img);
                        }
                    }
                }
            });
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    /**
     * Ids that have any upload record not in state "已上传" are kept. All other cached images,
     * including those with no record at all, lose their cache file, and their records get state
     * "文件已被清除". For example, cached ids [1,2,3] with record 1 uploaded and record 2 waiting: 2 is
     * dropped, the files of 1 and 3 are deleted, and record 1 is relabeled.
     */
    private void clearCache() {
        List<ImgM> l = DB.getCacheImg();
        if (l != null && !l.isEmpty()) {
            List<Integer> i = l.stream().map(img -> img.getId()).collect(Collectors.toList());
            List<UploadM> us = DB.getUpload4Imgs(i);
            List<UploadM> doUpload =  us.stream().filter(u -> !u.getState().contains("已上传")).collect(Collectors.toList());
            i.removeAll(doUpload.stream().map(u -> u.getImgId()).collect(Collectors.toList()));
            if(i.isEmpty())
                return;
            clearCache(i);
            List<UploadM> clear = DB.getUpload4Imgs(i);
            if(clear.isEmpty())
                return;
            clear.forEach(m -> m.setState("文件已被清除"));
            DB.savaUpload(clear);
        }
    }

    /**
     * Shares the monitor with the loop's dispatch block and with upload(UploadM), so the queue is
     * not rebuilt while a record is being polled. A null list is ignored.
     */
    public synchronized void upload(List<UploadM> uploads) {
        if(uploads == null)
            return;

        List<UploadM> uploadMS = new ArrayList<>(queue);
        List<UploadM> list = new ArrayList<>(uploads);
        if(!list.isEmpty()) {
            // With an empty queue the list is appended as is, with no check against records in
            // flight.
            if(uploadMS.isEmpty())
                queue.addAll(list);
            else {
                List<Integer> ids = uploadMS.stream().map(u -> u.getId()).collect(Collectors.toList());
                List<Integer> dids = doUploadM.stream().map(u -> u.getId()).collect(Collectors.toList());
                // Walking backwards and inserting each record at index 0 keeps the new list's
                // order ahead of older entries: queue [A,B] plus [C,D] becomes [C,D,A,B]. Ids are
                // checked only against the snapshot, so a duplicate inside the new list is kept.
                for(int i = list.size()-1; i >= 0; i--) {
                    UploadM m = list.get(i);
                    if(!ids.contains(m.getId()) && !dids.contains(m.getId())) {
                        uploadMS.add(0,m);
                    }
                }
                queue.clear();
                queue.addAll(uploadMS);
            }
        }
    }

    public void remove(List<UploadM> l) {
        // Removal relies on UploadM equality, and a record already polled is not affected.
        queue.removeAll(l);
    }

    public void remove() {
        queue.clear();
    }

    public void exit() {
        // run() stops at its next loop check, and an upload already started is not cancelled.
        work = false;
    }

    @Override
    public void run() {
        this.interrupt();
        while (work) {
            synchronized (this) {
                // Because every dispatch attempt sets clearFlag, this cleanup runs again on each
                // idle pass.
                if(queue.isEmpty() && clearFlag.get()) {
                   clearCache();
                    clearFlag.set(false);
                }

                // While an upload is running, nothing new is dispatched.
                if(!doWork.get()) {
                    clearFlag.set(true);
                    doWork.set(true);
                    // poll may return null. upload(null) then only resets doWork, so an idle queue
                    // costs one pass per 50 ms sleep.
                    UploadM m = queue.poll();
                    if(m != null)
                        doUploadM.add(m);
                    upload(m);
                }
            }
            // Waits a moment while an upload runs or the queue is empty, instead of spinning.
            if(doWork.get() || queue.isEmpty()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // run() interrupts itself once at the start; exit() is what ends the loop
                }
            }
        }
    }

    private synchronized void upload(UploadM m) {
        UploadM mm = null;
        // mm is looked up only if all earlier checks pass, so it stays null for a null record, a
        // missing image, or an empty cache path or job id. In that case the else branch below
        // cannot run either.
        if (m != null && m.getImgM() != null && !TextUtils.isEmpty(m.getImgM().getCachePath()) && !TextUtils.isEmpty(m.getJobId()) &&
                (mm = DB.getUpload(m.getJobImg())) != null && TextUtils.isEmpty(mm.getUrl())) {
            ImgM i = m.getImgM();
            if(TextUtils.isEmpty(i.getCachePath())) {
                m.setProgress(0);
                m.setState("上传失败：文件已被清除");
                DB.savaUpload(m);
                EZLog.e("UploadF", "未缓存的图片或者文件已清除");
                try {
                    linstener.onUploadFail(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                doWork.set(false);
                return;
            }

            // A cache path stored in the DB can still point to a file that the cleanup has already
            // deleted.
            File file = new File(i.getCachePath());
            if (!file.exists()) {
                doUploadM.remove(m);
                m.setProgress(0);
                m.setState("上传失败：文件已被清除");
                DB.savaUpload(m);
                EZLog.e("UploadF", "未缓存的图片或者文件已清除");
                try {
                    linstener.onUploadFail(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                doWork.set(false);
                return;
            }

            // A record already marked uploading with progress above zero is skipped but stays in
            // doUploadM.
            if (TextUtils.equals("上传中", m.getState()) && m.getProgress() > 0) {
                Log.e("UploadF", "已经在上传了");
                doWork.set(false);
                return;
            }

            if (TextUtils.equals("已上传", m.getState())) {
                Log.e("UploadF", "已经上传了");
                doWork.set(false);
                doUploadM.remove(m);
                return;
            }
            // Progress 1 with state "上传中" marks the record as started, so a later dispatch of the
            // same record stops at the check above.
            m.setState("上传中");
            m.setProgress(1);
            DB.savaUpload(m);
            try {
                linstener.onNotify(m);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Progress below 1 is ignored, and onNotify fires only when the value changes. At 100,
            // doWork is cleared, so the next record may start before this one's result callback
            // runs.
            uploadImg.upload(m.getJobId(), i.getName(), file, progress -> {
                if (((Integer) progress).intValue() < 1)
                    return;
                m.setState("上传中");
                try {
                    if (((Integer) progress).intValue() != m.getProgress()) {
                        m.setProgress((Integer) progress);
                        linstener.onNotify(m);
                    }

                    if (((Integer) progress).intValue() == 100) {
                        m.setProgress((Integer) progress);
                        doWork.set(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    doWork.set(false);
                }

            }, result -> {
                // Copies the server file name and stores the URL and state. A thumbnail is set
                // only if none exists, using the server thumbnail URL or else the file path. If no
                // record with this id is stored, the id is reset to 0 before saving. onComplete
                // fires even when the result is null.
                doUploadM.remove(m);
                UploadNetM net = (UploadNetM) result;
                if (net != null) {
                    m.getImgM().setFileName(net.getFileName());
                    if(TextUtils.isEmpty(m.getImgM().getThumb())) {
                        if (!TextUtils.isEmpty(net.getOss_thumb_url())) {
                            m.getImgM().setThumb(net.getOss_thumb_url());
                        } else {
                            m.getImgM().setThumb(net.getOssPath());
                        }
                    }
                    m.setUrl(net.getOssPath());
                    m.setState("已上传");
                    if (DB.getUpload(m.getId()) == null) {
                        m.setId(0);
                    }
                    DB.savaUpload(m);
                }

                try {
                    linstener.onComplete(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, (code, msg) -> {
                // The state text keeps the server message, and clearing doWork lets the loop move
                // on.
                doUploadM.remove(m);

                m.setProgress(0);
                m.setState("上传失败：" + msg);
                DB.savaUpload(m);

                try {
                    linstener.onUploadFail(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                doWork.set(false);
            });
            // The callbacks reset doWork once the upload has finished or failed
            return;
        } else  if(mm != null && TextUtils.equals(mm.getState(), "已上传") && !TextUtils.isEmpty(mm.getUrl()) && linstener != null) {
            // Reached when the record has a cached file and job id but the stored record for its
            // job image already has a URL. m takes over that state and URL, and the stored record
            // is replaced by m.
            m.setState("已上传");
            m.setUrl(mm.getUrl());
            DB.delete(mm);
            DB.savaUpload(m);
            linstener.onComplete(m);
        }

        // Common exit for records that were not dispatched: the record leaves the in-flight list
        // and the loop may continue.
        doUploadM.remove(m);
        doWork.set(false);
    }

    public void clear() {
        // Works like remove(): it drops every waiting record but not the one in flight.
        queue.clear();
    }

    /**
     * onNotify fires when an upload starts and on each progress change. onComplete fires after
     * success or an already-uploaded match. onUploadFail fires when the file is gone or the
     * request fails.
     */
    public interface CompleteLinstener{
        void onComplete(UploadM m);
        void onNotify(UploadM m);
        void onUploadFail(UploadM m);
    }
}

/*
 * Queues upload records and sends them one at a time through the injected upload presenter,
 * reporting each change to a bound client through CompleteListener. A client binds, gets the
 * service from MyBinder, sets the listener and passes lists to upload(List). uploadImg() takes the
 * next record from the queue, and upload(UploadM) checks it against its stored copy in DB, saves
 * its state and starts the transfer. The isUpload flag keeps one record active at a time, and
 * finishing paths clear it and call uploadImg() again to pull the next record. When the queue is
 * found empty, cached image files that pending uploads no longer need are deleted.
 */
package com.telnetia.simoo.iot.opt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class UploadImgService extends Service {
    /**
     * Records taken off the queue whose handling has started. upload(List) skips any record
     * already here or in the queue, so it is not sent twice, and entries leave this list when a
     * record finishes, fails or is skipped.
     */
    List<UploadM> doUploadM = new ArrayList<>();
    private final LinkedBlockingQueue<UploadM> queue = new LinkedBlockingQueue<>();
    ExecutorService executorService = Executors.newFixedThreadPool(2);

    /**
     * True while one record is being handled; uploadImg() returns at once while it is set, which
     * keeps transfers one after another.
     */
    private boolean isUpload = false;
    /**
     * Several paths call this inside try blocks without a null check, so it should be set before
     * upload(List) is called.
     */
    private UploadImgService.CompleteListener listener;

    public void setCompleteListener(UploadImgService.CompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Returned from onBind so a bound client can reach this instance and call setCompleteListener
     * and upload directly.
     */
    public class MyBinder extends Binder {
        public UploadImgService getService() {
            return UploadImgService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UploadImgService.MyBinder();
    }

    /**
     * Does the network transfer in upload(UploadM); UploadImgService_MembersInjector fills it, so
     * it is null until injection has run.
     */
    @Inject
    protected Contract.PresenterUploadImg uploadImg;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * For each image id, deletes the cached file and clears the image's cache path in DB. The path
     * is cleared only when the delete succeeds, so an image whose file is missing keeps its path;
     * an exception stops the remaining ids.
     */
    void clearCache(List<Integer> list) {
        try {
            list.forEach(l -> {

                ImgM img = DB.getImg(l);

                if (img != null) {
                    if (!TextUtils.isEmpty(img.getCachePath())) {
                        File file = new File(img.getCachePath());//待上传图片或文件
                        if (file.exists()) {
                            if (file.delete()) {
                                EZLog.v("delete file " + img.getName());

                                img.setCachePath(null);
                                DB.saveImg(img);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存图片清除
     */
    private void clearCache() {
        try {
            // Works out which cached images can be dropped: with cached ids [1, 2, 3] where only
            // image 2 has a record not yet uploaded, the list becomes [1, 3], those files are
            // deleted and the records of 1 and 3 are marked as cleared.
            List<ImgM> cacheImg = DB.getCacheImg();
            if (cacheImg == null || cacheImg.isEmpty()) {
                return;
            }
            List<Integer> list = cacheImg.stream().map(i -> i.getId())
                    .collect(Collectors.toList());

            // Records whose state does not contain "已上传" (uploaded) still need their file, so
            // their image ids are taken out of the list below.
            List<UploadM> upload4Imgs = DB.getUpload4Imgs(list)
                    .stream().filter(m -> !m.getState().contains("已上传"))
                    .collect(Collectors.toList());

            list.removeAll(upload4Imgs.stream()
                    .map(m -> m.getImgId()).collect(Collectors.toList()));

            if (list.isEmpty()) {
                return;
            }
            //清除全部待移除的图片
            clearCache(list);

            //修改文件已清除
            List<UploadM> upload4Imgs2 = DB.getUpload4Imgs(list);
            if (upload4Imgs2.isEmpty()) {
                return;
            }
            // Every record of the listed images gets the cleared state, including one whose file
            // delete did not succeed in clearCache(List).
            upload4Imgs2.forEach(m -> m.setState("文件已被清除"));
            DB.savaUpload(upload4Imgs2);

        } catch (Exception ex) {
            ex.printStackTrace();
            EZLog.e(ex);
        }
    }

    /**
     * Queues records not already queued or in progress, then starts processing. The loop runs from
     * the end, so [A, B, C] is queued as C, B, A. The file checks only log; a record with a
     * missing file is still queued and is dropped or failed later in upload(UploadM).
     */
    public void upload(List<UploadM> list) {
        if (null == list) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            UploadM uploadM = list.get(i);
            if (!queue.contains(uploadM)) {
                if (!doUploadM.contains(uploadM)) {
                    File file = new File(TextUtils.isEmpty(uploadM.getImgM().getCachePath()) ? "" : uploadM.getImgM().getCachePath());//待上传图片或文件
                    if (file.exists()) {
                        EZLog.e("startUpload--------------》文件存在：" + file.getName());
                    } else {
                        EZLog.e("startUpload--------------》文件不存在：" + file.getName());
                    }
                    queue.add(uploadM);
                }
            }
        }
        uploadImg();
    }

    /**
     * Affects only the queue; a record already polled into doUploadM keeps going.
     */
    public void remove(List<UploadM> list) {
        queue.removeAll(list);
    }

    /**
     * Same as clear(): empties the queue only.
     */
    public void remove() {
        queue.clear();
    }

    public void clear() {
        queue.clear();
    }

    /**
     * Starts the next record unless one is active. On an empty queue it runs the cache cleanup
     * instead, so cleanup runs each time the queue is found empty, including after the last
     * record.
     */
    private void uploadImg() {
        if (isUpload) {
            return;
        }

        if (queue.size() == 0) {

            isUpload = false;
            try {
                clearCache();//清除缓存图片
            } catch (Exception ex) {
                ex.printStackTrace();
                EZLog.e(ex);
            }
            return;
        }

        // Set before the record goes to upload(UploadM), whose finishing paths clear it again.
        isUpload = true;
        UploadM uploadM = queue.poll();
        if (uploadM != null) {
            doUploadM.add(uploadM);

            File file = new File(TextUtils.isEmpty(uploadM.getImgM().getCachePath()) ? "" : uploadM.getImgM().getCachePath());//待上传图片或文件
            if (file.exists()) {
                EZLog.e("uploadImg--------------》文件存在：" + file.getName());
            } else {
                EZLog.e("uploadImg--------------》文件不存在：" + file.getName());
            }

            upload(uploadM);
        }
    }


    /**
     * Decides from the copy stored in DB under getJobImg(). A stored copy without a URL is sent, a
     * stored copy marked uploaded with a URL is copied onto this record, and a record with no
     * stored copy is skipped.
     */
    private void upload(UploadM uploadM) {
        // An incomplete record is dropped with no state change, and the next record is pulled.
        if (uploadM == null
                || uploadM.getImgM() == null
                || TextUtils.isEmpty(uploadM.getImgM().getCachePath())
                || TextUtils.isEmpty(uploadM.getJobId())) {//数据不完整,则不需要上传
            doUploadM.remove(uploadM);
            isUpload = false;
            uploadImg();
            return;
        }

        //获取已上传过的记录
        UploadM upload = DB.getUpload(uploadM.getJobImg());
        if (upload != null && TextUtils.isEmpty(upload.getUrl())) {
            ImgM imgM = uploadM.getImgM();

            if (TextUtils.isEmpty(imgM.getCachePath())) {//无缓存图片或文件，无法上传
                uploadM.setProgress(0);
                uploadM.setState("上传失败：文件已被清除");
                DB.savaUpload(uploadM);
                EZLog.w("待缓存的图片或者文件已清除");
                try {
                    listener.onUploadFail(uploadM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isUpload = false;
                return;
            }

            // Any name containing "NEF" anywhere (case-sensitive) is saved as failed, and the
            // queue moves on.
            if (uploadM.getImgM().getName().contains("NEF")) {
                doUploadM.remove(uploadM);
                isUpload = false;
                uploadM.setState("上传失败：暂不支持尼康RAW照片上传");
                DB.savaUpload(uploadM);
                if (listener != null) {
                    listener.onUploadFail(uploadM);
                }
                uploadImg();
                return;
            }

            File file = new File(imgM.getCachePath());//待上传图片或文件
            if (file.exists()) {
                EZLog.e("upload--------------》文件存在：" + file.getName());
            } else {
                EZLog.e("upload--------------》文件不存在：" + file.getName());
            }

            if (file.exists()) {//文件存在才上传

                // A record already marked in progress with progress above zero is left alone. It
                // stays in doUploadM, so upload(List) will not queue it again.
                if (TextUtils.equals("上传中", uploadM.getState()) && uploadM.getProgress() > 0) {
                    //上传中，不用再上传
                    isUpload = false;
                    uploadImg();
                    return;
                }

                //已经上传，不用再上传
                if (TextUtils.equals("已上传", uploadM.getState())) {
                    isUpload = false;
                    doUploadM.remove(uploadM);
                    uploadImg();
                    return;
                }

                // Progress 1 marks the record as started before any callback arrives; the progress
                // callback ignores values below 1.
                uploadM.setState("上传中");
                uploadM.setCheck(false);
                uploadM.setProgress(1);//标记可上传的图片
                DB.savaUpload(uploadM);
                try {
                    if (listener != null) {
                        listener.onNotify(uploadM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpload = false;
                }
                // Three callbacks follow: progress as an Integer, success with an UploadNetM, and
                // error with a message and a cause.
                uploadImg.upload(uploadM.getFlag(), uploadM.getJobId(), uploadM.getFileListNo(), imgM.getName(), file,
                        value ->//进度条消息
                        {
                            // Only changed values reach onNotify. At 100 the flag is cleared and
                            // the next record is started from here, not from the success callback.
                            int v = (Integer) value;
                            if (v < 1) {
                                return;
                            }
                            try {
                                if (v != uploadM.getProgress()) {
                                    uploadM.setProgress(v);
                                    listener.onNotify(uploadM);
                                }

                                if (v == 100) {
                                    uploadM.setProgress(v);
                                    isUpload = false;
                                    uploadImg();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                isUpload = false;
                                uploadImg();
                            }
                        },
                        o -> {
                            // Only a non-null response marks the record uploaded and stores the
                            // returned file name; with null it is still passed to onComplete. The
                            // uploadImg() call here starts a record only if isUpload was already
                            // cleared, as the progress callback does at 100.
                            UploadNetM uploadNetM = (UploadNetM) o;
                            doUploadM.remove(uploadM);
                            if (uploadNetM != null) {
                                uploadM.getImgM().setFileName(uploadNetM.getFileName());
                                uploadM.setState("已上传");
                                // When DB has no record with this id, the id is set to 0 before
                                // saving.
                                if (DB.getUpload(uploadM.getId()) == null) {
                                    uploadM.setId(0);
                                }
                                DB.savaUpload(uploadM);
                            }
                            try {
                                listener.onComplete(uploadM);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            uploadImg();
                        }, (errMsg, error) -> {
                    String text = String.format("%s", error);
                    doUploadM.remove(uploadM);
                    // If progress had reached 100, the next record may already be running with
                    // isUpload set for it, so the flag is left alone; otherwise this failure ends
                    // the active transfer.
                    if (uploadM.getProgress() != 100) {
                        isUpload = false;
                    }
                    uploadM.setProgress(0);
                    uploadM.setState("上传失败：" + text);
                    DB.savaUpload(uploadM);
                    try {
                        listener.onUploadFail(uploadM);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadImg();
                });
            } else {//无缓存图片，无法上传
                // The file is gone from disk, so the record is saved as failed and the queue moves
                // on.
                doUploadM.remove(uploadM);
                uploadM.setProgress(0);
                uploadM.setState("上传失败：文件已被清除");
                DB.savaUpload(uploadM);
                EZLog.w("待缓存的图片或者文件已清除");
                try {
                    listener.onUploadFail(uploadM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isUpload = false;
                uploadImg();
            }
        } else {
            // If the stored copy is marked uploaded and has a URL, its URL moves to this record,
            // the old row is deleted and this one is saved; this happens only when a listener is
            // set. In every case the record leaves doUploadM and the next one is pulled.
            if (upload != null
                    && TextUtils.equals(upload.getState(), "已上传")
                    && !TextUtils.isEmpty(upload.getUrl())
                    && listener != null) {
                uploadM.setState("已上传");
                uploadM.setUrl(upload.getUrl());
                DB.delete(upload);
                DB.savaUpload(uploadM);
                listener.onComplete(uploadM);
            }

            doUploadM.remove(uploadM);
            isUpload = false;
            uploadImg();
        }
    }

    /**
     * 上传监听
     */
    public interface CompleteListener {
        /**
         * Called after the record has been saved with a failed state.
         */
        void onUploadFail(UploadM uploadImg);

        /**
         * Called after a transfer returns or when a stored upload with a URL is found; with a null
         * server response the record is not marked uploaded.
         */
        void onComplete(UploadM uploadImg);

        /**
         * Called when a record starts at progress 1 and each time its progress value changes.
         */
        void onNotify(UploadM uploadImg);
    }
}

/*
 * Runs a worker thread that uploads queued UploadM image records one at a time and reports each
 * outcome to a CompleteLinstener. Callers feed upload(List), which adds items while holding this
 * object's monitor; the run loop takes the same monitor, picks the queue head, records it in
 * doUploadM and passes it to upload(UploadM). That method first asks getFileByInfo whether the
 * server already holds a file with the same MD5, and sends the file through uploadImg only when it
 * does not. doWork acts as a busy flag: it is set when an item is started, and the callbacks clear
 * it when that item reaches progress 100 or ends, so the next item waits until then. When the
 * queue is empty and clearFlag is set, the loop deletes cached files of images that have no upload
 * still lacking the '已上传' state.
 */
package com.telnetia.simoo.service.uploadimg;

import android.text.TextUtils;

import com.telnetia.simoo.app.App;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.MD5Util;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.request.FileInfo;
import com.telnetia.simoo.model.response.FileInfoM;
import com.telnetia.simoo.model.response.UploadNetM;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class UploadF extends Thread {
    @Inject
    protected Contract.PresenterUploadImg uploadImg;

    @Inject
    protected Contract.PresenterGetFileByInfo getFileByInfo;

    /**
     * Items waiting to upload; run always takes index 0, and upload(List) adds batches from last
     * to first, so the last item of a first batch is sent first.
     */
    private final List<UploadM> queue = Collections.synchronizedList(new ArrayList<>());

    private final CompleteLinstener linstener;
    /**
     * Loop switch for run; exit() clears it so the loop stops after its current pass.
     */
    private boolean work = true;

    /**
     * True while an item is being handled; run skips its pass while this is set, and the upload
     * paths set it back to false when the item finishes, fails or is dropped.
     */
    private final AtomicBoolean doWork = new AtomicBoolean();

    /**
     * Set each time run claims a free worker and cleared after a cleanup, so a cleanup follows
     * once the queue is empty again.
     */
    private final AtomicBoolean clearFlag = new AtomicBoolean();

    /**
     * Items picked by run and not yet finished; upload(List) treats these like queued items, and
     * the contains check in run keeps one entry per item here.
     */
    List<UploadM> doUploadM = Collections.synchronizedList(new ArrayList<UploadM>());

    /**
     * Sent as the file list number in the existence check.
     */
    private String listNo;

    public UploadF(CompleteLinstener linstener, String listNo) {
        this.linstener = linstener;
        this.listNo = listNo;
        // Fills uploadImg and getFileByInfo, which upload(UploadM) calls, so the thread must only
        // start after this constructor has run.
        ComponentFactory.getActivityComponent().inject(this);
    }


    /**
     * Deletes the cached file of each given image id and, only when the delete succeeds, clears
     * the image's cache path and saves it; ids with no image, no path or no file on disk are
     * skipped. The catch wraps the whole forEach, so one exception ends the loop for all remaining
     * ids.
     */
    void clearCache(List<Integer> ids) {
        try {
            ids.forEach(id -> {
                ImgM imgM = DB.getImg(id);
                if (imgM == null || TextUtils.isEmpty(imgM.getCachePath())) return;
                File file = new File(imgM.getCachePath());
                if (!file.exists()) return;
                if (file.delete()) {
                    EZLog.v("delete file " + imgM.getName());
                    imgM.setCachePath(null);
                    DB.saveImg(imgM);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Frees disk space for images whose uploads are done. Example: cached images 1, 2 and 3, where
     * image 2 has an upload not yet in '已上传' state, leave ids 1 and 3; their files are deleted and
     * all their upload rows, already uploaded ones included, get the state '文件已被清除'.
     */
    private void clearCache() {
        try {
            List<ImgM> cImgs = DB.getCacheImg();
            if (cImgs == null || cImgs.isEmpty()) return;
            List<Integer> imgIds = cImgs.stream().map(ImgM::getId).collect(Collectors.toList());
            // The state test uses contains, so any state holding '已上传' counts as done and every
            // other state keeps its image's file.
            List<Integer> otherIds = DB.getUpload4Imgs(imgIds).stream().filter(item -> !item.getState().contains("已上传")).collect(Collectors.toList())
                    .stream().map(UploadM::getImgId).collect(Collectors.toList());
            imgIds.removeAll(otherIds);
            if (imgIds.isEmpty()) return;
            clearCache(imgIds);
            List<UploadM> uploadMS = DB.getUpload4Imgs(imgIds);
            if (uploadMS.isEmpty()) return;
            uploadMS.forEach(item -> item.setState("文件已被清除"));
            DB.savaUpload(uploadMS);
        } catch (Exception e) {
            e.printStackTrace();
            EZLog.e(e);
        }
    }

    /**
     * Merges a new batch into the queue without duplicates. With nothing queued or running, the
     * batch is added from last to first. Otherwise each queued or running item already in the
     * batch is dropped from the batch, the ids of those not in it are recorded, and the rest is
     * added from last to first, skipping any item with a recorded id. Example: queue [A, B] and
     * batch [B, C, D] leave batch [C, D] and record A's id, so the queue becomes [A, B, D, C].
     */
    public synchronized void upload(List<UploadM> uploadMList) {
        if (uploadMList == null) return;
        // Snapshots give stable lists to iterate while the callbacks change the live ones.
        List<UploadM> copy = new ArrayList<>(queue);
        List<UploadM> copy1 = new ArrayList<>(doUploadM);
        List<UploadM> list = new ArrayList<>(uploadMList);
        if (!list.isEmpty()) {
            if (copy.isEmpty() && copy1.isEmpty()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    UploadM uploadM = list.get(i);
                    queue.add(uploadM);
                }
            } else {
                List<Integer> removedItems = new ArrayList();
                for (UploadM uploadM : copy) {
                    if (list.contains(uploadM))
                        list.remove(uploadM);
                    else
                        removedItems.add(uploadM.getId());
                }
                for (UploadM uploadM : copy1) {
                    if (list.contains(uploadM))
                        list.remove(uploadM);
                    else
                        removedItems.add(uploadM.getId());
                }

                for (int i = list.size() - 1; i >= 0; i--) {
                    UploadM uploadM = list.get(i);
                    if (removedItems.contains(uploadM.getId())) continue;
                    queue.add(uploadM);
                }
            }
        }
    }

    public void remove(List<UploadM> uploadMS) {
        queue.removeAll(uploadMS);
    }

    public void remove() {
        queue.clear();
    }

    /**
     * Only stops the loop; an upload already sent keeps running and its callbacks still touch the
     * queue and the listener.
     */
    public void exit() {
        this.work = false;
    }

    @Override
    public void run() {
        interrupt();
        while (work) {
            // Each pass holds this object's monitor, so it never overlaps upload(List); a pass
            // that finds doWork set ends at once through continue, releasing the monitor so
            // callers can enqueue while an upload runs.
            synchronized (UploadF.this) {
                // While the queue stays empty, every pass runs this cleanup again, because the
                // pass sets clearFlag below and upload(null) then clears doWork.
                if (queue.isEmpty() && clearFlag.get()) {
                    try {
                        clearCache();
                    } catch (Exception e) {
                        e.printStackTrace();
                        EZLog.e(e);
                    }
                    clearFlag.set(false);
                }
                // Claims the worker: from here until a callback clears doWork, later passes skip.
                if (!doWork.get()){
                    clearFlag.set(true);
                    doWork.set(true);
                }else {
                    continue;
                }
                UploadM uploadM = null;
                //查询队列里待上传的item
                if (queue.size() > 0) {
                    try {
                        // The catch covers the head being removed by a callback between the size
                        // check and get.
                        uploadM = queue.get(0);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    if (uploadM != null && !doUploadM.contains(uploadM)) {
                        doUploadM.add(uploadM);
                    }
                }
                // Called even when uploadM is null; upload(UploadM) then only frees the worker.
                upload(uploadM);
            }
        }
    }

    /**
     * Handles one item and frees the worker by clearing doWork once the item is settled; the
     * network callbacks run later, so most state changes happen inside them rather than in this
     * call.
     */
    private synchronized void upload(UploadM uploadM) {
        // Items without an image, cache path or job id are dropped silently, with no listener call
        // and no saved state.
        if (uploadM == null || uploadM.getImgM() == null || TextUtils.isEmpty(uploadM.getImgM().getCachePath()) || TextUtils.isEmpty(uploadM.getJobId())) {
            queue.remove(uploadM);
            doWork.set(false);
            return;
        }

        ImgM imgItem = uploadM.getImgM();

        if (TextUtils.isEmpty(imgItem.getCachePath())) {
            uploadM.setProgress(0);
            uploadM.setState("上传失败：文件已被清除");
            DB.savaUpload(uploadM);
            EZLog.w("待缓存的图片或者文件已清除\n" + uploadM.toString());
            try {
                linstener.onUploadFail(uploadM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            queue.remove(uploadM);
            doWork.set(false);
            return;
        }

        //暂不支持尼康RAW照片上传
        if (uploadM.getImgM().getName().contains("NEF")) {
            // The name test is case-sensitive and matches NEF anywhere in the name; such items are
            // saved as failed and reported.
            doUploadM.remove(uploadM);
            doWork.set(false);
            uploadM.setState("上传失败：暂不支持尼康RAW照片上传");
            DB.savaUpload(uploadM);
            queue.remove(uploadM);
            if (linstener != null)
                linstener.onUploadFail(uploadM);
            return;
        }


        File file = new File(imgItem.getCachePath());
        // A short file is only logged; the upload still goes on with what is on disk.
        if (file.length() < imgItem.getSize()) EZLog.w("文件大小不匹配，文件不完整");

        if (file.exists()) {
            // An item already saved as uploading with progress frees the worker but stays at the
            // queue head, so the next pass picks it again.
            if (TextUtils.equals("上传中", uploadM.getState()) && uploadM.getProgress() > 0) {
                doWork.set(false);
                return;
            }

            // An item already uploaded leaves both lists without any listener call.
            if (TextUtils.equals("已上传", uploadM.getState())){
                queue.remove(uploadM);
                doWork.set(false);
                doUploadM.remove(uploadM);
                return;
            }

            uploadM.setState("上传中");
            uploadM.setCheck(false);
            // Progress 1 marks the start, so a later pass meeting this item sees it as uploading
            // through the check above.
            uploadM.setProgress(1);
            DB.savaUpload(uploadM);
            try {
                linstener.onNotify(uploadM);
            } catch (Exception e) {
                e.printStackTrace();
                doWork.set(false);
            }

            // The MD5 lets the server find an identical stored file, so the same file need not be
            // sent twice.
            String md5 = MD5Util.getFileMd5(file);

            FileInfo info = new FileInfo();
            info.setFileListNo(listNo);
            info.setFileName(file.getName());
            info.setMd5(md5);
            info.setState(1);
            info.setType(100);
            getFileByInfo.getFileByInfo(info, (FileInfoM.DataBean dataBean) -> {
                // A non-null result means the server already has the file: the item is saved as
                // uploaded and reported with the text '原图已上传' in place of a file id.
                if (dataBean != null) {
                    //文件已存在
                    uploadM.getImgM().setFileName(dataBean.getFileName());
                    uploadM.setUrl(dataBean.getUrl());
                    uploadM.setState("已上传");
                    if (DB.getUpload(uploadM.getId()) == null) {
                        uploadM.setId(0);
                    }
                    DB.savaUpload(uploadM);
                    doUploadM.remove(uploadM);
                    queue.remove(uploadM);
                    doWork.set(false);

                    UploadNetM netM = new UploadNetM();
                    netM.setFileName(dataBean.getFileName());
                    netM.setFileId(dataBean.getFileId());
                    netM.setThumbs(dataBean.getThumbs());
                    netM.setUrl(dataBean.getUrl());
                    netM.setSize(dataBean.getSize());
                    netM.setMd5(dataBean.getMd5());
                    netM.setFileListNos(dataBean.getFileListNos());

                    if (linstener != null)
                        linstener.onComplete(uploadM, netM, "原图已上传");

                } else {

                    //开始上传图片
                    uploadImg.upload(uploadM.getFlag(), uploadM.getJobId(), uploadM.getFileListNo(), imgItem.getName(), file, (Integer progress) -> {
                        //上传进度
                        if (progress < 1) return;
                        // Progress values below 1 are ignored.
                        try {

                            // Only a changed value is reported, so repeated values cause no extra
                            // notify.
                            if (progress != uploadM.getProgress()){
                                uploadM.setProgress(progress);
                                linstener.onNotify(uploadM);
                            }

                            // Reaching 100 frees the worker before the success callback arrives,
                            // so the next item can start while the server finishes this one.
                            if (progress == 100) {
                                uploadM.setProgress(progress);
                                queue.remove(uploadM);
                                doWork.set(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            queue.remove(uploadM);
                            doWork.set(false);
                        }
                    }, (UploadNetM result) -> {
                        // This path does not clear doWork; it relies on the progress callback
                        // having reached 100. A null result still removes the item and calls
                        // onComplete, with a null id and no saved state.
                        doUploadM.remove(uploadM);
                        //上传成功后返回的数据
                        if (result != null) {
                            uploadM.getImgM().setFileName(result.getFileName());
                            uploadM.setUrl(result.getUrl());
                            uploadM.setState("已上传");
                            if (DB.getUpload(uploadM.getId()) == null) {
                                uploadM.setId(0);
                            }
                            DB.savaUpload(uploadM);
                        }
                        //友盟统计
                        MobclickAgent.onEvent(App.getInstance(), "upload_success");

                        queue.remove(uploadM);
                        try {
                            // The third argument is the server file id, or null when no result
                            // came back.
                            linstener.onComplete(uploadM, result, result != null ? result.getFileId() : null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, (String requestId, String message) -> {
                        doUploadM.remove(uploadM);
                        // If progress had reached 100 the worker was freed then and may be running
                        // the next item, so clearing doWork again could let another item start
                        // alongside it.
                        if (uploadM.getProgress() != 100)
                            doWork.set(false);
                        uploadM.setProgress(0);
                        EZLog.w("上传失败111 - 错误信息：" + message + "\n" + uploadM.toString());
                        // A message containing '无效' or '过期' also calls onUpLoadImgTokenFail before
                        // the item is marked failed; a null message would throw here.
                        if (message.contains("无效") || message.contains("过期")) {
                            linstener.onUpLoadImgTokenFail();
                            uploadM.setState("上传失败：请重新上传");
                        } else {
                            uploadM.setState("上传失败：" + message);
                        }

                        EZLog.w("上传失败222 - 错误信息：" + message + "\n" + uploadM.toString());
                        DB.savaUpload(uploadM);

                        queue.remove(uploadM);
                        try {
                            linstener.onUploadFail(uploadM);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

            }, (String message) -> {
                EZLog.w("校验图片是否上传接口 " + message);
                // The check failed: the item leaves the queue as failed and the worker is freed.
                doUploadM.remove(uploadM);
                queue.remove(uploadM);
                uploadM.setProgress(0);
                uploadM.setState("上传失败：" + message);
                DB.savaUpload(uploadM);
                doWork.set(false);
                if (linstener != null) {
                    linstener.onUploadFail(uploadM);
                }
            });

        } else {
            EZLog.w("待缓存的图片或者文件已清除");
            doUploadM.remove(uploadM);
            uploadM.setProgress(0);
            // Phone photos go back to waiting; items from other sources are marked failed. Both
            // leave the queue, so the items behind them go on.
            if (uploadM.getDeviceType().equals("phonePhoto")) {
                uploadM.setState("待上传");
                DB.savaUpload(uploadM);
                queue.remove(uploadM);
            } else {
                uploadM.setState("上传失败：文件已被清除");
                DB.savaUpload(uploadM);
                try {
                    EZLog.w("44444-上传失败：" + uploadM.toString());
                    linstener.onUploadFail(uploadM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                queue.remove(uploadM);
            }
            doWork.set(false);
        }
    }

    /**
     * Same as remove(): empties the waiting queue only, so items in doUploadM keep their
     * callbacks.
     */
    public void clear() {
        queue.clear();
    }


    /**
     * onComplete receives either '原图已上传' for a file the server already held or the server file id,
     * null without a result; onUpLoadImgTokenFail comes before onUploadFail when a failure message
     * contains '无效' or '过期'.
     */
    public interface CompleteLinstener {
        void onUploadFail(UploadM imgM);

        void onUpLoadImgTokenFail();

        void onComplete(UploadM response, UploadNetM imgItem, String uploadId);

        void onNotify(UploadM response);
    }
}

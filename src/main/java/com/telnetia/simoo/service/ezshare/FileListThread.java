/*
 * Loads one page of photos from the current camera folder on a background thread and merges it
 * into the shared state of the owning EzshareOpt. Each run takes a folder from folderQueue (which
 * FolderLoadThread fills, along with dirs) and fetches up to 20 entries for pageId. It fills in
 * time, folder, format and a size-prefixed name, reuses ids and local thumbnails already in DB,
 * and drops files already uploaded for outer.jobId. It then downloads remote thumbnails and
 * indexes the remaining images in map, currentId and mapMap, notifies listeners through
 * outer.handler, and advances pageId so the next thread fetches the following page or folder.
 */
package com.telnetia.simoo.service.ezshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.otg.Dir;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//加载照片列表
class FileListThread extends Thread {
    /**
     * When true, the run starts a fresh listing: the shared maps and lists are cleared, paging
     * restarts at page 1 with a newly polled folder, and handlerMap also receives this flag.
     */
    private boolean isFirstQuest;
    private final EzshareOpt outer;

    FileListThread(EzshareOpt opt, boolean isFirstQuest) {
        this.outer = opt;
        this.isFirstQuest = isFirstQuest;
    }

    @Override
    public void run() {
        super.run();
        // The reset must happen before folder is read below; setting folder to null forces a poll
        // from folderQueue, so without it a new first request would continue the previous folder
        // and page.
        if (isFirstQuest) {
            outer.mapMap.clear();
            outer.map.clear();
            outer.currentId.clear();
            outer.imgPageList.clear();
            outer.folder = null;
            outer.pageId = 1;
        }

        // A folder is polled only when none is active; if folderQueue is empty, poll gives null
        // and that null is passed to getFiles.
        if (outer.folder == null)
            outer.folder = outer.folderQueue.poll();

        // Requests page pageId with 20 entries per page; the error callback reports every failure
        // to folderListener, and only when the message equals the not-connected text does it tell
        // all three connection listeners that the camera closed.
        List<ImgM> shareAllFile = outer.ezShare.getFiles(outer.folder, 0, outer.pageId, 20,
                0, (e) -> {
                    outer.handler.post(() -> {
                        if (outer.folderListener != null)
                            outer.folderListener.onCameraEZFolderFail(e);
                    });
                    if (TextUtils.equals(e, "未连接到相机设备")){
                        outer.handler.post(() -> {
                            if (outer.connListener != null) outer.connListener.onCameraClose();
                            if (outer.uploadConnListener!=null)outer.uploadConnListener.onCameraClose();
                            if (outer.addConnListener!=null)outer.addConnListener.onCameraClose();
                        });
                    }
                });

        if (shareAllFile != null && shareAllFile.size() != 0) {

            EZLog.v("EZShare获取到的所有图片数量=" + shareAllFile.size());
            List<ImgM> imgMS=new ArrayList<>();
            for (ImgM imgM : shareAllFile) {
                String thumb = imgM.getThumb();
                // The timestamp is the part of the thumbnail URL after its last '=', so a thumb
                // ending in "=12345" yields 12345; a non-numeric tail makes parseLong throw.
                long time = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));//设置缩略图地址直接获取时间

                // Every dir whose name occurs in the file's directory path overwrites the storage
                // id and dir name, so when several names match, the last dir in the list wins.
                for (Dir dir : outer.dirs) {
                    if (imgM.getDirPath().contains(dir.getName())) {
                        imgM.setStorageId(dir.getStorageId());
                        imgM.setDirName(dir.getName());
                    }
                }
                imgM.setCreateTimeStr(outer.ezShare.getDate(time));
                imgM.setCreateTime(time);
                // The date string is the part of getDate's result before the first space, so that
                // result must contain a space or substring throws.
                imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
                imgM.setImgFormat(outer.ezShare.isRAW(imgM.getName())?"RAW":"JPEG");
                // Prefixing the size makes the name unique per name and size pair, e.g. a
                // 2048-byte IMG_1.JPG becomes 2048_IMG_1.JPG; the DB lookup and the upload match
                // below both use this prefixed name.
                imgM.setName(imgM.getSize() + "_" + imgM.getName());

                // A stored record with the same prefixed name and size supplies the id, and
                // supplies its local thumbnail path only if that file still exists, so a thumbnail
                // whose cached file was deleted is downloaded again.
                List<ImgM> img4Name = DB.getImg4Name(imgM.getName());
                if (img4Name != null) {
                    for (ImgM imgM1 : img4Name) {
                        if (imgM.getName().equals(imgM1.getName()) && imgM.getSize() == imgM1.getSize()) {
                            imgM.setDeviceType("ezshare");
                            imgM.setId(imgM1.getId());
                            if (imgM1.getThumb() != null) {
                                if (new File(imgM1.getThumb()).exists()) {
                                    imgM.setThumb(imgM1.getThumb());
                                }
                            }
                        }
                    }
                }

                // Files matching an upload of the current job by name and size are collected here
                // and removed after the loop, because removing them from shareAllFile inside the
                // for-each would break the iteration.
                List<UploadM> uploadMS=DB.getJobUpload(outer.jobId);
                if (uploadMS!=null){
                    for (UploadM uploadM:uploadMS){
                        if (uploadM.getImgM()!=null){
                            ImgM upImgM=uploadM.getImgM();
                            if (upImgM.getName().equals(imgM.getName())&&imgM.getSize()==upImgM.getSize()){
                                imgMS.add(imgM);
                                break;
                            }
                        }
                    }
                }
            }
            shareAllFile.removeAll(imgMS);
            //按创建时间倒序排列
            shareAllFile.sort((p1,p2)->p2.getCreateTimeStr().compareTo(p1.getCreateTimeStr()));
            // The filtered list is saved before any thumbnail is fetched; entries that then get a
            // local thumbnail are saved again through saveImg at the end.
            DB.saveImg(shareAllFile);
            List<ImgM> saveImg=new ArrayList<>();
            for (int i = 0; i < shareAllFile.size(); i++) {
                ImgM imgM = shareAllFile.get(i);

                //获取缩略图
                if (!imgM.getThumb().contains("http")) {
                    saveImg.add(imgM);
                } else {
                    try{
                        // The stream is decoded into a Bitmap, and the value returned by
                        // saveBitmap becomes the new thumb; if getInputStream returns null, the
                        // image keeps its remote thumb and is not added to saveImg.
                        InputStream inputStream = outer.getInputStream(imgM);

                        if (inputStream != null) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            imgM.setThumb(outer.saveBitmap(imgM,bitmap));
                            saveImg.add(imgM);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (!TextUtils.isEmpty(e.getMessage())){
                            // An exception message containing "No address" ends the whole run
                            // here, so nothing is posted to handlerMap or countListener and pageId
                            // is not advanced; any other exception is only printed and the image
                            // is still indexed with its remote thumb.
                            if (e.getMessage().contains("No address"))return;
                        }
                    }
                }

                // Indexed whatever the thumbnail outcome: map by id, and currentId in the sorted
                // order.
                outer.map.put((long) imgM.getId(), imgM);
                outer.currentId.add((long) imgM.getId());

                long id = imgM.getStorageId();
                int formatCode;
                // Format codes group images inside mapMap: RAW gives 45313, JPEG gives 14337,
                // anything else 0; imgFormat was set to RAW or JPEG above, so the 0 branch is not
                // reached for these entries.
                if (imgM.getImgFormat().equalsIgnoreCase("RAW")) {
                    formatCode = 45313;
                } else if (imgM.getImgFormat().equalsIgnoreCase("JPEG")) {
                    formatCode = 14337;
                } else {
                    formatCode = 0;
                }
                // mapMap is keyed by storage id, then by format code, and holds a list of image
                // ids; missing levels are created on first use, e.g. the first JPEG of storage 2
                // creates mapMap[2][14337] = [id].
                Map<Integer, List<Long>> integerListMap = outer.mapMap.get(id);

                List<Long> longList;
                if (integerListMap == null) {
                    integerListMap = new HashMap<>();
                    outer.mapMap.put(id, integerListMap);
                    longList = new ArrayList<>();
                    integerListMap.put(formatCode, longList);
                } else {
                    longList = integerListMap.get(formatCode);
                    if (longList == null) {
                        longList = new ArrayList<>();
                        integerListMap.put(formatCode, longList);
                    }
                }
                longList.add((long) imgM.getId());
            }
            // handlerMap is posted before the second saveImg and the count callback after it; in
            // otg mode only the count callback is skipped.
            outer.handler.post(() -> {
                outer.handlerMap(isFirstQuest);
            });
            DB.saveImg(saveImg);
            outer.handler.post(() -> {
                    if (SP.getBooleanData("otg", false)) return;
                    if (outer.countListener != null) {
                        outer.countListener.count(outer.mapMap);
                    }else {
                        EZLog.e("countListener为空");
                    }
            });
        } else {
            if (SP.getBooleanData("otg", false)) {
                return;
            }
            // Computed now because the posted lambda would otherwise read pageId after the
            // increment below; it is true only when page 1 of the first dir came back empty, which
            // is the only case that reports the no-photos failure.
            final boolean firstPageOfFirstDir = outer.pageId == 1 && outer.folder != null
                    && outer.folder.getName().equals( outer.dirs.get(0).getName());
            outer.handler.post(() -> {
                if (outer.picFilesListener != null && firstPageOfFirstDir) {
                    outer.picFilesListener.onCameraEZPicFilesFail("暂无照片");
                }
            });


            // With no folders left in the queue, noMoreImg is called directly on this thread
            // rather than through handler.
            if (outer.folderQueue.size()==0){
                if (outer.noMoreImgListener != null) outer.noMoreImgListener.noMoreImg();
            }
        }

        // After page N, pageId is N+1; once it exceeds folder.getPageId() and another folder
        // waits, that folder starts at page 1, e.g. getPageId 3 and pageId 4 switch folders, while
        // an empty queue keeps the folder and lets pageId keep growing.
        outer.pageId++;
        if (outer.folder != null && outer.pageId > outer.folder.getPageId() && outer.folderQueue.size() != 0) {
            outer.folder = outer.folderQueue.poll();
            outer.pageId = 1;
        }
    }
}

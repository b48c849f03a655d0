/*
 * Fetches every photo from the camera in one request on a background thread and hands the
 * filtered, sorted list to outer.imgPage for paging. It clears map, mapMap, currentId and
 * imgPageList first. It then enriches each ImgM the same way FileListThread does: time from the
 * thumbnail URL, folder from outer.dirs, format, size-prefixed name, id and local thumb from DB,
 * and removal of files already uploaded for outer.jobId. Unlike FileListThread, it downloads no
 * thumbnails and leaves folder and pageId untouched.
 */
package com.telnetia.simoo.service.ezshare;

import android.text.TextUtils;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.otg.Dir;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//加载所有图片
class ShareAllThread extends Thread {
    private final EzshareOpt outer;

    ShareAllThread(EzshareOpt opt) {
        this.outer = opt;
    }

    @Override
    public void run() {
        // Cleared before the request, so a failed or empty result leaves no images from an earlier
        // listing in the shared state.
        outer.mapMap.clear();
        outer.map.clear();
        outer.currentId.clear();
        outer.imgPageList.clear();
        // Errors are forwarded as in FolderLoadThread: to folderListener always, and to the
        // connection listeners only for the not-connected message.
        List<ImgM> shareAllFile = outer.ezShare.shareAllFile(0, (e) -> {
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
                // Requires the thumb to end with '=' followed by digits; e.g. "...=12345" gives
                // 12345.
                long time = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));
                for (Dir dir : outer.dirs) {
                    if (imgM.getDirPath().contains(dir.getName())) {
                        imgM.setStorageId(dir.getStorageId());
                        imgM.setDirName(dir.getName());
                    }
                }
                imgM.setCreateTimeStr(outer.ezShare.getDate(time));
                imgM.setCreateTime(time);
                imgM.setCreateDateStr(imgM.getCreateTimeStr().substring(0, imgM.getCreateTimeStr().indexOf(" ")));
                imgM.setImgFormat(outer.ezShare.isRAW(imgM.getName())?"RAW":"JPEG");
                // The name becomes size_name, the form looked up in DB and compared against
                // uploads below.
                imgM.setName(imgM.getSize() + "_" + imgM.getName());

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
                List<UploadM> uploadMS=DB.getJobUpload(outer.jobId);
                if (uploadMS!=null){
                    for (UploadM uploadM:uploadMS){
                        if (uploadM.getImgM()!=null){
                            ImgM upImgM=uploadM.getImgM();
                            if (upImgM.getName().equals(imgM.getName())&&imgM.getSize()==upImgM.getSize()){
                                // Collected rather than removed in place, since removing inside
                                // the for-each would break the iteration; break stops at the first
                                // matching upload.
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
            DB.saveImg(shareAllFile);
            // The whole list goes to imgPageList and imgPage is called on this thread, not through
            // handler; DB.saveImg has already been given the list.
            outer.imgPageList.addAll(shareAllFile);
            outer.imgPage();
        } else {
            // A null or empty result reports no photos to picFilesListener unless otg mode is on.
            if (SP.getBooleanData("otg", false)) {
                return;
            }
            outer.handler.post(() -> {
                if (outer.picFilesListener != null)
                    outer.picFilesListener.onCameraEZPicFilesFail("暂无照片");
            });
        }
    }
}

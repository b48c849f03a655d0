/*
 * Fetches the camera's folder list on a background thread, appends it to outer.folderQueue and
 * rebuilds outer.dirs from it, then reports the names and dirs to folderListener through
 * outer.handler. FileListThread later polls folders from that queue and matches image paths
 * against these dirs.
 */
package com.telnetia.simoo.service.ezshare;

import android.text.TextUtils;

import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.ezshare.handler.EZFolder;
import com.telnetia.simoo.service.otg.Dir;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载文件夹列表
 */
class FolderLoadThread extends Thread {
    private final EzshareOpt outer;

    FolderLoadThread(EzshareOpt opt) {
        this.outer = opt;
    }

    @Override
    public void run() {
        super.run();
        // Every error goes to folderListener; the not-connected message also tells all three
        // connection listeners that the camera closed.
        List<EZFolder> folders = outer.ezShare.getFolders(0, "", (e) -> {
            outer.handler.post(() -> {
                if (outer.folderListener != null) outer.folderListener.onCameraEZFolderFail(e);
            });
            if (TextUtils.equals(e, "未连接到相机设备")){
                outer.handler.post(() -> {
                    if (outer.connListener != null) outer.connListener.onCameraClose();
                    if (outer.uploadConnListener!=null)outer.uploadConnListener.onCameraClose();
                    if (outer.addConnListener!=null)outer.addConnListener.onCameraClose();
                });
            }
        });
        if (folders != null) {
            // The queue is appended to, not cleared, so each run adds its folders after any still
            // queued.
            outer.folderQueue.addAll(folders);
            List<String> nameList = new ArrayList<>();
            for (int i=0;i<folders.size();i++) {
                nameList.add(folders.get(i).getName());
            }
            // dirs is rebuilt from each folder's position and name, and this happens before the
            // otg check, so paging state is updated even in otg mode, where listeners are skipped.
            outer.dirs.clear();
            for (int i = 0; i < nameList.size(); i++) {
                outer.dirs.add(new Dir(i, nameList.get(i)));
            }
            if (SP.getBooleanData("otg", false)) {
                return;
            }
            outer.handler.post(() -> {
                if (outer.folderListener != null)
                    outer.folderListener.onCameraEZFolder(nameList, outer.dirs);
            });
        } else {
            if (SP.getBooleanData("otg", false))
                return;
            outer.handler.post(() -> {
                if (outer.folderListener != null)
                    outer.folderListener.onCameraEZFolderFail("暂无文件夹");
            });
        }
    }
}

/*
 * Turns the chosen images into upload records on a background thread, saves them all, then on the
 * UI thread hands them to the host AddPhotoActivity and closes it. Images with no cache path go to
 * caching; the rest go to upload, or to the paused list in stop mode.
 */
package com.telnetia.simoo.view;

import android.text.TextUtils;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.model.UploadM;

import java.util.ArrayList;
import java.util.List;

class AddCameraPhotoFragmentOne$6 extends Thread {
    final AddCameraPhotoFragmentOne outer;

    AddCameraPhotoFragmentOne$6(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne) {
        this.outer = addCameraPhotoFragmentOne;
    }

    public void run() {
        // Nothing happens with an empty list or selection. The selection is copied and cleared
        // before the work starts, so it is used only once.
        if (this.outer.data != null && !this.outer.data.isEmpty() && !this.outer.chooseData.isEmpty()) {
            List chosen = new ArrayList(this.outer.chooseData);
            this.outer.chooseData.clear();
            final List<UploadM> uploads = new ArrayList<>();
            final List toCache = new ArrayList();
            // True when the stored option for this job equals the second entry of R.array.opts,
            // including when none is stored, since that entry is the default.
            boolean equals = TextUtils.equals(SP.getStringData("OPT_MODEL" + this.outer.jobId, this.outer.getResources().getStringArray(R.array.opts)[1]), this.outer.getResources().getStringArray(R.array.opts)[1]);
            for (LabelImgM labelImg : (List<LabelImgM>) chosen) {
                ImgM img = labelImg.getItem();
                UploadM uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
                uploadM.setImgM(img);
                uploadM.setStop(equals);
                uploadM.setImgId(img.getId());
                // Example: job id 12 and image name a.jpg give 12_a.jpg.
                uploadM.setJobImg(this.outer.jobId + "_" + img.getName());
                uploadM.setJobId(this.outer.jobId);
                uploadM.setFileListNo(this.outer.fileListNo);
                uploadM.setIdOfOtg(img.getIdOfOtg());
                uploadM.setDeviceType(img.getDeviceType());
                uploadM.setSceneName(this.outer.sceneName);
                uploadM.setRoomNum(this.outer.roomNum);
                uploadM.setFlag(this.outer.flag);
                // Uncached images keep the state given in the constructor; cached ones start
                // paused in stop mode and waiting for upload otherwise.
                if (TextUtils.isEmpty(img.getCachePath())) {
                    toCache.add(uploadM);
                } else {
                    uploadM.setState(equals ? "已暂停" : "待上传");
                }
                uploads.add(uploadM);
            }
            DB.savaUpload(uploads);
            // All records are saved first; removing the cache list afterwards leaves uploads
            // holding only the already cached images.
            uploads.removeAll(toCache);
            final AddPhotoActivity addPhotoActivity = (AddPhotoActivity) this.outer.getActivity();
            // If the fragment has no activity, no callback runs, though the selection was already
            // cleared above.
            if (addPhotoActivity != null) {
                final boolean stop = equals;
                addPhotoActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        AddCameraPhotoFragmentOne$6.this.outer.loadEnd();
                        if (!uploads.isEmpty()) {
                            if (stop) {
                                addPhotoActivity.stopPhoto(uploads);
                            } else {
                                addPhotoActivity.uploadPhoto(uploads);
                            }
                        }
                        if (!toCache.isEmpty()) {
                            addPhotoActivity.cachePhoto(toCache);
                        }
                        // -1 is Activity.RESULT_OK.
                        addPhotoActivity.setResult(-1);
                        addPhotoActivity.finish();
                    }
                });
            }
        }
    }
}

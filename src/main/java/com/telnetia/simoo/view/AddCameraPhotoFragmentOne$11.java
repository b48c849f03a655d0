package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.ArrayList;
import java.util.List;

/**
 * Background thread that removes the label whose item has the given idOfOtg from data and old,
 * then refreshes with initData.
 */
class AddCameraPhotoFragmentOne$11 extends Thread {
    final long val$id;
    final /* synthetic */ AddCameraPhotoFragmentOne this$0;

    AddCameraPhotoFragmentOne$11(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne, long id) {
        this.this$0 = addCameraPhotoFragmentOne;
        this.val$id = id;
    }

    public void run() {
        super.run();
        LabelImgM labelImgM = null;
        List snapshot = null;
        synchronized (this.this$0.data) {
            try {
                snapshot = new ArrayList(this.this$0.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (snapshot == null) {
            return;
        }
        // Only the first match is taken. removedImg is kept so the next map-diff thread also
        // removes that image from its map.
        for (LabelImgM candidate : (List<LabelImgM>) snapshot) {
            if (candidate.getItem() != null && this.val$id == candidate.getItem().getIdOfOtg()) {
                this.this$0.removedImg = candidate.getItem();
                labelImgM = candidate;
                break;
            }
        }
        if (labelImgM != null) {
            this.this$0.data.remove(labelImgM);
            this.this$0.old.remove(labelImgM.getItem());
            AddCameraPhotoFragmentOne addCameraPhotoFragmentOne = this.this$0;
            // loadComplete becomes true only when count equals the size of old after the removal.
            boolean complete = this.this$0.count == this.this$0.old.size();
            addCameraPhotoFragmentOne.loadComplete = complete;
        }
        try {
            this.this$0.handler.post(new Runnable() {
                public void run() {
                    AddCameraPhotoFragmentOne$11.this.this$0.initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Removes, on a background thread, the list entry whose image has the given OTG id. It records
 * that image in the outer removedImg so the next map sync also drops it from the map, takes it out
 * of old, and recomputes loadComplete as count equal to the size of old. initData is posted
 * through the outer handler whether or not a match was found.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.model.LabelImgM;

import java.util.ArrayList;
import java.util.List;

class AddCameraPhotoFragmentOne$11 extends Thread {
    final long id;
    final AddCameraPhotoFragmentOne outer;

    AddCameraPhotoFragmentOne$11(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne, long id) {
        this.outer = addCameraPhotoFragmentOne;
        this.id = id;
    }

    public void run() {
        super.run();
        LabelImgM labelImgM = null;
        List snapshot = null;
        synchronized (this.outer.data) {
            try {
                snapshot = new ArrayList(this.outer.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (snapshot == null) {
            return;
        }
        // Only the first match is removed; entries with a null item are skipped.
        for (LabelImgM candidate : (List<LabelImgM>) snapshot) {
            if (candidate.getItem() != null && this.id == candidate.getItem().getIdOfOtg()) {
                this.outer.removedImg = candidate.getItem();
                labelImgM = candidate;
                break;
            }
        }
        if (labelImgM != null) {
            this.outer.data.remove(labelImgM);
            this.outer.old.remove(labelImgM.getItem());
            AddCameraPhotoFragmentOne addCameraPhotoFragmentOne = this.outer;
            // Example: count 10 with nine images left in old gives false.
            boolean complete = this.outer.count == this.outer.old.size();
            addCameraPhotoFragmentOne.loadComplete = complete;
        }
        try {
            this.outer.handler.post(new Runnable() {
                public void run() {
                    AddCameraPhotoFragmentOne$11.this.outer.initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Keeps the fragment's image list in step with a shared map of images, on a background thread. It
 * first drops the entry named by the outer removedImg. It then compares the map's values with the
 * outer old set to find images not seen before. Each new image whose storage id matches a known
 * directory is wrapped in a LabelImgM, and the directory and date filter lists and the select-all
 * choice are updated. The rebuilt list replaces the outer data and initData is posted through the
 * outer handler; the map, old and data are each read and written here under their own lock.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.service.otg.Dir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

class AddCameraPhotoFragmentOne$10 extends Thread {
    final Map map;
    /**
     * When false, new wrappers are inserted at the front of the list; when true they are appended
     * to the end.
     */
    final boolean first;
    final AddCameraPhotoFragmentOne outer;

    AddCameraPhotoFragmentOne$10(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne, Map map, boolean first) {
        this.outer = addCameraPhotoFragmentOne;
        this.map = map;
        this.first = first;
    }

    public void run() {
        ArrayList imgs = null;
        super.run();
        synchronized (this.map) {
            try {
                if (this.outer.removedImg != null) {
                    // removedImg is set when a single image is removed elsewhere. Its OTG id,
                    // boxed as a Long, is the map key, and nulling it afterwards makes that
                    // removal happen only once.
                    this.map.remove(Long.valueOf(this.outer.removedImg.getIdOfOtg()));
                    this.outer.removedImg = null;
                }
                imgs = new ArrayList(this.map.values());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // imgs stays null only if copying the map threw; the load is then marked incomplete and
        // nothing is refreshed.
        if (imgs == null) {
            this.outer.loadComplete = false;
            return;
        }
        List<ImgM> newImgs = new ArrayList(imgs);
        synchronized (this.outer.old) {
            // Example: map values A, B, C with old holding A, B leave newImgs as C and old as A,
            // B, C. Images that match no directory below still enter old, so they are not tried
            // again on a later pass.
            newImgs.removeAll(this.outer.old);
            this.outer.old.clear();
            this.outer.old.addAll(imgs);
        }
        List dirList = new ArrayList(this.outer.dirs);
        // Returning here skips the data swap and the initData post.
        if (newImgs.isEmpty() || dirList.isEmpty()) {
            return;
        }
        List labelImgs;
        synchronized (this.outer.data) {
            labelImgs = new ArrayList(this.outer.data);
        }
        // Images already wrapped in the current list; they stop the same image being wrapped
        // twice.
        final List existingItems = new ArrayList();
        if (!labelImgs.isEmpty()) {
            for (LabelImgM labelImgM : (List<LabelImgM>) labelImgs) {
                if (labelImgM != null) {
                    existingItems.add(labelImgM.getItem());
                }
            }
        }
        final List targetList = labelImgs;
        newImgs.forEach(new Consumer<ImgM>() {
            public void accept(ImgM imgM) {
                if (!existingItems.contains(imgM)) {
                    Dir dir = null;
                    for (Dir candidate : (List<Dir>) dirList) {
                        // The first directory with a matching storage id wins; an image with no
                        // match is left out of the list.
                        if (imgM.getStorageId() == candidate.getStorageId()) {
                            dir = candidate;
                            break;
                        }
                    }
                    if (dir != null) {
                        LabelImgM labelImgM = new LabelImgM();
                        if (!AddCameraPhotoFragmentOne$10.this.first) {
                            // Adding the wrapper before its fields are set works because the same
                            // object is filled in below.
                            targetList.add(0, labelImgM);
                        } else {
                            targetList.add(labelImgM);
                        }
                        if (!AddCameraPhotoFragmentOne$10.this.outer.dirType.contains(dir.getName())) {
                            AddCameraPhotoFragmentOne$10.this.outer.dirType.add(dir.getName());
                        }
                        // dirType and dateType collect distinct values for the filters, so each
                        // name or date string is added only once.
                        if (!AddCameraPhotoFragmentOne$10.this.outer.dateType.contains(imgM.getCreateDateStr())) {
                            AddCameraPhotoFragmentOne$10.this.outer.dateType.add(imgM.getCreateDateStr());
                        }
                        if (imgM.getCreateDateStr() == null) {
                            EZLog.e("对象没有生产日期=\n" + imgM.toString());
                        }
                        labelImgM.setDateStr(imgM.getCreateDateStr());
                        labelImgM.setDirStr(dir.getName());
                        labelImgM.setItem(imgM);
                        labelImgM.setImgId(imgM.getId());
                        // With select-all on, newcomers are checked and added to the chosen set so
                        // the selection stays complete.
                        if (AddCameraPhotoFragmentOne$10.this.outer.allChoose) {
                            labelImgM.setChecked(true);
                            AddCameraPhotoFragmentOne$10.this.outer.chooseData.add(labelImgM);
                        }
                    }
                }
            }
        });
        try {
            synchronized (this.outer.data) {
                // Clearing and refilling inside one lock keeps other readers of data from seeing a
                // half-built list.
                this.outer.data.clear();
                this.outer.data.addAll(labelImgs);
            }
            this.outer.handler.post(new Runnable() {
                public void run() {
                    AddCameraPhotoFragmentOne$10.this.outer.initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

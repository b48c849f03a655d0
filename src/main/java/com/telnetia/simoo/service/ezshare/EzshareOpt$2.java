/*
 * One pass of the new-picture check: fetches images newer than the stored "ezShareTime" from
 * ezShare, keeps one per file name, builds thumbnails for unseen ones, saves them to DB and starts
 * format lookups. It reads and updates the outer EzshareOpt's shared state: newPic, pullList,
 * currentId, queueImg and isCache. Unless the "otg" flag is set or a thumbnail read fails, it ends
 * by posting newPicRun again 10000 ms later.
 */
package com.telnetia.simoo.service.ezshare;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.model.ImgM;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

class EzshareOpt$2 extends Thread {
    final EzshareOpt outer;

    EzshareOpt$2(EzshareOpt outer) {
        this.outer = outer;
    }

    public void run() {
        super.run();
        // For the fixed not-connected message the callback cancels pending newPicRun and posts
        // onCameraClose to each non-null listener; any other message re-arms newPicRun 10000 ms
        // out.
        List<ImgM> list = this.outer.ezShare.shareUpdate(0, SP.getLongData("ezShareTime", 0L), "", msg -> {
            if (TextUtils.equals(msg, "未连接到相机设备")) {
                this.outer.handler.removeCallbacks(this.outer.newPicRun);
                this.outer.handler.post(() -> {
                    if (this.outer.connListener != null) {
                        this.outer.connListener.onCameraClose();
                    }
                    if (this.outer.uploadConnListener != null) {
                        this.outer.uploadConnListener.onCameraClose();
                    }
                    if (this.outer.addConnListener != null) {
                        this.outer.addConnListener.onCameraClose();
                    }
                });
                // This return leaves only the callback, so run() still goes on with whatever list
                // shareUpdate returns.
                return;
            }
            this.outer.handler.removeCallbacks(this.outer.newPicRun);
            this.outer.handler.postDelayed(this.outer.newPicRun, 10000);
        });
        // With "otg" true, pending checks are cancelled and this pass stops, so no further pass is
        // scheduled from here.
        if (SP.getBooleanData("otg", false)) {
            this.outer.handler.removeCallbacks(this.outer.newPicRun);
            return;
        }
        Collection<ImgM> tempList = new ArrayList();
        if (list != null && list.size() > 0) {
            // Deduplicate by file name
            List imgs = (List) list.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> {
                // The TreeSet keyed on getName keeps the first ImgM per name, so two entries named
                // A.JPG leave one; the survivors are copied to an ArrayList in name order.
                return new TreeSet<ImgM>(Comparator.comparing((ImgM o) -> {
                    return o.getName();
                }));
            }), ArrayList::new));
            List<Long> ezshareCreateTime = new ArrayList();
            Iterator it = imgs.iterator();
            while (it.hasNext()) {
                ImgM il = (ImgM) it.next();
                String thumb = il.getThumb();
                // The creation time is the number after the last '=', e.g. a thumb ending "=12345"
                // gives cTime 12345; a non-numeric tail throws NumberFormatException, which this
                // loop does not catch.
                long cTime = Long.parseLong(thumb.substring(thumb.lastIndexOf("=") + 1));
                il.setCreateTimeStr(this.outer.ezShare.getDate(cTime));
                il.setCreateTime(cTime);
                ezshareCreateTime.add(Long.valueOf(cTime));
                // getDate must return text containing a space, otherwise indexOf gives -1 and
                // substring throws.
                il.setCreateDateStr(il.getCreateTimeStr().substring(0, il.getCreateTimeStr().indexOf(" ")));
                il.setImgFormat(this.outer.ezShare.isRAW(il.getName()) ? "RAW" : "JPEG");
                // The name becomes size plus underscore plus name, e.g. 2048 and A.JPG give
                // 2048_A.JPG; the newPic comparison below uses this prefixed form.
                il.setName(il.getSize() + "_" + il.getName());
                boolean isSame = false;
                Iterator it1 = this.outer.newPic.iterator();
                while (it1.hasNext()) {
                    ImgM ild = (ImgM) it1.next();
                    if (il.getName().equals(ild.getName()) && il.getSize() == ild.getSize()) {
                        isSame = true;
                        tempList.add(ild);
                        break;
                    }
                }
                if (!isSame) {
                    // Only unseen images are fetched and decoded; any failure ends the whole pass,
                    // skipping the DB save and the 10000 ms reschedule.
                    try (InputStream is = this.outer.getInputStream(il)) {
                        if (is != null) {
                            il.setThumb(this.outer.saveBitmap(il, BitmapFactory.decodeStream(is)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            imgs.removeAll(tempList);
            this.outer.newPic.addAll(imgs);
            if (imgs.size() != 0) {
                imgs.sort(Comparator.comparing((ImgM o) -> {
                    return o.getCreateTimeStr();
                }));
                // ezshareCreateTime holds a time for every image in the batch, so max cannot fail
                // here; the next pass passes this value to shareUpdate.
                SP.saveLongData("ezShareTime", Collections.max(ezshareCreateTime));
                Iterator it2 = imgs.iterator();
                while (it2.hasNext()) {
                    ImgM img = (ImgM) it2.next();
                    // Every image already in pullList is dropped. Removal goes through the iterator
                    // so that the next call to next() does not throw.
                    if (this.outer.pullList.contains(img)) {
                        it2.remove();
                    }
                }
                DB.saveImg(imgs);
                it2 = imgs.iterator();
                while (it2.hasNext()) {
                    ImgM img = (ImgM) it2.next();
                    // Each image is read back from DB to get its id, which goes into currentId and
                    // on to getImgFormat with the whole batch.
                    ImgM savedImg = DB.getImg(img);
                    this.outer.currentId.add(Long.valueOf(savedImg.getId()));
                    this.outer.getImgFormat(savedImg.getId(), img, imgs);
                }
                EZLog.v("当缓存队列不为空并且没有正在缓存的对象时，执行拉取缓存任务是否有正在缓存的对象" + this.outer.isCache + " doPullCache=" + (this.outer.doPullCache == null));
                if (this.outer.queueImg.size() > 0 && !this.outer.isCache) {
                    this.outer.pull();
                }
            }
        }
        // Removing before posting leaves one pending newPicRun from this pass, replacing any
        // posted by the callback.
        this.outer.handler.removeCallbacks(this.outer.newPicRun);
        this.outer.handler.postDelayed(this.outer.newPicRun, 10000);
    }
}

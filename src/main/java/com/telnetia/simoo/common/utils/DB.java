/*
 * Keeps the app's local SQLite data in one static helper built on the xUtils DbManager: image
 * records, upload records that link images to jobs, the login record and saved folder rows. init
 * must run first, because it builds the shared DaoConfig that every other method passes to
 * x.getDb. Every database call catches DbException, prints and logs it, and returns null, zero, an
 * empty list or nothing instead of throwing, so callers see failure only through those values.
 * Query methods that return uploads with images run a second query for the images and attach them
 * to each upload. getRelationOtgId also starts a background thread that writes values back into
 * upload rows.
 */
package com.telnetia.simoo.common.utils;

import android.app.Application;
import android.database.Cursor;
import android.util.Log;

import com.telnetia.simoo.BuildConfig;
import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.service.otg.Dir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DB {

    /**
     * Shared by every method; it stays null until init succeeds, so any call made before init
     * passes a null config to x.getDb.
     */
    private static DbManager.DaoConfig config;
    private static String TAG = "DB";

    /**
     * A null Application returns at once and leaves config unset. The debug flag is set before
     * x.Ext.init so it is in place when the library starts.
     */
    public static void init(Application app) {
        if (app == null) return;
        Log.e(TAG, "BuildConfig.DB_Version:" + BuildConfig.DB_Version);
        x.Ext.setDebug(BuildConfig.DEBUG); // 是否输出debug日志
        x.Ext.init(app);
        config = new DbManager.DaoConfig()
                .setDbName("telnetia_db")
                .setDbVersion(BuildConfig.DB_Version)
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                    // 按旧版本号补充新增的列
                    try {
                        // This runs whenever the target version is 14, whatever the old version
                        // is, and before the switch below adds any other columns.
                        if (newVersion == 14) db.addColumn(ImgM.class, "phone_file_id");
                        // Only old versions 11 and 12 add columns here. From 11, both columns are
                        // added; from 12, only id_of_otg is added; any other old version adds
                        // nothing in this switch.
                        switch (oldVersion){
                            case 11:
                                db.addColumn(UploadM.class, "id_of_otg");
                                db.addColumn(ImgM.class, "dir_name");
                                break;
                            case 12:
                                db.addColumn(UploadM.class, "id_of_otg");
                                break;
                        }
                    } catch (DbException e) {
                        // A failed addColumn skips the remaining addColumn calls in the try, and
                        // the upgrade still completes.
                        e.printStackTrace();
                        EZLog.e(TAG, e.getMessage());
                    }
                });
    }

    /**
     * Returns every image whose device_type is otg, in ascending id order, or null on a database
     * error.
     */
    public static List<ImgM> getImgs() {
        try {
            return x.getDb(config).selector(ImgM.class)
                    .where("device_type", "==", "otg")
                    .orderBy("id", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns the job's uploads whose url is still null, oldest id first, each with its image
     * attached; it returns null both when there are none and on error.
     */
    public static List<UploadM> getUnUploads(String jobId) {
        try {
            List<UploadM> entities = x.getDb(config).selector(UploadM.class)
                    .where("job_id", "==", jobId)
                    .and("url", "==", null)
                    .orderBy("id", true).findAll();
            // An empty result returns null rather than an empty list, so callers must check for
            // null.
            if (entities == null || entities.isEmpty()) return null;
            //赋值ImgM
            Map<Integer, List<UploadM>> groupedUploads = entities.stream().collect(Collectors.groupingBy(UploadM::getImgId));
            List<ImgM> imgMS = getImg(new ArrayList<Integer>(groupedUploads.keySet()));
            // Ids are unique, so each group holds one image and get(0) takes it.
            Map<Integer, List<ImgM>> imgsById = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
            for (UploadM m : entities) {
                // An upload whose image row no longer exists keeps whatever imgM it already had.
                if (imgsById.get(m.getImgId()) != null) m.setImgM(imgsById.get(m.getImgId()).get(0));
            }
            return entities;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Uses the same filter as getUnUploads but applies no ordering and attaches no images; the
     * result can be null or an empty list.
     */
    public static List<UploadM> getUploadState(String jobId) {
        try {
            return x.getDb(config).selector(UploadM.class)
                    .where("job_id", "==", jobId)
                    .and("url", "==", null)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns the job's unsent uploads whose state begins with the upload-failed text, oldest
     * first, with their images attached; it returns null when there are none.
     */
    public static List<UploadM> getUploadFails(String jobId) {
        try {
            List<UploadM> entities = x.getDb(config).selector(UploadM.class)
                    .where("job_id", "==", jobId)
                    .and("url", "==", null)
                    .and("state", "LIKE", "上传失败%")
                    .orderBy("id", true)
                    .findAll();
            if (entities == null || entities.isEmpty()) return null;
            //赋值ImgM
            Map<Integer, List<UploadM>> groupedUploads = entities.stream().collect(Collectors.groupingBy(UploadM::getImgId));
            List<ImgM> imgMS = getImg(new ArrayList<Integer>(groupedUploads.keySet()));
            Map<Integer, List<ImgM>> imgsById = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
            for (UploadM m : entities) {
                if (imgsById.get(m.getImgId()) != null) m.setImgM(imgsById.get(m.getImgId()).get(0));
            }
            return entities;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns the user's unsent uploads across all jobs, leaving out rows with no job_id. Images
     * are attached the same way as in getUnUploads.
     */
    public static List<UploadM> getUnUploads4User(String userPhone) {
        try {
            List<UploadM> entities = x.getDb(config).selector(UploadM.class)
                    .where("user_id", "==", userPhone)
                    .and("url", "==", null)
                    .and("job_id", "<>", null)
                    .orderBy("id", true).findAll();

            if (entities == null || entities.isEmpty()) return null;
            //赋值ImgM
            Map<Integer, List<UploadM>> groupedUploads = entities.stream().collect(Collectors.groupingBy(UploadM::getImgId));
            List<ImgM> imgMS = getImg(new ArrayList<Integer>(groupedUploads.keySet()));
            Map<Integer, List<ImgM>> imgsById = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
            for (UploadM m : entities) {
                if (imgsById.get(m.getImgId()) != null) m.setImgM(imgsById.get(m.getImgId()).get(0));
            }
            return entities;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns the user's uploads whose state equals the caching text, whatever their url. It
     * applies no ordering and returns null when there are none.
     */
    public static List<UploadM> getUnCache4User(String userPhone) {
        try {
            List<UploadM> entities = x.getDb(config).selector(UploadM.class)
                    .where("user_id", "==", userPhone)
                    .and("state", "==", "缓存中")
                    .findAll();
            if (entities == null || entities.isEmpty()) return null;
            //赋值ImgM
            Map<Integer, List<UploadM>> groupedUploads = entities.stream().collect(Collectors.groupingBy(UploadM::getImgId));
            List<ImgM> imgMS = getImg(new ArrayList<Integer>(groupedUploads.keySet()));
            Map<Integer, List<ImgM>> imgsById = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
            for (UploadM m : entities) {
                if (imgsById.get(m.getImgId()) != null) m.setImgM(imgsById.get(m.getImgId()).get(0));
            }
            return entities;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    /**
     * Deletes the user's unsent uploads and returns how many rows went; zero means either no rows
     * or an error.
     */
    public static int cleaUploads(String userPhone) {
        try {
            return x.getDb(config).delete(UploadM.class, WhereBuilder.b("user_id", "==", userPhone).and("url", "==", null));
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Looks up by primary key; it returns null when the row is not found and on error.
     */
    public static ImgM getImg(int imgId) {
        try {
            return x.getDb(config).selector(ImgM.class).where("id", "==", imgId).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * The mask keeps the low 32 bits as an unsigned value, so a negative id such as -1 is searched
     * as 4294967295. Only rows with a nonzero storage_id can match.
     */
    public static ImgM getImg4OtgId(long idOfOtg) {
        try {
            return x.getDb(config).selector(ImgM.class).where("storage_id", "<>", 0).and("id_of_otg", "==", idOfOtg & 0xffffffffL).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Matches on name, create_time and device_type together; saveImg uses these three as the
     * identity of an image that has no id yet.
     */
    public static ImgM getImg(ImgM imgM) {
        try {
            return x.getDb(config).selector(ImgM.class)
                    .where("name", "=", imgM.getName())
                    .and("create_time", "=", imgM.getCreateTime())
                    .and("device_type", "=", imgM.getDeviceType())
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    /**
     * An id of 0 marks an image that has not been saved yet.
     */
    public static void saveImg(ImgM img) {
        try {
            if (img.getId() == 0) {
                // Taking the stored row's id makes saveOrUpdate update that row instead of
                // inserting a second copy of the same image.
                ImgM imgM = getImg(img);
                if (imgM != null) img.setId(imgM.getId());
            }
            x.getDb(config).saveOrUpdate(img);
            AppLogger.e("保存成功" + img.toString());
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }


    /**
     * Deletes every login row, not only the current user's row.
     */
    public static void clearLoginUser() {
        try {
            x.getDb(config).delete(LoginInfoM.class);
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }


    /**
     * Copying the stored tableId for the same uid makes saveOrUpdate overwrite that row instead of
     * adding another one.
     */
    public static void saveLoginInfo(LoginInfoM entity) {
        try {
            LoginInfoM entity1 = x.getDb(config).selector(LoginInfoM.class)
                    .where("uid", "=", entity.getUid()).findFirst();
            if (entity1 != null) entity.setTableId(entity1.getTableId());
            x.getDb(config).saveOrUpdate(entity);
            AppLogger.e("保存成功" + entity.toString());
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }


    /**
     * Returns the first login row, which the clear-then-save pattern leaves as the current user;
     * it returns null when there is no row.
     */
    public static LoginInfoM getLoginInfo() {
        try {
            return x.getDb(config).selector(LoginInfoM.class).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Unlike getImg4OtgId, this lookup neither masks the id nor filters on storage_id, so the
     * caller's value must match the stored one exactly.
     */
    public static ImgM getOtg(long id) {
        try {
            return x.getDb(config).selector(ImgM.class).where("id_of_otg", "==", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    /**
     * Returns the first phone-photo image with this exact name, or null.
     */
    public static ImgM getPhoneImg(String name) {
        try {
            return x.getDb(config).selector(ImgM.class)
                    .where("device_type", "==", "phonePhoto")
                    .and("name", "==", name)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    /**
     * Returns the images with these ids in ascending id order; ids that have no row are simply
     * missing from the result.
     */
    public static List<ImgM> getImgs(int[] imgIds) {
        try {
            return x.getDb(config).selector(ImgM.class).where("id", "IN", imgIds).orderBy("id", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;

    }


    /**
     * job_img identifies one upload; when several rows share it, only the first one found is
     * returned.
     */
    public static UploadM getUpload(String jobImg) {
        try {
            UploadM m = x.getDb(config).selector(UploadM.class).where("job_img", "==", jobImg).findFirst();
            return m;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    /**
     * Returns the job's uploads for the given images; it returns null on error.
     */
    public static List<UploadM> getUpload(String jobId, List<Integer> imgIds) {
        try {
            return x.getDb(config).selector(UploadM.class).where("img_id", "IN", imgIds).and("job_id", "==", jobId).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }


    public static UploadM getUpload(int id) {
        try {
            return x.getDb(config).selector(UploadM.class).where("id", "==", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * The list is copied before it is passed to saveOrUpdate, so the library works on a separate
     * list from the caller's.
     */
    public static void savaUpload(List<UploadM> list) {
        try {
            x.getDb(config).saveOrUpdate(new ArrayList<>(list));
            AppLogger.e("保存成功");
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }

    /**
     * 保存数据
     */
    public static void savaUpload(UploadM uploadM) {
        try {
            // Inserts the upload or updates the row with the same id.
            x.getDb(config).saveOrUpdate(uploadM);
            AppLogger.e("保存成功" + uploadM.toString());
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }

    /**
     * Returns the otg images whose id_of_otg is in the array; unlike getImg4OtgId, the ids are not
     * masked.
     */
    public static List<ImgM> getImg4Otg(long[] ids) {
        try {
            return x.getDb(config).selector(ImgM.class).where("device_type", "==", "otg").and("id_of_otg", "IN", ids).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Collects the ids and removes the rows in one DELETE ... IN statement, then logs how many
     * rows were removed.
     */
    public static void delete(List<UploadM> uploads) {
        try {
            List<Integer> list = uploads.stream().map(UploadM::getId).collect(Collectors.toList());
            int size = x.getDb(config).delete(UploadM.class, WhereBuilder.b("id", "IN", list));
            Log.e(TAG, String.format("成功解除%d条关系", size));
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Deletes the single row matching this entity's id.
     */
    public static void delete(UploadM upload) {
        try {
            x.getDb(config).delete(upload);
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }


    /**
     * Deletes the rows of the given entities by their ids.
     */
    public static void clearUpload(List<UploadM> list) {
        try {
            x.getDb(config).delete(list);
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }

    /**
     * Deletes the uploads whose job_img is in the list and returns the count removed, or 0 on
     * error.
     */
    public static int clearUpload(ArrayList<String> originalName) {
        try {
            return x.getDb(config).delete(UploadM.class, WhereBuilder.b("job_img", "IN", originalName));
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
        return 0;
    }

    /**
     * Returns every upload of the job in any state, with images attached; it returns null when
     * there are none.
     */
    public static List<UploadM> getJobUpload(String jobId) {
        try {
            List<UploadM> entities = x.getDb(config).selector(UploadM.class)
                    .where("job_id", "==", jobId).findAll();
            if (entities == null || entities.isEmpty()) return null;
            Map<Integer, List<UploadM>> groupedUploads = entities.stream().collect(Collectors.groupingBy(UploadM::getImgId));
            List<ImgM> imgMS = getImg(new ArrayList<Integer>(groupedUploads.keySet()));
            Map<Integer, List<ImgM>> imgsById = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
            for (UploadM m : entities) {
                if (imgsById.get(m.getImgId()) != null) m.setImgM(imgsById.get(m.getImgId()).get(0));
            }
            return entities;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Zero means either no rows or an error; callers cannot tell the two apart.
     */
    public static long getJobUploadCount(String jobId) {
        try {
            return x.getDb(config).selector(UploadM.class)
                    .where("job_id", "==", jobId).count();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * @param jobId 排除的任务id
     * @param imgId 图片id
     * @return 其他任务中使用该图片且未上传的记录数
     */
    public static long countUploadUseImg(String jobId, int imgId) {
        try {
            // Under SQL comparison rules, rows whose job_id or state is NULL fail the <> tests, so
            // they are not counted.
            return x.getDb(config).selector(UploadM.class)
                    .where("img_id", "==", imgId)
                    .and("job_id", "<>", jobId)
                    .and("state", "<>", "已上传")
                    .count();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * 返回缓存图片
     */
    public static List<ImgM> getCacheImg() {
        try {
            // Both tests are needed because a path can be stored as NULL or as an empty string;
            // phone photos are left out. Unlike most lookups here, it returns an empty list on
            // error.
            return x.getDb(config).selector(ImgM.class)
                    .where("cache_path", "<>", null)
                    .and("cache_path", "<>", "")
                    .and("device_type", "<>", "phonePhoto")
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the uploads of the given images from every job, or an empty list on error.
     */
    public static List<UploadM> getUpload4Imgs(List<Integer> imgIds) {
        try {
            return x.getDb(config).selector(UploadM.class).where("img_id", "IN", imgIds).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Unlike the single-image saveImg, this does no lookup by name and time, so images with id 0
     * are inserted as new rows.
     */
    public static void saveImg(List<ImgM> imgs) {
        try {
            x.getDb(config).saveOrUpdate(imgs);
            AppLogger.e("保存成功");
        } catch (DbException ee) {
            ee.printStackTrace();
            EZLog.e(TAG, ee.getMessage());
        }
    }

    /**
     * Returns every phone-photo image; it returns null on error.
     */
    public static List<ImgM> getPhoneImg() {
        try {
            return x.getDb(config).selector(ImgM.class)
                    .where("device_type", "==", "phonePhoto")
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    // 在后台线程中把图片的 id_of_otg 回写到对应的上传记录
    static void updateUpload(Map<Integer, Long> integerLongMap) {
        // The save runs on its own thread, so this method returns before the rows are written.
        new Thread() {
            @Override
            public void run() {
                Log.e(">>>>>", "升级表结构后第一次没有值");
                // The uploads are fetched by image id, so the id_of_otg is written to every upload
                // of those images across all jobs, not only the job that triggered the write-back.
                List<UploadM> imgMS = getUpload4Imgs(new ArrayList<>(integerLongMap.keySet()));
                for (UploadM uploadM : imgMS) {
                    // Each upload came from the map's own key set, so its image id has an entry
                    // here.
                    long id = integerLongMap.get(uploadM.getImgId());
                    uploadM.setIdOfOtg(id);
                }
                DB.savaUpload(imgMS);
            }
        }.start();
    }

    /**
     * 获得任务关联的 id_of_otg。
     * 上传记录中 id_of_otg 为 0 时，从 otg 图片表中查出并回写到上传记录。
     */
    public static List<Long> getRelationOtgId(String jobId) {
        try {
            // ids collects the final otg ids; imgIds collects the images whose upload row still
            // holds 0.
            List<Long> ids = new ArrayList<>();
            List<Integer> imgIds = new ArrayList<>();
            // Quotes are doubled so the job id stays one SQL string; for example, a'b becomes
            // 'a''b'. String.valueOf turns a null job id into the text null.
            Cursor c = x.getDb(config).execQuery("select id_of_otg,img_id from upload_info where job_id == '" + String.valueOf(jobId).replace("'", "''") + "'");
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    long id = c.getLong(0);
                    // Zero means the upload row has no otg id stored yet, so the image id is kept
                    // for a lookup in img_info.
                    if (0 == id) imgIds.add(c.getInt(1));
                    else ids.add(id);
                }
                c.close();
            } else {
                if (c != null) c.close();
                // A job with no upload rows gives an empty list.
                return new ArrayList<>();
            }

            if (!imgIds.isEmpty()) {
                Map<Integer, Long> ids2 = new HashMap<>();
                // Builds an IN list from the pending image ids, which are integers and need no
                // quoting.
                StringBuilder sql = new StringBuilder("select id_of_otg,id from img_info where device_type== 'otg' and id in (");
                for (Integer id : imgIds) sql.append(id).append(",");
                // Replaces the trailing comma with the closing bracket; for example, ids 3 and 7
                // give in (3,7).
                sql.replace(sql.length() - 1, sql.length(), ")");
                Cursor c1 = x.getDb(config).execQuery(sql.toString());
                if (c1 != null && c1.getCount() > 0) {
                    while (c1.moveToNext()) {
                        long id = c1.getLong(0);
                        int id1 = c1.getInt(1);
                        // Images whose id_of_otg is still 0 are skipped, so their uploads stay
                        // unresolved.
                        if (0 != id && id1 != 0) ids2.put(id1, id);
                    }
                    c1.close();
                } else {
                    if (c1 != null) c1.close();
                    // When none of the pending images are otg images, only the ids already stored
                    // are returned and nothing is written back.
                    return ids;
                }
                // The map is keyed by image id, so each resolved image adds its otg id once.
                ids.addAll(ids2.values());
                // The write-back runs in the background; the returned list already includes the
                // resolved ids.
                updateUpload(ids2);
            }
            return ids;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Returns one image id per upload row of the job, so duplicates are kept; it returns an empty
     * list when there are none or on error.
     */
    public static List<Integer> getRelationImgId(String jobId) {
        try {
            List<Integer> ids = new ArrayList<>();
            Cursor c = x.getDb(config).execQuery("select img_id from upload_info where job_id == '" + String.valueOf(jobId).replace("'", "''") + "'");
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) ids.add(c.getInt(0));
                c.close();
            } else {
                if (c != null) c.close();
                return new ArrayList<>();
            }
            return ids;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }


    /**
     * Used by the methods that attach images; on error it returns an empty list instead of null.
     */
    public static List<ImgM> getImg(List<Integer> ids) {
        try {
            return x.getDb(config).selector(ImgM.class).where("id", "IN", ids).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the images whose name is in the list, or an empty list on error.
     */
    public static List<ImgM> getImg4Name(List<String> ids) {
        try {
            return x.getDb(config).selector(ImgM.class).where("name", "IN", ids).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    public static void deletePhoneImg(long id) {
        try {
            // Removes every image with this phone_file_id; the log line ends with true when at
            // least one row went.
            int s = x.getDb(config).delete(ImgM.class, WhereBuilder.b("phone_file_id", "==", id));
            Log.e(TAG, "成功删除图片 phone_file_id:" + id + (s > 0));
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 按 id_of_otg 删除图片记录
     */
    public static void deleteOtgImg(long id) {
        try {
            // Removes every image with this id_of_otg; the log line ends with true when any row
            // went.
            int s = x.getDb(config).delete(ImgM.class, WhereBuilder.b("id_of_otg", "==", id));
            Log.e(TAG, "成功删除图片 id_of_otg:" + id + (s > 0));
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }


    public static void deleteUpload4Imgid(int id) {
        try {
            // Removes all uploads of this image across every job and logs the count.
            int s = x.getDb(config).delete(UploadM.class, WhereBuilder.b("img_id", "==", id));
            Log.e(TAG, s + " 成功解除上传任务关系数据 img_id is" + id);
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }

    /**
     * The image records with this name.
     */
    public static List<ImgM> getImg4Name(String name) {
        try {
            // A null result is replaced by an empty list, so callers always get a list.
            List<ImgM> list = x.getDb(config).selector(ImgM.class).where("name", "==", name).findAll();
            if (list != null) return list;
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * The image record with this name and size, or null.
     */
    public static ImgM getImg2NameAndSize(String name, long size) {
        try {
            // When several rows share the name and size, only the first found is returned.
            return x.getDb(config).selector(ImgM.class).where("name", "==", name).and("size", "==", size).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * 按 id 删除图片记录
     */
    public static void deleteOtherImg(int id) {
        try {
            // Deletes by primary key; the log ends with true when the row existed.
            int s = x.getDb(config).delete(ImgM.class, WhereBuilder.b("id", "==", id));
            Log.e(TAG, "成功删除图片 id:" + id + (s > 0));
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }

    public static void saveDir(Dir dir) {
        try {
            // save always inserts a new row, so saving the same folder again adds a duplicate;
            // saveDirs removes the extras afterwards.
            x.getDb(config).save(dir);
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Ends a round of saveDir for the job: of the job's folders saved more than once, only the
     * last row of each name stays.
     */
    public static void saveDirs(String jobId) {
        try {
            // Within the job, the highest id of each name survives. For example, rows (1,a), (2,b)
            // and (3,a) keep ids 3 and 2 and delete id 1.
            SqlInfo sql = new SqlInfo("DELETE FROM dir_info WHERE job = ? AND id NOT IN "
                    + "(SELECT MAX(id) FROM dir_info WHERE job = ? GROUP BY name)");
            // There are two placeholders, one in the outer WHERE and one in the subquery, so the
            // job id is bound twice in that order.
            sql.addBindArg(new KeyValue("job", jobId));
            sql.addBindArg(new KeyValue("job", jobId));
            x.getDb(config).execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
            EZLog.e(TAG, e.getMessage());
        }
    }
}

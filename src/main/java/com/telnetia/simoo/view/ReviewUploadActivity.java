/*
 * Shows the photos of one upload job as a horizontal, snapping carousel with one page per photo,
 * and lets the user cache, upload or delete each photo from its page. The photo list, the device
 * services, the upload service and the job id all come from the DataHolderUpload singleton.
 * onCreateFinished registers this activity as a listener on the holder and on each service, then
 * builds the adapter. The service callbacks change showData and position, then refresh the adapter
 * through notifyDataSetChanged, which also closes the screen once the list is empty. onDestroy
 * unregisters every listener that init set.
 */
package com.telnetia.simoo.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.BitmapUtil;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.DataHolderUpload;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.ezshare.EZShare;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.UploadNetM;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.ezshare.EzshareOpt;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.iot.opt.UploadService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ReviewUploadActivity extends BaseActivity implements DataHolderUpload.upDateListener, PtpUsbService.ImgListener, EzshareOpt.CacheProgressListener, UploadService.UploadListener, EzShareService.CacheProgressListener {
    /**
     * Binds each UploadM in showData to one page. It stays null until onCreateFinished, which is
     * why upDate checks it first.
     */
    private BaseQuickAdapter<UploadM, BaseViewHolder> adapter;
    @ViewInject(R.id.listView)
    RecyclerView listView;

    /**
     * The device and upload services are taken from DataHolderUpload in init and unregistered in
     * onDestroy.
     */
    private PtpUsbService ptp;
    private EzShareService ezShareService;
    private CanonWifiService canonWifiService;
    UploadService uploadService;
    /**
     * The photos being paged through. newImg, both onRemoved methods, cacheComplete, onComplete
     * and delete change this list in place.
     */
    List<UploadM> showData;
    public CustomDialog customDialog = null;
    private CustomDialog.Builder ibuilder;

    /**
     * The job shown here. Callbacks whose UploadM carries another job id are ignored.
     */
    String jobId;
    /**
     * Adapter index of the page on screen. It starts from the bundle, follows the scroll listener,
     * goes up when a photo is inserted at the front, and goes down when a photo before it is
     * removed, so the same photo stays visible.
     */
    int position = 0;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // Here position is the page to open. onCreateFinished scrolls to it.
        showData = DataHolderUpload.getInstance().retrieve();
        position = bundle.getInt("position");
    }

    @Override
    protected void onCreateFinished() {
        // upDate can arrive before the adapter exists, and it checks for that.
        DataHolderUpload.getInstance().setListener(this);
        init();


        adapter = new BaseQuickAdapter<UploadM, BaseViewHolder>(R.layout.item_upload_img_detail, showData) {

            @Override
            protected void convert(BaseViewHolder holder, UploadM uploadM) {
                // Binds one page: its name, RAW badge, size, state text, button states, the
                // two-layer progress bar and the image.
                ImgM m = uploadM.getImgM();
                PhotoView img = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                ImageView imgRaw = holder.getView(R.id.imgRAW);
                LinearLayout delete = holder.getView(R.id.lineDelete);
                ImageView imgDelete = holder.getView(R.id.imgDelete);
                TextView tvDelete = holder.getView(R.id.tvDelete);
                LinearLayout upload = holder.getView(R.id.lineUpload);
                ImageView imgUpload = holder.getView(R.id.imgUpload);
                TextView tvUpload = holder.getView(R.id.tvUpload);

                // The size digits are hidden only when they follow an underscore. For example,
                // name "IMG_0001_204800.JPG" with size 204800 contains "204800", and removing
                // "_204800" shows "IMG_0001.JPG".
                if (TextUtils.isEmpty(m.getName())) {
                    name.setText("");
                } else if (m.getName().contains(m.getSize() + "")) {
                    name.setText(m.getName().replace("_" + m.getSize(), ""));
                } else {
                    name.setText(m.getName());
                }
                if(EZShare.getInstance().isRAW(m.getName())){
                    imgRaw.setVisibility(View.VISIBLE);
                }else{
                    imgRaw.setVisibility(View.GONE);
                }

                // The raw state string is the status text. The size goes through
                // BitmapUtil.byteToMB.
                holder.setText(R.id.progressState, uploadM.getState());
                holder.setText(R.id.size, BitmapUtil.byteToMB(m.getSize()));
                ProgressBar progressBar = holder.getView(R.id.progress);

                // While 上传中, both delete and upload are disabled. While 缓存中, only upload is
                // disabled. In every other state both buttons are enabled.
                if (TextUtils.equals("上传中", uploadM.getState())) {
                    imgDelete.setImageResource(R.mipmap.tab_delete_disable);
                    imgUpload.setImageResource(R.mipmap.tab_upload_disable);
                    tvDelete.setTextColor(getColor(R.color.ff4d));
                    tvUpload.setTextColor(getColor(R.color.ff4d));
                    delete.setEnabled(false);
                    upload.setEnabled(false);
                } else if (TextUtils.equals("缓存中", uploadM.getState())) {
                    imgDelete.setImageResource(R.mipmap.tab_delete);
                    imgUpload.setImageResource(R.mipmap.tab_upload_disable);
                    tvDelete.setTextColor(getColor(R.color.ffcc));
                    tvUpload.setTextColor(getColor(R.color.ff4d));
                    delete.setEnabled(true);
                    upload.setEnabled(false);
                } else {
                    imgDelete.setImageResource(R.mipmap.tab_delete);
                    imgUpload.setImageResource(R.mipmap.tab_upload_ture);
                    tvDelete.setTextColor(getColor(R.color.ffcc));
                    tvUpload.setTextColor(getColor(R.color.ffcc));
                    delete.setEnabled(true);
                    upload.setEnabled(true);
                }

                // The bar carries two layers: secondary progress is the cache fetch and primary
                // progress is the upload. Once a photo is cached, secondary shows 100 and primary
                // shows upload progress. 已上传 shows both layers full.
                if (TextUtils.equals("待缓存", uploadM.getState()) || TextUtils.equals("未缓存", uploadM.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(0);
                } else if (TextUtils.equals("缓存中", uploadM.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(uploadM.getProgress());
                } else if (TextUtils.equals("已暂停", uploadM.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(100);
                } else if (TextUtils.equals("上传中", uploadM.getState())) {
                    progressBar.setProgress(uploadM.getProgress());
                    progressBar.setSecondaryProgress(100);
                } else if (TextUtils.equals("待上传", uploadM.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(100);
                } else if (TextUtils.equals("已上传", uploadM.getState())) {
                    // 已上传：进度条显示完成
                    progressBar.setProgress(100);
                    progressBar.setSecondaryProgress(100);
                } else {
                    // A state that matches none of the known strings is shown as red HTML text,
                    // with the cache layer full and the upload layer empty.
                    String msg = "<font color='#FF6464'>" + uploadM.getState() + "</font>";
                    holder.setText(R.id.progressState, Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(100);
                }
                // delete() skips photos in 上传中, which matches the disabled button above.
                delete.setOnClickListener(v -> {
                    delete(uploadM);
                });
                // Without a cached file, the stop flag is cleared and a fetch is requested.
                // cacheComplete then queues the upload when the state is 待上传 and the photo is not
                // stopped. With a cached file, the upload is queued directly.
                upload.setOnClickListener(v -> {
                    MobclickAgent.onEvent(ReviewUploadActivity.this, "single_upload");
                    if (TextUtils.isEmpty(uploadM.getImgM().getCachePath())) {
                        uploadM.setStop(false);
                        addCache(uploadM);
                    } else {
                        addUpload(uploadM);
                    }
                });
                String localpath = m.getThumb();
                String cache = m.getCachePath();
                // The timestamp string is filled in once and used as the Glide signature, so a
                // photo with a different time gets a fresh load even when the file path is the
                // same.
                if (m.getCreateTimeStr() == null)
                    m.setCreateTimeStr(DateUtils.timeStamp2Date(m.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                // Image source order: the cached full file first, with the thumbnail as
                // placeholder when one exists. Next comes the thumbnail alone. With neither, the
                // view is left as it is.
                if (!TextUtils.isEmpty(cache)) {
                    Drawable bitmap = getResources().getDrawable(R.drawable.def_img_1);
                    if (localpath != null) {
                        bitmap = Drawable.createFromPath(localpath);
                    }

                    Glide.with(ReviewUploadActivity.this).load(new File(cache))
                            .placeholder(bitmap)
                            .error(R.drawable.def_img)
                            .signature(new StringSignature(m.getCreateTimeStr()))
                            .into(img);
                } else if (!TextUtils.isEmpty(localpath)) {
                    // For the ezshare device type the thumbnail string is loaded as given, with
                    // its source kept in Glide's disk cache. Other thumbnails are loaded as local
                    // files.
                    if (m.getDeviceType().equals("ezshare")) {
                        Glide.with(ReviewUploadActivity.this).load(localpath)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.def_img_1)
                                .error(R.drawable.def_img_1)
                                .into(img);
                    } else {
                        Glide.with(ReviewUploadActivity.this).load(new File(localpath)).error(R.drawable.def_img)
                                .signature(new StringSignature(m.getCreateTimeStr()))
                                .into(img);
                    }


                }

                // A 1-based page counter. For example, the third of five photos shows "3 / 5".
                holder.setText(R.id.posion, String.format(Locale.CHINESE, "%d / %d", getData().indexOf(uploadM)+1, getData().size()));
            }
        };
        // A horizontal layout together with the PagerSnapHelper attached below makes each photo
        // settle as a single page.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    try {
                        // Takes the adapter position of the first attached child on every scroll
                        // state change, so position follows the page the user is on.
                        position = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0)
                                .getLayoutParams()).getViewAdapterPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        listView.addOnScrollListener(scrollListener);
        // Opens on the page passed in the bundle.
        listView.scrollToPosition(position);
        new PagerSnapHelper().attachToRecyclerView(listView);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Event(R.id.back)
    private void back(View view) {
        finish();
    }


    @Override
    public void upDate() {
        // Takes the list from the holder again. The scroll back to position happens only when the
        // list does not have exactly one item and position is still inside it. For example, size 5
        // with position 2 scrolls to 2.
        showData = DataHolderUpload.getInstance().retrieve();
        if (adapter != null) {
            notifyDataSetChanged();

            if (null != showData && 1 != showData.size() && showData.size() > position)
                try {
                    listView.scrollToPosition(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * There are no null checks here, so the holder must already hold all four services before this
     * activity is created.
     */
    private void init() {
        ptp = DataHolderUpload.getInstance().getPtp();
        ezShareService = DataHolderUpload.getInstance().getEzShareService();
        canonWifiService = DataHolderUpload.getInstance().getCanonWifiService();
        uploadService = DataHolderUpload.getInstance().getUploadService();
        jobId = DataHolderUpload.getInstance().getJobId();
        ptp.setUpDetailImgListener(this);

        ezShareService.setUpDetailListener(this);
        ezShareService.setUploadDetailProgressListener(this);
        canonWifiService.setUpDetailListener(this);
        uploadService.setUploadListener(this);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_img_detail;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Clears every listener set in init, plus the holder's listener, so the services stop
        // calling into this activity after it closes.
        super.onDestroy();
        if (ptp != null) ptp.setUpDetailImgListener(null);
        DataHolderUpload.getInstance().setListener(null);
        if (null != ezShareService) {
            ezShareService.setUpDetailListener(null);
            ezShareService.setUploadDetailProgressListener(null);
        }
        if (null != canonWifiService) {
            canonWifiService.setUpDetailListener(null);
        }
        if (null != uploadService) {
            uploadService.setUploadListener(null);
        }
    }

    @Override
    public void newImg(UploadM uploadM) {
        // A new photo goes to the front only if it is absent. Every existing item then moves up
        // one index, so position is raised to match. For example, viewing index 3 and inserting at
        // 0 leaves the same photo at 4.
        if (!showData.contains(uploadM)) {
            showData.add(0, uploadM);
            position++;
        }
        // Runs even when the photo was already in the list.
        notifyDataSetChanged();
        if (null != showData)
            try {
                listView.scrollToPosition(position);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
    }

    public void onUpLoadImgTokenFail() {

    }

    @Override
    public void onRemoved(long idOfOtg) {
        try {
            // The lookup, list removal and scroll run on the UI thread. The database deletes run
            // on a new thread.
            runOnUiThread(() -> {
                // Takes the first photo whose idOfOtg matches. It is removed from the upload
                // service's three lists for this job and from showData.
                UploadM m = null;
                for (UploadM uploadM : showData) {
                    if (idOfOtg == uploadM.getIdOfOtg()) {
                        m = uploadM;
                        break;
                    }
                }
                if (null != m) {
                    int index = showData.indexOf(m);
                    uploadService.getAllData(jobId).remove(m);
                    uploadService.getUploads(jobId).remove(m);
                    uploadService.getUnChache(jobId).remove(m);
                    showData.remove(m);
                    notifyDataSetChanged();
                    // Position moves back only when the removed photo was before the current page.
                    if (index >= 0 && index < position) {
                        position--;
                        try {
                            listView.scrollToPosition(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                    // Copied into an effectively final local so the thread below can use it.
                    final UploadM removed = m;
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            DB.deleteOtgImg(idOfOtg);
                            DB.delete(removed);
                            AndroidNetworking.forceCancel(removed.getImgM().getName());
                        }
                    };
                    thread.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on the calling thread, whether or not a matching photo was found in showData.
        DB.deleteOtgImg(idOfOtg);

    }

    @Override
    public void onRemoved(UploadM uploadM) {
        try {
            // Nothing is changed unless a connection is recorded in SP: the otg flag, or an
            // ezshare or canonWifi string.
            if (!SP.getBooleanData("otg", false) && SP.getStringData("ezshare", null) == null && SP.getStringData("canonWifi", null) == null)
                return;
            int index = showData.indexOf(uploadM);
            uploadService.getAllData(jobId).remove(uploadM);
            uploadService.getUploads(jobId).remove(uploadM);
            uploadService.getUnChache(jobId).remove(uploadM);
            showData.remove(uploadM);
            notifyDataSetChanged();
            if (index >= 0 && index < position) {
                position--;
                try {
                    listView.scrollToPosition(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // With otg connected the stored image row is deleted by idOfOtg. Otherwise it is
            // deleted by id.
            if (SP.getBooleanData("otg", false)) {
                DB.deleteOtgImg(uploadM.getIdOfOtg());
            } else {
                DB.deleteOtherImg(uploadM.getId());
            }

            DB.delete(uploadM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cacheComplete(UploadM m) {
        // Other jobs are ignored. A photo that is not stopped and is 待上传 gets queued. A photo that
        // is stopped and 已暂停 is left waiting. Any other case just makes sure the service's
        // all-data list contains it.
        EZLog.v("缓存完成：" + new Gson().toJson(m));
        if (!TextUtils.equals(jobId, m.getJobId())) return;
        if (!m.isStop() && TextUtils.equals(m.getState(), "待上传")) {
            addUpload(m);
            // For ezshare or canonWifi connections, a cached photo also leaves the service's
            // uncached list.
            if (SP.getStringData("ezshare", null) != null || SP.getStringData("canonWifi", null) != null)
                uploadService.getUnChache(jobId).remove(m);
        } else if (m.isStop() && TextUtils.equals(m.getState(), "已暂停")) {
            if (SP.getStringData("ezshare", null) != null || SP.getStringData("canonWifi", null) != null)
                uploadService.getUnChache(jobId).remove(m);
        } else {
            if (null != uploadService && !uploadService.getAllData(jobId).contains(m))
                uploadService.getAllData(jobId).add(m);
        }
        // A cached photo missing from the screen is added at the front.
        if (!showData.contains(m))
            showData.add(0, m);
        notifyDataSetChanged();
    }


    @Override
    public void cacheProgress(UploadM m) {
        // Only the changed page is rebound, and only while the list is idle, so progress updates
        // do not rebind pages during a swipe.
        runOnUiThread(() -> {
            if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.notifyItemChanged(showData.indexOf(m));
            }
        });
    }

    /**
     * 将单张照片加入上传队列
     */
    final void addUpload(UploadM uploadM) {
        // The state is set before the save, so the stored row already says 待上传 when the upload
        // service takes it.
        uploadM.setStop(false);
        uploadM.setCheck(false);
        uploadM.setState("待上传");
        DB.savaUpload(uploadM);
        uploadService.uploadPhoto(jobId, uploadM);
        notifyDataSetChanged();

    }

    /**
     * Requests a fetch of one photo from its camera. A photo already in 缓存中 keeps that state, and
     * any other photo becomes 待缓存.
     */
    final void addCache(UploadM uploadM) {
        uploadM.setCheck(false);
        if (!uploadM.getState().equals("缓存中")) {
            uploadM.setState("待缓存");
        }
        DB.savaUpload(uploadM);
        List<UploadM> check = new ArrayList<>();
        check.add(uploadM);
        // At most one service is called: the one whose connection flag is set in SP and whose name
        // matches the photo's device type. If neither matches, nothing is fetched.
        if (SP.getBooleanData("otg", false) && uploadM.getDeviceType().equals("otg")) {
            ptp.pullImg(check);
        } else if (SP.getStringData("ezshare", null) != null && uploadM.getDeviceType().equals("ezshare")) {
            ezShareService.pullImg(check);
        } else if (SP.getStringData("canonWifi", null) != null && uploadM.getDeviceType().equals("canonWifi")) {
            canonWifiService.pullImg(check);
        }

        // The toast appears only when the photo has no cached file and no connection is recorded.
        if (TextUtils.isEmpty(uploadM.getImgM().getCachePath()) && !SP.getBooleanData("otg", false) && SP.getStringData("ezshare", null) == null && SP.getStringData("canonWifi", null) == null) {
            ToastUtil.showToast("相机已断开，无法获取缓存，请连接");
        }
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    void notifyDataSetChanged() {
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
        if (showData.size() == 0) finish();
    }

    //移除列表中和未上传的照片
    void delete(UploadM m) {
        List<UploadM> check = new ArrayList<>();
        if (!TextUtils.equals(m.getState(), "上传中")) {
            check.add(m);
            if (null != ptp) ptp.removePull(check);
            if (null != ezShareService) ezShareService.removePull(check);
            if (null != canonWifiService) canonWifiService.removePull(check);
            DB.delete(check);
            uploadService.remove(jobId, check);
            DataHolderUpload.getInstance().deleteListener.deleteUploadM(m);
            // The index is taken before removal so position can step back when the deleted photo
            // was before the current page.
            int index = showData.indexOf(m);
            showData.removeAll(check);
            notifyDataSetChanged();
            if (index < position && null != showData && showData.size() >= position && showData.size() != 0) {
                position--;
                try {
                    listView.scrollToPosition(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
        // Also checked when a photo in 上传中 was skipped.
        if (showData.size() == 0) finish();
    }

    @Override
    public void err() {
        // Redraws every page so any state change made by the service shows up.
        notifyDataSetChanged();
    }

    @Override
    public void onComplete(UploadM uploadM) {
        if (!TextUtils.equals(jobId, uploadM.getJobId())) return;
        // The upload service calls this on a worker thread; the shown list changes on the UI
        // thread only, or a layout in between finds it changed without notice.
        runOnUiThread(() -> {
            int index = showData.indexOf(uploadM);
            showData.remove(uploadM);
            // When the last photo finishes, the screen closes at once and the refresh is skipped.
            if(showData.size() == 0){
                finish();
                return;
            }
            notifyDataSetChanged();
            // When the removed photo was before the current page, position moves back by one
            // so the same photo stays on screen.
            if (index >= 0 && index < position) {
                position--;
                try {
                    listView.scrollToPosition(position);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void notifyData(UploadM uploadM) {
        // Rebinds only this photo's page, for this job only, and only while the list is not
        // scrolling.
        if (!TextUtils.equals(jobId, uploadM.getJobId())) return;
        runOnUiThread(() -> {
            if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int index = showData.indexOf(uploadM);
                adapter.notifyItemChanged(index);
            }
        });
    }

    @Override
    public void uploadFail(UploadM uploadM) {
        // Uses the same single-page refresh as notifyData, so the page shows whatever state the
        // failed photo now carries.
        if (!TextUtils.equals(jobId, uploadM.getJobId())) return;
        runOnUiThread(() -> {
            if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                int index = showData.indexOf(uploadM);
                adapter.notifyItemChanged(index);
            }
        });
    }
}

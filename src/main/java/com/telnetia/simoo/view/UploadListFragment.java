/*
 * Shows one job's photos as they move from a connected camera source through local caching to
 * upload, and lets the user select, re-queue, upload or delete them. The fragment binds an upload
 * service and three camera services (ptp, canon, ezShare), registers itself as their listener and
 * hands each the job id from its arguments; their callbacks feed items into showData, the list
 * behind the RecyclerView adapter. showData is rebuilt from the upload service's per-job list in
 * reLoadData, which runs when the upload service connects and again on each resume once it is
 * bound, and is then patched by callbacks and user actions. After each change statistics refreshes
 * the selection bar and recounts totals from the upload service's list. Dialogs about camera
 * disconnection or a format mismatch are created only while the fragment is resumed.
 */
package com.telnetia.simoo.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.BaseSingleAdapter;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.CameraDisconnectDialog;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.YuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.service.otg.ptp.Camera;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The listener interfaces let the bound services report new images, cache and upload progress,
 * removals, format mismatches and camera connection changes back to this screen. The callbacks
 * newImg, cacheComplete, onComplete, notifyData and uploadFail return early when the item's job id
 * differs from jobId.
 */
public class UploadListFragment extends BaseFragment implements UploadService.UploadListener, PtpUsbService.ImgListener, PtpUsbService.FormatMatch, Camera.CameraConnectListener {
    @Inject
    Contract.PresenterPush2Yxp push2Yxp;
    TakeActivity activity;
    /**
     * Each service field stays null until its ServiceConnection below casts the binder and stores
     * it; the fields are not set back to null on disconnect or destroy.
     */
    PtpUsbService ptp;
    CanonWifiService canon;
    EzShareService ezShare;
    UploadService uploadService;
    /**
     * Rows shown by the adapter, newest first: callbacks insert at index 0 and skip items already
     * present, while reLoadData replaces the whole content with the upload service's list for
     * jobId. Worker threads copy it before iterating.
     */
    List<UploadM> showData = new ArrayList<>();
    /**
     * Keys every upload service list, is handed to each camera service on connection, and filters
     * the item callbacks.
     */
    String jobId;

    /**
     * Lets the host re-arm or suppress the format mismatch dialog.
     */
    public void setMatchShow(boolean matchShow) {
        this.matchShow = matchShow;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Expects a non-null arguments bundle; a missing key leaves jobId null, which then matches
        // only items whose job id is also null, since TextUtils.equals treats two nulls as equal.
        jobId = extras.getString("jobId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_upload_list;
    }

    /**
     * Created near the end of onCreateFinished; the null checks elsewhere cover calls made before
     * that.
     */
    BaseSingleAdapter<UploadM, BaseViewHolder> adapter;
    @ViewInject(R.id.cacheComplete)
    private TextView cacheComplete;
    @ViewInject(R.id.del)
    private TextView del;
    @ViewInject(R.id.upload)
    private TextView upload;
    @ViewInject(R.id.listView)
    private RecyclerView listView;
    @ViewInject(R.id.state)
    private TextView state;
    @ViewInject(R.id.chooseAll)
    private CheckBox chooseAll;

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);
        // Kept in a field because notifyData and uploadFail ask it for the visible range. Any
        // exception from laying out children is logged and that layout pass is abandoned instead
        // of crashing the app.
        layoutManager = new LinearLayoutManager(getContext()) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    EZLog.e("Android系统bug", e);
                }
            }
        };
        listView.setLayoutManager(layoutManager);
        Drawable mDivider = ContextCompat.getDrawable(getActivity(), R.drawable.yj_g);
        // Each row gets 10 px above and below; onDrawOver then paints the yj_g drawable as a 5 px
        // strip just under each attached child.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 10, 0, 10);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                // Dividers appear only when showData holds at least two rows, and the loop stops
                // at the first missing child or once the row count is reached. Example: three
                // visible rows give three strips, each from a child's bottom plus its bottom
                // margin down 5 px; a single row gets none.
                for (int i = 0; i < showData.size() && showData.size() > 1 && parent.getChildAt(i) != null; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + 5;


                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        });
        // The host must be a TakeActivity or this cast throws. bindService delivers
        // onServiceConnected later on the main thread, so the service fields are still null while
        // the adapter below is built, and the first data load starts from the upload connection.
        activity = (TakeActivity) getActivity();
        if (activity != null) {
            activity.bindService(new Intent(activity, UploadService.class), connection, Context.BIND_AUTO_CREATE);
            activity.bindService(new Intent(activity, PtpUsbService.class), ptpConnection, Context.BIND_AUTO_CREATE);
            activity.bindService(new Intent(activity, CanonWifiService.class), canonConnection, Context.BIND_AUTO_CREATE);
            activity.bindService(new Intent(activity, EzShareService.class), ezShareConnection, Context.BIND_AUTO_CREATE);
        }

        // Rows bind from the UploadM state string: it picks the progress bar values, the failure
        // styling and whether the row may be selected.
        adapter = new BaseSingleAdapter<UploadM, BaseViewHolder>(R.layout.item_upload_list) {
            @Override
            protected void convert(BaseViewHolder h, UploadM e) {
                ImgM i = e.getImgM();
                h.setText(R.id.name, i.getSimpleName());
                View stopFlag = h.getView(R.id.stopFlag);
                // The stop flag doubles as a retry button, so it shows for stopped items and for
                // any state containing "失败".
                stopFlag.setVisibility(e.isStop() || e.getState().contains("失败") ? View.VISIBLE : View.GONE);
                // With this holder's setGone a true value keeps the view visible, so the RAW badge
                // shows only for RAW images and the fail view only in the last state branch below.
                h.setGone(R.id.rawFlag, TextUtils.equals(i.getImgFormat(), "RAW"));
                h.setText(R.id.progressState, e.getState());
                // Bytes shown as mebibytes with two decimals, the Chinese locale keeping a dot as
                // separator: 5,242,880 bytes gives "5.00M".
                h.setText(R.id.size, String.format(Locale.CHINESE, "%1.2fM", (double) i.getSize() / (1024 * 1024)));
                String url = i.getThumb();
                YuanjiaoImageView imageView = h.getView(R.id.img);
                ProgressBar progressBar = h.getView(R.id.progress);
                // Secondary progress tracks caching and primary progress tracks uploading: not
                // cached or waiting shows 0/0, caching or paused shows 0/p, cached or waiting to
                // upload shows 0/100, and uploading shows p/100 over a full cache bar.
                if (TextUtils.equals("未缓存", e.getState()) || TextUtils.equals("待缓存", e.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(0);
                    h.setGone(R.id.fail, false);
                } else if (TextUtils.equals("缓存中", e.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(e.getProgress());
                    h.setGone(R.id.fail, false);
                } else if (TextUtils.equals("缓存完成", e.getState()) || TextUtils.equals("待上传", e.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(100);
                    h.setGone(R.id.fail, false);
                } else if (TextUtils.equals("已暂停", e.getState())) {
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(e.getProgress());
                    h.setGone(R.id.fail, false);
                } else if (TextUtils.equals("上传中", e.getState())) {
                    progressBar.setProgress(e.getProgress());
                    progressBar.setSecondaryProgress(100);
                    h.setGone(R.id.fail, false);
                } else if (!TextUtils.equals("已上传", e.getState())) {
                    h.setText(R.id.progressState, Html.fromHtml("<font color='#FF6464'>" + e.getState() + "</font>", Html.FROM_HTML_MODE_COMPACT));
                    progressBar.setProgress(0);
                    progressBar.setSecondaryProgress(100);
                    h.setGone(R.id.fail, true);
                }
                // Thumbnail source: an OTG image with a positive id and a thumb path loads that
                // file, a phone photo loads its cache file, and anything else with a thumb string
                // is handed to Glide as is; with none of these the view is left untouched.
                if (i.getIdOfOtg() > 0 && !TextUtils.isEmpty(url)) {
                    Glide.with(getActivity()).load(new File(url)).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
                } else if (TextUtils.equals(i.getDeviceType(), "phonePhoto")) {
                    Glide.with(getActivity()).load(new File(i.getCachePath())).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
                } else if (!TextUtils.isEmpty(url)) {
                    Glide.with(getActivity())
                            .load(url)
                            .placeholder(R.drawable.def_img_1)
                            .error(R.drawable.def_img_1)
                            .into(imageView);
                }
                // Tapping the stop flag retries from the right stage: with no cache path the item
                // is unstopped and sent back to caching, otherwise it goes straight to upload.
                stopFlag.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(e.getImgM().getCachePath())) {
                        e.setStop(false);
                        addCache(e);
                    } else {
                        addUpload(e);
                    }
                });
                CheckBox checkBox = h.getView(R.id.checked);
                // Busy rows, caching or uploading with progress above zero, show an unchecked,
                // disabled box and a disabled stop flag; the model's check value is left as it is.
                // hasBean and chooseAll apply the same busy test.
                if (TextUtils.equals("缓存中", e.getState()) || (TextUtils.equals("上传中", e.getState()) && e.getProgress() > 0)) {
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                    stopFlag.setEnabled(false);
                } else {
                    checkBox.setChecked(e.isCheck());
                    checkBox.setEnabled(true);
                    stopFlag.setEnabled(true);
                    // Writes the box state into the item, then hasBean recounts the selection.
                    checkBox.setOnClickListener(v -> {
                        CheckBox view = (CheckBox) v;
                        e.setCheck(view.isChecked());
                        hasBean();
                    });
                }
            }
        };
        listView.setAdapter(adapter);
        adapter.setEmptyView(getEmptyView());
    }

    @Override
    public void onDestroy() {
        // Both dialogs are built on the host activity, so they are closed before the fragment
        // goes.
        dismissConnect();
        dismissNotMatch();
        super.onDestroy();
        // Listeners are detached and services unbound whenever the activity they were bound on is known.
        if (activity != null) {
            if (uploadService != null) {
                uploadService.setUpListener(null);
            }
            activity.unbindService(connection);
            if (ptp != null) {
                ptp.setJobId(null);
                ptp.setTakeConnectListener(null);
                ptp.setFormatMatch(null);
                ptp.setImgListener(null);
            }
            activity.unbindService(ptpConnection);
            if (canon != null) {
                canon.setJobId(null);
                canon.setImgListener(null);
                canon.setFormatMatch(null);
            }
            activity.unbindService(canonConnection);
            if (ezShare != null) {
                ezShare.setJobId(null);
                ezShare.setImgListener(null);
                ezShare.setFormatMatch(null);
                ezShare.setUploadConnListener(null);
            }
            activity.unbindService(ezShareConnection);
        }
    }

    private View getEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_def_img, null);
    }

    /**
     * True between onResume and onPause; the mismatch and disconnect dialogs are only created
     * while it holds.
     */
    private boolean resume;

    @Override
    public void onPause() {
        super.onPause();
        resume = false;
    }

    @Override
    public void onResume() {
        resume = true;
        super.onResume();
        // After returning to this screen the list is reloaded and pending work re-dispatched, once
        // the upload service is bound, and this fragment again becomes the PTP service's
        // connection listener.
        if (uploadService != null) {
            reLoadData();
        }
        if (ptp != null) {
            ptp.setTakeConnectListener(this);
        }
    }

    @Override
    public void newImg(UploadM uploadM) {
        // New image from a camera service. A ready item (cached or waiting to upload, not stopped)
        // goes straight to upload; one without a cache path is queued for caching and put at the
        // front of the service's job list if missing; any other item, such as a stopped one that
        // already has a cache, is only shown.
        if (!TextUtils.equals(jobId, uploadM.getJobId())) return;
        if (activity == null || !isAdded()) return;
        if (!uploadM.isStop() && (TextUtils.equals(uploadM.getState(), "缓存完成") || TextUtils.equals(uploadM.getState(), "待上传"))) {
            addUpload(uploadM);
        } else {
            if (TextUtils.isEmpty(uploadM.getImgM().getCachePath())) {
                addCache(uploadM);
                if (uploadService != null && !uploadService.getAllData(jobId).contains(uploadM)) {
                    uploadService.getAllData(jobId).add(0, uploadM);
                }
            }
        }
        // Added at the front of showData only once, so a repeated callback for an equal item does
        // not duplicate the row.
        if (!showData.contains(uploadM)) {
            showData.add(0, uploadM);
        }
        adapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void cacheComplete(UploadM uploadM) {
        // Reports a cached item. Unlike newImg, a not-ready item is appended at the end of the
        // service's job list and is not re-queued for caching; the shown list is only touched
        // while activity is set.
        if (!TextUtils.equals(jobId, uploadM.getJobId())) return;
        if (!uploadM.isStop() && (TextUtils.equals(uploadM.getState(), "缓存完成") || TextUtils.equals(uploadM.getState(), "待上传"))) {
            addUpload(uploadM);
        } else if (uploadService != null && !uploadService.getAllData(jobId).contains(uploadM)) {
            uploadService.getAllData(jobId).add(uploadM);
        }
        if (activity != null) {
            if (!showData.contains(uploadM)) {
                showData.add(0, uploadM);
            }
            adapter.notifyDataSetChanged();
            statistics();
        }
    }

    /**
     * Background reload: reads the job's full, pending-upload and uncached lists from the upload
     * service, posts a UI step that recounts and replaces showData with the full list, then on the
     * worker restarts pending uploads and asks each bound camera service to pull the uncached
     * items. The UI step is skipped when the fragment is detached, but the uploads and pulls still
     * go out. Any exception is printed and ends the run.
     */
    private void reLoadData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    List<UploadM> allData = uploadService.getAllData(jobId);
                    List<UploadM> uploads = uploadService.getUploads(jobId);
                    List<UploadM> unCache = uploadService.getUnChache(jobId);
                    if (activity != null && isAdded()) {
                        activity.runOnUiThread(() -> {
                            statistics();
                            showData.clear();
                            showData.addAll(allData);
                            if (adapter != null) {
                                adapter.setNewData(showData);
                            }
                        });
                    }
                    if (!uploads.isEmpty()) {
                        uploadService.uploadPhoto(uploads);
                    }
                    if (canon != null && unCache != null && !unCache.isEmpty()) canon.pullImg(unCache);
                    if (ezShare != null && unCache != null && !unCache.isEmpty()) ezShare.pullImg(unCache);
                    // A null uncached list or unbound PTP service ends the run here; the canon and
                    // ezShare pulls above have already been requested.
                    if (unCache == null || ptp == null) return;
                    if (!unCache.isEmpty()) {
                        ptp.pullImg(unCache);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Guards against repeated taps: the view is disabled for 500 ms, with the Handler bound to the
     * calling thread's looper, which is the main thread for click handlers.
     */
    void handlerView(View v) {
        v.setEnabled(false);
        new Handler().postDelayed(() -> v.setEnabled(true), 500);
    }

    /**
     * Counts checked rows that are not busy, on a copy of showData so it can be called from worker
     * threads, then posts the selection bar update. Example: four rows, two checked of which one
     * is "缓存中", give one selected, enabled delete and upload buttons, "已选 1" and an unchecked
     * select-all box. Any busy row keeps select-all unchecked, since it adds to the total but
     * never to the selection.
     */
    final void hasBean() {
        List<UploadM> l = new ArrayList<>(showData);
        List<UploadM> s = new ArrayList<>();
        for (UploadM m : l) {
            if (m.isCheck()
                    && !(TextUtils.equals("缓存中", m.getState())
                    || (TextUtils.equals("上传中", m.getState()) && m.getProgress() > 0))) {
                s.add(m);
            }
        }
        if (activity == null || !isAdded()) return;
        activity.runOnUiThread(() -> {
            del.setEnabled(s.size() > 0);
            upload.setEnabled(s.size() > 0);
            chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", s.size()));
            chooseAll.setChecked(s.size() == l.size() && l.size() != 0);
        });
    }

    /**
     * Marks the item uploading, clears its stop and check flags and saves it before handing it to
     * the upload service for jobId. uploadService must be bound, and the adapter refresh runs on
     * the calling thread.
     */
    final void addUpload(UploadM e) {
        e.setStop(false);
        e.setCheck(false);
        e.setState("上传中");
        DB.savaUpload(e);
        uploadService.uploadPhoto(jobId, e);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the item back to "未缓存", clears its check and saves it, then offers it as a one-item
     * list to every bound camera service. The stop flag is not touched here; the stop-flag click
     * clears it before calling this.
     */
    final void addCache(UploadM e) {
        e.setCheck(false);
        e.setState("未缓存");
        DB.savaUpload(e);
        List<UploadM> l = new ArrayList<>();
        l.add(e);
        if (ptp != null) ptp.pullImg(l);
        if (canon != null) canon.pullImg(l);
        if (ezShare != null) ezShare.pullImg(l);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the selection bar first, then the totals, which are computed on a worker.
     */
    void statistics() {
        hasBean();
        handleData();
    }

    /**
     * Recounts from the upload service's list, not showData. f counts states containing "失败",
     * pSize counts phone photos, and u stays true only while every otg item has a cache path;
     * other device types leave u alone. Null items or ones with no state are logged and skipped
     * but still count towards the totals. Example: five items, two phone photos and three cached
     * otg items of which one failed, give show true, s = 4 and f = 1; an empty list gives show
     * false.
     */
    void handleData() {
        if (uploadService == null) return;
        new Thread() {
            @Override
            public void run() {
                List<UploadM> l = new ArrayList<>(uploadService.getAllData(jobId));
                int f = 0;
                int pSize = 0;
                boolean u = true;
                for (UploadM m : l) {
                    if (m == null || TextUtils.isEmpty(m.getState())) {
                        EZLog.e(TAG, "刷新时数据异常了");
                        continue;
                    }
                    if (m.getState().contains("失败")) {
                        f++;
                    }
                    if (m.getImgM() != null) {
                        if (TextUtils.equals("phonePhoto", m.getImgM().getDeviceType())) {
                            pSize++;
                        } else if (TextUtils.equals("otg", m.getImgM().getDeviceType())) {
                            u = !TextUtils.isEmpty(m.getImgM().getCachePath()) && u;
                        }
                    }
                }
                handleData(u && pSize != l.size(), uploadService.getAllData(jobId).size() - f, f);
            }
        }.start();

    }

    /**
     * Posts the totals to the UI: the status text gets s and f, the cacheComplete label follows
     * show, and the host tab gets s + f, which is the job list's size. Exceptions in the UI step
     * are printed and dropped.
     */
    void handleData(boolean show, int s, int f) {
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null || !isAdded()) return;
        activity.runOnUiThread(() -> {
            try {
                state.setText(getString(R.string.uploadUXX_FXX, s, f));
                cacheComplete.setVisibility(show ? View.VISIBLE : View.GONE);
                activity.setLocalTab(s + f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onComplete(UploadM i) {
        if (!TextUtils.equals(jobId, i.getJobId())) return;
        if (activity == null || !isAdded()) return;
        // Removed from the shown list before statistics, so the counts no longer include the
        // finished item. The upload service calls this on a worker thread; the shown list changes
        // on the UI thread only, or a layout in between finds it changed without notice.
        activity.runOnUiThread(() -> {
            showData.remove(i);
            adapter.notifyDataSetChanged();
            statistics();
        });
        // The host activity gets the finished item right away on the calling thread, without
        // waiting for the posted removal.
        updateCloud(i);
    }

    private void updateCloud(UploadM m) {
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null || !isAdded()) return;
        activity.updateCloud(m);
    }

    /**
     * Posts a full adapter refresh to the UI thread, only while the fragment is attached.
     */
    void notifyDataSetChanged() {
        if (activity == null || !isAdded()) return;
        activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    LinearLayoutManager layoutManager;

    @Override
    public void notifyData(UploadM index) {
        if (!TextUtils.equals(jobId, index.getJobId())) return;
        try {
            // Only a row inside the visible range is rebound, so progress for rows scrolled out of
            // view costs no redraw; they rebind when scrolled back. showData.indexOf gives -1 for
            // an item not shown. Totals are recomputed on every call, and any exception is
            // printed.
            int last = layoutManager.findLastVisibleItemPosition();
            int first = layoutManager.findFirstVisibleItemPosition();
            int i = showData.indexOf(index);
            if (activity == null || !isAdded()) return;
            if (first <= i && i <= last) {
                activity.runOnUiThread(() -> adapter.notifyItemChanged(i));
            }
            statistics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void err() {
        // Error report with no item: no job filter, just a full refresh and recount while
        // attached.
        if (activity == null || !isAdded()) return;
        notifyDataSetChanged();
        statistics();
    }

    @Override
    public void uploadFail(UploadM index) {
        if (!TextUtils.equals(jobId, index.getJobId())) return;
        // Same visible-range rebind as notifyData, without its exception guard.
        int last = layoutManager.findLastVisibleItemPosition();
        int first = layoutManager.findFirstVisibleItemPosition();
        int i = showData.indexOf(index);
        if (activity == null || !isAdded()) return;
        if (first <= i && i <= last) {
            activity.runOnUiThread(() -> adapter.notifyItemChanged(i));
        }
        statistics();
    }

    @Event(R.id.back)
    private void gotoBack(View view) {
        // Back button: hands navigation to the host activity.
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null || !isAdded()) return;
        activity.goBack(null);
    }

    @Event(R.id.chooseAll)
    private void chooseAll(CheckBox view) {
        // Checking selects every row that is not busy, unchecking clears every row; the bar is
        // then updated directly because this runs on the click. Example: three rows with one "缓存中"
        // give "已选 2", and the box turns itself unchecked again, since 2 differs from 3.
        handlerView(view);
        if (adapter != null) {
            List<UploadM> l = new ArrayList<>(showData);
            List<UploadM> s = new ArrayList<>();
            for (UploadM m : l) {
                if (view.isChecked()) {
                    if (!(TextUtils.equals("缓存中", m.getState())
                            || (TextUtils.equals("上传中", m.getState()) && m.getProgress() > 0))) {
                        m.setCheck(true);
                        s.add(m);
                    }
                } else {
                    m.setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
            del.setEnabled(s.size() > 0);
            upload.setEnabled(s.size() > 0);
            chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", s.size()));
            chooseAll.setChecked(s.size() == l.size() && l.size() != 0);
        }
    }

    @Event(R.id.upload)
    private void upload(View view) {
        if (adapter != null) {
            upload();
        }
    }

    /**
     * Splits the checked rows on a worker: those with a cache path become "上传中" and join the
     * upload queue, the rest become "未缓存", are queued as uncached and are offered to every bound
     * camera service. Every checked row loses its check and stop flags, and all of them are saved
     * before the services are called. Example: three checked rows, two cached and one not, send
     * two to addUpload and one to addUnChache and the camera pulls. loading() pairs with the
     * posted loadEnd().
     */
    void upload() {
        loading();
        new Thread() {
            @Override
            public void run() {
                List<UploadM> un = new ArrayList<>();
                List<UploadM> u = new ArrayList<>();
                List<UploadM> l = new ArrayList<>();
                List<UploadM> l1 = new ArrayList<>(showData);
                for (UploadM m : l1) {
                    if (m.isCheck()) {
                        l.add(m);
                        m.setCheck(false);
                        m.setStop(false);
                        if (m.getImgM() != null && !TextUtils.isEmpty(m.getImgM().getCachePath())) {
                            m.setState("上传中");
                            u.add(m);
                        } else {
                            m.setState("未缓存");
                            un.add(m);
                        }
                    }
                }
                DB.savaUpload(l);
                if (uploadService != null) {
                    if (!u.isEmpty()) {
                        uploadService.addUpload(jobId, u);
                    }
                    if (!un.isEmpty()) {
                        uploadService.addUnChache(jobId, un);
                    }
                }
                if (ptp != null && !un.isEmpty()) {
                    ptp.pullImg(un);
                }
                if (canon != null && !un.isEmpty()) canon.pullImg(un);
                if (ezShare != null && !un.isEmpty()) ezShare.pullImg(un);
                if (activity != null && isAdded()) {
                    activity.runOnUiThread(() -> {
                        loadEnd();
                        adapter.notifyDataSetChanged();
                    });
                }
                statistics();
            }
        }.start();
    }

    /**
     * Runs on a worker over the snapshot taken by del, narrowing it in place; then the PTP service
     * drops pending pulls for the remaining rows, their records are deleted and they leave the
     * service's lists and, on the UI thread, showData. Example: A checked and cached, B checked
     * and "缓存中", C unchecked, D checked and "上传中" at zero progress; A and D are deleted.
     * uploadService must be bound; any exception is printed and ends the run.
     */
    void delete(List<UploadM> l) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // keep only the checked items that are not busy caching or uploading
                    List<UploadM> l1 = new ArrayList<>();
                    for (UploadM m : l) {
                        if (!m.isCheck()
                                || TextUtils.equals(m.getState(), "缓存中")
                                || (TextUtils.equals(m.getState(), "上传中") && m.getProgress() > 0)) {
                            l1.add(m);
                        }
                    }
                    l.removeAll(l1);
                    if (ptp != null) {
                        ptp.removePull(l);
                    }
                    DB.delete(l);
                    uploadService.remove(jobId, l);
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            showData.removeAll(l);
                            adapter.notifyDataSetChanged();
                            statistics();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Event(R.id.del)
    private void del(View view) {
        // Takes the snapshot before asking; the checked test runs in delete only after
        // confirmation, so check changes made meanwhile still count. An empty list shows no
        // dialog.
        List<UploadM> l = new ArrayList<>(showData);
        if (adapter == null || l.isEmpty()) return;
        CustomDialog.Builder ibuilder = new CustomDialog.Builder(activity,
                getString(R.string.delConfirm), getString(R.string.hintDelete), CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog);
        ibuilder.setPositiveBtnText(getString(R.string.delConfirm)).setNegativeBtnText(getString(R.string.cancelDel)).setBtnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                delete(l);
            }
        });
        ibuilder.create().show();
    }

    private static final String TAG = UploadListFragment.class.getSimpleName();
    /**
     * Starts true; tapping the mismatch dialog's button sets it false, which stops later mismatch
     * dialogs until setMatchShow(true).
     */
    private boolean matchShow = true;
    /**
     * Kept so a second mismatch report does not stack another dialog, and so it can be dismissed
     * on stop, destroy and camera events.
     */
    private CustomDialog notMatchDialog;

    @Override
    public void formatNotMatch() {
        // The disconnect dialog is closed first, then one tip is shown naming the stored
        // PHOTO_FORMAT preference, "JPEG+RAW" when unset; it is skipped when suppressed, detached,
        // paused or already showing.
        dismissConnect();
        if (!matchShow || activity == null || !isAdded() || !resume
                || (notMatchDialog != null && notMatchDialog.isShowing())) {
            return;
        }
        CustomDialog.Builder ibuilder = new CustomDialog.Builder(activity,
                getString(R.string.tips),
                getString(R.string.formatNotMatch, SP.getStringData("PHOTO_FORMAT", "JPEG+RAW")),
                CustomDialog.DIALOG_TYPE.SINGLE_BTN, R.style.CustomDialog);
        ibuilder.setPositiveBtnText(getString(R.string.iKnow))
                .setBtnClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        matchShow = false;
                    }
                });
        notMatchDialog = ibuilder.create();
        notMatchDialog.show();
    }

    @Override
    public void onCameraStarted(Camera camera) {
        // A started camera closes both dialogs and, once both services are bound, asks the PTP
        // service to pull this job's uncached items.
        dismissConnect();
        dismissNotMatch();
        if (uploadService != null && ptp != null) {
            List<UploadM> u = uploadService.getUnChache(jobId);
            if (!u.isEmpty()) {
                ptp.pullImg(u);
            }
        }
    }

    @Override
    public void onCameraStopped(Camera camera) {
        // Closes the open dialogs, then while resumed shows a disconnect dialog whose positive
        // button opens the connection guide. A new one is built only when none is showing, so
        // repeated reports leave a single dialog.
        dismissConnect();
        dismissNotMatch();
        if (activity == null || !isAdded() || !resume) return;
        CameraDisconnectDialog.Builder ibuilder = new CameraDisconnectDialog.Builder(activity,
                getString(R.string.cameraDisconnect), getString(R.string.hintCameraDisconnect), R.style.CustomDialog);
        ibuilder.setBtnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                PageNavigatorManager.getPageNavigator().gotoConnectGuide(activity);
            }
        });
        if (disconnectDialog == null || !disconnectDialog.isShowing()) {
            disconnectDialog = ibuilder.create();
            disconnectDialog.show();
        }
    }

    /**
     * Shared by onCameraStopped, onNoCameraFound and onError.
     */
    private CameraDisconnectDialog disconnectDialog;

    @Override
    public void onNoCameraFound() {
        // Same dialog as onCameraStopped.
        dismissConnect();
        dismissNotMatch();
        if (activity == null || !isAdded() || !resume) return;
        CameraDisconnectDialog.Builder ibuilder = new CameraDisconnectDialog.Builder(activity,
                getString(R.string.cameraDisconnect), getString(R.string.hintCameraDisconnect), R.style.CustomDialog);
        ibuilder.setBtnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                PageNavigatorManager.getPageNavigator().gotoConnectGuide(activity);
            }
        });
        if (disconnectDialog == null || !disconnectDialog.isShowing()) {
            disconnectDialog = ibuilder.create();
            disconnectDialog.show();
        }
    }

    @Override
    public void onError(String msg) {
        // Same dialog as onCameraStopped; msg is not shown.
        dismissConnect();
        dismissNotMatch();
        if (activity == null || !isAdded() || !resume) return;
        CameraDisconnectDialog.Builder ibuilder = new CameraDisconnectDialog.Builder(activity,
                getString(R.string.cameraDisconnect), getString(R.string.hintCameraDisconnect), R.style.CustomDialog);
        ibuilder.setBtnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                PageNavigatorManager.getPageNavigator().gotoConnectGuide(activity);
            }
        });
        if (disconnectDialog == null || !disconnectDialog.isShowing()) {
            disconnectDialog = ibuilder.create();
            disconnectDialog.show();
        }
    }

    @Override
    public void onStop() {
        // Dialogs are closed whenever the fragment leaves the screen; resume, cleared in onPause,
        // keeps new ones from appearing meanwhile.
        super.onStop();
        dismissConnect();
        dismissNotMatch();
    }

    /**
     * Both dismiss helpers do nothing when their dialog was never built or is already closed.
     */
    void dismissConnect() {
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
    }

    void dismissNotMatch() {
        if (notMatchDialog != null && notMatchDialog.isShowing()) {
            notMatchDialog.dismiss();
        }
    }

    public boolean noUploadData() {
        // True when the upload service is not bound or the job list is empty, so an unbound
        // service reads as no data.
        return uploadService == null || uploadService.getAllData(jobId).size() == 0;
    }

    ServiceConnection ptpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to OptService.MyBinder, which the camera services share; the PTP
            // service gets the job id and this fragment as image, format and connection listener.
            ptp = (PtpUsbService) ((OptService.MyBinder) iBinder).getService();
            ptp.setJobId(jobId);
            ptp.setImgListener(UploadListFragment.this);
            ptp.setFormatMatch(UploadListFragment.this);
            ptp.setTakeConnectListener(UploadListFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Detaches this fragment from the service when the binding drops.
            ptp.setJobId(null);
            ptp.setTakeConnectListener(null);
            ptp.setFormatMatch(null);
            ptp.setImgListener(null);
        }
    };
    /**
     * The ezShare card: caches this job's ezshare photos and, while the card is joined, looks for
     * new shots every 10 s and reports them here.
     */
    ServiceConnection ezShareConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ezShare = (EzShareService) ((OptService.MyBinder) iBinder).getService();
            ezShare.setJobId(jobId);
            ezShare.setImgListener(UploadListFragment.this);
            ezShare.setFormatMatch(UploadListFragment.this);
            // When the card connection comes back, polling for new pictures is restarted; closing
            // it needs no action here. Polling also starts once right after binding.
            ezShare.setUploadConnListener(new EzShareService.CameraConnListener() {
                @Override
                public void onCameraConn(String ssid, int wifiType) {
                    ezShare.startGetNewPic();
                }

                @Override
                public void onCameraClose() {
                }
            });
            ezShare.startGetNewPic();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /** The Canon Wi-Fi camera: caches this job's canonWifi photos and reports its new shots here. */
    ServiceConnection canonConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            canon = (CanonWifiService) ((OptService.MyBinder) iBinder).getService();
            canon.setJobId(jobId);
            canon.setImgListener(UploadListFragment.this);
            canon.setFormatMatch(UploadListFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            uploadService = ((UploadService.MyBinder) iBinder).getService();
            // 添加一个任务状态监听器
            uploadService.setUpListener(UploadListFragment.this);
            // The first load happens here, since onResume skips reLoadData while uploadService is
            // still null.
            reLoadData();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * Drops one item from the service's three job lists and showData on the calling thread, posts
     * the refresh, then deletes its OTG image record and upload row. No job filter applies, the
     * work runs only while activity is set, and exceptions are printed.
     */
    @Override
    public void onRemoved(UploadM id) {
        if (activity != null) {
            try {
                uploadService.getAllData(jobId).remove(id);
                uploadService.getUploads(jobId).remove(id);
                uploadService.getUnChache(jobId).remove(id);
                showData.remove(id);
                activity.runOnUiThread(() -> {
                    adapter.notifyDataSetChanged();
                    statistics();
                });
                DB.deleteOtgImg(id.getIdOfOtg());
                DB.delete(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removal by OTG id: a worker finds the first item of this job whose OTG id matches, drops it
     * from the three service lists, posts its removal from showData with a recount, and deletes
     * its records.
     */
    @Override
    public void onRemoved(long id) {
        Log.e("TAG", "删除照片" + id);
        try {
            new Thread() {
                @Override
                public void run() {
                    List<UploadM> l = new ArrayList<>(uploadService.getAllData(jobId));
                    UploadM findM = null;
                    for (UploadM m : l) {
                        if (id == m.getIdOfOtg()) {
                            findM = m;
                            break;
                        }
                    }
                    if (findM != null) {
                        uploadService.getAllData(jobId).remove(findM);
                        uploadService.getUploads(jobId).remove(findM);
                        uploadService.getUnChache(jobId).remove(findM);
                        final UploadM found = findM;
                        activity.runOnUiThread(() -> {
                            showData.remove(found);
                            adapter.notifyDataSetChanged();
                            statistics();
                        });
                        DB.deleteOtgImg(id);
                        DB.delete(findM);
                    }
                }
            }.start();
        } catch (Exception e) {
        }
        // The OTG image record is deleted at once on the calling thread whether or not a matching
        // item exists; when one does, the worker deletes it again along with the upload row.
        DB.deleteOtgImg(id);
    }
}

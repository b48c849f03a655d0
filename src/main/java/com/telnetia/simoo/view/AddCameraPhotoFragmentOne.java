/*
 * Shows the photos found on a connected camera, reached through a USB PTP service, an EZShare
 * service or a Canon Wi-Fi service, as a three-column grid grouped under date headers. It lets the
 * user filter by folder and format, pick photos one at a time, by date or all at once, and turns
 * the picks into uploads of the current job. onCreateFinished binds the three services, and each
 * connection registers this fragment as a listener and, when its connection key is set in SP, asks
 * for folders. The folder callbacks fill dirType, and the photo callbacks (imgCount, newPager,
 * newImgAdd) fill data, dateType and the count map maps. switchImgs rebuilds showList, which backs
 * the adapter, for the current folder, format and page; resetSize then dedupes, sorts, refreshes
 * the selection bar and notifies the adapter.
 */
package com.telnetia.simoo.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telnetia.header.HeaderItemDecoration;
import com.telnetia.header.MyRecyclerView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.BaseSimpleAdapter;
import com.telnetia.simoo.common.adapter.GridRecyclerAdapter;
import com.telnetia.simoo.common.adapter.SimpleHolder;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.DataHolder;
import com.telnetia.simoo.common.utils.DataHolderUpload;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.TriangleView;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.service.OptService;
import com.telnetia.simoo.service.canon.CanonWifiService;
import com.telnetia.simoo.service.ezshare.EzShareService;
import com.telnetia.simoo.service.ezshare.EzshareOpt;
import com.telnetia.simoo.service.otg.Dir;
import com.telnetia.simoo.service.otg.PtpUsbService;
import com.telnetia.simoo.service.otg.ptp.Camera;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the listener interfaces of all three camera services, the grid adapter's choose
 * callbacks and the refresh layout's load-more, so every source reports into the same data,
 * chooseData and maps fields.
 */
public class AddCameraPhotoFragmentOne extends BaseFragment implements GridRecyclerAdapter.OnChooseListener, Camera.CameraConnectListener,
        Camera.DirListener, PtpUsbService.PagerListener, PtpUsbService.CountListener,
        Camera.ImgIdListener, PtpUsbService.ImgListener, EzshareOpt.CameraConnListener, EzshareOpt.CameraEZFolderListener, EzshareOpt.CameraEZPicFilesListener,
        OnLoadMoreListener, EzshareOpt.NoMoreImgListener,
        EzShareService.CameraConnListener, EzShareService.CameraEZFolderListener, EzShareService.CountListener, EzShareService.AddActivityListener {
    final String TAG = "AddCameraPhotoFragmentOne";
    /**
     * Job context read in getBundleExtras and copied onto every UploadM built by toUpload; jobId
     * also keys the saved format and operating mode in SP.
     */
    String jobId, sceneName, roomNum, flag, fileListNo;
    private GridRecyclerAdapter adapter;
    /**
     * Each service field stays null until its connection callback runs, which is why onDestroy
     * checks each one before clearing listeners.
     */
    private PtpUsbService ptp;
    private EzShareService ezShareService;
    private CanonWifiService canonWifiService;
    @ViewInject(R.id.listView)
    private MyRecyclerView listView;

    final List<ImgM> old = new ArrayList<>();
    /**
     * Guards the grid setup in onCreateFinished, so the layout manager, item decoration and
     * adapter are created once even if that method runs again.
     */
    boolean loaded = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; loadEnd calls and the
     * delayed re-enabling of views are posted through it.
     */
    Handler handler = new Handler();
    /**
     * Photo counts keyed by folder name, or "所有图片", joined with a format name: a folder X with
     * JPEG photos gives the key "XJPEG". imgCount fills it, putMap adjusts it one photo at a time,
     * and photoDirType + photoFormatType looks up the number shown on the camera tab.
     */
    Map<String, Integer> maps = new HashMap<>();
    /**
     * When true, switchImgs adds every photo of each date group in the current filter to
     * chooseData, including groups beyond the current page, so select-all survives paging and
     * refiltering.
     */
    boolean allChoose = false;
    @ViewInject(R.id.chooseAll)
    private CheckBox chooseAll;
    @ViewInject(R.id.dirChoose)
    private TextView dirChoose;
    @ViewInject(R.id.formatChoose)
    private TextView formatChoose;
    @ViewInject(R.id.addUpload)
    private TextView addUpload;
    @ViewInject(R.id.connectGuide)
    private View connectGuide;
    @ViewInject(R.id.gotoConnectGuide)
    private TextView gotoConnectGuide;
    boolean loadComplete = false;
    @ViewInject(R.id.refresh)
    protected SmartRefreshLayout refresh;

    /**
     * Running totals used only inside imgCount, which resets all three to zero before counting.
     */
    int count = 0;
    int jpeg = 0;
    int raw = 0;

    ImgM removedImg = null;
    /**
     * Photos picked for upload. switchImgs clears and rebuilds it from each photo's checked flag,
     * allChoose and selectLab, so the checked flag on LabelImgM is the state that lasts between
     * rebuilds.
     */
    final List<LabelImgM> chooseData = new ArrayList<>();
    /**
     * Photo entries only, with no date headers; replaced or refilled by imgCount and the first
     * page from newPager, extended by newImgAdd and shrunk by onRemoved.
     */
    List<LabelImgM> data = new ArrayList<>();// 所有图片
    /**
     * Folder names offered by the folder popup; the folder callbacks rebuild it with "所有图片" first,
     * and the photo callbacks append any folder not yet listed.
     */
    List<String> dirType = new ArrayList<>();
    private final List<String> formatType = new ArrayList<>();
    /**
     * Distinct date strings in the order they were first seen; switchImgs walks it to decide the
     * order in which date groups are added to showList.
     */
    List<String> dateType = new ArrayList<>();
    /**
     * Together with photoFormatType this forms the maps key, for example "所有图片" + "JPEG+RAW" for
     * every photo of every format.
     */
    String photoDirType = "所有图片";
    String photoFormatType;

    /**
     * The adapter's list: for each date, a header LabelImgM with no item followed by the photos
     * shown so far for that date; the span lookup and the item decoration tell headers apart from
     * photos.
     */
    private final List<LabelImgM> showList = new ArrayList<>();// 显示的初始化数据
    List<Dir> dirs = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_otg_detail;
    }

    /**
     * On bind, registers this fragment for connection, folder, new-image, count and image
     * callbacks, turns pulling on, and, if the "otg" flag is set, starts the loading state and
     * requests folders, which onDirFound answers.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ptp = (PtpUsbService) ((OptService.MyBinder) service).getService();
            ptp.setAddConnectListener(AddCameraPhotoFragmentOne.this);
            ptp.setAddPhotodir(AddCameraPhotoFragmentOne.this);
            ptp.setAddActivityListener(NewImgAddListener.create(AddCameraPhotoFragmentOne.this));
            ptp.setImgCountListener(AddCameraPhotoFragmentOne.this::imgCount);
            ptp.setAddImgListener(AddCameraPhotoFragmentOne.this);
            ptp.setPullImg(true);
            if (SP.getBooleanData("otg", false)) {
                loading();
                ptp.getDir();
            }
        }

        // Clears only the folder and connection listeners; the rest are cleared in onDestroy.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ptp.setAddPhotodir(null);
            ptp.setAddConnectListener(null);
        }
    };

    /**
     * On bind, registers the EZShare listeners and, if an "ezshare" key is stored, requests
     * folders; onCameraEZFolder answers and then asks for all files.
     */
    ServiceConnection ezShareServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ezShareService = (EzShareService) ((OptService.MyBinder) service).getService();
            ezShareService.setAddCameraConnListener(AddCameraPhotoFragmentOne.this);
            ezShareService.setCameraEZFolderListener(AddCameraPhotoFragmentOne.this);
            ezShareService.setCountListener(AddCameraPhotoFragmentOne.this);
            ezShareService.setAddActivityListener(AddCameraPhotoFragmentOne.this);
            if (null != SP.getStringData("ezshare", null)) {
                loading();
                ezShareService.getDir();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ezShareService.setAddCameraConnListener(null);
            ezShareService.setCameraEZFolderListener(null);
            ezShareService.setCountListener(null);
            ezShareService.setAddActivityListener(null);
        }
    };

    ServiceConnection canonWifiServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            canonWifiService = (CanonWifiService) ((OptService.MyBinder) service).getService();
            canonWifiService.setAddCameraConnListener(AddCameraPhotoFragmentOne.this);
            canonWifiService.setCameraEZFolderListener(AddCameraPhotoFragmentOne.this);
            // Whatever the activity callback reports, it only ends the loading state, posted
            // through the handler.
            canonWifiService.setAddActivityListener(active -> handler.post(() -> loadEnd()));
            canonWifiService.setCountListener(AddCameraPhotoFragmentOne.this);
            // Canon Wi-Fi lists all files at once rather than asking for folders first.
            if (null != SP.getStringData("canonWifi", null)) {
                loading();
                canonWifiService.getAllFiles();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Each value is read by key from the bundle; a missing key leaves the field null, and that
        // null is copied into every upload built later.
        jobId = extras.getString("jobId");
        sceneName = extras.getString("sceneName");
        roomNum = extras.getString("roomNum");
        flag = extras.getString("flag");
        fileListNo = extras.getString("fileListNo");
    }

    @Override
    protected void onCreateFinished() {
        // The format filter is remembered per job and defaults to "JPEG". The button shows it with
        // every "E" removed, so "JPEG" shows as "JPG", "JPEG+RAW" as "JPG+RAW", and "RAW" is
        // unchanged.
        photoFormatType = SP.getStringData("PHOTO_FORMAT" + jobId, "JPEG");
        formatChoose.setText(photoFormatType.replaceAll("E", ""));
        // The order of these three entries is the order of rows in the format popup.
        formatType.clear();
        formatType.add("JPEG");
        formatType.add("RAW");
        formatType.add("JPEG+RAW");
        gotoConnectGuide.setText(Html.fromHtml(getString(R.string.gotoConnectGuide), Html.FROM_HTML_MODE_COMPACT));
        if (!loaded) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            // A photo takes one of the three spans, while a header, or any position past the end
            // of showList, takes the whole row. For example, a header followed by four photos lays
            // out as one full-width row, a row of three, and a row holding one photo.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showList != null && showList.size() > position && showList.get(position).getItem() != null)
                        return 1;
                    return 3;
                }
            });
            listView.setLayoutManager(gridLayoutManager);
            listView.addItemDecoration(new HeaderItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int index = parent.getChildAdapterPosition(view);
                    // Pinned positions are the date headers: they get only a 20 px top gap, while
                    // photo cells get 10 px on every side. Both overwrite whatever the superclass
                    // set.
                    if (adapter.isPinnedPosition(index)) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(0, 20, 0, 0);
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.set(10, 10, 10, 10);
                    }
                }
            });
            // The adapter is given showList, and every later change to showList is followed by
            // notifyDataSetChanged in resetSize or connectState.
            adapter = new GridRecyclerAdapter(getActivity(), showList);
            // Stays false until the first photos arrive through getImgs or imgCount.
            adapter.setLoadComplete(false);
            listView.setAdapter(adapter);
            adapter.setChooseListener(this);
            loaded = true;
        }
        // Binds all three services each time this method runs; onDestroy unbinds the same three
        // connections.
        getActivity().bindService(new Intent(getActivity(), PtpUsbService.class), connection, Context.BIND_AUTO_CREATE);
        getActivity().bindService(new Intent(getActivity(), EzShareService.class), ezShareServiceConnection, Context.BIND_AUTO_CREATE);
        getActivity().bindService(new Intent(getActivity(), CanonWifiService.class), canonWifiServiceConnection, Context.BIND_AUTO_CREATE);
        // Only pull-up paging is used, and pull-down refresh is turned off.
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableRefresh(false);
    }

    /**
     * Despite the name, true means switchImgs left photos off the current page (isFull), so
     * another load-more can show more.
     */
    boolean isNoMore = true;//是否还能加载更多图片
    /**
     * Each page adds 20 photos: switchImgs stops adding once showList holds imgPage * 20 photos
     * plus the number of headers.
     */
    int imgPage = 1;//图片第i页

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (isNoMore) {
            imgPage++;
            switchImgs();
        }
    }

    @Override
    public void noMoreImg() {// 没有更多的图片了
        refresh.finishLoadMore();
        refresh.setEnableLoadMore(false);
    }

    /**
     * Holds a date only while choose(String) runs, so that switchImgs adds that date's whole group
     * to chooseData; it is reset to "" straight after.
     */
    String selectLab = "";

    @Override
    public void remove(String lab) {// 删除选择
        //取消该日期下所有图片的选择
        List<LabelImgM> list = data.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)).get(lab);
        chooseData.removeAll(list);
        for (LabelImgM obj : list) {
            obj.setChecked(false);
        }
        allChoose = false;
        switchImgs();
    }

    @Override
    public void choose(String lab) {// 选择
        selectLab = lab;
        //筛选并将所有图片选中
        List<LabelImgM> list = data.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)).get(lab);
        List<LabelImgM> list1 = list.stream().filter(labelImgM -> TextUtils.equals(labelImgM.getItem().getImgFormat(), photoFormatType)).collect(Collectors.toList());
        for (LabelImgM obj : list1) {
            obj.setChecked(true);
        }
        switchImgs();
        selectLab = "";
    }

    @Override
    public void remove(LabelImgM labelImg) {
        labelImg.setChecked(false);
        chooseData.remove(labelImg);
        //label标签取消选中
        LabelImgM labelImgM = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)).get(labelImg.getDateStr()).get(0);
        labelImgM.setChecked(false);
        resetSize();
    }

    /**
     * Checking only sets the flag and lets switchImgs add every group to chooseData. Unchecking
     * clears the picks and the checked flag of every photo in data, so no earlier pick comes back
     * on the next rebuild.
     */
    void chooseAll(boolean isChecked) {
        this.allChoose = isChecked;
        if (!allChoose) {
            chooseData.clear();
            for (LabelImgM obj : data) {
                obj.setChecked(allChoose);
            }
        }
        switchImgs();
        // Keeps the checkbox in step when this is called from code, such as connectState, rather
        // than from a tap.
        chooseAll.setChecked(isChecked);
        addUpload.setEnabled(chooseData.size() > 0);
    }

    //返回
    @Event(value = R.id.title_left, type = View.OnClickListener.class)
    private void gotoBack(View view) {
        finish();
    }

    @Event(R.id.chooseAll)
    private void onChooseAll(CheckBox checkBox) {
        handlerView(checkBox);
        if (data != null && listView.getVisibility() != View.GONE) {
            chooseAll(checkBox.isChecked());
        } else {
            checkBox.setChecked(false);
            allChoose = false;
        }
    }

    /**
     * Disables the view for 500 ms, so a quick second tap on the same view is ignored.
     */
    void handlerView(View v) {
        v.setEnabled(false);
        handler.postDelayed(() -> {
            v.setEnabled(true);
        }, 500);
    }

    @Event(R.id.addUpload)
    private void addUpload(TextView addUpload) {
        MobclickAgent.onEvent(getActivity(), "Cameraphotos_bulkadd");
        loading();
        new Thread() {
            @Override
            public void run() {
                // With nothing picked, only the loading state is ended and the activity stays
                // open.
                if (data == null || data.isEmpty() || chooseData.isEmpty()) {
                    handler.post(() -> loadEnd());
                    return;
                }
                // Works on a copy and empties chooseData first, so the loop runs over a fixed
                // list.
                List<LabelImgM> chosen = new ArrayList<>(chooseData);
                chooseData.clear();
                List<UploadM> uploads = new ArrayList<>();
                List<UploadM> toCache = new ArrayList<>();
                // True when the job's saved OPT_MODEL equals the second entry of R.array.opts.
                // That entry is also the default, so a job with no saved mode is treated as
                // stopped too.
                boolean stop = TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId, getResources().getStringArray(R.array.opts)[1]), getResources().getStringArray(R.array.opts)[1]);
                for (LabelImgM labelImg : chosen) {
                    UploadM uploadM = toUpload(labelImg.getItem(), stop);
                    // A photo with no cache path still has to be copied from the camera, so it
                    // goes to the cache route. After saving, it is taken out of uploads, which
                    // leaves each photo on exactly one route.
                    if (TextUtils.isEmpty(uploadM.getImgM().getCachePath())) {
                        toCache.add(uploadM);
                    }
                    uploads.add(uploadM);
                }
                // Every upload is saved, both cached and uncached, before the list is split.
                DB.savaUpload(uploads);
                uploads.removeAll(toCache);
                AddPhotoActivity activity = (AddPhotoActivity) getActivity();
                // If the fragment has been detached by the time the thread finishes, nothing is
                // handed to an activity.
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        loadEnd();
                        if (!uploads.isEmpty()) {
                            // Already-cached photos are either added as paused or sent to upload,
                            // following the same stop flag used to set their state in toUpload.
                            if (stop) activity.stopPhoto(uploads);
                            else activity.uploadPhoto(uploads);
                        }
                        if (!toCache.isEmpty()) activity.cachePhoto(toCache);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    });
                }
            }
        }.start();
    }

    /**
     * The photo as an upload of this job: "待缓存" until it is copied from the camera, then "已暂停"
     * or "待上传" as the job's mode says.
     */
    UploadM toUpload(ImgM img, boolean stop) {
        UploadM uploadM = new UploadM(SP.getStringData("uid", ""), "待缓存");
        uploadM.setImgM(img);
        uploadM.setStop(stop);
        uploadM.setImgId(img.getId());
        // The job image key joins the job id and file name with an underscore, so job "12" and
        // photo "IMG_1.JPG" give "12_IMG_1.JPG".
        uploadM.setJobImg(jobId + "_" + img.getName());
        uploadM.setJobId(jobId);
        uploadM.setFileListNo(fileListNo);
        uploadM.setIdOfOtg(img.getIdOfOtg());
        uploadM.setDeviceType(img.getDeviceType());
        uploadM.setSceneName(sceneName);
        uploadM.setRoomNum(roomNum);
        uploadM.setFlag(flag);
        if (!TextUtils.isEmpty(img.getCachePath())) {
            uploadM.setState(stop ? "已暂停" : "待上传");
        }
        return uploadM;
    }

    //重新计算数量
    void resetSize() {
        //去重
        List<LabelImgM> list = showList.stream().distinct().collect(Collectors.toList());
        showList.clear();
        //排序
        showList.addAll(list.stream().sorted(Comparator.comparing(LabelImgM::getDateStr).reversed()).collect(Collectors.toList()));
        // The select-all box is checked only when every photo entry now in showList is among the
        // picks. For example, with 20 photos shown and 19 picked it stays unchecked.
        if (chooseData.isEmpty()) {
            chooseAll.setChecked(false);
        } else {
            List<LabelImgM> old = showList.stream().filter(labelImgM -> labelImgM.getItem() != null).collect(Collectors.toList());
            chooseAll.setChecked(chooseData.containsAll(old));
            allChoose = chooseData.containsAll(old);
        }
        addUpload.setEnabled(chooseData.size() > 0);
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null && isAdded()) {
            // Labels are set on the UI thread. Once maps holds a count for the current filter,
            // that count is shown; otherwise a plain camera title appears when no connection key
            // is set, and a "计算中..." title appears while counts are still awaited.
            activity.runOnUiThread(() -> {
                if (this.data != null && maps != null && maps.get(photoDirType + photoFormatType) != null) {
                    chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
                    activity.setCameraTab(maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : 0);
                } else {
                    if (!SP.getBooleanData("otg", false) && null == SP.getStringData("ezshare", null) && null == SP.getStringData("canonWifi", null)) {
                        chooseAll.setText("已选 0");
                        activity.setCameraTab(getString(R.string.camera));
                    } else {
                        chooseAll.setText("已选 计算中...");
                        activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
                    }
                }
            });
            EZLog.v("相机照片筛选=已选：" + String.format(Locale.CHINESE, "已选 %d", chooseData.size()) + " 照片数量=" + (maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : 0));
        }
        // A second pass orders photos by creation time string, newest first; any comparison that
        // involves a header returns 0.
        showList.sort((o1, o2) -> {// 按照时间秒排序
            if (o1.getItem() == null || o2.getItem() == null) {
                return 0;
            } else {
                return o2.getItem().getCreateTimeStr().compareTo(o1.getItem().getCreateTimeStr());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void choose(LabelImgM labelImg) {// 选择一张
        labelImg.setChecked(true);
        chooseData.add(labelImg);
        //label标签改变状态
        Map<String, List<LabelImgM>> group = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
        Map<String, List<LabelImgM>> chooseGroup = chooseData.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
        List<LabelImgM> lis = new ArrayList<>(group.get(labelImg.getDateStr()));
        List<LabelImgM> lis1 = new ArrayList<>(group.get(labelImg.getDateStr()));
        lis1.remove(0);
        List<LabelImgM> lis2 = chooseGroup.get(labelImg.getDateStr());
        lis.get(0).setChecked(lis2.containsAll(lis1));
        resetSize();
    }

    @Override
    public void gotoDetail(LabelImgM labelImgM) {
        EZLog.v("跳转至大图界面");
        List<LabelImgM> data1 = showList;
        List<ImgM> data2 = new ArrayList<>();
        for (LabelImgM labelImgM1 : data1) {
            if (labelImgM1.getItem() != null)
                data2.add(labelImgM1.getItem());
        }
        DataHolder.getInstance().save(data2);
        int position = data2.indexOf(labelImgM.getItem());
        // The review pages through these photos as uploads of this job, with the services that copy
        // them from the camera and upload them; deleting one there unchooses it here.
        boolean stop = TextUtils.equals(SP.getStringData("OPT_MODEL" + jobId, getResources().getStringArray(R.array.opts)[1]), getResources().getStringArray(R.array.opts)[1]);
        List<UploadM> uploads = new ArrayList<>();
        // Every shown photo is wrapped as an upload with the same stop rule as addUpload; these
        // are handed to the viewer and are not saved here.
        for (ImgM img : data2) uploads.add(toUpload(img, stop));
        DataHolderUpload holder = DataHolderUpload.getInstance();
        holder.setPtp(ptp);
        holder.setEzShareService(ezShareService);
        holder.setCanonWifiService(canonWifiService);
        holder.setUploadService(((AddPhotoActivity) getActivity()).service);
        holder.setJobId(jobId);
        // The viewer's delete callback finds the entry whose ImgM is the very same object (==) and
        // unpicks it with remove(LabelImgM).
        holder.setDeleteListener(m -> data.stream().filter(l -> l.getItem() == m.getImgM()).findFirst().ifPresent(this::remove));
        holder.save(uploads);
        PageNavigatorManager.getPageNavigator().gotoPhotoDetail(getActivity(), position);
    }

    /**
     * Ends the loading state first, so a failure inside switchImgs is only printed and cannot
     * leave the loading state on.
     */
    final void initData() {
        loadEnd();
        try {
            switchImgs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PopupWindow dirWindow;

    @Event(R.id.dirChoose)
    private void onDirChoose(TextView dirChoose) {
        MobclickAgent.onEvent(getActivity(), "Cameraphotos_folder_filter");
        EZLog.v("操作文件夹 筛选显示");
        Activity activity = (Activity) getActivity();
        // Nothing is shown until at least one folder name is in dirType.
        if (activity == null || dirType == null || dirType.size() < 1)
            return;
        if (null != dirWindow && dirWindow.isShowing()) {
            dirWindow.dismiss();
            return;
        }
        if (null != formatWindow && formatWindow.isShowing()) {
            formatWindow.dismiss();
            return;
        }
        // The popup is as wide as the fragment's root view and 500 px tall; the first triangle,
        // which points at the folder button, is the visible one.
        dirWindow = new PopupWindow(rootView, rootView.getWidth(), 500);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_select_folder, null);
        TriangleView triangle1 = dialogView.findViewById(R.id.triangle1);
        triangle1.setVisibility(View.VISIBLE);
        TriangleView triangle2 = dialogView.findViewById(R.id.triangle2);
        triangle2.setVisibility(View.INVISIBLE);
        dirWindow.setContentView(dialogView);
        ListView listView = dialogView.findViewById(R.id.listView);
        listView.setAdapter(new BaseSimpleAdapter<String>(activity, dirType, R.layout.item_phone_img_type) {
            @Override
            protected void convert(SimpleHolder holder, String item, final int position) {
                TextView format = holder.getView(R.id.format);
                holder.setText(R.id.format, item);
                // Ticks the row whose name matches the button text, compared without regard to
                // case.
                if (dirChoose.getText().toString().trim().equalsIgnoreCase(item)) {
                    format.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.gou, 0);
                } else {
                    format.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Choosing a folder, even the current one, clears the picks, sets the filter and
                // rebuilds the page.
                holder.setOnClickListener(R.id.format, v -> {
                    if (!dirChoose.getText().toString().trim().equalsIgnoreCase(item)) {
                        MobclickAgent.onEvent(getActivity(), "Cameraphotos_imagephotoFolder");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Cameraphotos_Filter");
                    }
                    chooseData.clear();
                    photoDirType = item;
                    dirChoose.setText(photoDirType);
                    dirWindow.dismiss();
                    switchImgs();
                    addUpload.setEnabled(chooseData.size() > 0);
                });
            }
        });
        dirWindow.setOutsideTouchable(false);
        dirWindow.showAsDropDown(dirChoose, 0, 0);
        // Dismissing the popup, by any path, turns both buttons' arrows back down; the button
        // shows an up arrow while it is open.
        dirWindow.setOnDismissListener(() -> {
            resetWindow();
        });
        dirChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_up, 0);
    }

    PopupWindow formatWindow;

    @Event(R.id.formatChoose)
    private void onFormatChoose(TextView formatChoose) {
        MobclickAgent.onEvent(getActivity(), "Cameraphotos_format_filter");
        EZLog.v("操作图片格式 筛选显示");
        Activity activity = (Activity) getActivity();
        if (activity == null) return;
        if (null != dirWindow && dirWindow.isShowing()) {
            dirWindow.dismiss();
            return;
        }
        if (null != formatWindow && formatWindow.isShowing()) {
            formatWindow.dismiss();
            return;
        }
        formatWindow = new PopupWindow(rootView, rootView.getWidth(), 500);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_select_folder, null);
        TriangleView triangle1 = dialogView.findViewById(R.id.triangle1);
        triangle1.setVisibility(View.INVISIBLE);
        TriangleView triangle2 = dialogView.findViewById(R.id.triangle2);
        triangle2.setVisibility(View.VISIBLE);
        formatWindow.setContentView(dialogView);
        ListView listView = dialogView.findViewById(R.id.listView);
        ArrayList<String> list = new ArrayList<>(formatType);
        listView.setAdapter(new BaseSimpleAdapter<String>(activity, list, R.layout.item_phone_img_type) {
            @Override
            protected void convert(SimpleHolder holder, String item, final int position) {
                TextView format = holder.getView(R.id.format);
                holder.setText(R.id.format, item);
                // Rows are compared with their "E" removed because the button shows the shortened
                // text, so the row "JPEG" matches the button text "JPG".
                if (formatChoose.getText().toString().trim().equalsIgnoreCase(item.replaceAll("E", ""))) {
                    format.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.gou, 0);
                } else {
                    format.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.setOnClickListener(R.id.format, v -> {
                    if (!formatChoose.getText().toString().trim().equalsIgnoreCase(item.replaceAll("E", ""))) {
                        String thisFormat = item.replaceAll("E", "");
                        // Only a changed format is saved for this job; choosing the current one
                        // again still clears the picks and rebuilds.
                        SP.saveData("PHOTO_FORMAT" + jobId, item);
                        MobclickAgent.onEvent(getActivity(), "Cameraphotos_imagephotoformat", thisFormat);
                    } else {
                        MobclickAgent.onEvent(getActivity(), "Cameraphotos_Filter");
                    }
                    chooseData.clear();
                    photoFormatType = item;
                    formatChoose.setText(photoFormatType.replaceAll("E", ""));
                    formatWindow.dismiss();
                    switchImgs();
                    addUpload.setEnabled(chooseData.size() > 0);
                });
            }
        });
        formatWindow.setOutsideTouchable(false);
        formatWindow.showAsDropDown(formatChoose, 0, 0);
        formatWindow.setOnDismissListener(() -> {
            resetWindow();
        });
        formatChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_up, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != formatWindow && formatWindow.isShowing()) {
            formatWindow.dismiss();
        }
        if (null != dirWindow && dirWindow.isShowing()) {
            dirWindow.dismiss();
        }
    }

    @Override
    public void resetWindow() {
        super.resetWindow();
        dirChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_down, 0);
        formatChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_down, 0);
    }

    /**
     * Rebuilds showList and chooseData for the current folder, format and page. Dates are walked
     * in dateType order, and each date adds a header, then its photos, until 20 * imgPage photos
     * are shown. For example, with imgPage 1, a first date of 15 photos and a second of 10: header
     * one, 15 photos, header two, then 5 photos, which leaves showList at 22 entries, and isFull
     * becomes true.
     */
    final void switchImgs() {
        // With no photos, the list and the selection bar are still refreshed, so an old page does
        // not stay visible.
        if (data == null || data.isEmpty()) {
            showList.clear();
            resetSize();
            return;
        }
        showList.clear();
        chooseData.clear();
        List<LabelImgM> labels = new ArrayList<>();
        // With every folder and every format selected, all data is used as is; any other filter
        // goes through the format and folder filtering in the else branch.
        if (TextUtils.equals("所有图片", photoDirType) && TextUtils.equals("JPEG+RAW", photoFormatType)) {
            Map<String, List<LabelImgM>> dateMap = data.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
            boolean isFull = false;
            for (String str : dateType) {
                List<LabelImgM> otherList = dateMap.get(str);
                if (otherList == null) continue;
                // The whole date group is picked here, before the page-full check, so select-all
                // also covers dates beyond the current page.
                if (allChoose || selectLab.equalsIgnoreCase(str)) chooseData.addAll(otherList);
                if (isFull) continue;
                //标签
                LabelImgM labelImgM = new LabelImgM();
                showList.add(labelImgM);
                labels.add(labelImgM);
                for (LabelImgM obj : otherList) {
                    // Only groups reached before the page fills are walked here, so checked photos
                    // in later groups come back into chooseData only through allChoose or
                    // selectLab.
                    if (obj.isChecked() && !chooseData.contains(obj)) {
                        chooseData.add(obj);
                    }
                    obj.setChecked(chooseData.contains(obj));
                    // The limit counts headers as well as photos: imgPage * 20 plus the headers
                    // added so far, which leaves exactly 20 photos per page.
                    if (showList.size() < imgPage * 20 + labels.size()) {
                        showList.add(obj);
                    } else {
                        isFull = true;
                    }
                }
                labelImgM.setDateStr(str);
                // The header's size is the count of the whole date group, not only the photos
                // shown on this page.
                labelImgM.setChecked(chooseData.containsAll(otherList));
                labelImgM.setSize(otherList.size());
            }
            if (showList.size() == data.size()) {
                isNoMore = false;
                refresh.setEnableLoadMore(false);
            }
            // A full page means more photos remain, so load-more is switched back on and the
            // running load-more is finished.
            if (isFull) {
                isNoMore = true;
                refresh.setEnableLoadMore(true);
                refresh.finishLoadMore();
            } else {
                isNoMore = false;
                refresh.setEnableLoadMore(false);
            }
        } else {
            List<LabelImgM> listData;
            if (TextUtils.equals("JPEG+RAW", photoFormatType)) {
                listData = data;
            } else {//筛选格式
                // Keeps only photos whose format string equals the filter exactly; "JPEG+RAW"
                // skips this step and keeps every format.
                listData = data.stream().filter(labelImg -> TextUtils.equals(labelImg.getItem().getImgFormat(), photoFormatType)).collect(Collectors.toList());
            }
            if (!TextUtils.equals("所有图片", photoDirType)) {
                // The folder is looked up among the photos that passed the format filter; a folder
                // with none of them gives null, and showList stays empty.
                listData = listData.stream().collect(Collectors.groupingBy(LabelImgM::getDirStr)).get(photoDirType);
            }
            if (listData != null) {
                Map<String, List<LabelImgM>> dateMap = listData.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
                boolean isFull = false;
                for (String str : dateType) {
                    List<LabelImgM> otherList = dateMap.get(str);
                    if (otherList == null) continue;
                    if (allChoose || selectLab.equalsIgnoreCase(str)) chooseData.addAll(otherList);
                    if (isFull) continue;
                    //标签
                    LabelImgM labelImgM = new LabelImgM();
                    showList.add(labelImgM);
                    labels.add(labelImgM);
                    for (LabelImgM obj : otherList) {
                        if (obj.isChecked() && !chooseData.contains(obj)) {
                            chooseData.add(obj);
                        }
                        obj.setChecked(chooseData.contains(obj));
                        if (showList.size() < imgPage * 20 + labels.size()) {
                            showList.add(obj);
                        } else {
                            isFull = true;
                        }
                    }
                    labelImgM.setDateStr(str);
                    labelImgM.setChecked(chooseData.containsAll(otherList));
                    labelImgM.setSize(otherList.size());
                }
                if (showList.size() == data.size()) {
                    isNoMore = false;
                    refresh.setEnableLoadMore(false);
                }
                if (isFull) {
                    isNoMore = true;
                    refresh.setEnableLoadMore(true);
                    refresh.finishLoadMore();
                } else {
                    isNoMore = false;
                    refresh.setEnableLoadMore(false);
                }
            }
        }
        // Every path through this method ends by deduping, sorting and notifying the adapter.
        resetSize();
    }

    @Event(value = R.id.connectGuideTitle, type = View.OnClickListener.class)
    private void otgGuide(View v) {
        EZLog.iP("点击连接指引按钮跳转至连接指引界面");
        PageNavigatorManager.getPageNavigator().gotoConnectGuide(getActivity());
    }

    @Override
    public void onDestroy() {
        //解除各服务的监听
        if (null != ptp) {
            ptp.setAddPhotodir(null);
            ptp.setAddConnectListener(null);
            ptp.setPagerListener(null);
            ptp.setAddImgListener(null);
            ptp.setCountListener(null);
            ptp.setPullImg(false);
        }
        if (null != ezShareService) {
            ezShareService.setAddCameraConnListener(null);
            ezShareService.setCameraEZFolderListener(null);
            ezShareService.setCountListener(null);
            ezShareService.setAddActivityListener(null);
        }
        if (null != canonWifiService) {
            canonWifiService.setAddCameraConnListener(null);
            canonWifiService.setCameraEZFolderListener(null);
            canonWifiService.setPagerListener(null);
            canonWifiService.setCountListener(null);
        }
        getActivity().unbindService(connection);
        getActivity().unbindService(ezShareServiceConnection);
        getActivity().unbindService(canonWifiServiceConnection);
        super.onDestroy();
    }

    /**
     * Asks the PTP service for image ids on a background thread, only when the "otg" flag is set
     * and the service and folder list exist.
     */
    private void getCameraPhoto() {
        new Thread() {
            @Override
            public void run() {
                if (dirs == null || ptp == null) return;
                if (SP.getBooleanData("otg", false)) ptp.getImgIds();
            }
        }.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            connectState();
        } else {
            if (null != dirWindow && dirWindow.isShowing()) {
                dirWindow.dismiss();
            }
            if (null != formatWindow && formatWindow.isShowing()) {
                formatWindow.dismiss();
            }
        }
    }

    @Override
    public void onCameraStarted(Camera camera) {
        EZLog.v("相机连接");
        connectState();
        maps.clear();
        this.ptp.getDir();
    }

    @Override
    public void onCameraStopped(Camera camera) {
        EZLog.w("相机停止连接");
        connectState();
        if (null != SP.getStringData("ezshare", null)) {
            maps.clear();
            if (!isGetDir) {
                isGetDir = true;
                ezShareService.getDir();
            }
        }
        if (null != SP.getStringData("canonWifi", null)) {
            maps.clear();
            if (!isGetDir) {
                isGetDir = true;
                canonWifiService.getAllFiles();
            }
        }
    }

    /**
     * 更新连接状态
     */
    void connectState() {
        // A camera counts as connected when the "otg" flag or the "ezshare" or "canonWifi" key is
        // set. Otherwise all photo state is dropped and the connection guide is shown.
        EZLog.v("更新连接状态");
        if (SP.getBooleanData("otg", false) || null != SP.getStringData("ezshare", null) || null != SP.getStringData("canonWifi", null)) {
            refresh.setEnableLoadMore(true);
            connectGuide.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            dirChoose.setVisibility(View.VISIBLE);
            formatChoose.setVisibility(View.VISIBLE);
            AddPhotoActivity activity = (AddPhotoActivity) getActivity();
            // The count comes from maps once it holds the current filter's key; until then a
            // "计算中..." label is shown.
            if (activity != null && isAdded() && this.data != null && maps != null && maps.get(photoDirType + photoFormatType) != null) {
                activity.setCameraTab(maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : 0);
                chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
            } else {
                activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
                chooseAll.setText("已选 计算中...");
            }
        } else {
            old.clear();
            if (data != null) {
                data.clear();
            }
            maps.clear();
            showList.clear();
            // If a filter popup was open, this call only closes it and returns, so the views are
            // switched to the guide on the next call.
            if (null != dirWindow && dirWindow.isShowing()) {
                dirWindow.dismiss();
                return;
            }
            if (null != formatWindow && formatWindow.isShowing()) {
                formatWindow.dismiss();
                return;
            }
            connectGuide.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            dirChoose.setVisibility(View.GONE);
            formatChoose.setVisibility(View.GONE);
            // Unchecks everything while the fragment is attached, which also clears chooseData and
            // disables the add button.
            if ((AddPhotoActivity) getActivity() != null && isAdded()) chooseAll(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoCameraFound() {
        EZLog.w("未找到相机");
        maps.clear();
        connectState();
        if (null != SP.getStringData("ezshare", null) && !isGetDir) {
            {
                isGetDir = true;
                ezShareService.getDir();
            }
        }
        if (null != SP.getStringData("canonWifi", null) && !isGetDir) {
            isGetDir = true;
            canonWifiService.getAllFiles();
        }
    }

    @Override
    public void onError(String reason) {
        EZLog.w("相机连接错误：" + reason);
        maps.clear();
        connectState();
        if (null != SP.getStringData("ezshare", null) && !isGetDir) {
            {
                isGetDir = true;
                ezShareService.getDir();
            }
        }
        if (null != SP.getStringData("canonWifi", null) && !isGetDir) {
            isGetDir = true;
            canonWifiService.getAllFiles();
        }
    }

    /**
     * Set before a fallback folder or file request and cleared when folders arrive or fail, so the
     * fallback callbacks never start a second request while one is pending.
     */
    private boolean isGetDir = false;

    @Override
    public void onDirFound(List<Dir> dirs) {
        this.dirs = dirs;
        isGetDir = false;
        dirType.clear();
        photoDirType = "所有图片";
        dirType.add(photoDirType);
        // Folder callbacks can arrive off the UI thread, so the button text is set through
        // runOnUiThread.
        getActivity().runOnUiThread(() -> dirChoose.setText(photoDirType));
        Iterator<Dir> temp = this.dirs.iterator();
        while (temp.hasNext()) {
            Dir dir = temp.next();
            dirType.add(dir.getName());
        }
        getCameraPhoto();
    }

    @Override
    public void dirNotFound() {
        this.dirs = new ArrayList<>();
    }

    @Override
    public void newPager(boolean isFirst, List<Long> handles, Map<Long, ImgM> imgMMap) {
        if (imgMMap != null && !imgMMap.isEmpty()) {
            EZLog.v("每20个对象发布一次数量");
            getImgs(isFirst, handles, imgMMap);
        }
    }

    @Override
    public void onRemoved(final long id) {
        EZLog.v("删除照片id=" + id);
        List<LabelImgM> list = data.stream().filter(labelImgM -> labelImgM.getItem().getIdOfOtg() == id).collect(Collectors.toList());
        data.removeAll(list);
        for (LabelImgM obj : list) {
            ImgM imgM = obj.getItem();
            int f = 0;//其他
            if (imgM.getImgFormat().equalsIgnoreCase("RAW")) {
                f = 0xb101;
            } else if (imgM.getImgFormat().equalsIgnoreCase("JPEG")) {
                f = 0x3801;
            }
            putMap(imgM, f, false);
        }
        switchImgs();
    }

    //删除一项
    void remove(long id) {
        if (data == null) return;
        new Thread() {
            @Override
            public void run() {
                int i = data.size();
                while (i > 0) {
                    i--;
                    if (data.get(i).getItem().getIdOfOtg() == id) {
                        remove(data.get(i));
                        return;
                    }
                }
            }
        }.start();
    }

    //获取图片
    private void getImgs(boolean isFirst, List<Long> handles, final Map<Long, ImgM> imgMMap) {
        if (isFirst || data == null) {
            data = new ArrayList<>();
            dateType = new ArrayList<>();
            dirType.clear();
            photoDirType = "所有图片";
            dirType.add(photoDirType);
            getActivity().runOnUiThread(() -> dirChoose.setText(photoDirType));
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    if (imgMMap == null) return;
                    List<ImgM> lis = new ArrayList<>();
                    Set<Map.Entry<Long, ImgM>> listMap = imgMMap.entrySet();
                    for (Map.Entry<Long, ImgM> map : listMap) {
                        ImgM imgM = map.getValue();
                        lis.add(imgM);
                    }
                    // Oldest first, so dateType receives dates in ascending order of creation
                    // time.
                    Collections.sort(lis, (o1, o2) -> o1.getCreateTimeStr().compareTo(o2.getCreateTimeStr()));
                    // Sorting runs off the main thread; list building, the view updates and
                    // switchImgs are posted to the UI thread.
                    adapter.setLoadComplete(true);
                    getActivity().runOnUiThread(() -> {
                        Iterator<ImgM> temp = lis.iterator();
                        while (temp.hasNext()) {
                            ImgM imgM = temp.next();
                            LabelImgM labelImgM = new LabelImgM();
                            // Folder and date options grow as photos arrive, so filters can list
                            // folders the folder callback did not report.
                            if (!dirType.contains(imgM.getDirName())) {
                                dirType.add(imgM.getDirName());
                            }
                            if (!dateType.contains(imgM.getCreateDateStr())) {
                                dateType.add(imgM.getCreateDateStr());
                            }
                            if (imgM.getCreateDateStr() == null)
                                EZLog.e("对象没有生产日期=\n" + imgM.toString());
                            labelImgM.setDateStr(imgM.getCreateDateStr());
                            labelImgM.setDirStr(imgM.getDirName());
                            labelImgM.setItem(imgM);
                            labelImgM.setImgId(imgM.getId());
                            data.add(labelImgM);
                        }
                        chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
                        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
                        // The tab shows the stored count for the current filter, or 0 when no
                        // count is stored yet.
                        activity.setCameraTab(maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : 0);
                        switchImgs();
                        adapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onCameraConn(String ip, final int cameraType) {
        EZLog.v("AddCameraPhotoFragmentOne 连接相机=" + ip);
        if (SP.getBooleanData("otg", false)) return;
        loading();
        connectState();
        if (cameraType == 1) {//EZShare
            this.ezShareService.getDir();
        } else if (cameraType == 2) {//Canon
            handler.postDelayed(() -> this.canonWifiService.getAllFiles(), 1000);
        }
    }

    @Override
    public void onCameraClose() {
        EZLog.v("断开连接EZShare");
        if (SP.getBooleanData("otg", false)) return;
        connectState();
        loadEnd();
    }

    //获取EZ浏览文件夹回调
    @Override
    public void onCameraEZFolder(List<String> ezTypes, List<Dir> dirs) {
        isGetDir = false;
        dirType.clear();
        this.dirs = dirs;
        photoDirType = "所有图片";
        dirType.add(photoDirType);
        getActivity().runOnUiThread(() -> dirChoose.setText(photoDirType));
        Iterator<Dir> temp = dirs.iterator();
        while (temp.hasNext()) {
            Dir dir = temp.next();
            dirType.add(dir.getName());
        }
        if (null != SP.getStringData("ezshare", null))
            ezShareService.getAllFiles();
    }

    @Override
    public void onCameraEZFolderFail(String errMsg) {
        isGetDir = false;
        handler.post(() -> loadEnd());
        ToastUtil.showToast(errMsg);
    }

    //图片数量
    @Override
    public void imgCount(Map<Long, Map<Integer, List<ImgM>>> maps, List<ImgM> imgMList) {
        EZLog.v("总数计算");
        data.clear();
        chooseData.clear();
        this.maps.clear();
        count = 0;
        jpeg = 0;
        raw = 0;
        handler.post(() -> loadEnd());
        Map<Long, String> dirName = new HashMap<>();
        List<Dir> dirList;
        if (dirs != null) {
            dirList = new ArrayList<>(dirs);
        } else {
            // Without a folder list, this stops after clearing, leaving data empty.
            return;
        }
        for (Dir dir : dirList) {
            dirName.put(dir.getStorageId(), dir.getName());
        }
        if (maps != null) {
            Set<Long> set = maps.keySet();
            for (long s : set) {
                Map<Integer, List<ImgM>> map = maps.get(s);
                int allDir = 0;
                if (map == null) continue;
                for (int f : map.keySet()) {
                    List<ImgM> list = map.get(f);
                    if (list == null) continue;
                    count += list.size();
                    allDir += list.size();
                    if (f == 0x3801) {
                        jpeg += list.size();
                    } else {
                        raw += list.size();
                    }
                    // merge sums rather than replaces, because several non-JPEG codes in one
                    // storage all land on the same RAW key.
                    this.maps.merge(dirName.get(s) + (f == 0x3801 ? "JPEG" : "RAW"), list.size(), Integer::sum);
                    EZLog.v(">>>>>" + s + "文件夹里面有" + f + "格式" + list.size() + "张照片");
                }
                this.maps.put(dirName.get(s) + "JPEG+RAW", allDir);
            }
        }
        this.maps.put("所有图片JPEG+RAW", count);
        this.maps.put("所有图片JPEG", jpeg);
        this.maps.put("所有图片RAW", raw);
        // Folders with no photos get explicit zero counts, so the tab shows 0 rather than the
        // "计算中..." label for them.
        for (Dir dir : dirList) {
            if (this.maps.get(dirName.get(dir.getStorageId()) + "JPEG+RAW") == null) {
                this.maps.put(dirName.get(dir.getStorageId()) + "JPEG+RAW", 0);
            }
            if (this.maps.get(dirName.get(dir.getStorageId()) + "JPEG") == null) {
                this.maps.put(dirName.get(dir.getStorageId()) + "JPEG", 0);
            }
            if (this.maps.get(dirName.get(dir.getStorageId()) + "RAW") == null) {
                this.maps.put(dirName.get(dir.getStorageId()) + "RAW", 0);
            }
        }
        if (this.maps.get("所有图片JPEG") == null) {
            this.maps.put("所有图片JPEG", 0);
        }
        if (this.maps.get("所有图片RAW") == null) {
            this.maps.put("所有图片RAW", 0);
        }
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        // Photo entries are built only while the fragment is attached; the list refresh is then
        // posted to the UI thread.
        if (activity != null && isAdded()) {
            Iterator<ImgM> temp = imgMList.iterator();
            while (temp.hasNext()) {
                ImgM imgM = temp.next();
                LabelImgM labelImgM = new LabelImgM();
                // Photos without a folder name are still added to data but add no folder option.
                if (imgM.getDirName() != null) {
                    if (!dirType.contains(imgM.getDirName())) {
                        dirType.add(imgM.getDirName());
                    }
                }
                if (!dateType.contains(imgM.getCreateDateStr())) {
                    dateType.add(imgM.getCreateDateStr());
                }
                if (imgM.getCreateDateStr() == null)
                    EZLog.e("对象没有生产日期=\n" + imgM.toString());
                labelImgM.setDateStr(imgM.getCreateDateStr());
                labelImgM.setDirStr(imgM.getDirName());
                labelImgM.setItem(imgM);
                labelImgM.setImgId(imgM.getId());
                data.add(labelImgM);
            }
            adapter.setLoadComplete(true);
            activity.runOnUiThread(() -> {
                chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
                activity.setCameraTab(this.maps.get(photoDirType + photoFormatType) != null ? this.maps.get(photoDirType + photoFormatType) : 0);
                switchImgs();
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onCameraEZPicFiles(List<ImgM> imgMList) {

    }

    @Override
    public void onCameraEZPicFilesFail(String errMsg) {
        handler.post(() -> loadEnd());
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void newImg(UploadM uploadM) {

    }

    @Override
    public void newImgAdd(ImgM imgM) {
        LabelImgM labelImgM = new LabelImgM();
        if (!dirType.contains(imgM.getDirName())) {
            dirType.add(imgM.getDirName());
        }
        if (!dateType.contains(imgM.getCreateDateStr())) {
            dateType.add(imgM.getCreateDateStr());
        }
        if (imgM.getCreateDateStr() == null) EZLog.e("对象没有生产日期=\n" + imgM.toString());
        labelImgM.setDateStr(imgM.getCreateDateStr());
        labelImgM.setDirStr(imgM.getDirName());
        labelImgM.setItem(imgM);
        labelImgM.setImgId(imgM.getId());
        data.add(labelImgM);
        int f = 0;//其他
        if (imgM.getImgFormat().equalsIgnoreCase("RAW")) {
            f = 0xb101;
        } else if (imgM.getImgFormat().equalsIgnoreCase("JPEG")) {
            f = 0x3801;
        }
        putMap(imgM, f, true);
        getActivity().runOnUiThread(() -> switchImgs());
    }

    //存储文件夹和格式的各类照片数量
    private void putMap(ImgM imgM, int format, boolean isAdd) {
        if (maps.get(imgM.getDirName() + (format == 0x3801 ? "JPEG" : "RAW")) == null) {
            maps.put(imgM.getDirName() + (format == 0x3801 ? "JPEG" : "RAW"), 0);
        }
        int dirNameCount = this.maps.get(imgM.getDirName() + (format == 0x3801 ? "JPEG" : "RAW"));
        if (maps.get("所有图片" + (format == 0x3801 ? "JPEG" : "RAW")) == null) {
            maps.put("所有图片" + (format == 0x3801 ? "JPEG" : "RAW"), 0);
        }
        // This local count shadows the field of the same name, so the field used by imgCount is
        // not changed here.
        int count = this.maps.get("所有图片" + (format == 0x3801 ? "JPEG" : "RAW"));
        if (maps.get(imgM.getDirName() + "JPEG+RAW") == null) {
            maps.put(imgM.getDirName() + "JPEG+RAW", 0);
        }
        int dirCount = this.maps.get(imgM.getDirName() + "JPEG+RAW");
        if (maps.get("所有图片" + "JPEG+RAW") == null) {
            maps.put("所有图片" + "JPEG+RAW", 0);
        }
        int allCount = this.maps.get("所有图片" + "JPEG+RAW");
        if (isAdd) {
            this.maps.put(imgM.getDirName() + (format == 0x3801 ? "JPEG" : "RAW"), ++dirNameCount);
            this.maps.put("所有图片" + (format == 0x3801 ? "JPEG" : "RAW"), ++count);
            this.maps.put(imgM.getDirName() + "JPEG+RAW", ++dirCount);
            this.maps.put("所有图片" + "JPEG+RAW", ++allCount);
        } else {
            dirNameCount = dirNameCount == 0 ? dirNameCount : --dirNameCount;
            this.maps.put(imgM.getDirName() + (format == 0x3801 ? "JPEG" : "RAW"), dirNameCount);
            count = count == 0 ? count : --count;
            this.maps.put("所有图片" + (format == 0x3801 ? "JPEG" : "RAW"), count);
            dirCount = dirCount == 0 ? dirCount : --dirCount;
            this.maps.put(imgM.getDirName() + "JPEG+RAW", dirCount);
            allCount = allCount == 0 ? allCount : --allCount;
            this.maps.put("所有图片" + "JPEG+RAW", allCount);
        }
    }

    @Override
    public void count(Map<Long, Map<Integer, List<Long>>> maps) {

    }

    @Override
    public void onRemoved(UploadM uploadM) {

    }

    @Override
    public void cacheComplete(UploadM uploadM) {

    }

    @Override
    public void onDirFound(long[] longs) {

    }

    @Override
    public void onImageIds(long MyFormatId, int totalCount, long[] longs) {

    }
}

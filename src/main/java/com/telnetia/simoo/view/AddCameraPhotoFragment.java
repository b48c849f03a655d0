/*
 * Shows the photos on a USB-connected camera in a three-column grid grouped under date header
 * rows, filtered by folder and by image format, and turns the selected photos into upload records.
 * onCreateFinished builds the grid and binds PtpUsbService; once connected, the fragment registers
 * as its listener and asks for image ids on a background thread, and pages then arrive through
 * newPager. getImgs turns each page into LabelImgM entries in data off the main thread, then posts
 * initData, which runs switchImgs to rebuild showList and resetSize to sort it and refresh the
 * controls. count fills maps with per-folder and per-format totals, and loading counts as complete
 * when the number of photos seen (old) equals that total. data, old, chooseData and maps are
 * shared between background threads and the main-thread handler.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnetia.header.HeaderItemDecoration;
import com.telnetia.header.MyRecyclerView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.CommonAdapter;
import com.telnetia.simoo.common.adapter.GridRecyclerAdapter;
import com.telnetia.simoo.common.adapter.holder.ViewHolder;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.TriangleView;
import com.telnetia.simoo.iot.opt.OptService;
import com.telnetia.simoo.iot.usb.Dir;
import com.telnetia.simoo.iot.usb.ptp.Camera;
import com.telnetia.simoo.iot.usb.ptp.PtpUsbService;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.model.UploadM;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Receives selection events from the grid adapter and connection, folder, paging, count and
 * per-image events from the camera service; several of these callbacks have empty bodies.
 */
public class AddCameraPhotoFragment extends BaseFragment implements GridRecyclerAdapter.OnChooseListener, Camera.CameraConnectListener
        , Camera.DirListener, PtpUsbService.PagerListener, PtpUsbService.CountListener, Camera.ImgIdListener, PtpUsbService.ImgListener {
    final String TAG = AddCameraPhotoFragment.class.getName();
    @ViewInject(R.id.chooseAll)
    private CheckBox chooseAll;
    @ViewInject(R.id.listView)
    private MyRecyclerView listView;
    private GridRecyclerAdapter adapter;
    @ViewInject(R.id.addUpload)
    private TextView addUpload;
    /**
     * Keeps the grid setup from running twice, so a repeated onCreateFinished does not add a
     * second item decoration or replace the adapter.
     */
    boolean loaded = false;
    /**
     * Created on the thread that builds the fragment, so post() and postDelayed() here run on the
     * UI thread; the background loaders rely on this to hand work back.
     */
    Handler handler = new Handler(); //用于控制点击事件间隔
    /**
     * Holds every ImgM from the last page snapshot; subtracting it from a new snapshot yields only
     * the new photos, and its size is compared with count to decide loadComplete.
     */
    final List<ImgM> old = new ArrayList<>(); //保存之前的数据
    /**
     * Keys are a folder name or the all-images label joined with "JPEG", "RAW" or "JPEG+RAW", and
     * values are photo counts; the current tab count is looked up with photoDirType +
     * photoFormatType.
     */
    Map<String, Integer> maps = new HashMap<>();
    /**
     * Photo entries only, with no date headers; stays null until the first page arrives and
     * doubles as the lock for copying or replacing its contents.
     */
    List<LabelImgM> data;
    /**
     * Selected entries; they are removed here when a filter hides them, and the list is copied and
     * cleared when an upload starts.
     */
    List<LabelImgM> chooseData = new ArrayList<>();
    //照片格式选择列表
    private List<String> formatType = new ArrayList<>();
    @ViewInject(R.id.dirChoose)
    private TextView dirChoose;
    @ViewInject(R.id.formatChoose)
    private TextView formatChoose;
    /**
     * Folder labels offered in the folder popup; rebuilt on each first page with the current
     * photoDirType as its first entry.
     */
    List<String> dirType;
    PopupWindow dirWindow;
    PopupWindow formatWindow;
    String photoFormatType; //当前选中照片格式
    String photoDirType = "所有图片"; //当前选中文件夹；
    private List<LabelImgM> showList = new ArrayList<>(); //显示在grid
    /**
     * Date strings in the order they were first seen; switchImgs emits one header per date in this
     * order before resetSize re-sorts the list.
     */
    List<String> dateType;
    String jobId;
    /**
     * While true, photos that arrive in later pages are checked and selected as they are built.
     */
    boolean allChoose = false; //记录是否全选
    @ViewInject(R.id.connectGuide)
    private View connectGuide;
    @ViewInject(R.id.gotoConnectGuide)
    private TextView gotoConnectGuide;
    /**
     * True once the number of photos loaded equals the total reported by count; until then the tab
     * and checkbox show a computing label.
     */
    boolean loadComplete = false;
    List<Dir> dirs;

    @Override
    protected void onCreateFinished() {
        // Restores the last chosen format, or "JPEG+RAW" when none is saved.
        photoFormatType = SP.getStringData("PHOTO_FORMAT", "JPEG+RAW");
        formatChoose.setText(photoFormatType);
        formatType.clear();
        formatType.add("JPEG");
        formatType.add("RAW");
        formatType.add("JPEG+RAW");
        gotoConnectGuide.setText(Html.fromHtml(getString(R.string.gotoConnectGuide), 63));
        if (!loaded) {
            final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            // Photo rows take one of the three spans and header rows take all three, so each date
            // header fills its own row; for example a header at position 0 spans 3 and photos at 1
            // to 3 share the next row. Positions past the end of showList are also treated as full
            // width.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showList != null && showList.size() > position && showList.get(position).getItem() != null) {
                        //说明是图片
                        return 1;
                    }
                    return 3;
                }
            });
            listView.setLayoutManager(manager);
            // Header (pinned) positions get only a 20 px top gap, while photo cells get 10 px on
            // every side.
            listView.addItemDecoration(new HeaderItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    if (adapter.isPinnedPosition(position)) {
                        outRect.set(0, 20, 0, 0);
                        super.getItemOffsets(outRect, view, parent, state);
                    } else {
                        outRect.set(10, 10, 10, 10);
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
            adapter = new GridRecyclerAdapter(getActivity(), showList);
            adapter.setLoadComplete(loadComplete);
            listView.setAdapter(adapter);
            adapter.setChooseListener(this);
            loaded = true;
        }
        // Binding runs on every call; the service connection callback is what starts loading
        // photos.
        getActivity().bindService(new Intent(getActivity(), PtpUsbService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Checks or unchecks every shown entry, headers included, but only entries contained in data
     * go into chooseData. In the choose branch count grows with every addition, so the checkbox
     * ends up ticked whenever anything was selected.
     */
    void chooseAll(boolean choose) {
        allChoose = choose;
        chooseData.clear();
        List<LabelImgM> l = new ArrayList<>(showList);
        int count = 0, i = 0;
        if (!choose) {
            for (LabelImgM e : l) {
                e.setChecked(false);
            }
        } else {
            for (LabelImgM e : l) {
                e.setChecked(true);
                if (data.contains(e)) {
                    chooseData.add(e);
                    count++;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (chooseData.isEmpty()) {
            chooseAll.setChecked(false);
        } else {
            chooseAll.setChecked(chooseData.size() == count);
        }
        //设置添加按钮是否可用
        addUpload.setEnabled(chooseData.size() > 0);
        // The tab shows the count for the current folder and format key, falling back to i (0)
        // when that key has no count yet.
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (loadComplete) {
            chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
            activity.setCameraTab(maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : i);
        } else {
            // While loading is incomplete, the otg flag decides between a computing label (camera
            // attached) and a plain zero with the camera title.
            if (SP.getBooleanData("otg", false)) {
                chooseAll.setText("已选 计算中...");
                activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
            } else {
                chooseAll.setText("已选 0");
                activity.setCameraTab(getString(R.string.camera));
            }
        }
    }


    @Event(R.id.gotoBack)
    private void gotoBack(View view) {
        finish();
    }

    @Event(R.id.chooseAll)
    private void onChooseAll(CheckBox view) {
        handlerView(view);
        if (data == null || listView.getVisibility() == View.GONE) {
            view.setChecked(false);
            allChoose = false;
            return;
        }
        chooseAll(view.isChecked());
    }

    /**
     * Disables the view for 500 ms so that a quick second tap is not handled.
     */
    void handlerView(View v) {
        //点击事件
        v.setEnabled(false);
        handler.postDelayed(() -> v.setEnabled(true), 500);
    }

    @Event(R.id.addUpload)
    private void addUpload(TextView view) {
        // The loading indicator appears before the background work; loadEnd is posted back to the
        // UI thread after the records are saved.
        loading();
        new Thread() {
            @Override
            public void run() {
                if (data == null || data.isEmpty() || chooseData.isEmpty()) {
                    return;
                }
                // Works on a copy and clears the selection at once, so records are built from a
                // fixed set.
                List<LabelImgM> labelImgMS = new ArrayList<>(chooseData);
                chooseData.clear();
                List<UploadM> unCecha = new ArrayList<>();
                List<UploadM> list = new ArrayList<>();
                // stop is true when the saved OPT_MODEL equals the second entry of R.array.opts;
                // when nothing is saved the first entry is used, which gives false.
                boolean stop = TextUtils.equals(SP.getStringData("OPT_MODEL", getResources().getStringArray(R.array.opts)[0]), getResources().getStringArray(R.array.opts)[1]);
                for (LabelImgM l : labelImgMS) {
                    ImgM s = l.getItem();
                    UploadM e = new UploadM(SP.getStringData("uid", ""), "未缓存");
                    e.setImgM(s);
                    e.setStop(stop);
                    e.setImgId(s.getId());
                    // The job image key is jobId, an underscore, then the image name, and each
                    // record belongs to this fragment's jobId.
                    e.setJobImg(jobId + "_" + s.getName());
                    e.setJobId(jobId);
                    e.setDeviceType("otg");
                    e.setIdOfOtg(s.getIdOfOtg());
                    e.setDeviceType(s.getDeviceType());
                    // Photos with no cache path are collected into unCecha and keep their initial
                    // state; cached ones are marked as uploading.
                    if (TextUtils.isEmpty(s.getCachePath())) {
                        unCecha.add(e);
                    } else {
                        e.setState("上传中");
                    }
                    list.add(e);
                }
                // Every record is saved before the split, so uncached ones are stored too.
                DB.savaUpload(list);
                // After this, list holds only the cached records.
                list.removeAll(unCecha);
                AddPhotoActivity activity = (AddPhotoActivity) getActivity();
                if (activity != null) {
                    // On the UI thread, cached records go to stopPhoto or uploadPhoto depending on
                    // stop, uncached ones go to cachePhoto, and then the activity closes.
                    activity.runOnUiThread(() -> {
                        loadEnd();
                        if (!list.isEmpty()) {
                            if (stop) {
                                activity.stopPhoto(list);
                            } else {
                                activity.uploadPhoto(list);
                            }
                        }
                        if (!unCecha.isEmpty()) {
                            activity.cachePhoto(unCecha);
                        }
                        activity.finish();
                    });
                }
            }
        }.start();
    }

    /**
     * Sorts showList by date string, newest first, then refreshes loadComplete, the adapter, the
     * checkbox, the add button and the tab. The sort is stable and switchImgs puts each header
     * before its photos, so a header and its photos, which share a date string, stay together with
     * the header first.
     */
    void resetSize() {
        //重新按照日期排序
        List<LabelImgM> temp = new ArrayList<>(showList);
        showList.clear();
        showList.addAll(temp.stream().sorted(Comparator.comparing(LabelImgM::getDateStr).reversed()).collect(Collectors.toList()));
        // count comes from the last count callback, so with 120 photos reported and 80 seen,
        // loading stays incomplete.
        loadComplete = old.size() == count;
        adapter.setLoadComplete(loadComplete);
        adapter.notifyDataSetChanged();
        if (chooseData.isEmpty()) {
            chooseAll.setChecked(false);
        } else {
            // The select-all box is ticked only when every shown photo, headers excluded, is
            // selected.
            List<LabelImgM> l = showList.stream().filter(item -> item.getItem() != null).collect(Collectors.toList());
            chooseAll.setChecked(chooseData.containsAll(l));
        }
        addUpload.setEnabled(chooseData.size() > 0);
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null && isAdded()) {
            activity.runOnUiThread(() -> {
                if (loadComplete) {
                    chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
                    activity.setCameraTab(maps.get(photoDirType + photoFormatType) != null ? maps.get(photoDirType + photoFormatType) : 0);
                } else {
                    chooseAll.setText("已选 计算中...");
                    activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
                }
            });
        }
    }

    /**
     * After a single photo is selected, its date header is ticked if every photo of that date is
     * now selected. groupingBy keeps list order, so element 0 of each date group is the header and
     * dd holds only that date's photos.
     */
    @Override
    public void choose(LabelImgM i) {
        i.setChecked(true);
        chooseData.add(i);
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)); //按照日期分类
        Map<String, List<LabelImgM>> s = chooseData.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
        List<LabelImgM> d = new ArrayList<>(date.get(i.getDateStr()));
        List<LabelImgM> dd = new ArrayList<>(date.get(i.getDateStr()));
        dd.remove(0);
        // Never null here, because i was just added to chooseData.
        List<LabelImgM> ss = s.get(i.getDateStr());
        d.get(0).setChecked(ss.containsAll(dd));
        resetSize();
    }

    /**
     * Handles a tap on a date header. The selected entries for that date are removed first so none
     * is added twice, then every entry of the group, the header included, is checked.
     */
    @Override
    public void choose(String s1) {
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)); //按照日期分类
        Map<String, List<LabelImgM>> s = chooseData.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
        if (s.get(s1) != null) {
            chooseData.removeAll(s.get(s1));
        }
        List<LabelImgM> d = date.get(s1);
        for (LabelImgM m : d) {
            m.setChecked(true);
        }
        //只保留仍在data中的
        d.retainAll(data);
        chooseData.addAll(d);
        resetSize();
    }

    @Override
    public void remove(LabelImgM i) {
        i.setChecked(false);
        chooseData.remove(i);
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)); //按照日期分类
        date.get(i.getDateStr()).get(0).setChecked(false);
        resetSize();
    }

    @Override
    public void remove(String s) {
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr)); //按照日期分类
        List<LabelImgM> d = date.get(s);
        chooseData.removeAll(d);
        for (LabelImgM m : d) {
            m.setChecked(false);
        }
        resetSize();
    }


    @Override
    public void gotoDetail(LabelImgM i) {
        ArrayList<Integer> l = (ArrayList<Integer>) showList.stream().filter(item -> item.getItem() != null).map(LabelImgM::getItem)
                .map(ImgM::getId).collect(Collectors.toList());
        int position = l.indexOf(i.getItem().getId());
        PageNavigatorManager.getPageNavigator().gotoImgDetail(getActivity(), l.stream().mapToInt(id -> id).toArray(), position);
    }

    /**
     * Hides the loading indicator and rebuilds the grid; any exception from the rebuild is only
     * printed.
     */
    final void initData() {
        loadEnd();
        try {
            switchImgs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(R.id.dirChoose)
    private void onDirChoose(TextView v) {
        Activity activity = getActivity();
        if (activity == null || dirType == null || dirType.size() < 1) {
            return;
        }
        if ((dirWindow != null && dirWindow.isShowing())) {
            dirWindow.dismiss();
            return;
        }
        if (formatWindow != null && formatWindow.isShowing()) {
            formatWindow.dismiss();
            return;
        }
        // The popup is as wide as the root view and 500 px high; the first triangle is shown so it
        // points at the folder button.
        dirWindow = new PopupWindow(rootView, rootView.getWidth(), 500);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_select_folder, null);
        ((TriangleView) root.findViewById(R.id.triangle1)).setVisibility(View.VISIBLE);
        ((TriangleView) root.findViewById(R.id.triangle2)).setVisibility(View.INVISIBLE);
        dirWindow.setContentView(root);
        ListView listView = root.findViewById(R.id.listView);
        List<String> d = new ArrayList<>(dirType);
        listView.setAdapter(new CommonAdapter<String>(activity, d, R.layout.item_phone_img_type) {
            @Override
            public void convert(ViewHolder h, int position, String i) {
                h.getView(R.id.img).setVisibility(View.GONE);
                h.setText(R.id.text, i);
                h.getView(R.id.text).setOnClickListener(view -> {
                    dirWindow.dismiss();
                    // The grid is rebuilt only when a different folder is picked, but the label is
                    // set in both cases.
                    if (!TextUtils.equals(i, photoDirType)) {
                        photoDirType = i;
                        try {
                            switchImgs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    v.setText(i);
                });
                h.getView(R.id.text).setSelected(TextUtils.equals(i, photoDirType));
            }
        });
        dirWindow.setOutsideTouchable(false);
        dirWindow.showAsDropDown(v, 0, 0);
        // On dismiss both buttons get their down arrows back, while the open button shows an up
        // arrow.
        dirWindow.setOnDismissListener(() -> resetWindow());
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_up, 0);
    }


    @Event(R.id.formatChoose)
    private void onFormatChoose(TextView v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if ((dirWindow != null && dirWindow.isShowing())) {
            dirWindow.dismiss();
            return;
        }
        if (formatWindow != null && formatWindow.isShowing()) {
            formatWindow.dismiss();
            return;
        }
        formatWindow = new PopupWindow(rootView, rootView.getWidth(), 500);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_select_folder, null);
        ((TriangleView) root.findViewById(R.id.triangle1)).setVisibility(View.INVISIBLE);
        ((TriangleView) root.findViewById(R.id.triangle2)).setVisibility(View.VISIBLE);
        formatWindow.setContentView(root);
        ListView listView = root.findViewById(R.id.listView);
        List<String> d = new ArrayList<>(formatType);
        listView.setAdapter(new CommonAdapter<String>(activity, d, R.layout.item_phone_img_type) {
            @Override
            public void convert(ViewHolder h, int position, String i) {
                h.getView(R.id.img).setVisibility(View.INVISIBLE);
                h.setText(R.id.text, i);
                h.getView(R.id.text).setOnClickListener(view -> {
                    formatWindow.dismiss();
                    if (!TextUtils.equals(i, photoFormatType)) {
                        photoFormatType = i;
                        try {
                            switchImgs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    v.setText(i);
                });
                h.getView(R.id.text).setSelected(TextUtils.equals(i, photoFormatType));
            }
        });
        formatWindow.setOutsideTouchable(false);
        formatWindow.showAsDropDown(v, 0, 0);
        formatWindow.setOnDismissListener(() -> resetWindow());
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_up, 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (formatWindow != null && formatWindow.isShowing()) {
            formatWindow.dismiss();
        }
        if (dirWindow != null && dirWindow.isShowing()) {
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
     * Rebuilds showList from data using the folder and format filters, adding a header entry
     * before each date group, then drops hidden photos from the selection. With no data it just
     * clears the grid.
     */
    final void switchImgs() {
        if (data == null || data.isEmpty()) {
            showList.clear();
            adapter.notifyDataSetChanged();
            resetSize();
            return;
        }
        List<LabelImgM> temp;
        // Copies under the lock because the background loaders replace data's contents.
        synchronized (data) {
            temp = new ArrayList<>(data);
        }
        showList.clear();
        // With no folder or format filter, photos are only grouped by date.
        if (TextUtils.equals("所有图片", photoDirType) && TextUtils.equals("JPEG+RAW", photoFormatType)) {
            Map<String, List<LabelImgM>> date = temp.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
            for (String s : dateType) {
                List<LabelImgM> dateItem = date.get(s);
                if (dateItem != null) {
                    // A header has no item; it carries the date, whether all of that date's photos
                    // are selected, and the number of photos under it.
                    LabelImgM e = new LabelImgM();
                    e.setDateStr(s);
                    e.setChecked(chooseData.containsAll(dateItem));
                    e.setSize(dateItem.size());
                    showList.add(e);
                    showList.addAll(dateItem);
                }
            }
        } else {
            List<LabelImgM> f;
            if (TextUtils.equals("JPEG+RAW", photoFormatType)) {
                f = temp;
            } else {
                // Keeps only photos whose image format equals the chosen label, "JPEG" or "RAW".
                f = temp.stream().filter(item -> TextUtils.equals(item.getItem().getImgFormat(), photoFormatType)).collect(Collectors.toList());
            }
            List<LabelImgM> d;
            if (TextUtils.equals("所有图片", photoDirType)) {
                d = f;
            } else {
                Map<String, List<LabelImgM>> dir = f.stream().collect(Collectors.groupingBy(LabelImgM::getDirStr));
                // Null when the chosen folder has no photos in this format, which leaves the grid
                // empty.
                d = dir.get(photoDirType);
            }
            if (d != null) {
                Map<String, List<LabelImgM>> date = d.stream().collect(Collectors.groupingBy(LabelImgM::getDateStr));
                for (String s : dateType) {
                    List<LabelImgM> dateItem = date.get(s);
                    if (dateItem != null) {
                        LabelImgM e = new LabelImgM();
                        e.setDateStr(s);
                        e.setChecked(chooseData.containsAll(dateItem));
                        e.setSize(dateItem.size());
                        showList.add(e);
                        showList.addAll(dateItem);
                    }
                }
            }
        }
        //移除chooseData中不再显示的
        List<LabelImgM> c = new ArrayList<>(chooseData);
        List<LabelImgM> show = new ArrayList<>(showList);
        c.removeAll(show);
        for (LabelImgM m : c) {
            m.setChecked(false);
        }
        chooseData.removeAll(c);
        resetSize();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_otg_detail;
    }

    /**
     * On connect, registers this fragment for every service event it handles, takes the current
     * folder list and starts loading image ids.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ptp = (PtpUsbService) ((OptService.MyBinder) iBinder).getService();
            ptp.setAddConnectListener(AddCameraPhotoFragment.this);
            ptp.setAddPhotodir(AddCameraPhotoFragment.this);
            ptp.setPagerListener(AddCameraPhotoFragment.this);
            ptp.setCountListener(AddCameraPhotoFragment.this);
            ptp.setAddImgListener(AddCameraPhotoFragment.this);
            dirs = ptp.getDirs();
            getCameraPhoto();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ptp.setAddPhotodir(null);
            ptp.setAddConnectListener(null);
        }
    };


    /**
     * Requests image ids on a background thread, and only when folders are known, the service is
     * bound and the otg flag is set.
     */
    private void getCameraPhoto() {
        new Thread() {
            @Override
            public void run() {
                if (dirs != null && ptp != null && SP.getBooleanData("otg", false)) {
                    ptp.getImgIds();
                }
            }
        }.start();
    }

    private PtpUsbService ptp;

    @Override
    public void onDestroy() {
        if (ptp != null) {
            ptp.setAddPhotodir(null);
            ptp.setAddConnectListener(null);
            ptp.setPagerListener(null);
            ptp.setAddImgListener(null);
            ptp.setCountListener(null);
        }
        getActivity().unbindService(connection);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            connectState();
        } else {
            if (dirWindow != null && dirWindow.isShowing()) {
                dirWindow.dismiss();
            }
            if (formatWindow != null && formatWindow.isShowing()) {
                formatWindow.dismiss();
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // jobId is copied into every upload record built in addUpload.
        jobId = extras.getString("jobId");
    }

    /**
     * Set by the remove thread and consumed by the next getImgs run.
     */
    ImgM removedImg = null;

    /**
     * A first page, or a missing data list, resets data, dates, folders and counts, seeding
     * dirType with the current folder label. A background thread then turns the photos that are
     * new since the last page into entries and hands them to the UI thread.
     */
    private void getImgs(boolean first, List<Long> newId, Map<Long, ImgM> map) {
        if (first || data == null) {
            data = new ArrayList<>();
            dateType = new ArrayList<>();
            dirType = new ArrayList<>();
            dirType.add(photoDirType);
            maps.clear();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ImgM> t = null;
                // Copies the service map under its own lock; t stays null only if that copy
                // throws, which also clears loadComplete.
                synchronized (map) {
                    try {
                        if (removedImg != null) {
                            map.remove(removedImg.getIdOfOtg());
                            removedImg = null;
                        }
                        t = new ArrayList<>(map.values());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (t == null) {
                    loadComplete = false;
                    return;
                }
                //去除旧数据，拿到新数据照片
                List<ImgM> list = new ArrayList<>(t);
                Log.e(TAG, "数据总数量:" + list.size());
                synchronized (old) {
                    list.removeAll(old);
                    old.clear();
                    old.addAll(t);
                }
                List<Dir> dir_ = new ArrayList<>(dirs);
                if (list.isEmpty() || dir_.isEmpty()) {
                    return;
                }

                int newSize = list.size();
                Log.e(TAG, "新数据数量:" + newSize);
                List<LabelImgM> temp;
                synchronized (data) {
                    temp = new ArrayList<>(data);
                }
                // Ids already present in data are skipped below, so a photo seen twice gets one
                // entry.
                List<Integer> m = new ArrayList<>();
                if (!temp.isEmpty()) {
                    for (LabelImgM labelImgM : temp) {
                        if (labelImgM == null) continue;
                        m.add(labelImgM.getImgId());
                    }
                }
                list.forEach(img -> {
                    //去除重复
                    if (m.contains(img.getId())) {
                        return;
                    }
                    //找出照片归属的文件夹
                    Dir d = null;
                    // A photo's folder is the first Dir with the same storage id; photos with no
                    // match are logged and skipped.
                    for (Dir dir : dir_) {
                        if (img.getStorageId() == dir.getStorageId()) {
                            d = dir;
                            break;
                        }
                    }
                    if (d == null) {
                        Log.e(TAG, ">>>>>>" + img.toString());
                        return;
                    }
                    LabelImgM e = new LabelImgM();
                    // Later pages prepend their entries and the first page appends them.
                    if (!first) {
                        temp.add(0, e);
                    } else {
                        temp.add(e);
                    }
                    if (!dirType.contains(d.getName())) {
                        dirType.add(d.getName());
                    }
                    if (!dateType.contains(img.getCreateDateStr())) {
                        dateType.add(img.getCreateDateStr());
                    }
                    e.setDateStr(img.getCreateDateStr());
                    e.setDirStr(d.getName());
                    e.setItem(img);
                    e.setImgId(img.getId());
                    if (allChoose) {
                        e.setChecked(true);
                        // Selection is added on the UI thread through the handler rather than from
                        // this thread.
                        handler.post(() -> chooseData.add(e));
                    }
                });
                Log.e(TAG, "data.clear");
                try {
                    // data's contents are replaced under its lock, and the rebuild runs on the UI
                    // thread via initData.
                    synchronized (data) {
                        data.clear();
                        data.addAll(temp);
                    }
                    handler.post(() -> initData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Event(R.id.goto_connect_guide)
    private void otgGuide(View v) {
        PageNavigatorManager.getPageNavigator().gotoConnectGuide(getActivity());
    }

    @Override
    public void onCameraStarted(Camera camera) {
        maps.clear();
        connectState();
    }

    @Override
    public void onCameraStopped(Camera camera) {
        connectState();
    }

    /**
     * The otg flag decides between showing the grid with its filter buttons and showing the
     * connection guide. When disconnected, the selection is cleared.
     */
    void connectState() {
        if (SP.getBooleanData("otg", false)) {
            connectGuide.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            dirChoose.setVisibility(View.VISIBLE);
            formatChoose.setVisibility(View.VISIBLE);
            AddPhotoActivity activity = (AddPhotoActivity) getActivity();
            // The tab is updated only once a count exists for the current folder and format key.
            if (activity != null && isAdded() && data != null && maps != null && maps.get(photoDirType + photoFormatType) != null) {
                if (loadComplete) {
                    activity.setCameraTab(maps.get(photoDirType + photoFormatType));
                } else {
                    activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
                }
            }
        } else {
            connectGuide.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            dirChoose.setVisibility(View.GONE);
            formatChoose.setVisibility(View.GONE);
            chooseAll(false);
        }
    }

    @Override
    public void onNoCameraFound() {
        connectState();
    }

    @Override
    public void onError(String msg) {
        connectState();
    }


    //文件夹列表
    @Override
    public void onDirFound(List<Dir> list) {
        // Replaces the folder list and reloads the image ids.
        this.dirs = list;
        getCameraPhoto();
    }


    @Override
    public void dirNotFound() {
        // With no folders, getCameraPhoto and count do nothing.
        dirs = null;
    }


    @Override
    public void onDirFound(long[] dirIds) {
    }

    @Override
    public void onImageIds(long dirId, int format, long[] imgIds) {
    }

    //初始化照片
    @Override
    public void newPager(boolean first, List<Long> newId, Map<Long, ImgM> map) {
        // Empty or null pages are ignored.
        if (map != null && !map.isEmpty()) {
            getImgs(first, newId, map);
        }
    }

    //统计照片
    int count = 0;

    @Override
    public void count(Map<Long, Map<Integer, List<Long>>> dirMap) {
        handler.post(() -> loadEnd());
        //获取dirName
        Map<Long, String> m = new HashMap<>();
        if (dirs == null) {
            return;
        }
        List<Dir> d = new ArrayList<>(dirs);
        for (Dir dir : d) { //直接用storageId匹配
            m.put(dir.getStorageId(), dir.getName());
        }
        count = 0;
        // These two totals are built with merge, so they are removed first to keep them from
        // adding onto the previous call's values.
        maps.remove("所有图片JPEG");
        maps.remove("所有图片RAW");
        if (dirMap != null) {
            for (long dirId : dirMap.keySet()) {
                Map<Integer, List<Long>> map = dirMap.get(dirId);
                if (map != null) {
                    int c = 0;
                    for (int format : map.keySet()) {
                        List<Long> id = map.get(format);
                        if (id != null) {
                            count += id.size();
                            c += id.size();
                            // 14337 (0x3801) 为 JPEG 格式
                            maps.put(m.get(dirId) + (format == 14337 ? "JPEG" : "RAW"), id.size());
                            maps.merge("所有图片" + (format == 14337 ? "JPEG" : "RAW"), id.size(), Integer::sum);
                            Log.e(">>>>>", dirId + "文件夹里面有" + format + "格式" + id.size() + "张照片");
                        }
                    }
                    maps.put(m.get(dirId) + "JPEG+RAW", c);
                }
            }
        }
        maps.put("所有图片JPEG+RAW", count);
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null && isAdded()) {
            // Read on this thread and then used on the UI thread to pick between the real count
            // and the computing label.
            loadComplete = old.size() == count;
            adapter.setLoadComplete(loadComplete);
            activity.runOnUiThread(() -> {
                if (loadComplete) {
                    activity.setCameraTab(maps.get(photoDirType + photoFormatType));
                } else {
                    activity.setCameraTab(getString(R.string.camera) + "（计算中...）");
                }
                adapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void newImg(UploadM uploadM) {
    }

    @Override
    public void onRemoved(long id) {
        Log.e(TAG, "删除照片" + id);
        remove(id);
    }

    @Override
    public void onRemoved(UploadM id) {

    }

    /**
     * Finds the entry whose photo has this idOfOtg, drops it from data and old, and rebuilds the
     * grid on the UI thread; does nothing when no page has loaded yet.
     */
    void remove(long id) {
        if (data == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<LabelImgM> t = null;
                synchronized (data) {
                    try {
                        t = new ArrayList<>(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (t == null) {
                    return;
                }
                LabelImgM findImgM = null;
                for (LabelImgM m : t) {
                    // On a match removedImg is set to that photo, and the next getImgs run
                    // removes its idOfOtg key from the service map so a later page does not bring
                    // it back.
                    ImgM img = m.getItem();
                    if (img != null && id == img.getIdOfOtg()) {
                        removedImg = img;
                        findImgM = m;
                        break;
                    }
                }
                // Removing a photo changes old's size, so completeness is checked again; for
                // example, count 100 and old 101 becomes complete at 100.
                if (findImgM != null) {
                    data.remove(findImgM);
                    old.remove(findImgM.getItem());
                    loadComplete = count == old.size();
                }
                try {
                    handler.post(() -> initData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    @Override
    public void cacheComplete(UploadM uploadM) {

    }

}

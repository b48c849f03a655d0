/*
 * Lists the phone's gallery images in a three-column grid grouped under date header rows, lets the
 * user pick images one at a time, by day or all at once, optionally filtered by folder, and turns
 * the picks into upload records for the current job. getPhoneImgs reads MediaStore and the stored
 * image records on a background thread into data, and display or switchImgs then rebuild showList,
 * a header row followed by that day's item rows for each date. The grid adapter reads showList
 * directly and reports taps back through choose, remove and gotoDetail, which keep chooseData and
 * the header checks in step before resetSize refreshes the counters. A ContentObserver registered
 * in onCreateFinished adds and removes rows as MediaStore changes, and its callbacks and all UI
 * updates run through the shared handler.
 */
package com.telnetia.simoo.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telnetia.simoo.common.utils.Utils;
import com.telnetia.simoo.common.widget.TriangleView;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;
import com.telnetia.simoo.model.UploadM;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The grid adapter reports single-image and whole-day taps back to this fragment through the
 * OnChooseListener callbacks, which are the choose, remove and gotoDetail methods below.
 */
public class AddPhonePhotoFragment extends BaseFragment implements GridRecyclerAdapter.OnChooseListener {
    final String TAG = AddPhonePhotoFragment.class.getName();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_phone_detail;
    }

    @Override
    protected void onCreateFinished() {
        // The current folder label is kept in dirType so the folder popup always lists it; on a
        // first run this is the 所有图片 entry, which then stays at index 0.
        if (!dirType.contains(photoDirType))
            dirType.add(photoDirType);
        // The grid setup runs only once, so a repeated onCreateFinished does not stack a second
        // item decoration or replace the adapter.
        if (!loaded) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Rows that carry an image take one of the three spans, so three photos share
                    // a grid row. Header rows, which have no item, and out-of-range positions take
                    // all three spans and fill the width.
                    if (showList != null && showList.size() > position && showList.get(position).getItem() != null)
                        return 1;
                    return 3;
                }
            });
            listView.setLayoutManager(manager);
            listView.addItemDecoration(new HeaderItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Pinned (header) positions get only a 20 px top gap, while photo cells get 10
                    // px on every side.
                    if (adapter.isPinnedPosition(position)) {
                        outRect.set(0, 20, 0, 0);
                        super.getItemOffsets(outRect, view, parent, state);
                    } else {
                        outRect.set(10, 10, 10, 10);
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
            loaded = true;
            // The adapter is handed the showList instance itself, so later code clears and refills
            // that same list in place and then only needs notifyDataSetChanged.
            adapter = new GridRecyclerAdapter(getActivity(), showList);
            adapter.setLoadComplete(true);
            listView.setAdapter(adapter);
            adapter.setChooseListener(this);
        }
        contentResolver = getActivity().getContentResolver();
        // The handler field is created together with the fragment, so this branch drops any
        // observer left from an earlier onCreateFinished before a new one is made. Without this,
        // the old observer would keep receiving MediaStore changes alongside the new one.
        if(handler!=null) {
            if (observer != null && contentResolver != null)
                contentResolver.unregisterContentObserver(observer);
            observer = new Observer();
        }
        if (observer == null)
            return;
        if(contentResolver!=null) {
            // Descendant notifications are turned on, so a change to a single image delivers that
            // image's own URI, ending in its numeric id, which Observer.onChange parses.
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer);
            // The gallery is reloaded from scratch each time onCreateFinished reaches this point.
            getPhoneImgs();
        }
    }

    @Override
    public void onDestroy() {
        // Setting interrupt stops the cursor loops in getCount and getSystemPhotoList, and it
        // stops getPhoneImgs from posting its final display.
        interrupt=true;
        if(contentResolver!=null && observer!=null)
        contentResolver.unregisterContentObserver(observer);
        super.onDestroy();
    }

    @Override protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // jobId picks out the images already linked to this job during loading, and it tags every
        // upload record built in addUpload.
        jobId = extras.getString("jobId");
    }

    @Override
    public void gotoDetail(LabelImgM i) {
        // Collects the ids of the image rows in the order they are shown, skipping header rows, so
        // the detail screen can page through them. For example, showList [header, A(id 7), B(id
        // 9)] gives [7, 9], and tapping B opens index 1.
        ArrayList<Integer> l = (ArrayList<Integer>) new ArrayList<>(showList).stream().filter(e -> e.getItem() != null).map(e -> e.getItem()).map(e -> e.getId()).collect(Collectors.toList());
        int position = l.indexOf(i.getItem().getId());
        PageNavigatorManager.getPageNavigator().gotoImgDetail(getActivity(), l.stream().mapToInt(Integer::intValue).toArray(), position);
    }

    /**
     * Checks or unchecks every row, headers included, but only rows with an item go into
     * chooseData. For example, 2 headers and 5 photos with choose=true give 5 chosen, count 5, a
     * checked box and the label 已选 5.
     */
    void chooseAll(boolean choose) {
        chooseData.clear();
        List<LabelImgM> l = new ArrayList<>(showList);
        int count = 0;
        if (!choose) {
            for (LabelImgM e : l) {
                e.setChecked(false);
                if (e.getItem() != null)
                    count++;
            }
        } else
            for (LabelImgM e : l) {
                e.setChecked(true);
                if (e.getItem() != null) {
                    chooseData.add(e);
                    count++;
                }
            }
        // count holds the number of image rows shown, so the select-all box stays checked only
        // while every shown image is chosen.
        adapter.notifyDataSetChanged();

        if (adapter == null) {
            chooseAll.setChecked(false);
            return;
        }
        adapter.notifyDataSetChanged();
        chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
        if (chooseData.isEmpty())
            chooseAll.setChecked(false);
        else
            chooseAll.setChecked(chooseData.size() == count);

        addUpload.setEnabled(chooseData.size() > 0);

        // The phone tab shows how many images are listed, not how many are chosen.
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null) {
            activity.setPhoneTab(count);
        }
    }

    @Event(R.id.goback)
    private void gotoBack(View view) {
        this.finish();
    }

    @Event(R.id.chooseAll)
    private void onChooseAll(CheckBox view) {
        handlerView(view);

        chooseAll(view.isChecked());
    }

    /**
     * Disables the tapped view for 500 ms so quick repeated taps cannot toggle select-all twice
     * before the first pass finishes.
     */
    void handlerView(View v) {
        v.setEnabled(false);
        handler.postDelayed(() -> v.setEnabled(true), 500);
    }

    @Event(R.id.addUpload)
    private void addUpload(TextView view) {
        // The upload records are built and saved on a worker thread, and every UI step afterwards
        // is posted back through the handler.
        loadingF();
        new Thread() {
            public void run() {
                // When nothing is chosen, the worker only refreshes the grid and clears the
                // loading state.
                if (data == null || data.isEmpty() || chooseData.isEmpty()) {
                    handler.post(() -> {
                        resetSize();
                        display();
                        loadEnd();
                    });
                    return;
                }
                // The choice is copied and then cleared before the records are built, so a second
                // tap while saving cannot queue the same images again.
                List<LabelImgM> l = new ArrayList<>(chooseData);
                chooseData.clear();
                // The OPT_MODEL preference, which defaults to the first R.array.opts entry, puts
                // the new records into the stopped state when it equals the second entry. In that
                // state they carry the 已暂停 status text, and otherwise 上传中.
                boolean stop = TextUtils.equals(SP.getStringData("OPT_MODEL", getResources().getStringArray(R.array.opts)[0]), getResources().getStringArray(R.array.opts)[1]);
                List<UploadM> list = l.stream().map(e -> e.getItem())
                        .collect(Collectors.toList())
                        .stream()
                        .map(img -> {
                            UploadM e = new UploadM(SP.getStringData("uid", ""), stop ? "已暂停" : "上传中");
                            e.setImgM(img);
                            e.setImgId(img.getId());
                            // The job image key joins jobId and the file name with an underscore,
                            // e.g. job "12" and "a.jpg" give "12_a.jpg".
                            e.setJobImg(jobId + "_" + img.getName());
                            e.setJobId(jobId);
                            e.setDeviceType(img.getDeviceType());
                            e.setStop(stop);
                            return e;
                        }).collect(Collectors.toList());
                // The records are saved before the hand-off, so the activity receives rows that
                // already exist in the database.
                DB.savaUpload(list);
                handler.post(() -> {
                    loadEnd();
                    uploadPhoto(list);
                });

            }
        }.start();
    }

    /**
     * Reads the same OPT_MODEL setting again to choose between the activity's stop and upload
     * entry points, and it closes the fragment only when it is still attached to an activity.
     */
    void uploadPhoto(List<UploadM> l) {
        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null) {
           if(TextUtils.equals(SP.getStringData("OPT_MODEL", getResources().getStringArray(R.array.opts)[0]), getResources().getStringArray(R.array.opts)[1])){
               activity.stopPhoto(l);
           }else {
               activity.uploadPhoto(l);
           }
            finish();
        }
    }

    /**
     * Brings the footer in line with chooseData, the label showing the chosen count (3 chosen
     * gives 已选 3) and upload enabled only when at least one image is chosen.
     */
    void resetSize() {
        adapter.notifyDataSetChanged();
        chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", chooseData.size()));
        if (chooseData.isEmpty())
            chooseAll.setChecked(false);
        else {
            List<LabelImgM> l = showList.stream().filter(e -> e.getItem() != null).collect(Collectors.toList());
            // The select-all box is checked when chooseData covers every image row now shown, so
            // images chosen under another folder do not count here.
            chooseAll.setChecked(new ArrayList<LabelImgM>(chooseData).containsAll(l));
        }

        addUpload.setEnabled(chooseData.size() > 0);


        AddPhotoActivity activity = (AddPhotoActivity) getActivity();
        if (activity != null) {
            List<LabelImgM> l = showList.stream().filter(e -> e.getItem() != null).collect(Collectors.toList());
            activity.setPhoneTab(l.size());
        }
    }

    @Override
    public void choose(LabelImgM i) {
        i.setChecked(true);
        chooseData.add(i);
        // Within each date group the header row comes first, because display and switchImgs add it
        // ahead of its items. That is why index 0 is treated as the header and dd, the group
        // without it, holds only images.
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        Map<String, List<LabelImgM>> s = chooseData.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        List<LabelImgM> d = new ArrayList<>(date.get(i.getDateStr()));
        List<LabelImgM> dd = new ArrayList<>(date.get(i.getDateStr()));
        dd.remove(0);
        List<LabelImgM> ss = s.get(i.getDateStr());
        // The header becomes checked once the chosen rows for that date contain all its images.
        // For example, a day with 3 photos and all 3 chosen checks the header.
        d.get(0).setChecked(ss.containsAll(dd));
        resetSize();
    }

    @Override
    public void choose(String s1) {
        List<LabelImgM> l = new ArrayList<>(showList);
        List<LabelImgM> lt = new ArrayList<>(data);
        Map<String, List<LabelImgM>> date = l.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        Map<String, List<LabelImgM>> s = chooseData.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        if (s.get(s1) != null)
            chooseData.removeAll(s.get(s1));
        List<LabelImgM> d = date.get(s1);
        for (LabelImgM m : d) {
            m.setChecked(true);
        }
        // retainAll keeps only rows found in data, which drops the synthetic header row that was
        // just checked above. groupingBy builds a new list, so showList itself is not touched.
        d.retainAll(lt);
        chooseData.addAll(d);
        resetSize();
    }

    @Override
    public void remove(LabelImgM i) {
        i.setChecked(false);
        chooseData.remove(i);
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        date.get(i.getDateStr()).get(0).setChecked(false);
        resetSize();
    }

    @Override
    public void remove(String s) {
        Map<String, List<LabelImgM>> date = showList.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
        List<LabelImgM> d = date.get(s);
        chooseData.removeAll(d);
        for (LabelImgM m : d) {
            m.setChecked(false);
        }
        resetSize();
    }

    /**
     * Rebuilds showList from data for the current folder. Each date from dateType that has images
     * becomes a header row, marked checked when every one of its images is chosen and sized to the
     * image count, followed by those images.
     */
    final void display() {
        if (TextUtils.equals("所有图片", photoDirType)) {
            List<LabelImgM> l = new ArrayList<>();
            Map<String, List<LabelImgM>> date = new ArrayList<>(data).stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
            for (String s : dateType) {
                List<LabelImgM> dateItem = date.get(s);
                if (dateItem != null) {
                    LabelImgM e = new LabelImgM();
                    e.setDateStr(s);
                    e.setChecked(chooseData.containsAll(dateItem));
                    e.setSize(dateItem.size());
                    l.add(e);
                    l.addAll(dateItem);
                }
            }
            AddPhotoActivity activity = (AddPhotoActivity) getActivity();
            // The all-images view is also sorted by date string, newest first. Stream.sorted is
            // stable on a list, so each header stays ahead of its own images.
            l = l.stream().sorted(Comparator.comparing((LabelImgM e) -> e.getDateStr()).reversed()).collect(Collectors.toList());
            showList.clear();
            showList.addAll(l);
            if (activity != null) {
                loadEnd();
                List<LabelImgM> l1 = new ArrayList<>(showList).stream().filter(e -> e.getItem() != null).collect(Collectors.toList());
                activity.setPhoneTab(l1.size());
            }
        } else {
            List<LabelImgM> labelImgMList = new ArrayList<>(data);
            Map<String, List<LabelImgM>> dir = labelImgMList.stream().collect(Collectors.groupingBy(e -> e.getDirStr()));
            // The folder view matches rows by getDirStr and keeps dateType order instead of
            // sorting.
            List<LabelImgM> d = dir.get(photoDirType);
            if (d != null) {
                Map<String, List<LabelImgM>> date = d.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
                List<LabelImgM> l = new ArrayList<>();
                for (String s : dateType) {
                    List<LabelImgM> dateItem = date.get(s);
                    if (dateItem != null) {
                        LabelImgM e = new LabelImgM();
                        e.setDateStr(s);
                        e.setChecked(chooseData.containsAll(dateItem));
                        e.setSize(dateItem.size());
                        l.add(e);
                        l.addAll(dateItem);
                    }
                }
                showList.clear();
                showList.addAll(l);
            } else {
                dirType.remove(photoDirType);
                photoDirType = "所有图片";
                dirChoose.setText(photoDirType);
                display();
            }
        }
        resetSize();
    }

    private List<String> dirType = new ArrayList<>();
    private List<String> dateType = new ArrayList<>();

    @Event(R.id.dirChoose)
    private void onDirChoose(TextView v) {
        Activity activity = getActivity();
        if (activity == null || data == null || dirType == null)
            return;
        if (dirWindow != null && dirWindow.isShowing()) {
            dirWindow.dismiss();
            return;
        }
        // The popup is as wide as the fragment's root view, and -2 is the platform's WRAP_CONTENT
        // height.
        dirWindow = new PopupWindow(rootView, rootView.getWidth(), -2);
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_select_folder, null);
        ((TriangleView) root.findViewById(R.id.triangle1)).setVisibility(View.VISIBLE);
        ((TriangleView) root.findViewById(R.id.triangle2)).setVisibility(View.INVISIBLE);

        dirWindow.setContentView(root);
        ListView listView = ((ListView) root.findViewById(R.id.listView));

        // The list shows a copy of dirType, so changes made while the popup is open do not reach
        // the open list.
        List<String> d = new ArrayList<>(dirType);
        listView.setAdapter(new CommonAdapter<String>(activity, d, R.layout.item_phone_img_type) {
            @Override
            public void convert(ViewHolder h, int position, String i) {
                if (TextUtils.equals(i, "所有图片"))
                    h.getView(R.id.img).setVisibility(View.GONE);
                else {
                    h.getView(R.id.img).setVisibility(View.VISIBLE);
                }
                h.setText(R.id.text, i);
                h.getView(R.id.text).setOnClickListener(view -> {
                    dirWindow.dismiss();
                    // switchImgs runs only when the folder actually changes, and it receives the
                    // new name as a parameter because photoDirType is updated after it.
                    if (!TextUtils.equals(i, photoDirType))
                        switchImgs(i);
                    photoDirType = i;
                    v.setText(i);
                });
                h.getView(R.id.text).setSelected(TextUtils.equals(i, photoDirType));
            }
        });

        // More than 7 folders caps the popup at 900 px tall so the list scrolls instead of
        // growing.
        if (d.size() > 7) {
            dirWindow.setHeight(900);
        }

        dirWindow.setOutsideTouchable(false);
        dirWindow.showAsDropDown(v, 0, 0);

        dirWindow.setOnDismissListener(() -> {
            resetWindow();
        });

        // The arrow on the folder label points up while the popup is open, and resetWindow turns
        // it back down from the dismiss listener.
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_up, 0);
    }

    @Override public void onStop() {
        super.onStop();
        // Any open popup is closed when the fragment stops or becomes hidden, so it does not stay
        // anchored to a view that is no longer on screen.
        if (dirWindow != null && dirWindow.isShowing())
            dirWindow.dismiss();
    }


    @Override
    public void resetWindow() {
        super.resetWindow();
        dirChoose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.to_down, 0);
    }

    /**
     * Rebuilds showList for folder i without sorting, so sections follow dateType order, and it
     * then drops chosen images that are no longer shown.
     */
    final void switchImgs(String i) {
        showList.clear();
        if (TextUtils.equals("所有图片", i)) {
            List<LabelImgM> l = new ArrayList<>(data);
            Map<String, List<LabelImgM>> date = l.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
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
        } else {
            List<LabelImgM> labelImgMList = new ArrayList<>(data);
            Map<String, List<LabelImgM>> dir = new HashMap<>();
            for (LabelImgM m : labelImgMList) {
                // Rows with an empty folder name are logged and left out of every folder group, so
                // they appear only under 所有图片.
                if (!TextUtils.isEmpty(m.getDirStr())) {
                    if (dir.containsKey(m.getDirStr())) {
                        dir.get(m.getDirStr()).add(m);
                    } else {
                        List<LabelImgM> l = new ArrayList<>();
                        l.add(m);
                        dir.put(m.getDirStr(), l);
                    }
                } else {
                    EZLog.e(">>>>", "竟然有空" + m.toString());
                }
            }
            List<LabelImgM> d = dir.get(i);
            if (d != null) {
                Map<String, List<LabelImgM>> date = d.stream().collect(Collectors.groupingBy(e -> e.getDateStr()));
                List<LabelImgM> l = new ArrayList<>();
                for (String s : dateType) {
                    List<LabelImgM> dateItem = date.get(s);
                    if (dateItem != null) {
                        LabelImgM e = new LabelImgM();
                        e.setDateStr(s);
                        e.setChecked(chooseData.containsAll(dateItem));
                        e.setSize(dateItem.size());
                        l.add(e);
                        l.addAll(dateItem);
                    }
                }
                showList.addAll(l);
            } else {
                // A folder with no images is removed from dirType, and showList stays empty.
                dirType.remove(i);
            }
        }
        // The rows chosen but no longer shown are unchecked and removed. For example, with A
        // (folder X) and B (folder Y) chosen, switching to X removes B.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && dirWindow != null && dirWindow.isShowing())
            dirWindow.dismiss();
    }

    /**
     * Handles MediaStore change notifications, which arrive through the shared handler. For each
     * changed image URI it either adds a new row for an image that now exists or removes the row
     * for one that is gone.
     */
    class Observer extends ContentObserver {
        /**
         * Tracks, by URI path, which images have already been added, and an entry is dropped when
         * its image is no longer found.
         */
        Map<String, Boolean> handled = new HashMap<>();

        public Observer() {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {

            try {
                String p = uri.getPath();
                Log.e("_______", "uri path:" + p);
                // Each URI path is added at most once while it exists, so repeated notifications
                // for an item already added do not add it again.
                boolean seen = handled.get(p) != null && handled.get(p);
                long id = 0;

                if (!TextUtils.isEmpty(p)) {
                    // A URI that does not end in a numeric id, such as a whole-table URI, leads to
                    // a full rescan of the external store through delete(Uri), because it is not
                    // known which image changed.
                    String[] s = p.split("/");
                    if (s.length < 1) {
                        Log.e(">>>", "uri path:" + p);
                    } else {
                        boolean isNub = s[s.length - 1].matches("\\d*");
                        if (!isNub) {
                            Log.e(">>>", "不是number");
                            delete(uri);
                            return;
                        } else {
                            id = Long.parseLong(s[s.length - 1]);
                            Log.e(">>>", "是number" + id);
                        }
                    }
                }

                Cursor c;
                try {
                    c = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.ImageColumns._ID}, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e.getCause() == null)
                        EZLog.e("addPhonePhoto", e.getMessage());
                    else {
                        EZLog.e("addPhonePhoto", e.getCause());
                    }
                    return;
                }

                // An empty query means the image is gone: its path is forgotten so a later insert
                // at that URI is added again, and a parsed id removes its row.
                if (c == null || (!c.moveToFirst())) {
                    if (c != null)
                        c.close();
                    handled.remove(p);
                    if (0 != id)
                        delete(id);
                    return;
                }
                // The masked value keeps only the low 32 bits of the row id as a non-negative
                // long, e.g. 42 stays 42.
                id = c.getLong(6) & 0xFFFFFFFFL;

                String name = c.getString(3);
                String path = c.getString(0);

                int size = c.getInt(2);
                File file = new File(path);
                // Extensions are matched as substrings after upper-casing, so photo.jpg and
                // photo.JPG both pass. These are the same filters that getCount and
                // getSystemPhotoList use.
                if (!TextUtils.isEmpty(name) &&
                        (name.toUpperCase().contains(".JPG") || name.toUpperCase().contains(".JPEG") || name.toUpperCase().contains(".PNG") || name.toUpperCase().contains(".RAW") || name.toUpperCase().contains(".CR2"))) {
                    if (file.exists() & size > 0 && !seen) {
                        handled.put(p, true);
                        String dirName = c.getString(4);
                        long dateTime = c.getLong(1);
                        // date_modified may be in seconds
                        if (dateTime < 2000000000L) {
                            // For example, 1500000000 is read as seconds and becomes
                            // 1500000000000, the same scale as a millisecond value.
                            dateTime *= 1000;
                        }
                        String thumb = c.getString(5);
                        ImgM img = new ImgM("phonePhoto");
                        img.setCreateTime(dateTime);
                        img.setDirName(dirName);
                        img.setThumb(thumb);
                        img.setCreateDateStr(Utils.getDateStr(dateTime));
                        img.setSize(size);
                        img.setCachePath(path);
                        img.setName(name);
                        img.setPhoneFileId(id);
                        // New folders go in at index 1, behind the first entry, and only once the
                        // list has that entry.
                        if (!dirType.contains(img.getDirName()) && dirType.size() > 0) {
                            dirType.add(1, img.getDirName());
                        }
                        // A new date goes to the front because a newly added image is normally the
                        // newest, and the new row goes to the front of data for the same reason.
                        if (!dateType.contains(Utils.getDateStr(img.getCreateTime())))
                            dateType.add(0, Utils.getDateStr(img.getCreateTime()));
                        DB.saveImg(img);
                        LabelImgM e1 = new LabelImgM();
                        e1.setDateStr(Utils.getDateStr(img.getCreateTime()));
                        e1.setDirStr(img.getDirName());
                        e1.setItem(img);
                        e1.setImgId(img.getId());
                        data.add(0, e1);
                        if (getActivity() != null) {
                            // The grid is rebuilt only while the fragment is still attached to an
                            // activity.
                            handler.post(() -> {
                                display();
                            });
                        }
                    }
                    c.close();
                } else c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the observer registered on both image stores. onCreateFinished replaces it and
     * onDestroy unregisters it.
     */
    private ContentObserver observer;

    private GridRecyclerAdapter adapter;
    /**
     * Holds every loaded image row. getPhoneImgs replaces it with a synchronized list on each load
     * because both worker threads and the handler thread change it.
     */
    List<LabelImgM> data;
    @ViewInject(R.id.listView)
    private MyRecyclerView listView;

    /**
     * Adds a new row to data and records its folder and date if unseen. Rows come in cursor order,
     * newest modification first, so dateType ends up newest-first.
     */
    void insterData(ImgM img) {
        if (!dirType.contains(img.getDirName())) {
            dirType.add(img.getDirName());
        }
        if (!dateType.contains(Utils.getDateStr(img.getCreateTime()))) {
            dateType.add(Utils.getDateStr(img.getCreateTime()));
        }
        LabelImgM m = new LabelImgM();
        m.setDateStr(Utils.getDateStr(img.getCreateTime()));
        m.setDirStr(img.getDirName());
        m.setItem(img);
        m.setImgId(img.getId());
        data.add(m);
    }

    @ViewInject(R.id.chooseAll)
    private CheckBox chooseAll;
    @ViewInject(R.id.addUpload)
    private TextView addUpload;
    @ViewInject(R.id.dirChoose)
    private TextView dirChoose;
    PopupWindow dirWindow;
    ContentResolver contentResolver;
    String jobId;

    /**
     * Counts, on its own thread, the gallery images that can be offered for this job and shows the
     * total on the phone tab. Images already linked to the job (used) are skipped.
     */
    void getCount(List<Integer> used, Map<String, ImgM> allName) {
        new Thread() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null)
                    return;
                int count = 0;
                Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.Media.DISPLAY_NAME}, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
                if (c == null || !(c.getCount() > 0)) {
                    if (c != null)
                        c.close();
                    return;
                }
                while (!interrupt && c.moveToNext()) {
                    String name = c.getString(2);
                    ImgM img = allName.get(name);
                    // An image already in the database is counted by name alone, without the file
                    // and size checks applied to new images.
                    if (img != null) {
                        if (used.contains(img.getId()))
                            continue;
                        count++;
                        continue;
                    }
                    String path = c.getString(0);
                    int size = c.getInt(1);
                    File file = new File(path);
                    if (!TextUtils.isEmpty(name) && (name.toUpperCase().contains(".JPG") || name.toUpperCase().contains(".JPEG") || name.toUpperCase().contains(".PNG") || name.toUpperCase().contains(".RAW") || name.toUpperCase().contains(".CR2"))) {
                        if (file.exists() && size > 0) {
                            count++;
                        }
                    }
                }
                c.close();
                Log.e(">>>>>", "终止拉取手机相册任务" + interrupt);
                AddPhotoActivity activity = (AddPhotoActivity) getActivity();
                if (activity != null) {
                    int finalCount = count;
                    activity.runOnUiThread(() -> {
                        activity.setPhoneTab(finalCount);
                    });
                }

            }
        }.start();
    }

    /**
     * Reads the external image store on the calling thread, newest first, adding a row for each
     * image not yet linked to the job. Images seen for the first time are also collected for
     * saving.
     */
    final void getSystemPhotoList(List<Integer> used, Map<String, ImgM> allName) {
        Context context = getContext();
        if (context == null)
            return;
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.ImageColumns._ID};
        Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (c == null || !(c.getCount() > 0)) {
            if (c != null)
                c.close();
            return;
        }

        List<com.telnetia.simoo.model.ImgM> newData = new ArrayList<>();
        while (!interrupt && c.moveToNext()) {
            String name = c.getString(3);
            //  id
           long id = c.getLong(6);

            String dirName = c.getString(4);
            // Images with no bucket name are filed under the _系统缓存文件夹_ folder, so folder grouping
            // never meets an empty name from this path.
            if (TextUtils.isEmpty(dirName))
                dirName = "_系统缓存文件夹_";
            ImgM img = allName.get(name);
            // A stored record found by file name is reused rather than rebuilt. Missing folder and
            // MediaStore ids are filled in, but the record is not saved again here.
            if (img != null) {
                if (used.contains(img.getId()))
                    continue;
                try {
                    if (TextUtils.isEmpty(img.getDirName()))
                        img.setDirName(dirName);
                    if (0L == img.getPhoneFileId())
                        img.setPhoneFileId(id);
                    insterData(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            String path = c.getString(0);
            int size = c.getInt(2);
            File file = new File(path);
            if (!TextUtils.isEmpty(name) && (name.toUpperCase().contains(".JPG") || name.toUpperCase().contains(".JPEG") || name.toUpperCase().contains(".PNG") || name.toUpperCase().contains(".RAW") || name.toUpperCase().contains(".CR2"))) {
                if (file.exists() && size > 0) {
                    long dateTime = c.getLong(1);
                    // date_modified may be in seconds
                    if (dateTime < 2000000000L) {
                        dateTime *= 1000;
                    }
                    String thumb = c.getString(5);
                    ImgM img1 = new ImgM("phonePhoto");
                    img1.setDirName(dirName);
                    img1.setThumb(thumb);
                    img1.setPhoneFileId(id);
                    img1.setCreateTime(dateTime);
                    img1.setCreateDateStr(Utils.getDateStr(dateTime));
                    img1.setSize(size);
                    img1.setCachePath(path);
                    img1.setName(name);
                    newData.add(img1);
                    insterData(img1);
                }
            }
        }
        // Only newly found images are written, on yet another thread, so the scan does not wait
        // for the database.
        if (!newData.isEmpty())
            saveData(newData);
        c.close();
        Log.e(">>>>>", "终止拉取手机相册任务" + interrupt);

    }

    private void saveData(List<com.telnetia.simoo.model.ImgM> newData) {
        new Thread() {
            @Override
            public void run() {
                DB.saveImg(newData);
            }
        }.start();
    }

    /**
     * Becomes true after the grid and adapter are set up in onCreateFinished, so that setup is not
     * repeated.
     */
    boolean loaded = false;
    /**
     * Created on the thread that builds the fragment. All UI posts go through it, and the observer
     * is constructed with it, so change callbacks are delivered there too.
     */
    Handler handler = new Handler();

    /**
     * Holds the chosen image rows. Header rows are checked and unchecked but never kept here,
     * because the whole-day paths filter them out.
     */
    List<LabelImgM> chooseData = new ArrayList<>();

    /**
     * Starts a full reload: data is replaced, the job's linked image ids and the stored phone
     * images are read, and the grid is drawn once the scan ends.
     */
    private void getPhoneImgs() {
        Activity activity = getActivity();
        if (activity != null)
            loading();
        data = Collections.synchronizedList(new ArrayList<>());
        new Thread() {
            @Override
            public void run() {
                List<Integer> ids = DB.getRelationImgId(jobId);
                List<ImgM> allImgs = DB.getPhoneImg();
                // Stored images are keyed by file name, so two stored images with the same name
                // leave only the last one in the map.
                Map<String, ImgM> allName = new HashMap<>();
                if (allImgs != null && !allImgs.isEmpty())
                    for (ImgM m : allImgs) {
                        allName.put(m.getName(), m);
                    }
                // getCount runs in parallel on its own thread, while the list itself is filled on
                // this thread before display is posted.
                getCount(ids, allName);
                getSystemPhotoList(ids, allName);
                if (!interrupt)
                    handler.post(() -> {
                        loadEnd();
                        display();
                    });
            }
        }.start();
    }

    //获取id和Uri的对应
    private void delete(Uri uri) {
        // Finds, after a change that names no single image, the row whose MediaStore id is no
        // longer in the external store and removes it from the list, the choice and the database.
        if (contentResolver == null)
            return;
        new Thread() {
            @Override
            public void run() {
                List<Long> ids = new ArrayList<>();
                Cursor c = null;
                try {
                    // The list holds the external store's images, so that store is rescanned
                    // whichever store changed.
                    c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e.getCause() == null)
                        EZLog.e("addPhonePhoto", e.getMessage());
                    else {
                        EZLog.e("addPhonePhoto", e.getCause());
                    }
                    return;
                }
                if (c == null || !(c.getCount() > 0)) {
                    if (c != null)
                        c.close();
                    return;
                }
                while (c.moveToNext()) {
                    // Collects the ids of every image still in the store, so the handler step can
                    // spot the row that has vanished.
                    ids.add(c.getLong(0));
                }
                c.close();
                handler.post(() -> {
                LabelImgM labelImgM = null;
                long id = 0;
                try {
                    // Only the first vanished row is removed in each call, and if none has
                    // vanished, remove(null) on both lists changes nothing.
                    for (LabelImgM m : new ArrayList<>(data)) {
                        ImgM img = m.getItem();
                        if (img != null && !ids.contains(img.getPhoneFileId())) {
                            labelImgM = m;
                            id = img.getPhoneFileId();
                            break;
                        }
                    }
                    data.remove(labelImgM);
                    chooseData.remove(labelImgM);

                    // Queued uploads for the image are deleted by its database id, and the phone
                    // image record by its MediaStore id. Either step is skipped when its id is 0.
                    if (labelImgM != null && labelImgM.getImgId() != 0) {
                        DB.deleteUpload4Imgid(labelImgM.getImgId());
                    }
                    if (id != 0) {
                        DB.deletePhoneImg(id);
                    }
                    if (getActivity() != null) {
                        handler.post(() -> {
                            display();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                });
            }
        }.start();
    }

    /**
     * Removes the row with the given MediaStore id on the calling thread, which is the handler's
     * thread when called from Observer. The phone image record for that id is deleted even when no
     * row matched.
     */
    private void delete(long id) {
        LabelImgM labelImgM = null;
        try {
            for (LabelImgM m : new ArrayList<>(data)) {
                ImgM img = m.getItem();
                if (img != null && id == img.getPhoneFileId()) {
                    labelImgM = m;
                    break;
                }
            }
            data.remove(labelImgM);
            chooseData.remove(labelImgM);
            if (labelImgM != null && labelImgM.getImgId() != 0) {
                DB.deleteUpload4Imgid(labelImgM.getImgId());
            }
            DB.deletePhoneImg(id);

            if (getActivity() != null) {
                handler.post(() -> {
                    display();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the folder currently shown, where 所有图片 means no folder filter. It is changed by the
     * popup, and display resets it when the folder empties.
     */
    String photoDirType = "所有图片";
    /**
     * Holds the rows the grid shows, headers and images alike. The adapter shares this instance,
     * so it is always cleared and refilled in place.
     */
    private List<LabelImgM> showList = new ArrayList<>();

    /**
     * Becomes true in onDestroy, which makes the scanning threads stop early and skip their last
     * UI update.
     */
    boolean interrupt=false;
}

/*
 * Shows a job's cloud images in a three-column grid, lets the user select and delete them, and
 * keeps the image count on the TakeActivity tab up to date. Loading goes through
 * cloudImg.get(jobId), and onSuccess sorts the result and hands it to the adapter. handlerData
 * then writes local upload records on a background thread. Deletion splits the selected items into
 * batches of 40 held in three parallel queues; the dialog sends the first batch, and each
 * onDeleteSuccess or onDeleteFail sends the next, so only one batch is in flight at a time.
 * updateCloud adds images reported by uploads and does its list changes through handler.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.DataHolder;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.SpaceItemDecoration;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.ImgTotalM;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CloudFragment extends BaseFragment implements Contract.ViewDelete, Contract.ViewCloudImg, Contract.ViewUploadNum {
    /**
     * Read from the "jobId" bundle key; used for the image query, every delete call, and as the
     * prefix of the local keys built as jobId_originalName.
     */
    private String jobId;

    /**
     * Null until the first load; each onSuccess replaces it with a sorted copy. The check flag on
     * each item is the only record of the current selection.
     */
    private List<CloudImgM> list;

    /**
     * Attached in onCreateFinished; reports back through onDeleteSuccess and onDeleteFail.
     */
    @Inject
    Contract.PresenterDelete delete;

    /**
     * Reports back through onSuccess(List) and onFail.
     */
    @Inject
    Contract.PresenterCloudImg cloudImg;

    @ViewInject(R.id.listView)
    private RecyclerView listView;
    @ViewInject(R.id.del)
    private TextView delPhoto;
    @ViewInject(R.id.checked)
    private CheckBox chooseAll;

    /**
     * Count shown on the cloud tab. It is set from the loaded list, from the server total in
     * onSuccess(ImgTotalM), or raised by one in updateCloud.
     */
    private int size;

    /**
     * Bound to the looper of the thread that constructs the fragment; callbacks post their view
     * work through it.
     */
    Handler handler = new Handler();


    /**
     * Holds one list of jobId_originalName keys per batch. It is polled together with oNames and
     * names, so the three queue heads always belong to the same batch.
     */
    LinkedBlockingQueue<ArrayList<String>> dbNames = new LinkedBlockingQueue<>();
    //需要删除的原文件名
    LinkedBlockingQueue<String> oNames = new LinkedBlockingQueue<>();
    //需要删除的文件名
    LinkedBlockingQueue<String> names = new LinkedBlockingQueue<>();

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        jobId = bundle.getString("jobId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_cloud;
    }

    @Override
    protected void onCreateFinished() {
        // Injection has to come before attachUi, because both presenters are null until it runs.
        ComponentFactory.getActivityComponent().inject(this);
        delete.attachUi(this);
        cloudImg.attachUi(this);
        // Converts 16 sp to pixels, used as the gap between grid cells.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());

        listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        listView.addItemDecoration(new SpaceItemDecoration(3, space, false));
        adapter = new
                BaseQuickAdapter<CloudImgM, BaseViewHolder>(R.layout.item_img_ydsc) {
                    @Override
                    protected void convert(BaseViewHolder holder, CloudImgM bean) {
                        // A thumbnail containing "http" is loaded as a URL and any other non-empty
                        // value as a local file path. An empty thumbnail skips the Glide call.
                        String thumb = bean.getOss_thumb_url();
                        ImageView imageView = holder.getView(R.id.img);
                        if (!TextUtils.isEmpty(thumb)) {
                            if (thumb.contains("http")) {
                                Glide.with(getActivity()).load(thumb).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
                            } else {
                                Glide.with(getActivity()).load(new File(thumb)).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
                            }
                        }
                        CheckBox checkBox = holder.getView(R.id.checked);
                        checkBox.setChecked(bean.isCheck());
                        // Writes the box state back into the bean so the selection survives view
                        // recycling, then refreshes the selection label and buttons.
                        checkBox.setOnClickListener(v -> {
                            CheckBox cb = (CheckBox) v;
                            bean.setCheck(cb.isChecked());
                            hasBean();
                        });
                        imageView.setOnClickListener(v -> gotoImgDetail(bean));
                    }
                };
        adapter.setEmptyView(getEmptyView());
        listView.setAdapter(adapter);
        getCloudImg();
    }

    void gotoImgDetail(CloudImgM bean) {
        // The detail page gets a copy of the list through DataHolder, plus the tapped item's
        // position in that copy.
        List<CloudImgM> tmp = new ArrayList<>(list);
        DataHolder.getInstance().save(tmp);
        PageNavigatorManager.getPageNavigator().gotoImgDetail(getActivity(), tmp.indexOf(bean));
    }

    /**
     * Counts the checked items. Delete is enabled only when at least one is checked, and the
     * select-all box is ticked only when the list is non-empty and every item is checked. For
     * example, 3 checked out of 5 shows "已选 3" with the box unticked. A null list throws inside
     * the try and is only printed.
     */
    final void hasBean() {
        try {
            List<CloudImgM> b = list.stream().filter(CloudImgM::isCheck).collect(Collectors.toList());
            delPhoto.setEnabled(b.size() > 0);
            chooseAll.setText(String.format(Locale.CHINESE, "已选 %d", b.size()));
            chooseAll.setChecked(list.size() != 0 && (list.size() == b.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_def_img, null);
    }

    @Override
    public void onFail(String msg) {
        // Ends the loading indicator and shows the message through the handler.
        handler.post(() -> {
            loadEnd();
            ToastUtil.showToast(msg);
        });
    }

    @Event(value = R.id.back)
    private void gotoBack(View v) {
        // Assumes the host is TakeActivity; the cast fails for any other activity.
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity != null) {
            activity.goBack(null);
        }
    }

    void handlerView(View v) {
        // Disables the view for 500 ms so that rapid repeated taps are ignored.
        v.setEnabled(false);
        handler.postDelayed(() -> v.setEnabled(true), 500);
    }

    @Event(value = R.id.checked)
    private void onChooseAll(CheckBox check) {
        // Applies the box's new state to every item. With no list loaded, only the label and
        // buttons are refreshed.
        handlerView(check);
        if (list != null) {
            for (CloudImgM i : list) {
                i.setCheck(check.isChecked());
            }
            adapter.notifyDataSetChanged();
        }
        hasBean();
    }

    /**
     * Items of the current delete run; they are removed from list only after the last batch
     * succeeds.
     */
    private List<CloudImgM> doDel = new ArrayList<>();

    @Event(value = R.id.del)
    private void onDelete(TextView del) {
        // Filters a copy of list, so later changes to list do not affect this run.
        List<CloudImgM> l = new ArrayList<>(list).stream().filter(CloudImgM::isCheck).collect(Collectors.toList());
        if (!l.isEmpty()) {
            CustomDialog.Builder ibuilder = new CustomDialog.Builder(getActivity(), getString(R.string.delConfirm), getString(R.string.hintDelete), CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog);
            ibuilder.setPositiveBtnText(getString(R.string.delConfirm)).setBtnClickListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    List<StringBuilder> sbs = new ArrayList<>();
                    List<StringBuilder> osbs = new ArrayList<>();

                    ArrayList<String> dbNs = null;
                    StringBuilder sb = null;
                    StringBuilder osb = null;

                    // Cleared so that items from an earlier run are not removed again.
                    doDel.clear();
                    int p = 0;
                    // delete in batches of 40
                    for (CloudImgM i : l) {
                        // A new batch starts at every multiple of 40. For example, 95 selected
                        // items give batches of 40, 40 and 15.
                        if (p % 40 == 0) {
                            dbNs = new ArrayList<>();
                            dbNames.add(dbNs);
                            sb = new StringBuilder();
                            sbs.add(sb);
                            osb = new StringBuilder();
                            osbs.add(osb);
                        }
                        // Each name is preceded by a comma; the replaceFirst below strips the
                        // leading one, so ",a,b" becomes "a,b".
                        sb.append(",");
                        sb.append(i.getFile_name());
                        osb.append(",");
                        osb.append(i.getOriginal_file_name());
                        dbNs.add(jobId + "_" + i.getOriginal_file_name());
                        ++p;
                        doDel.add(i);
                    }
                    loadingF();
                    for (int i = 0; i < sbs.size(); i++) {
                        String s = sbs.get(i).toString().replaceFirst(",", "");
                        String os = osbs.get(i).toString().replaceFirst(",", "");
                        oNames.add(os);
                        names.add(s);
                    }
                    // Only the first batch is sent here; the callbacks poll and send each
                    // remaining batch.
                    String s = names.poll();
                    String os = oNames.poll();
                    ArrayList<String> dbn = dbNames.poll();
                    delete.delete(jobId, s, os, dbn);
                }
            });
            ibuilder.create().show();
        }
    }


    @Override
    public void onDeleteSuccess(String msg, ArrayList<String> dbName) {
        String s = names.poll();
        String os = oNames.poll();
        ArrayList<String> dbn = dbNames.poll();
        if (s != null) {
            delete.delete(jobId, s, os, dbn);
        } else {
            loadEnd();
            ToastUtil.showToast("删除成功");
            list.removeAll(doDel);
            size = list.size();
            TakeActivity activity = (TakeActivity) getActivity();
            if (activity != null) {
                activity.setCloudTab(size);
            }
            adapter.notifyDataSetChanged();
            getCloudImg();
        }
        if (dbName.size() > 0) {
            DB.clearUpload(dbName);
        }
    }

    @Override
    public void onDeleteFail(String msg) {
        ToastUtil.showToast(msg);
        String s = names.poll();
        String os = oNames.poll();
        ArrayList<String> dbn = dbNames.poll();
        if (s != null) {
            getCloudImg();
            delete.delete(jobId, s, os, dbn);
        } else {
            getCloudImg();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null || !isVisibleToUser) {
            return;
        }
        if (list == null || list.isEmpty()) {
            loading();
        }
        getCloudImg();
    }

    /**
     * Skipped when the fragment has no activity.
     */
    void getCloudImg() {
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null) {
            return;
        }
        cloudImg.get(jobId);
    }

    // records cloud images that have no local upload entry yet as uploaded
    void handlerData() {
        // Runs on a new thread over a snapshot of list. It groups cloud items by original name,
        // looks up the local images with those names, and fetches their upload rows for this job.
        // It then saves an upload row for each image id that has none, using the OSS URL of the
        // first cloud item with that name. For example, 5 local images of which 3 have rows leads
        // to 2 new rows.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<CloudImgM> l = new ArrayList<>(list);
                    Map<String, List<CloudImgM>> n = l.stream().collect(Collectors.groupingBy(CloudImgM::getOriginal_file_name));
                    // An empty cloud list ends the method without any database lookup.
                    if (n.isEmpty()) {
                        return;
                    }
                    List<ImgM> imgMS = DB.getImg4Name(new ArrayList<>(n.keySet()));
                    if (imgMS == null || imgMS.isEmpty()) {
                        return;
                    }
                    Map<Integer, List<ImgM>> map = imgMS.stream().collect(Collectors.groupingBy(ImgM::getId));
                    List<UploadM> uploadMS = DB.getUpload(jobId, new ArrayList(map.keySet()));
                    // When the number of rows equals the number of local images, everything is
                    // taken as recorded and nothing is written.
                    if (uploadMS == null || uploadMS.size() != imgMS.size()) {
                        List<UploadM> sava = new ArrayList<>();
                        if (uploadMS == null) {
                            for (List<ImgM> i : map.values()) {
                                UploadM e = new UploadM(SP.getStringData("uid", ""), "已上传");
                                e.setStop(false);
                                e.setImgId(i.get(0).getId());
                                e.setJobImg(jobId + "_" + i.get(0).getName());
                                e.setUrl(n.get(i.get(0).getName()).get(0).getOss_url());
                                e.setJobId(jobId);
                                e.setDeviceType(i.get(0).getDeviceType());
                                sava.add(e);
                            }
                        } else {
                            // Drops the image ids that already have a row, so only the missing
                            // ones get saved.
                            List<Integer> ids = uploadMS.stream().map(UploadM::getImgId).collect(Collectors.toList());
                            for (int m : ids) {
                                map.remove(m);
                            }
                            for (List<ImgM> i : map.values()) {
                                UploadM e = new UploadM(SP.getStringData("uid", ""), "已上传");
                                e.setStop(false);
                                e.setImgId(i.get(0).getId());
                                e.setJobImg(jobId + "_" + i.get(0).getName());
                                e.setUrl(n.get(i.get(0).getName()).get(0).getOss_url());
                                e.setJobId(jobId);
                                e.setDeviceType(i.get(0).getDeviceType());
                                sava.add(e);
                            }
                        }
                        DB.savaUpload(sava);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs the cause when there is one, otherwise the exception message.
                    if (e.getCause() == null) {
                        EZLog.e("Cloud", e.getMessage());
                    } else {
                        EZLog.e("Cloud", e.getCause());
                    }
                }
            }
        }.start();
    }


    private BaseQuickAdapter<CloudImgM, BaseViewHolder> adapter;

    @Override
    public void onSuccess(List<CloudImgM> l) {
        handler.post(() -> {
            loadEnd();
            list = l;
            if (list != null) {
                handlerData();
                size = list.size();
                list = new ArrayList<>(list).stream().sorted(Comparator.comparing(CloudImgM::getFile_id).reversed()).collect(Collectors.toList());
                hasBean();
                TakeActivity activity1 = (TakeActivity) getActivity();
                if (activity1 == null || !isAdded()) {
                    return;
                }
                activity1.setCloudTab(size);
                if (adapter != null) {
                    adapter.setNewData(list);
                }
            } else {
                // A null result disables delete and resets the count label.
                delPhoto.setEnabled(false);
                chooseAll.setText("已选 0");
            }
        });
    }


    public void updateCloud(UploadM m) {
        // Ignores calls while detached, calls without an image, and images whose original name is
        // already listed. A null list is replaced by an empty one first so the new item can be
        // added.
        TakeActivity activity = (TakeActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        try {
            List<String> oName = new ArrayList<>(list).stream().map(CloudImgM::getOriginal_file_name).collect(Collectors.toList());
            if (m == null || m.getImgM() == null) {
                return;
            }
            if (oName.contains(m.getImgM().getName())) {
                return;
            }
            CloudImgM imgM = new CloudImgM();
            // Builds the cloud item from the local image's file name, name and thumbnail, and from
            // the upload's URL.
            imgM.setFile_name(m.getImgM().getFileName());
            imgM.setOriginal_file_name(m.getImgM().getName());
            imgM.setOss_thumb_url(m.getImgM().getThumb());
            imgM.setOss_url(m.getUrl());
            // The adapter and tab updates are posted through the handler instead of being done
            // directly here: this runs on the upload service's worker thread, and the list is the
            // adapter's, so it changes on the UI thread only.
            handler.post(() -> {
                // The name is checked again here against the current list, since an earlier
                // posted add for the same image may have run after the check above.
                if (list.stream().anyMatch(c -> TextUtils.equals(c.getOriginal_file_name(), imgM.getOriginal_file_name()))) {
                    return;
                }
                list.add(0, imgM);
                size++;
                adapter.setNewData(list);
                activity.setCloudTab(size);
                hasBean();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ImgTotalM msg) {
        TakeActivity activity = (TakeActivity) getActivity();
        if (msg == null || activity == null || !isAdded()) {
            return;
        }
        size = msg.getTotal();
        activity.setCloudTab(size);
    }
}

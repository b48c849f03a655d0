/*
 * Shows one task's summary and its cloud-stored photos in a three-column grid. The task id and an
 * optional TaskDetailModel come in through the launch extras. The model fills the header text
 * views at once, while the presenter is asked for the image list and answers through onSuccess or
 * onFail. Results are sorted by descending file id and shown through a lazily created adapter.
 * Tapping a photo stores the current list in DataHolder and opens the image detail page at that
 * photo's position.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DataHolder;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.SpaceItemDecoration;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.TaskDetailModel;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class ViewAlbumActivity extends BaseActivity implements Contract.ViewCloudImg {

    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.t1)
    private TextView t1;
    @ViewInject(R.id.t2)
    private TextView t2;
    @ViewInject(R.id.t3)
    private TextView t3;
    @ViewInject(R.id.t4)
    private TextView t4;
    @ViewInject(R.id.t5)
    private TextView t5;
    @ViewInject(R.id.listView)
    private RecyclerView listView;
    @Inject
    Contract.PresenterCloudImg cloudImg;

    /**
     * Created on the first successful result and reused afterwards, so later results replace its
     * data instead of building a new adapter.
     */
    private BaseQuickAdapter<CloudImgM, BaseViewHolder> adapter;
    private String jobId;
    private TaskDetailModel detailModel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Either extra may be absent: jobId is then passed to the presenter as null, and a null
        // detailModel leaves the header unfilled.
        jobId = extras.getString("jobId");
        detailModel = extras.getParcelable("detailModel");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_view_album;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {

        // Injection must precede attachUi and get, which both use the injected presenter.
        ComponentFactory.getActivityComponent()
                .inject(this);
        if (detailModel != null) {
            onData(detailModel);
        }
        cloudImg.attachUi(this);
        cloudImg.get(jobId);
        // Both result callbacks call loadEnd(), which pairs with this loading() call.
        loading();

        // 16sp is converted to pixels for the current display, for example 32 px at a scaled
        // density of 2.0, and the cast drops any fraction. The decoration gets the same column
        // count, 3, as the grid manager.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        listView.addItemDecoration(new SpaceItemDecoration(3, space, false));
    }

    void onData(TaskDetailModel model) {
        t1.setText(model.getSceneName());
        t2.setText(model.getReservationsName());
        if (!TextUtils.isEmpty(model.getMobileNo())) {
            // The name is clickable only when a number exists. Tapping it opens the dialer
            // prefilled with the number rather than placing the call.
            t2.setOnClickListener((v) -> callPhone(model.getMobileNo()));
        }
        t3.setText(getString(R.string.orderNoXX, model.getJobId()));
        t4.setText(getString(R.string.timeXX, model.getPredictStartTime()));

        t5.setText(getString(R.string.remarkXX, model.getRemark()));
        // With no remark the line is hidden entirely, so a label without a value never shows.
        if (TextUtils.isEmpty(model.getRemark())) {
            t5.setVisibility(View.GONE);
        } else {
            t5.setText(getString(R.string.remarkXX, model.getRemark()));
        }
    }

    private void callPhone(String mobileNo) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNo)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void onFail(String msg) {
        // Both callbacks post their work to the UI thread, so the presenter may deliver results
        // from any thread.
        runOnUiThread(() -> {
            ToastUtil.showToast(msg);
            loadEnd();
        });
    }

    @Override
    public void onSuccess(List<CloudImgM> list) {
        runOnUiThread(() -> {
            // The title shows the image count in full-width parentheses, with 0 for a null list. A
            // null list also leaves the grid untouched.
            navigationBar.setCenterText(getString(R.string.viewAlbum)
                    + "（" + (list == null ? 0 : list.size()) + "）");

            if (list != null) {
                // Sorting in reverse natural order of file id turns ids 1, 3, 2 into 3, 2, 1; the
                // received list itself is not reordered.
                List<CloudImgM> data = list.stream().sorted(Comparator.comparing(CloudImgM::getFile_id).reversed()).collect(Collectors.toList());
                if (adapter == null) {
                    adapter = new BaseQuickAdapter<CloudImgM, BaseViewHolder>(R.layout.item_img, data) {
                        @Override
                        protected void convert(BaseViewHolder helper, CloudImgM item) {
                            String url = item.getOss_thumb_url();
                            ImageView img = helper.getView(R.id.img);
                            // An empty URL still goes through Glide with a null source, so a
                            // recycled cell is reset to the default picture instead of keeping
                            // another item's image.
                            if (!TextUtils.isEmpty(url)) {
                                Glide.with(ViewAlbumActivity.this)
                                        .load(url)
                                        .placeholder(R.drawable.def_img_1)
                                        .error(R.drawable.def_img_1)
                                        .into(img);
                            } else {
                                Glide.with(ViewAlbumActivity.this)
                                        .load((String) null)
                                        .placeholder(R.drawable.def_img_1)
                                        .error(R.drawable.def_img_1)
                                        .into(img);
                            }

                            img.setOnClickListener((v) -> {
                                // The list is read at click time, so after setNewData the index
                                // comes from the data currently shown. indexOf returns the first
                                // equal item.
                                List<CloudImgM> current = getData();
                                DataHolder.getInstance().save(current);
                                PageNavigatorManager.getPageNavigator().gotoImgDetail(ViewAlbumActivity.this, current.indexOf(item));
                            });
                        }
                    };
                    // The adapter shows this view when the sorted list is empty.
                    adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_def_img, null));
                    listView.setAdapter(adapter);
                } else {
                    adapter.setNewData(data);
                }

            }

            loadEnd();
        });
    }
}

/*
 * Shows a poster preview for the activity whose id arrives in the "activityId" intent extra.
 * onCreateFinished injects the presenter, attaches this screen, sends a CloudAlbumSetB request
 * with that id, wires the navigation bar's back arrow to finish the screen and binds an empty
 * PosterAdapter. On success, loadMtqDetailSuccess sets the background, logo and text fields, then
 * gives the venue list and background title URL to the adapter. loadMtqDetailFailed shows a toast
 * with the failure text, while the generic onFail does nothing.
 */
package com.telnetia.simoo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.PosterAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.response.LoadMtqDetailM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class PosterPreviewActivity extends BaseActivity implements Contract.ViewLoadMtqDetail {
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.tvTheme)
    TextView tvTheme;
    @ViewInject(R.id.tvSelectDate)
    TextView tvSelectDate;
    @ViewInject(R.id.editAddress)
    TextView editAddress;
    @ViewInject(R.id.editOther)
    TextView editOther;
    @ViewInject(R.id.imgBg)
    ImageView imgBg;
    @ViewInject(R.id.imgLogo)
    ImageView imgLogo;
    @ViewInject(R.id.relativeShow)
    RelativeLayout relativeShow;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    Contract.PresenterLoadMtqDetail loadMtqDetail;
    PosterAdapter adapter;

    /**
     * Empty until the first successful load, after which it holds the URL passed to the adapter
     * with the venues.
     */
    private String tvBgUrl = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_poster_preview;
    }

    /**
     * 场馆列表
     */
    List<LoadMtqDetailM.VenuesBean> venuesBeanList = new ArrayList<>();

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);
        loadMtqDetail.attachUi(this);
        // If the intent has no "activityId" extra, getStringExtra returns null and that null is
        // sent in the request.
        CloudAlbumSetB cloudAlbumSetB = new CloudAlbumSetB();
                cloudAlbumSetB.setActivityId(getIntent().getStringExtra("activityId"));
        loadMtqDetail.loadMtqDetail(cloudAlbumSetB);
        navigationBar.setLeftIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(view);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and only gets venues through setData in
        // loadMtqDetailSuccess.
        adapter = new PosterAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 返回
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    public void loadMtqDetailSuccess(LoadMtqDetailM s) {
        //背景
        GlideUtil.showImg(this, s.getPosterImg(), imgBg);
        // Each optional field overwrites its view only when it is non-null and non-empty, so
        // otherwise the layout's existing content stays; the background image above is loaded
        // whatever its value.
        if (null != s.getVenueIcon() && !s.getVenueIcon().equals("")) {
            GlideUtil.showImg(this, s.getVenueIcon(), imgLogo);
        }
        if (null != s.getTheme() && !s.getTheme().equals("")) {
            tvTheme.setText(s.getTheme());
        }
        if (null != s.getActivityDate() && !s.getActivityDate().equals("")) {
            // The fixed label is prepended to the value, so an activity date D is shown as that
            // label followed by D.
            tvSelectDate.setText("日期：" + s.getActivityDate());
        }
        if (null != s.getLocation() && !s.getLocation().equals("")) {
            editAddress.setText("地点：" + s.getLocation());
        }
        if (null != s.getRemark() && !s.getRemark().equals("")) {
            editOther.setText(s.getRemark());
        }
        // Clearing before addAll means a repeated success replaces the venues instead of
        // appending; getVenues must not return null.
        venuesBeanList.clear();
        venuesBeanList.addAll(s.getVenues());
        tvBgUrl = s.getBackgroundTitleImg();
        adapter.setData(venuesBeanList,tvBgUrl);
    }

    @Override
    public void loadMtqDetailFailed(String failStr) {
        // The only place a load failure is reported to the user.
        ToastUtil.showToastF(failStr);
    }

    /**
     * Left empty, so this generic failure callback shows nothing and only loadMtqDetailFailed
     * gives feedback.
     */
    @Override
    public void onFail(String message) {

    }
}

/*
 * Shows the details of one photography order and lets the user open its poster preview.
 * onCreateFinished injects the presenter, attaches this screen as its UI, shows the loading state,
 * requests the detail for the "orderNo" intent extra and binds the adapter to conferenceList. The
 * presenter answers through onSuccess or onFail. onSuccess drops conferences that have no
 * photographers, keeps the result in venueInformationBean and fills the views through
 * setActivityDetail. The stored bean then enables the title-bar click that starts
 * PosterPreviewActivity with its activityId.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.PhotographyDetailAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.YuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.VenueInformationBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PhotographyActivitiesDetailActivity extends BaseActivity implements Contract.ViewActivityDetail {

    @ViewInject(R.id.tvShootingTime)
    private TextView tvShootingTime;
    @ViewInject(R.id.tvAlbumName)
    private  TextView tvAlbumName;
    @ViewInject(R.id.tvCustomerName)
    private TextView tvCustomerName;
    @ViewInject(R.id.tvCustomerPhone)
    private TextView tvCustomerPhone;
    @ViewInject(R.id.imgAlbumCover)
    private YuanjiaoImageView imgAlbumCover;
    @ViewInject(R.id.imgAlbumPoster)
    private YuanjiaoImageView imgAlbumPoster;
    @ViewInject(R.id.line)
    private LinearLayout line;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so setActivityDetail can append to it and then
     * call notifyDataSetChanged without handing the adapter a new list.
     */
    List<ConferenceBean> conferenceList = new ArrayList<>();
    private PhotographyDetailAdapter adapter;
    /**
     * Stays null until onSuccess runs, and contPreview ignores clicks while it is null.
     */
    private VenueInformationBean venueInformationBean;
    @Inject  Contract.PresenterActivityDetail activityDetail;
    @ViewInject(R.id.tvInitialRepair)
    TextView tvInitialRepair;
    @ViewInject(R.id.tvActivityType)
    private TextView tvActivityType;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photography_activities_detail;
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onCreateFinished() {
        // Injection must come before attachUi, because activityDetail is still null until the
        // component fills it.
        ComponentFactory.getActivityComponent().inject(this);
        activityDetail. attachUi(this);
        loading();
        activityDetail.activityDetail(getIntent().getStringExtra("orderNo"));
        adapter = new PhotographyDetailAdapter(this,conferenceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(VenueInformationBean venueInformationBean) {
        loadEnd();
        // 移除 conferenceBean.getPhotographerList().size() == 0 的数据
        List<ConferenceBean> removeData = new ArrayList<>();
        for (ConferenceBean conferenceBean :venueInformationBean.getConference()){
            if (conferenceBean!=null) {
                // A non-null conference must return a non-null photographer list, or this check
                // throws.
                if (conferenceBean.getPhotographerList().size() == 0) {
                    removeData.add(conferenceBean);
                }
            }
        }
        // This changes the bean's own conference list, so the stored bean and the list appended
        // later both hold the filtered data.
        venueInformationBean.getConference().removeAll(removeData);
        this.venueInformationBean= venueInformationBean;
        setActivityDetail(venueInformationBean);
    }

    @Override
    public void onFail(String message) {
        loadEnd();
        ToastUtil.showToast(message);
    }

    /**
     * xUtils binds this handler to the tv_title_right view, and the navigator starts
     * PosterPreviewActivity with the intent.
     */
    @Event(R.id.tv_title_right)
    private void contPreview(View view) {
        if (venueInformationBean == null) {
            return;
        }
        Intent intent = new Intent(PhotographyActivitiesDetailActivity.this, PosterPreviewActivity.class);
        intent.putExtra("activityId", venueInformationBean.getActivityId());
        PageNavigatorManager.getPageNavigator().gotoPosterSet(PhotographyActivitiesDetailActivity.this, intent);
    }

    private void setActivityDetail(VenueInformationBean venueInformationBean) {
        // The detail container becomes visible only once data has arrived.
        line.setVisibility(View.VISIBLE);
        tvAlbumName.setText(venueInformationBean.getName());
        tvCustomerName.setText(venueInformationBean.getCustomerName());
        tvCustomerPhone.setText(venueInformationBean.getCustomerPhone());
        tvShootingTime.setText(venueInformationBean.getDate());
        // The flag is compared with "True" ignoring case, so "true" or "TRUE" give the first label
        // and any other value gives the second; a null flag would throw here.
        tvInitialRepair.setText(venueInformationBean.getFlag().equalsIgnoreCase("True") ? "需要简修" : "不需要简修");
        setActivityType(venueInformationBean.getActivityType());


        // Appends to the list the adapter shares, then notifies it so the RecyclerView redraws.
        conferenceList.addAll(venueInformationBean.getConference());
        adapter.notifyDataSetChanged();

        // If either image fails to load, Glide shows def_img_1 in its place.
        Glide.with(this).load(venueInformationBean.getTaskCoverUrl()).error(R.drawable.def_img_1).into(imgAlbumCover);
        Glide.with(this).load(venueInformationBean.getTaskPosterUrl()).error(R.drawable.def_img_1).into(imgAlbumPoster);
    }

    private void setActivityType(int activityType) {
        // An activityType outside 1 to 5 matches no case and leaves tvActivityType's text as it
        // was.
        switch (activityType) {
            case 1:
              tvActivityType.setText(getString(R.string.activity));// 1活动、2庆典、3培训、4婚礼、5其它
                break;
            case 2:
                tvActivityType.setText(getString(R.string.qingdian));
                break;
            case 3:
                tvActivityType.setText(getString(R.string.peixun));
                break;
            case 4:
                tvActivityType.setText(getString(R.string.hunli));
                break;
            case 5:
                tvActivityType.setText(getString(R.string.other));
                break;
        }
    }
}

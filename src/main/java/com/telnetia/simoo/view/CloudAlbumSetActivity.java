/*
 * Shows an album's cover, poster and head images and links to the screens that edit them. Cover
 * and poster are first drawn from the taskCoverUrl and taskPosterUrl intent extras. Each resume
 * then asks the presenters for fresh URLs by order number and for the head settings by activity
 * id, and the success callbacks redraw the images. The orderNo, activityId and jobId extras are
 * passed on to the editing screens, and two buttons close the page with RESULT_OK.
 */
package com.telnetia.simoo.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.YuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.response.CoverAndPosterM;
import com.telnetia.simoo.model.response.RoomHeadM;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CloudAlbumSetActivity extends BaseActivity implements Contract.ViewSelectImageUrlByOrderNo, Contract.ViewRoomHead {

    /**
     * Presenters are set by injection in onCreateFinished and are null until then.
     */
    @Inject
    Contract.PresenterRoomHead roomHead;
    @Inject
    Contract.PresenterSelectImageUrlByOrderNo selectImageUrlByOrderNo;
    /**
     * Views are bound by xUtils from the layout ids.
     */
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.imgAlbumCover)
//图片圆角背景
            YuanjiaoImageView imgAlbumCover;
    @ViewInject(R.id.imgAlbumPoster)
//图片圆角背景
            YuanjiaoImageView imgAlbumPoster;

    /**
     * Shows the first head image, or the default head image when the list is empty.
     */
    @ViewInject(R.id.imgHead)
            YuanjiaoImageView imgHead;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cloud_album_set;
    }

    @Override
    protected void onCreateFinished() {
        // Injection must come before attachUi, which calls into the injected presenters.
        ComponentFactory.getActivityComponent().inject(this);
        selectImageUrlByOrderNo.attachUi(this);
        roomHead.attachUi(this);
        //头部事件
        navigationBar.setLeftIvOnClickListener(view -> goBack(view));
        // The intent URLs give an image at once, which the presenter callbacks later replace.
        GlideUtil.showImg(this,getIntent().getStringExtra("taskCoverUrl"),imgAlbumCover);
        GlideUtil.showImg(this,getIntent().getStringExtra("taskPosterUrl"),imgAlbumPoster);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The requests run on every resume, so coming back from an editing screen reloads the
        // current cover, poster and head.
        CloudAlbumSetB cloudAlbumSet=new CloudAlbumSetB();
        cloudAlbumSet.setOrderNo(getIntent().getStringExtra("orderNo"));
        selectImageUrlByOrderNo.selectImageUrlByOrderNo(cloudAlbumSet);
        // The head request carries only the activity id, while the cover request carries only the
        // order number.
        CloudAlbumSetB roomHeadReq=new CloudAlbumSetB();
        roomHeadReq.setActivityId(getIntent().getStringExtra("activityId"));
        roomHead.roomHead(roomHeadReq);

    }

    /**
     * 返回
     */
    public void goBack(View view) {
        finish();
    }


    /**
     * 封面设置
     */
    @Event(R.id.tvReplaceCover)
    private void gotoReplaceCover(View view) {
        // Only the cover editor gets taskCoverUrl; the poster and head editors get only the order,
        // activity and job ids.
        Intent intent=new Intent(this,CoverSetActivity.class);
        intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"));
        intent.putExtra("activityId",getIntent().getStringExtra("activityId"));
        intent.putExtra("taskCoverUrl",getIntent().getStringExtra("taskCoverUrl"));
        intent.putExtra("jobId", getIntent().getStringExtra("jobId"));
        PageNavigatorManager.getPageNavigator().gotoCoverSet(this,intent);
    }


    @Event(R.id.tvContPreview)
    private void gotoContPreview(View view) {
        // Preview and poster editing both go through gotoPosterSet with different target
        // activities; the preview gets only the activity id.
        Intent intent=new Intent(CloudAlbumSetActivity.this,PosterPreviewActivity.class);
        intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
        PageNavigatorManager.getPageNavigator().gotoPosterSet(CloudAlbumSetActivity.this, intent);
    }
    /**
     * 编辑海报
     *
     */
    @Event(R.id.tvEditPoster)
    private void gotoEditPoster(View view) {
        Intent intent=new Intent(CloudAlbumSetActivity.this,PosterSetActivity.class);
        intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"));
        intent.putExtra("activityId",getIntent().getStringExtra("activityId"));
        intent.putExtra("jobId",getIntent().getStringExtra("jobId"));
        PageNavigatorManager.getPageNavigator().gotoPosterSet(CloudAlbumSetActivity.this,intent);
    }


    /**
     * 编辑片头
     */
    @Event(R.id.tvEditHead)
    private void editHead(View view) {
        Intent intent=new Intent(CloudAlbumSetActivity.this,HeadSetActivity.class);
        intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"));
        intent.putExtra("activityId",getIntent().getStringExtra("activityId"));
        intent.putExtra("jobId",getIntent().getStringExtra("jobId"));
        PageNavigatorManager.getPageNavigator().gotoHeadSet(CloudAlbumSetActivity.this, intent);
    }



    /**
     * 返回工作台
     */
    @Event(R.id.tvReturnWorkbench)
    private void gotoReturnWorkbench(View view) {///返回工作台
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 我创建的
     */
    @Event(R.id.tvIBuildTheActivity)
    private void gotoIBuildActivity(View view) {////我制作的
        // RESULT_OK is set and the page finishes before opening the created-activities list with
        // request code 99 and logging the my_activities analytics event.
        setResult(RESULT_OK);
        finish();
        Intent intent = new Intent(CloudAlbumSetActivity.this, MyCreatePhotographyActivity.class);
        PageNavigatorManager.getPageNavigator().startActivity(CloudAlbumSetActivity.this, intent, 99);
        MobclickAgent.onEvent(CloudAlbumSetActivity.this, "my_activities");
    }



    /**
     * 根据订单编号查询影集封面图、海报图
     */
    @Override
    public void selectImageUrlByOrderNoSuccess(CoverAndPosterM albumPosterCover) {
        // The cover and poster from the reply replace the ones drawn from the intent extras.
        GlideUtil.showImg(this,albumPosterCover.getCoverUrl(),imgAlbumCover);
        GlideUtil.showImg(this,albumPosterCover.getPosterUrl(),imgAlbumPoster);
    }

    @Override
    public void selectImageUrlByOrderNoFailed(String message) {
        // Failures only end the loading state; the images keep what was last shown.
        loadEnd();
    }

    @Override
    public void onFail(String message) {
        loadEnd();
    }

    @Override
    public void roomHeadSuccess(RoomHeadM roomHeadM) {
        // With no head settings, the bundled def_img_head drawable is shown instead.
        if (roomHeadM.getRoomHeadSetList().size()!=0){
            GlideUtil.showImg(CloudAlbumSetActivity.this,((RoomHeadM.RoomHeadSetListBean) roomHeadM.getRoomHeadSetList().get(0)).getFileUrl(),imgHead);
        }else {
            Glide.with(this).
                    load(R.mipmap.def_img_head).
                    into(imgHead);
        }
    }

    @Override
    public void roomHeadFailed(String failedMessage) {
        loadEnd();
    }
}

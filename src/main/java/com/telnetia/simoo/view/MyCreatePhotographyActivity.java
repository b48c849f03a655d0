/*
 * Shows the user's own photography activities as a searchable, paged list whose rows can be
 * shared, deleted, edited or opened. Setup injects the list and delete presenters and attaches
 * this screen to both. After that, every refresh or load-more sends the current search text to the
 * list presenter, whose callbacks fill or extend the list or report a failure. A confirmed delete
 * goes to the delete presenter, and its success callback reloads the list. Row screens are opened
 * with request code 99, and an OK result from them closes this screen with OK too.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseListActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.ShareUtil;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.ShareDialog;
import com.telnetia.simoo.common.widget.TopYuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ShareBean;
import com.telnetia.simoo.model.response.ActivityListBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyCreatePhotographyActivity extends BaseListActivity<ActivityListBean> implements Contract.ViewActivityList, TextWatcher, Contract.ViewActivityDelete {

    /**
     * Starts empty and is replaced on every edit of the search box, so every refresh or load-more
     * uses the latest text.
     */
    private String keywords = "";

    @Inject
    Contract.PresenterActivityList activityList;
    @Inject
    Contract.PresenterActivityDelete activityDelete;

    @ViewInject(R.id.search)
    private EditText search;
    private IWXAPI wxApi;

    @Override
    protected void onCreateFinished() {
        super.onCreateFinished();
        // Injection has to run before the next lines attach the presenters, because until then
        // both presenter fields are null.
        ComponentFactory.getActivityComponent().inject(this);
        activityList.attachUi(this);
        activityDelete.attachUi(this);
        navigationBar.setLeftIvOnClickListener(this::goBack);
        // The listener is added only after injection because each text change starts a refresh
        // through the list presenter.
        search.addTextChangedListener(this);
        // The WeChat handle is created and registered once here and then reused by every share
        // started from the list.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_create_photography;
    }

    @Override
    protected int getAdapterItemResId() {
        return R.layout.item_my_create_photography;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen returns to the foreground, so edits made on
        // screens opened from a row show up.
        refreshData();
    }

    @Event(R.id.delete)
    private void clearInput(View view) {
        // Clearing the box also runs afterTextChanged, which resets keywords to empty before the
        // refresh below runs.
        search.setText("");
        refreshData();
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected void refreshData() {
        activityList.refreshData(keywords);
    }

    @Override
    protected void loadMoreData() {
        activityList.loadMoreData(keywords);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityListBean bean) {
        // The cover loads in the background: one drawable shows while it loads and another shows
        // if loading fails.
        TopYuanjiaoImageView logo = (TopYuanjiaoImageView) baseViewHolder.getView(R.id.i1);
        Glide.with(this)
                .load(bean.getTaskCoverUrl())
                .placeholder(R.mipmap.def_fengmian_1)
                .error(R.mipmap.ico_cover_default)
                .into(logo);

        baseViewHolder.setText(R.id.t1, DateUtils.timeStamp2Date(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        baseViewHolder.setText(R.id.t2, bean.getTaskName());
        String cname = bean.getCustomerName();
        // With 13 or more characters, a name keeps its first five characters and characters 8 to
        // 12 around an ellipsis, so "abcdefghijklm" becomes "abcde...ijklm". A null name shows as
        // blank.
        if (cname == null) {
            cname = "";
        } else if (cname.length() >= 13) {
            cname = cname.substring(0, 5) + "..." + cname.substring(8, 13);
        }
        baseViewHolder.setText(R.id.t3, String.format("%s   %s", cname, bean.getCustomerPhone()));

        baseViewHolder.getView(R.id.t5).setOnClickListener(v -> share(bean));

        // The delete button shows only when the delete flag is "0", in any letter case; a hidden
        // button still gets the listener below.
        if (bean.getDeleteFlag().equalsIgnoreCase("0")) {
            baseViewHolder.getView(R.id.t6).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.t6).setVisibility(View.GONE);
        }

        baseViewHolder.getView(R.id.t6).setOnClickListener(v ->
                deleteActivity(bean.getOrderNo())
        );
        //编辑活动
        baseViewHolder.getView(R.id.t7).setOnClickListener(v -> {
            // Opens the create screen with the edit title, this row's order number and type 88.
            // Request code 99 sends its result to onActivityResult.
            Intent intent = new Intent(this, CreatePhotographyActivities.class)
                    .putExtra("title", getString(R.string.editActivity))
                    .putExtra("orderNo", bean.getOrderNo())
                    .putExtra("type", 88);
            PageNavigatorManager.getPageNavigator().startActivity(this, intent, 99);
        });

        // The t8 control is hidden on every row.
        baseViewHolder.getView(R.id.t8).setVisibility(View.GONE);

        //活动详细
        baseViewHolder.getView(R.id.i1).setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotographyActivitiesDetailActivity.class)
                    .putExtra("orderNo", bean.getOrderNo());
            PageNavigatorManager.getPageNavigator().startActivity(this, intent, 99);
        });
    }

    private void share(ActivityListBean item) {
        ShareBean shareBean = new ShareBean();
        shareBean.setActivityId(item.getOrderNo());
        // The task name is URI-encoded so that spaces or symbols in it cannot break the query
        // string of the shared path.
        shareBean.setPath("/pages/album/activity/activity?room_no=hc-f-w727547&typeId=13&activityName=" + Uri.encode(item.getTaskName()));
        shareBean.setQrCodeUrl(item.getQrCodeUrl());
        shareBean.setTaskCoverUrl(item.getTaskCoverUrl());
        shareBean.setTaskName(item.getTaskName());
        EZLog.v("分享弹窗");
        // Both WeChat options pass the same bean and handle to ShareUtil.downloadImg, with 0 for
        // the friends option and 1 for the moments option as the log lines say. The QR option
        // shows the bean's code instead.
        new ShareDialog(this)
                .addWxListener((dialog, which) -> {
                    EZLog.iA("点击分享微信朋友");
                    ShareUtil.downloadImg(this, MyCreatePhotographyActivity.this.wxApi, "YOUR_MINI_PROGRAM_ID", shareBean, 0);
                })
                .addPyqListener((dialog, which) -> {
                    EZLog.iA("点击分享微信朋友圈");
                    ShareUtil.downloadImg(this, MyCreatePhotographyActivity.this.wxApi, "YOUR_MINI_PROGRAM_ID", shareBean, 1);
                })
                .addErCodeListener((dialog, which) -> {
                    EZLog.iA("点击分享二维码");
                    ShareUtil.showErCode(this, shareBean);
                })
                .show();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    public void onRefreshCompleted(List<ActivityListBean> data) {
        // Refresh results replace the whole list, while load-more results below are appended to
        // it.
        setListData(data);
    }

    @Override
    public void onLoadMoreCompleted(List<ActivityListBean> data) {
        addListData(data);
    }

    @Override
    public void enableLoadCompleted(boolean enable) {
        // Both load-state callbacks end loading in the same way, with the given flag.
        endLoading(enable);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        endLoading(enable);
    }

    @Override
    public void onFail(String desc) {

        // Stopping the pull-to-refresh indicator keeps a failed request from leaving it running;
        // the message is then logged and shown.
        refresh.finishRefresh();
        EZLog.w("请求失败：" + desc);
        ToastUtil.showToastF(desc);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every keystroke stores the new text and starts a refresh with it.
        keywords = s.toString();
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a screen opened with code 99 closes this list and passes OK to
        // its own caller; any other result leaves it open.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    //删除摄影活动
    private void deleteActivity(String id) {

        CustomDialog dialog = new CustomDialog.Builder(MyCreatePhotographyActivity.this,
                getString(R.string.confirmDelete),
                getString(R.string.activityDelete),
                CustomDialog.DIALOG_TYPE.DOUBLE_BTN,
                R.style.CustomDialog)
                .setPositiveBtnText(getString(R.string.deleteOk))
                .setNegativeBtnText(getString(R.string.deleteCancel))
                .setBtnClickListener((dialog1, which) -> {
                    // Only the positive button sends the delete request; any other button sends
                    // nothing.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The delete presenter receives the order number, and a success comes back
                        // through onSuccess.
                        activityDelete.activityDetail(id);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onSuccess(String msg) {
        // After a successful delete, the returned message is shown and the list reloads so that
        // the removed row disappears.
        ToastUtil.showToast(msg);
        refreshData();
    }
}

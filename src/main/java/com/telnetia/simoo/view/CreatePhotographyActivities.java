/*
 * Builds or edits a photography task order. Album name, customer name and phone, shooting time,
 * the initial-retouch choice and a list of venues with their photographers are gathered into one
 * VenueInformationBean and submitted. On start the screen attaches five presenters and requests
 * the photographer list; in edit mode (type 88) it also loads the existing order. In create mode
 * the photographer callback seeds the first venue and requests a task id for it. Success callbacks
 * record which requests have succeeded, so the network banner's retry span re-sends only those
 * still missing, and a successful submit opens the cloud album settings page with request code 99.
 */
package com.telnetia.simoo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.CreatePhotographyAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.PhotographerListBean;
import com.telnetia.simoo.model.VenueInformationBean;
import com.telnetia.simoo.model.response.ActivityCreateBean;
import com.telnetia.simoo.model.response.PhotographerBean;
import com.telnetia.simoo.model.response.TaskIdBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the adapter listener for venue rows and the view side of five presenter contracts;
 * their results arrive here as the overloaded onSuccess methods, onFail and the list callbacks.
 */
public class CreatePhotographyActivities extends BaseActivity implements CreatePhotographyAdapter.CreatePhotographyAdapterListener, Contract.ViewActivityGetTaskId, Contract.ViewActivityEdit, Contract.ViewActivityDetail, Contract.ViewActivityCreate, Contract.ViewPhotographerPage {


    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.tvShootingTime)
    private TextView tvShootingTime;
    @ViewInject(R.id.tvActivityType)
    private TextView tvActivityType;
    @ViewInject(R.id.btAddVenue)
    private TextView btAddVenue;

    @ViewInject(R.id.btCancel)
    private TextView btCancel;
    @ViewInject(R.id.btSaveToSet)
    private TextView btSaveToSet;
    @ViewInject(R.id.tvAlbumName)
    private EditText tvAlbumName;
    @ViewInject(R.id.tvCustomerName)
    private EditText tvCustomerName;
    @ViewInject(R.id.tvCustomerPhone)
    private EditText tvCustomerPhone;
    @ViewInject(R.id.tvInitialRepair)
    TextView tvInitialRepair;
    @ViewInject(R.id.r2)
    ImageView r2;


    /**
     * Form payload: saveToSet copies the text fields into it before submitting. In edit mode
     * onSuccess(VenueInformationBean) replaces this instance with the loaded order, so values set
     * on the old instance before then are not carried over.
     */
    VenueInformationBean venueInformationBean = new VenueInformationBean();

    /**
     * 场所列表;
     */
    List<ConferenceBean> conferenceList = new ArrayList<>();

    /**
     * 执行的动作类型:1-5 为活动类型，88-编辑。
     */
    private int type;
    /**
     * 编辑详情;
     */
    private boolean isEdit = false;
    /**
     * Current user's photographer entry, picked in onRefreshCompleted by matching an entry's phone
     * to the stored "uid" value; while it is null, new venues get a photographer entry with no
     * name, phone or uid.
     */
    private PhotographerBean photographerBean;
    /**
     * Task id taken from the loaded order in edit mode and forwarded by onSuccess(); it is
     * assigned nowhere else, and the create path reads the job id from the server response
     * instead.
     */
    private String jobId;

    /**
     * 各请求是否已成功、是否仍为首次请求;
     */
    private boolean isHistoryPage = false;
    private boolean isGetTaskId = false;
    private boolean isActivityDetail = false;
    /**
     * Each success flag and its first-request flag are flipped together, and only in the success
     * callbacks; onFail leaves them unchanged, so after a failure the success flag stays false for
     * the retry span to check.
     */
    private boolean isHistoryPageFirst = true;
    private boolean isGetTaskIdFirst = true;
    private boolean isActivityDetailFirst = true;
    /**
     * 添加摄影顾问;
     */
    private PhotographerListBean addPhotographer;

    /**
     * 适配器;
     */
    private CreatePhotographyAdapter adapter;
    /**
     * Arguments of the last task-id request (photographer index and venue), kept so the retry span
     * can send the same request again.
     */
    private int position = 0;
    private ConferenceBean conferenceBean;

    /**
     * Presenters are injected and attached to this activity in onCreateFinished before any request
     * is made.
     */
    @Inject
    Contract.PresenterActivityGetTaskId getTaskId;
    @Inject
    Contract.PresenterActivityEdit activityEdit;
    @Inject
    Contract.PresenterActivityDetail activityDetail;
    @Inject
    Contract.PresenterActivityCreate activityCreate;
    @Inject
    Contract.PresenterPhotographerPage photographerPage;
    @ViewInject(R.id.relativeNetWorkAnomaly)
    RelativeLayout relativeNetWorkAnomaly;
    @ViewInject(R.id.tvNetWorkAnomaly)
    TextView tvNetWorkAnomaly;

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_photography;
    }

    @Override
    protected void onCreateFinished() {
        // Injection has to run first, because the presenter fields are null until it does and the
        // attach calls and requests below use them.
        ComponentFactory.getActivityComponent().inject(this);
        getTaskId.attachUi(this);
        activityEdit.attachUi(this);
        activityDetail.attachUi(this);
        activityCreate.attachUi(this);
        photographerPage.attachUi(this);
        navigationBar.setLeftIvOnClickListener(this::goBack);
        navigationBar.setCenterText(getIntent().getStringExtra("title"));
        navigationBar.showRight();
        // A missing extra falls back to 0, which sets no activity type label and makes init pick
        // the default template pair.
        type = getIntent().getIntExtra("type", 0);
        loading();
        // The photographer list is requested in both modes; in create mode its callback runs init,
        // so the form is seeded only once this request succeeds.
        photographerPage.refreshData(SP.getStringData("uid", null));
        // Type 88 is edit mode: the retouch choice is locked, its arrow hidden, and the order is
        // loaded using the orderNo extra.
        if (type == 88) {
            isEdit = true;
            tvInitialRepair.setEnabled(false);
            r2.setVisibility(View.GONE);
            loading();
            activityDetail.activityDetail(getIntent().getStringExtra("orderNo"));
        }
        navigationBar.setRightOnClickListener(v -> showDescription());
        // The adapter is given conferenceList, the same list the add, delete and load paths
        // change, so they only need notifyDataSetChanged afterwards.
        adapter = new CreatePhotographyAdapter(this, conferenceList, true);
        adapter.setAdapterListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setEmpTyTv(tvNetWorkAnomaly);
        // pvTime has to exist before setActivityDetail runs, because that method sets the picker's
        // date when the order loads.
        initDate();

    }


    /**
     * Seeds create mode: activity type label, first venue, poster and cover template pair, token
     * and a default shooting time of now. It runs from onRefreshCompleted and uses the adapter
     * built in onCreateFinished.
     */
    private void init() {
        String url = "";
        String url2 = "";
        setActivityType(type);
        setVenueInformationBeanList();

        // Types 2 to 5 each select their own poster and cover pair; type 1 and any other value
        // share the default pair. For example type 3 takes the third case's URLs.
        switch (type) {
            case 4:
                url = "https://posters.example/template/hunli.png";
                url2 = "http://covers.example/origin/5d34211d31054d19b54b05efe8a1de2f.png";
                break;
            case 5:
                url = "https://posters.example/template/other.png";
                url2 = "http://covers.example/origin/44c9a3a6e74144beb2b06626ee6da7d8.png";
                break;
            case 3:
                url = "https://posters.example/template/peixun.png";
                url2 = "http://covers.example/origin/6308ff5c70c34762a795a4b7aa4d72e5.png";
                break;
            case 2:
                url = "https://posters.example/template/nianhui.png";
                url2 = "http://covers.example/origin/d8b9add300824d45b1dcaa5075d03fa2.png";
                break;
            default:
                url = "http://images.example/1607498868000.png";
                url2 = "http://covers.example/origin/00982e2363d5487690d621c83e67903e.png";
                break;
        }
        venueInformationBean.setTaskCoverUrl(url2);
        venueInformationBean.setTaskPosterUrl(url);
        venueInformationBean.setActivityType(type);
        venueInformationBean.setToken(SP.getStringData("TOKEN", null));
        // Shows the current time as yyyy-MM-dd HH:mm; saveToSet submits this text as the date
        // unless the picker changes it.
        tvShootingTime.setText(DateUtils.timeStamp2Date(new Date().getTime(), "yyyy-MM-dd HH:mm"));
        adapter.notifyDataSetChanged();


    }


    /**
     * Appends a venue with an empty name, delete status "0" and one photographer (the current user
     * when known), hands the list to the bean, then requests a task id for photographer index 0 of
     * that venue. onSuccess(TaskIdBean, ...) writes the result back.
     */
    private void setVenueInformationBeanList() {
        ConferenceBean conferenceBean = new ConferenceBean();
        conferenceBean.setDeleteStatus("0");
        conferenceBean.setSceneName("");
        List<PhotographerListBean> photographerList = new ArrayList<>();
        conferenceBean.setPhotographerList(photographerList);
        PhotographerListBean photographerListBean = new PhotographerListBean();
        if (photographerBean != null) {
            photographerListBean.setPhone(photographerBean.getPhone());
            photographerListBean.setRealName(photographerBean.getRealName());
            photographerListBean.setUid(photographerBean.getUid());
        }
        photographerList.add(photographerListBean);

        // Remember the request arguments so the retry span can repeat this exact request.
        position = 0;
        this.conferenceBean = conferenceBean;
        conferenceList.add(conferenceBean);
        venueInformationBean.setConference(conferenceList);
        getTaskId.activityGetTaskId(conferenceBean, position);

    }

    /**
     * Values 1 to 5 each set a label; any other value, including 88, leaves the current text
     * unchanged.
     */
    private void setActivityType(int type) {
        switch (type) {
            default:
                break;
            case 4:
                tvActivityType.setText(getString(R.string.hunli));
                break;
            case 5:
                tvActivityType.setText(getString(R.string.other));
                break;
            case 3:
                tvActivityType.setText(getString(R.string.peixun));
                break;
            case 2:
                tvActivityType.setText(getString(R.string.qingdian));
                break;
            case 1:
                tvActivityType.setText(getString(R.string.activity));
                break;

        }
    }


    /**
     * 选择拍摄时间;
     */
    @Event(R.id.tvShootingTime)
    private void setTvShootingTime(View view) {
        // Opens the picker at the current time on every tap, not at the previously chosen value.
        hideSoftInput();
        Calendar instance = Calendar.getInstance();
        // Rebuild the picker if it has not been created yet.
        if (pvTime == null) {
            initDate();
        }
        pvTime.setDate(instance);
        pvTime.show();

    }

    /**
     * 添加场所
     */
    @Event(R.id.btAddVenue)
    private void addVenue(View view) {
        // Each tap adds another venue and starts a task-id request for it; unlike addConference,
        // this path does not show the loading indicator first.
        setVenueInformationBeanList();
        adapter.notifyDataSetChanged();
    }

    /***
     *  *取消
     */
    @Event(R.id.btCancel)
    private void cancel(View view) {
        finish();
    }

    /**
     * 初始修图
     */
    @Event(R.id.tvInitialRepair)
    private void initialRepair(View view) {
        // The picker is rebuilt on every tap; in edit mode this view is disabled in
        // onCreateFinished.
        hideSoftInput();
        initInitialRepair();
        initialRepairOptions.show();
    }

    /**
     * 保存到云相册
     */
    @Event(R.id.btSaveToSet)
    private void saveToSet(View view) {
        String AlbumName = tvAlbumName.getText().toString();
        String CustomerName = tvCustomerName.getText().toString();
        String CustomerPhone = tvCustomerPhone.getText().toString();
        String ShootingTime = tvShootingTime.getText().toString();
        String ActivityType = tvActivityType.getText().toString();

        // The bean is filled before validation, so a rejected attempt leaves these values on it
        // until the next attempt overwrites them.
        venueInformationBean.setName(AlbumName);
        venueInformationBean.setCustomerName(CustomerName);
        venueInformationBean.setCustomerPhone(CustomerPhone);
        venueInformationBean.setDate(ShootingTime);
        venueInformationBean.setActivityName(ActivityType);
        venueInformationBean.setToken(SP.getStringData("TOKEN", null));

        if (AlbumName.isEmpty()) {
            ToastUtil.showToastW(getString(R.string.piAlbumName_));
            return;
        }
        if (CustomerName.isEmpty()) {
            ToastUtil.showToastW(getString(R.string.input_customerName_));
            return;
        }
        if (CustomerPhone.isEmpty()) {
            ToastUtil.showToastW(getString(R.string.input_customerPhone_));
            return;
        }
        // Only the length is checked: for example a 10-digit number is rejected here, while any 11
        // characters pass.
        if (CustomerPhone.length() != 11) {
            ToastUtil.showToastW(getString(R.string.input_customerPhone_ok_));
            return;
        }
        // The flag is set only by the retouch picker or arrives with a loaded order, so in create
        // mode the user must pick a retouch option before saving.
        if (venueInformationBean.getFlag() == null) {
            ToastUtil.showToastW(getString(R.string.psInitialRepair));
            return;
        }
        // Each venue needs a name and each of its photographers a real name; the first gap shows a
        // toast and stops the save. Null remarks are turned into empty strings along the way.
        for (ConferenceBean item : venueInformationBean.getConference()) {
            if (item.getSceneName() == null || item.getSceneName().isEmpty()) {
                ToastUtil.showToastW(getString(R.string.piVenueName_));
                return;
            } else {
                for (PhotographerListBean item2 : item.getPhotographerList()) {
                    if (item2.getRealName() == null || item2.getRealName().isEmpty()) {
                        ToastUtil.showToastW(getString(R.string.psPhotographer));
                        return;
                    }
                    if (item2.getRemark() == null) {
                        item2.setRemark("");
                    }
                }

            }
        }


        // The loading indicator stays up until onFail or one of the submit success callbacks calls
        // loadEnd.
        loading("", false);
        // Type 88 sends an edit; every other type sends a create.
        if (type == 88) {
            activityEdit.submitDate(venueInformationBean);
        } else {
            activityCreate.submitDate(venueInformationBean);
        }


    }


    public void goBack(View view) {
        finish();
    }

    private void showDescription() {
        Intent intent = new Intent(this, CreateDescriptionActivity.class);
        startActivity(intent);
    }

    /**
     * 删除场所
     *
     * @param position 当前位置
     */
    @Override
    public void onDeleteVenue(int position) {
        // Deletion goes through a confirmation dialog; the list is unchanged until its positive
        // button is pressed.
        deleteVenue(position);

    }

    /**
     * 为场所获取 taskId
     *
     * @param conferenceBean 场所;
     * @param position       位置;
     */

    @Override
    public void addConference(ConferenceBean conferenceBean, int position) {
        // Called by the adapter; the arguments are stored so a failed request can be retried from
        // the banner.
        loading();
        this.position = position;
        this.conferenceBean = conferenceBean;
        getTaskId.activityGetTaskId(conferenceBean, position);
    }

    /**
     * 添加摄影顾问
     *
     * @param addPhotographer 摄影顾问;
     */

    @Override
    public void addPhotographer(PhotographerListBean addPhotographer) {
        // Remembered so onActivityResult can fill this same entry when the picker returns with
        // request code 66.
        this.addPhotographer = addPhotographer;
        Intent intent = new Intent(this, SelectPhotographerActivity.class);
        PageNavigatorManager.getPageNavigator().startActivity(this, intent, 66);

    }

    /**
     * 日期选择;
     */
    private TimePickerView pvTime;

    /**
     * Builds the dialog-style picker for year, month, day, hour and minute, with no seconds. The
     * range runs from two years before the current year to five years after; Calendar months are
     * zero-based, so the month argument 1 is the second month. For example with current year Y,
     * the start year is Y-2 and the end year Y+5.
     */
    private void initDate() {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String currentTime = DateUtils.getCurrentTime("yyyy");
        int i = Integer.parseInt(currentTime);

        startDate.set(i - 2, 1, 1);
        endDate.set(i + 5, 1, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time replaces the field text in the same format init uses.
                tvShootingTime.setText(DateUtils.timeStamp2Date(date.getTime(), "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.determine))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))//取消按钮文字颜色
                .setTitleBgColor(0xFF333333)//标题背景颜色 Night mode
                .setBgColor(0xFF333333)//滚轮背景颜色 Night mode
                .setDividerColor(0xFF999999)//设置分割线的颜色
                .setTextColorCenter(0xFFF2F2F2)//设置选中项的颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false 则每项 item 全部都带有 label。
                .isDialog(true)//是否显示为dialog样式
                .build();


        // The dialog content is set to full width and docked at the bottom with a slide animation
        // and a light dim; the dialog and its window are null-checked first.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * 获取到taskId回调;
     */
    @Override
    public void onSuccess(TaskIdBean taskIdBean, ConferenceBean conferenceBean, int position) {
        // The task id goes to the photographer at the given index of that venue's photographer
        // list; venues created on this screen use index 0. A NullPointerException is caught and
        // logged, and the list is refreshed either way.
        loadEnd();
        isGetTaskId = true;
        isGetTaskIdFirst = false;
        setRelativeNetWorkAnomaly();
        try {
            conferenceBean.getPhotographerList().get(position).setTaskId(taskIdBean.getTaskId());
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            EZLog.e(exception.getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Failure callback: a toast always shows, and the banner appears only when the message equals
     * the network-error literal, ignoring case. The success flags are not touched.
     */
    @Override
    public void onFail(String message) {
        loadEnd();
        ToastUtil.showToast(message);
        if (message != null && message.equalsIgnoreCase("网络异常")) {
            relativeNetWorkAnomaly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only clears the loading indicator.
     */
    @Override
    public void enableLoadMore(boolean enable) {
        loadEnd();
    }


    /**
     * 提交成功后跳转云相册设置;
     */
    @Override
    public void onSuccess() {
        // Submit callback without a response body: the cloud album page receives the bean's cover,
        // poster, activityId and orderNo plus the jobId taken from the loaded order.
        // onActivityResult handles request code 99.
        loadEnd();
        Intent intent = new Intent();
        intent.setClass(this, CloudAlbumSetActivity.class);
        intent.putExtra("taskCoverUrl", venueInformationBean.getTaskCoverUrl());
        intent.putExtra("taskPosterUrl", venueInformationBean.getTaskPosterUrl());
        intent.putExtra("activityId", venueInformationBean.getActivityId());
        intent.putExtra("orderNo", venueInformationBean.getOrderNo());
        intent.putExtra("jobId", jobId);
        PageNavigatorManager.getPageNavigator().gotoCloudAlbumSet(this, intent, 99);
    }

    @Override
    public void onSuccess(VenueInformationBean venueInformationBean) {
        isActivityDetail = true;
        isActivityDetailFirst = false;
        setRelativeNetWorkAnomaly();
        loadEnd();
        List<ConferenceBean> list = new ArrayList<>();
        // Venues that are null or have no photographers are collected and removed; for each of the
        // others, jobId becomes its first photographer's task id, so a later venue overwrites an
        // earlier one. For example, with venues A (two photographers), B (none) and C (one), B is
        // removed and jobId comes from C.
        for (ConferenceBean item : venueInformationBean.getConference()) {
            if (item != null && item.getPhotographerList().size() != 0) {
                jobId = item.getPhotographerList().get(0).getTaskId();
            } else {
                list.add(item);
            }
        }
        venueInformationBean.getConference().removeAll(list);
        this.venueInformationBean = venueInformationBean;
        // The loaded venues are appended to the list shared with the adapter, because init does
        // not run in edit mode.
        conferenceList.addAll(this.venueInformationBean.getConference());
        setActivityDetail();
        adapter.notifyDataSetChanged();
    }

    /**
     * A flag equal to "True", ignoring case, shows the second retouch label and any other value
     * the first. The date string is parsed back into a Calendar and set on the picker.
     */
    private void setActivityDetail() {
        tvAlbumName.setText(venueInformationBean.getName());
        tvCustomerName.setText(venueInformationBean.getCustomerName());
        tvCustomerPhone.setText(venueInformationBean.getCustomerPhone());
        tvShootingTime.setText(venueInformationBean.getDate());
        tvInitialRepair.setText(venueInformationBean.getFlag().equalsIgnoreCase("True") ? "需要简修" : "不需要简修");
        Calendar instance = Calendar.getInstance();
        instance.setTime(DateUtils.strToDate(venueInformationBean.getDate()));
        pvTime.setDate(instance);
        setActivityType(venueInformationBean.getActivityType());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 66) {
                addPhotographer.setRealName(data.getStringExtra("realName"));
                addPhotographer.setPhone(data.getStringExtra("phone"));
                addPhotographer.setUid(data.getIntExtra("uid", 0));
                adapter.notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 99) {
            finish();
        }

    }

    /**
     * 创建任务单成功回调;
     */
    @Override
    public void onSuccess(ActivityCreateBean activityCreateBean) {
        // Create success: the cloud album page receives the ids and URLs from the server response
        // rather than the local template URLs.
        loadEnd();
        ToastUtil.showToast("创建任务单成功");
        Intent intent = new Intent();
        intent.setClass(this, CloudAlbumSetActivity.class);
        intent.putExtra("taskCoverUrl", activityCreateBean.getCoverUrl());
        intent.putExtra("taskPosterUrl", activityCreateBean.getPosterUrl());
        intent.putExtra("activityId", activityCreateBean.getActivityId());
        intent.putExtra("orderNo", activityCreateBean.getOrderNo());
        intent.putExtra("jobId", activityCreateBean.getJobId());
        loadEnd();
        PageNavigatorManager.getPageNavigator().gotoCloudAlbumSet(this, intent, 99);
    }

    /**
     * 删除场所
     *
     * @param position 场所的 角标
     */
    private void deleteVenue(int position) {
        // The position is captured when the dialog opens; pressing the positive button removes
        // whatever row is at that index in conferenceList.
        new CustomDialog.Builder(this,
                getString(R.string.confirmDelete),
                getString(R.string.VenueDelete),
                CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog)
                .setPositiveBtnText(getString(R.string.deleteOk))
                .setNegativeBtnText(getString(R.string.deleteCancel))
                .setBtnClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        conferenceList.remove(position);
                        venueInformationBean.setConference(conferenceList);
                        adapter.notifyDataSetChanged();
                    }
                })
                .create().show();

    }

    @Override
    public void searchResult(List<PhotographerBean> data) {

    }

    /**
     * Picks the first entry whose phone equals the stored "uid" value, ignoring case. In create
     * mode this callback triggers init, so the form and its first venue are built only after this
     * list arrives, and they carry that entry as photographer.
     */
    @Override
    public void onRefreshCompleted(List<PhotographerBean> data) {
        loadEnd();
        isHistoryPage = true;
        isHistoryPageFirst = false;
        setRelativeNetWorkAnomaly();
        if (data.size() > 0) {
            for (PhotographerBean item : data) {
                if (item.getPhone().equalsIgnoreCase(SP.getStringData("uid", null))) {
                    photographerBean = item;
                    break;
                }
            }
        }
        if (!isEdit) {
            init();
        }
    }

    @Override
    public void onLoadMoreCompleted(List<PhotographerBean> data) {
        loadEnd();
    }

    @Override
    public void enableLoadCompleted(boolean enable) {

    }

    /**
     * Shows the banner when a request's success flag is false while its first-request flag is
     * already false, and hides it otherwise. Edit mode checks the order detail and the
     * photographer list; create mode checks the photographer list and the task id. Only the
     * success callbacks call it.
     */
    private void setRelativeNetWorkAnomaly() {
        if (type == 88) {
            if ((!isActivityDetail && !isActivityDetailFirst) || (!isHistoryPage && !isHistoryPageFirst)) {
                relativeNetWorkAnomaly.setVisibility(View.VISIBLE);
            } else {
                relativeNetWorkAnomaly.setVisibility(View.GONE);
            }
        } else {
            if ((!isHistoryPage && !isHistoryPageFirst) || (!isGetTaskId && !isGetTaskIdFirst)) {
                relativeNetWorkAnomaly.setVisibility(View.VISIBLE);
            } else {
                relativeNetWorkAnomaly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles the banner text by character index: 0 to 6 and 10 to the end light grey, 7 and 8 the
     * primary colour, and the retry click span on character 8. LinkMovementMethod is needed for
     * the span to receive taps.
     */
    private void setEmpTyTv(TextView tvAgreement) {
        SpannableString spannableString5 = new SpannableString(getString(R.string.netWorkAnomaly));
        spannableString5.setSpan(new TextAgreementClick(), 8, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF2F2F2")), 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString5.setSpan(new ForegroundColorSpan(getColor(R.color.primaryColor)), 7, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF2F2F2")), 10, spannableString5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString5);
    }



    /**
     * 初始修图选择器;
     */
    private OptionsPickerView initialRepairOptions;

    /**
     * The option index sets the flag: index 0 gives "False" and index 1 gives "True", and the
     * option text itself is shown in the field.
     */
    private void initInitialRepair() {
        List<String> initialRepair = new ArrayList<>();
        initialRepair.add("不需要简修");
        initialRepair.add("需要简修");

        initialRepairOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvInitialRepair.setText(initialRepair.get(options1));
                venueInformationBean.setFlag(initialRepair.get(options1).equals("需要简修") ? "True" : "False");

            }
        })
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.determine))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getColor(R.color.primaryColor))//确定按钮文字颜色
                .setCancelColor(getColor(R.color.ffcc))//取消按钮文字颜色
                .setTitleBgColor(0xFF333333)//标题背景颜色 Night mode
                .setBgColor(0xFF333333)//滚轮背景颜色 Night mode
                .setDividerColor(0xFF999999)//设置分割线的颜色
                .setTextColorCenter(0xFFF2F2F2)//设置选中项的颜色
                .build();
        initialRepairOptions.setPicker(initialRepair);//一级选择器

    }

    /**
     * 网络异常提示中的重试点击，重新发起失败的请求;
     */
    private class TextAgreementClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getColor(R.color.primaryColor));
            ds.setUnderlineText(false);    //  此处设置去掉下划线
        }

        @Override
        public void onClick(View widget) {
            loading();
            if (isEdit) {
                if (!isActivityDetail) {
                    activityDetail.activityDetail(getIntent().getStringExtra("orderNo"));
                }
            } else {
                if (!isGetTaskId) {
                    getTaskId.activityGetTaskId(conferenceBean, position);
                }
            }

            if (!isHistoryPage) {
                photographerPage.refreshData(SP.getStringData("uid", null));
            }

        }
    }
}

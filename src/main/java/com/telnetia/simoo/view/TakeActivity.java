/*
 * Runs a task's shooting screen. It shows the task details passed in the extras and builds a
 * tabbed pager with an upload-list fragment and cloud fragments. A card flips between a summary
 * face and an edit face where the user picks a photo format and a mode. The format and mode start
 * from SP values, change in memory through the radio groups, and are written back to SP only when
 * the card flips back. Public methods update the tab counts and forward uploads to the cloud
 * fragment, and going back asks for confirmation while upload data remains.
 */
package com.telnetia.simoo.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.ChildFragmentPagerAdapter;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DateUtils;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.MyViewPager;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.model.PageType;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.TaskDetailModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class TakeActivity extends BaseActivity {
    @ViewInject(R.id.determine)
    TextView determine;
    private String jobId;
    /**
     * Holds the last CloudFragment created in initChildFragment; updateCloud forwards to it.
     */
    private CloudFragment cloudFragment;
    private UploadListFragment uploadListFragment;
    @ViewInject(R.id.tabLayout)
    protected TabLayout tabLayout;
    /**
     * Cleared and refilled on each initChildFragment call, in PageType.values() order.
     */
    private List<SubFragment> fragments = new ArrayList<>();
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
    @ViewInject(R.id.raw)
    private RadioButton raw;
    @ViewInject(R.id.jpg)
    private RadioButton jpg;
    @ViewInject(R.id.jpgRaw)
    private RadioButton jpgRaw;
    @ViewInject(R.id.autoMode)
    private RadioButton autoMode;
    @ViewInject(R.id.manualMode)
    private RadioButton manualMode;
    @ViewInject(R.id.uploadMode)
    private TextView uploadMode;
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;
    @ViewInject(R.id.formatView)
    private RadioGroup formatView;
    @ViewInject(R.id.modeView)
    private RadioGroup modeView;
    @ViewInject(R.id.viewPager)
    private MyViewPager viewPager;
    private TaskDetailModel detailModel;
    String photoFormatType;//JPEG、JPEG+RAW、RAW
    /**
     * orgFormat and orgModel keep the values seen when the card flipped to its edit face, so
     * flipCard1 can tell whether anything changed.
     */
    String mode, orgFormat, orgModel;
    CustomDialog goBackDialog;
    @ViewInject(R.id.filterView)
    private View filterView;
    @ViewInject(R.id.showFilterView)
    private View showFilterView;
    private AnimatorSet mBottomOutSet;
    private AnimatorSet mTopOutSet;
    @ViewInject(R.id.setMode)
    ImageView setMode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_take;
    }

    @Override
    protected void onCreateFinished() {
        setAnimators();
        setCameraDistance();
        ComponentFactory.getActivityComponent().inject(this);
        // Stored choices seed the fields; the defaults are JPEG+RAW and the first entry of
        // R.array.opts.
        photoFormatType = SP.getStringData("PHOTO_FORMAT", "JPEG+RAW");
        mode = SP.getStringData("OPT_MODEL", getResources().getStringArray(R.array.opts)[0]);
        // Task details are shown only when a model came in the extras.
        if (detailModel != null) {
            onData(detailModel);
        }
        // This runs before the radio listeners are attached, so the initial checks made by
        // setPhotoModeTxt fire no listener; setPhotoModeTxt writes the label itself.
        initChildFragment();
        // A selection only changes the in-memory value and the label; it is persisted in
        // flipCard1.
        formatView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.raw:
                    photoFormatType = "RAW";
                    setModel();
                    break;
                case R.id.jpg:
                    photoFormatType = "JPEG";
                    setModel();
                    break;
                case R.id.jpgRaw:
                    photoFormatType = "JPEG+RAW";
                    setModel();
                    break;
            }
        });
        modeView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.autoMode:
                    // Auto and manual map to the first and second entries of R.array.opts, the
                    // same strings that setPhotoModeTxt compares against.
                    mode = getResources().getStringArray(R.array.opts)[0];
                    setModel();
                    break;
                case R.id.manualMode:
                    mode = getResources().getStringArray(R.array.opts)[1];
                    setModel();
                    break;
            }
        });
        navigationBar.setLeftIvOnClickListener(view -> {
            goBack(view);
        });
        navigationBar.setRightOnClickListener(view -> {
            showDescription();
        });
        navigationBar.showRight();
    }

    void setModel() {
        uploadMode.setText(getString(R.string.uploadStateXX, mode, photoFormatType));
    }

    private void showDescription() {
        PageNavigatorManager.getPageNavigator().gotoDescription(this);
    }

    public void goBack(View v) {
        // The activity closes at once only when there is no upload fragment or it reports no
        // upload data; otherwise a confirmation dialog decides.
        if (uploadListFragment != null && !uploadListFragment.noUploadData()) {
            final CustomDialog.Builder ibuilder = new CustomDialog.Builder(this, getString(R.string.goBackConfirm), getString(R.string.hintGoBack),
                    CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog);
            ibuilder.setPositiveBtnText(getString(R.string.determine)).setBtnClickListener((dialog, which) -> {
                // Only the positive button finishes the activity; other buttons take no action
                // here.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                }
            });
            // An earlier dialog that is still showing is dismissed first, so repeated back presses
            // do not stack dialogs.
            if (null != goBackDialog && goBackDialog.isShowing()) {
                goBackDialog.dismiss();
            }
            goBackDialog = ibuilder.create();
            goBackDialog.show();
        } else finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is handled, so key repeat does not reopen the
        // dialog; returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack(null);
            return true;
        }
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        jobId = extras.getString("jobId");
        detailModel = extras.getParcelable("detailModel");
    }

    @Override
    protected int onPage() {
        return R.string.take;
    }

    /**
     * 初始化子fragment
     */
    private void initChildFragment() {
        fragments.clear();
        ChildFragmentPagerAdapter adapter = new ChildFragmentPagerAdapter(getSupportFragmentManager());
        // Every PageType gets a page with the job id as its argument: SCLB gets the upload list,
        // and every other type gets a new CloudFragment.
        for (PageType state : PageType.values()) {
            Bundle bundle = new Bundle();
            bundle.putString("jobId", jobId);
            if (state == PageType.SCLB) {
                uploadListFragment = new UploadListFragment();
                uploadListFragment.setArguments(bundle);
                fragments.add(new SubFragment(state.getText(), uploadListFragment));
            } else {
                cloudFragment = new CloudFragment();
                cloudFragment.setArguments(bundle);
                fragments.add(new SubFragment(state.getText(), cloudFragment));
            }
        }
        viewPager.setAdapter(adapter);
        for (SubFragment subFragment : fragments) {
            adapter.addFragment(subFragment.fragment);
            if (!TextUtils.isEmpty(subFragment.label)) {
                tabLayout.addTab(tabLayout.newTab().setText(subFragment.label));
            }
        }
        // A limit of 2 keeps neighbouring pages alive instead of recreating them on each swipe.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter, so the first two labels are set
        // again just after it; this needs at least two pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText(PageType.SCLB.getText());
        tabLayout.getTabAt(1).setText(PageType.YSC.getText());
        setPhotoModeTxt();
    }

    public void setCloudTab(int size) {
        // Appends the count to the label; for example, a size of 3 gives the YSC text followed by
        // " (3)".
        tabLayout.getTabAt(1).setText(String.format("%s (%s)", PageType.YSC.getText(), size));
    }

    public void updateCloud(UploadM uploadM) {
        cloudFragment.updateCloud(uploadM);
    }

    public void setLocalTab(int size) {
        tabLayout.getTabAt(0).setText(String.format("%s (%s)", PageType.SCLB.getText(), size));
    }

    /**
     * 创建fragment的bean对象
     */
    class SubFragment {
        SubFragment(String label, BaseFragment fragment) {
            this.label = label;
            this.fragment = fragment;
        }

        String label;
        BaseFragment fragment;
    }

    void onData(TaskDetailModel model) {
        // Every "- " is removed; for example, "A- B" becomes "AB".
        t1.setText(model.getSceneName().replaceAll("- ", ""));
        t2.setText(model.getReservationsName());
        if (!TextUtils.isEmpty(model.getMobileNo())) {
            // Tapping the name opens the dialer only when a mobile number exists.
            t2.setOnClickListener(view -> {
                callPhone(model.getMobileNo());
            });
        }
        t3.setText(getString(R.string.orderNoXX, model.getJobId()));
        // The start time is parsed with seconds and reformatted without them, so only minute
        // precision is shown.
        t4.setText(getString(R.string.timeXX, DateUtils.timeStamp2Date(DateUtils.date2TimeStamp(model.getPredictStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm")));
        if (TextUtils.isEmpty(model.getRemark()))
            t5.setVisibility(View.GONE);
        else
            t5.setText(getString(R.string.remarkXX, model.getRemark()));
    }

    private void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        this.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Event(R.id.addPhoto)
    private void gotoAddPhoto(View v) {
        PageNavigatorManager.getPageNavigator().gotoAddPhoto(TakeActivity.this, jobId);
    }

    void setPhotoModeTxt() {
        if (TextUtils.equals(mode, getResources().getStringArray(R.array.opts)[0]))
            autoMode.setChecked(true);
        else
            manualMode.setChecked(true);
        // A stored format matching none of the cases leaves the format buttons unchanged, though
        // the label still shows it.
        switch (photoFormatType) {
            case "JPEG":
                jpg.setChecked(true);
                break;
            case "RAW":
                raw.setChecked(true);
                break;
            case "JPEG+RAW":
                jpgRaw.setChecked(true);
                break;
        }
        uploadMode.setText(getString(R.string.uploadStateXX, mode, photoFormatType));
    }

    private void setAnimators() {
        // Both sets are reused by the two flip methods, which only swap their targets.
        mTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_out);
        mBottomOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.anim_in);
    }

    private void setCameraDistance() {
        // Camera distance is scaled by screen density so the flip perspective looks alike across
        // screens; for example, density 2.0 gives 32000.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        showFilterView.setCameraDistance(scale);
        filterView.setCameraDistance(scale);
    }

    public void flipCard(View view) {
        // The values from before editing are saved here for comparison in flipCard1.
        orgModel = mode;orgFormat = photoFormatType;
        mTopOutSet.setTarget(showFilterView);
        mBottomOutSet.setTarget(filterView);
        mTopOutSet.start();
        mBottomOutSet.start();
        setMode.setVisibility(View.GONE);
        determine.setVisibility(View.VISIBLE);
    }

    public void flipCard1(View view) {
        mTopOutSet.setTarget(filterView);
        mBottomOutSet.setTarget(showFilterView);
        mTopOutSet.start();
        mBottomOutSet.start();
        setMode.setVisibility(View.VISIBLE);
        determine.setVisibility(View.GONE);
        // Choices are saved both as the global default and under a job-specific key; for example,
        // job id 42 writes PHOTO_FORMAT42.
        SP.saveStringData("PHOTO_FORMAT", photoFormatType);
        SP.saveStringData("OPT_MODEL", mode);
        SP.saveStringData("PHOTO_FORMAT" + jobId, photoFormatType);
        SP.saveStringData("OPT_MODEL" + jobId, mode);
        // If flipCard was never called, orgFormat and orgModel are null, so the comparison counts
        // as a change and the upload list is switched anyway.
        if (!TextUtils.equals(orgFormat,photoFormatType)||!TextUtils.equals(orgModel,mode)){//格式或模式发生变化，待上传区域的多种状态布局都需要按配置的内容切换显示
            uploadListFragment.setMatchShow(true);
        }
    }
}

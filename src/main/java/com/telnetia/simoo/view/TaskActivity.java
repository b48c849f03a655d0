/*
 * Shows completed tasks in a paged list whose pages come from an injected presenter, which reports
 * back through the Contract.ViewCompletedTask methods below. The keyWord field is the shared
 * filter: editing and searching update it, and every refresh and load-more passes its current
 * value to the presenter. Each row shows a cover, start time, scene and contact, with buttons that
 * open a QR-code dialog or the album view. The share dialogs build a caption from the task's
 * QR-code URL, copy it to the clipboard and launch another app. completedTask is null until
 * onCreateFinished injects it, so refreshData relies on that call having run first.
 */
package com.telnetia.simoo.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseListActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DownloadSaveImg;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.NavigationBar;
import com.telnetia.simoo.common.widget.ShareDialog;
import com.telnetia.simoo.common.widget.TopYuanjiaoImageView;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class TaskActivity extends BaseListActivity<TaskM> implements Contract.ViewCompletedTask {
    /**
     * Current filter text, null until the user types or searches; it is sent unchanged to the
     * presenter on every refresh and load-more.
     */
    private String keyWord;
    /**
     * Filled by the Dagger injector in onCreateFinished; attachUi hands this activity to the
     * presenter so results arrive through onRefreshCompleted, onLoadMoreCompleted and the other
     * view callbacks.
     */
    @Inject
    Contract.PresenterCompletedTask completedTask;

    @ViewInject(R.id.navigationBar)
    protected NavigationBar navigationBar;

    @ViewInject(R.id.search)
    protected EditText editSearch;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    protected void onCreateFinished() {
        super.onCreateFinished();
        // Injection has to come before attachUi and any refresh, because completedTask has no
        // value until this call.
        ComponentFactory.getActivityComponent().inject(this);
        completedTask.attachUi(this);
        navigationBar.setCenterText(getString(R.string.doneTask));

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) editSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard using the window token of the currently focused
                    // view.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed here, unlike the text stored by afterTextChanged, so searching for "
                    // abc " sends "abc".
                    keyWord = editSearch.getText().toString().trim();
                    search(keyWord);

                    return true;
                }

                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps keyWord in step with typing without refreshing; the new text takes effect
                // on the next refresh, load-more or search, including the automatic refresh in
                // onResume.
                keyWord = s.toString();

            }
        });
    }

    /**
     * Offers three share targets, and each listener opens its own dialog for the same task.
     */
    private void share(TaskM taskM) {
        new ShareDialog(this).addWxListener((dialog, which) -> {
            showWx(taskM);
        }).addPyqListener((dialog, which) -> {
            showPyq(taskM);
        }).addErCodeListener((dialog, which) -> {
            showErCode(taskM);
        }).show();
    }

    /**
     * The dialog shows the QR image and caption; its save button dismisses the dialog, downloads
     * the QR image, then copies the caption and launches the other app.
     */
    private void showPyq(TaskM taskM) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomDialog dialog = new CustomDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_er_code_share_goto_pyq, null);

        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.findViewById(R.id.save).setOnClickListener(v -> {
            dialog.dismiss();
            DownloadSaveImg.donwloadImg(this, taskM.getQrCodeUrl());
            // The caption is a fixed prefix and line breaks followed by the QR URL, the same text
            // shown in the dialog below.
            copyToClipboard("不小心流露出来的艳照 \n #云相册 \n" + taskM.getQrCodeUrl());
        });


        ImageView img = (ImageView) layout.findViewById(R.id.img);
        TextView yxc = (TextView) layout.findViewById(R.id.msg);

        // The image and caption are filled only for a non-null URL; an empty string still passes
        // this check, unlike the TextUtils.isEmpty test in showErCode.
        if (taskM.getQrCodeUrl() != null) {
            Glide.with(TaskActivity.this).load(taskM.getQrCodeUrl()).error(R.drawable.def_er_code).into(img);
            // Rendered as red HTML with line breaks; append adds it after any text the layout
            // already gives the view.
            yxc.append(Html.fromHtml("<font color='#ff4850'>不小心流露出来的艳照 " + "<br>" + " #云相册 " + "<br>" + taskM.getQrCodeUrl() + "</font>", Html.FROM_HTML_MODE_COMPACT));
        }

        dialog.setContentView(layout);
        dialog.show();

        // The window is sized after show() relative to the display: on a 1080x1920 screen, 80%
        // width and 60% height give 864x1152 pixels, centred.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8);
        p.height = (int) (point.y * 0.6);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    /**
     * Works like showPyq without the QR image or download: save only copies the caption and
     * launches the app, and the window height is 35% of the display.
     */
    private void showWx(TaskM taskM) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomDialog dialog = new CustomDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_er_code_share_goto_wx, null);

        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.findViewById(R.id.save).setOnClickListener(v -> {
            dialog.dismiss();
            copyToClipboard("不小心流露出来的艳照 \n #云相册 \n" + taskM.getQrCodeUrl());
        });


        TextView yxc = (TextView) layout.findViewById(R.id.msg);

        if (taskM.getQrCodeUrl() != null) {
            yxc.append(Html.fromHtml("<font color='#ff4850'>不小心流露出来的艳照 " + "<br>" + " #云相册 " + "<br>" + taskM.getQrCodeUrl() + "</font>", Html.FROM_HTML_MODE_COMPACT));
        }

        dialog.setContentView(layout);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.8);
        p.height = (int) (point.y * 0.35);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    // Copies the text to the clipboard and then launches WeChat.
    private void copyToClipboard(String s) {
        // The clipboard write and the launch are posted to the UI thread; if the clipboard service
        // is missing, nothing is copied and no app is launched.
        try {
            runOnUiThread(() -> {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                final android.content.ClipData clipData = ClipData.newPlainText("text", s);
                if (cm == null) return;
                cm.setPrimaryClip(clipData);

                // The launch intent is looked up by the hard-coded package name of the target app.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                startActivity(intent);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            EZLog.e("IndexFragment", ex.getMessage());
        }
    }

    @Override
    protected int onPage() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from the album view or the shared app reloads
        // the list with the current keyWord.
        refreshData();
    }

    @Override
    protected void refreshData() {
        completedTask.refreshData(keyWord);
    }

    @Override
    protected void loadMoreData() {
        // Uses the same keyWord as refresh, so text typed but not searched also becomes the filter
        // for later pages.
        completedTask.loadMoreData(keyWord);
    }

    List<TaskM> src;

    @Override
    protected int getAdapterItemResId() {
        return R.layout.item_task;
    }

    /**
     * Binds one row: the cover has a placeholder while it loads and a fallback on error, and the
     * contact line joins name and number with three spaces, e.g. "A" and "123" give "A   123".
     * Click listeners are set again on every bind, so a reused row's buttons act on the task bound
     * last.
     */
    @Override
    protected void convert(BaseViewHolder holder, TaskM i) {
        TopYuanjiaoImageView img = (TopYuanjiaoImageView) holder.getView(R.id.i1);
        Glide.with(this).load(i.getTaskCoverUrl()).placeholder(R.mipmap.def_fengmian_1).error(R.mipmap.def_fengmian).into(img);
        holder.setText(R.id.t1, i.getPredictStartTime());
        holder.setText(R.id.t2, i.getSceneName());
        holder.setText(R.id.t3, String.format("%s   %s", i.getReservationsName(), i.getMobileNo()));

        holder.getView(R.id.t5).setOnClickListener(v -> {
            showErCode(i);
        });
        holder.getView(R.id.t8).setOnClickListener(v -> {
            gotoViewAlbum(i);
        });
    }

    /**
     * The QR image and cover load only for non-empty URLs, and the scene name is shown as text;
     * save dismisses the dialog and downloads the QR image without touching the clipboard.
     */
    private void showErCode(TaskM taskM) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CustomDialog dialog = new CustomDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_er_code_share, null);

        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.findViewById(R.id.save).setOnClickListener(v -> {
            dialog.dismiss();
            DownloadSaveImg.donwloadImg(this, taskM.getQrCodeUrl());
        });


        ImageView img = (ImageView) layout.findViewById(R.id.img);
        ImageView i1 = (ImageView) layout.findViewById(R.id.i1);
        TextView roomid = (TextView) layout.findViewById(R.id.msg);
        if (!TextUtils.isEmpty(taskM.getQrCodeUrl())) {
            Glide.with(this).load(taskM.getQrCodeUrl()).error(R.drawable.def_er_code).into(img);

        }
        if (!TextUtils.isEmpty(taskM.getTaskCoverUrl())) {
            Glide.with(this).load(taskM.getTaskCoverUrl()).error(R.mipmap.def_fengmian).into(i1);

        }
        roomid.setText(taskM.getSceneName());

        dialog.setContentView(layout);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        Point point = new Point();
        d.getSize(point);
        // Only the width is set, to 85% of the display; the height keeps the window's existing
        // value.
        p.width = (int) (point.x * 0.85);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    /**
     * Copies the task's fields into a TaskDetailModel and passes it, with the job ID, to the
     * navigator's album page.
     */
    private void gotoViewAlbum(TaskM i) {
        TaskDetailModel detailModel = new TaskDetailModel();
        detailModel.setMobileNo(i.getMobileNo());
        detailModel.setRemark(i.getRemark());
        detailModel.setReservationsName(i.getReservationsName());
        detailModel.setSceneName(i.getSceneName());
        detailModel.setJobId(i.getJobId());
        detailModel.setPredictStartTime(i.getPredictStartTime());
        PageNavigatorManager.getPageNavigator().gotoViewAlbum(this, i.getJobId(), detailModel);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // enableLoadMore and enableLoadCompleted both forward their flag to endLoading unchanged.
        endLoading(enable);
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onRefreshCompleted(List<TaskM> entities) {
        // Refresh results replace the list, while load-more results below are appended to it.
        setListData(entities);
    }

    @Override
    public void onLoadMoreCompleted(List<TaskM> entities) {
        addListData(entities);
    }

    @Override
    public void enableLoadCompleted(boolean enable) {
        endLoading(enable);
    }

    List<TaskM> nameSearch = new ArrayList<>();
    List<TaskM> phoneSearch = new ArrayList<>();

    /**
     * Stores the query as the filter and re-requests the list through refreshData.
     */
    public void search(String query) {
        this.keyWord = query;
        refreshData();
    }

}

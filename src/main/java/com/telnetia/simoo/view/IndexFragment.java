/*
 * Shows the in-progress task list with keyword search, refresh and load-more, and lets the user
 * share each task, show and save its QR code, start shooting or complete it. Presenter results and
 * upload-service events are posted to the UI thread before they touch the adapter, and are dropped
 * once the fragment has no activity. The fragment binds UploadService at creation and registers
 * itself as its listener, so finished or failed uploads rebind the rows whose photo counts they
 * change. Completing a task deletes its unuploaded records, calls execTask.stop and, on success,
 * deletes the job's cached image files.
 */
package com.telnetia.simoo.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseListFragment;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.DownloadSaveImg;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.ShareUtil;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.common.widget.ShareDialog;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.ShareBean;
import com.telnetia.simoo.model.UploadM;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

/**
 * 工作台：进行中的任务列表(搜索、刷新、加载更多)，开始拍摄、完成任务、分享与二维码。
 * Its listeners are the IndexFragment$$Lambda$N classes, which call the static _lambda$ methods below.
 */
public class IndexFragment extends BaseListFragment<TaskM> implements Contract.ViewIndex, Contract.ViewExecTask,
        UploadService.UploadListener {
    /**
     * Injected in onCreateFinished, so it is null before that; it loads the task pages for
     * refreshData and loadMoreData with the current keyword.
     */
    @Inject
    Contract.PresenterIndex presenter;
    /**
     * Starts and stops tasks; start takes the success and failure callbacks built in gotoTake,
     * while stop takes only the task id.
     */
    @Inject
    Contract.PresenterExecTask execTask;

    @ViewInject(R.id.search)
    EditText editSearch;

    /**
     * Trimmed search text; it is null until the first edit and is passed unchanged to every
     * refresh and load-more.
     */
    private String keyWord;
    /**
     * The list from the last refresh, kept so onCompleteSuccess can find a task by id and
     * onComplete by job id; load-more pages go to the adapter only and are not added here.
     */
    private List<TaskM> tasks = new ArrayList<>();
    private IWXAPI wxApi;
    /**
     * Set when the bound service connects and cleared on disconnect, so it is null until binding
     * finishes; every use checks it first.
     */
    private UploadService uploadService;
    /**
     * Whether bindService accepted the request; onDestroy unbinds only when it is true.
     */
    private boolean serviceBound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers this fragment for upload events as soon as the service is available;
            // onDestroy removes the listener again.
            uploadService = ((UploadService.MyBinder) service).getService();
            uploadService.setIndexListener(IndexFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uploadService = null;
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_index;
    }

    @Override
    protected void onCreateFinished() {
        super.onCreateFinished();
        // Injection must come first, because attachUi, the text listener and refreshData all use
        // the injected presenters.
        ComponentFactory.getActivityComponent().inject(this);
        presenter.attachUi(this);
        execTask.attachUi(this);
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Every edit refreshes the list with the trimmed text, so typing a word sends one refresh
        // per keystroke.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString().trim();
                refreshData();
            }
        });
        // BIND_AUTO_CREATE creates the upload service if it is not running; the returned flag
        // decides whether onDestroy unbinds.
        serviceBound = getActivity().bindService(new Intent(getActivity(), UploadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so tasks and photo counts changed elsewhere show
        // up.
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before unbinding, so the service stops calling back into this
        // destroyed fragment.
        if (uploadService != null) {
            uploadService.setIndexListener(null);
        }
        if (serviceBound) getActivity().unbindService(connection);
    }

    /**
     * Can be called from any thread: the toast is posted to the UI thread and skipped when the
     * fragment has no activity.
     */
    public void usbState(String state) {
        if (getActivity() != null)
            getActivity().runOnUiThread(IndexFragment$$Lambda$1.lambdaFactory$(this, state));
    }

    static void _lambda$usbState$0(IndexFragment f, String state) {
        ToastUtil.showToast(state);
    }

    @Override
    protected void refreshData() {
        presenter.refreshData(keyWord);
    }

    @Override
    protected void loadMoreData() {
        presenter.loadMoreData(keyWord);
    }

    @Override
    protected int getAdapterItemResId() {
        return R.layout.item_task;
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskM i) {
        ImageView img = (ImageView) holder.getView(R.id.i1);
        // One image is shown while the cover loads and another if loading fails.
        Glide.with(this).load(i.getTaskCoverUrl()).placeholder(R.mipmap.def_fengmian_1).error(R.mipmap.def_fengmian).into(img);
        holder.setText(R.id.t1, i.getPredictStartTime());
        holder.setText(R.id.t2, i.getSceneName());
        holder.setText(R.id.t3, String.format("%s   %s", i.getReservationsName(), i.getMobileNo()));
        // 该任务已加入上传列表的照片数
        holder.setText(R.id.t4, String.valueOf(DB.getJobUploadCount(i.getJobId())));
        // The row buttons work as follows: t5 shows the QR code dialog, t6 starts shooting and t7
        // completes the task. The count in t4 is read from the database on each bind, which is why
        // notifyData rebinds the rows.
        holder.getView(R.id.t5).setOnClickListener(IndexFragment$$Lambda$2.lambdaFactory$(this, i));
        holder.getView(R.id.t6).setOnClickListener(IndexFragment$$Lambda$3.lambdaFactory$(this, i));
        holder.getView(R.id.t7).setOnClickListener(IndexFragment$$Lambda$4.lambdaFactory$(this, i));
    }

    static void _lambda$convert$1(IndexFragment f, TaskM taskM, View view) {
        f.showErCode(taskM);
    }

    static void _lambda$convert$2(IndexFragment f, TaskM taskM, View view) {
        f.gotoTake(taskM);
    }

    static void _lambda$convert$3(IndexFragment f, TaskM taskM, View view) {
        f.complete(taskM);
    }

    /**
     * 点击任务：分享
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position indexes the adapter's current data, not tasks, so rows added by load-more
        // can be shared too.
        share((TaskM) baseQuickAdapter.getData().get(i));
    }

    /**
     * 开始拍摄：通知服务端开始，成功后进入拍摄页
     */
    void gotoTake(TaskM taskM) {
        // Copies the task's display fields into the model the shooting page receives; start is
        // keyed by the task id, while the shooting page gets the job id.
        TaskDetailModel detailModel = new TaskDetailModel();
        detailModel.setMobileNo(taskM.getMobileNo());
        detailModel.setRemark(taskM.getRemark());
        detailModel.setReservationsName(taskM.getReservationsName());
        detailModel.setSceneName(taskM.getSceneName());
        detailModel.setJobId(taskM.getJobId());
        detailModel.setPredictStartTime(taskM.getPredictStartTime());
        // Navigation happens only in the success callback, so a start that does not succeed leaves
        // the user on this list.
        execTask.start(taskM.getId(), IndexFragment$$Lambda$5.lambdaFactory$(this, taskM, detailModel),
                IndexFragment$$Lambda$6.lambdaFactory$(this));
    }

    static void _lambda$gotoTake$4(IndexFragment f, TaskM taskM, TaskDetailModel detailModel, String msg) {
        // The start reply message is not used.
        PageNavigatorManager.getPageNavigator().gotoTake(f.getActivity(), taskM.getJobId(), detailModel);
    }

    void share(TaskM taskM) {
        // The share payload carries the task's QR code URL, its cover URL and its scene name as
        // the task name.
        ShareBean shareBean = new ShareBean();
        shareBean.setQrCodeUrl(taskM.getQrCodeUrl());
        shareBean.setTaskCoverUrl(taskM.getTaskCoverUrl());
        shareBean.setTaskName(taskM.getSceneName());
        new ShareDialog(getActivity())
                .addWxListener(IndexFragment$$Lambda$7.lambdaFactory$(this, shareBean))
                .addPyqListener(IndexFragment$$Lambda$8.lambdaFactory$(this, shareBean))
                .addErCodeListener(IndexFragment$$Lambda$9.lambdaFactory$(this, shareBean))
                .show();
    }

    static void _lambda$share$5(IndexFragment f, ShareBean bean, DialogInterface dialog, int which) {
        // The first share button passes 0 as the last argument and the second passes 1; everything
        // else is the same.
        ShareUtil.downloadImg(f.getActivity(), f.wxApi, "YOUR_MINI_PROGRAM_ID", bean, 0);
    }

    static void _lambda$share$6(IndexFragment f, ShareBean bean, DialogInterface dialog, int which) {
        ShareUtil.downloadImg(f.getActivity(), f.wxApi, "YOUR_MINI_PROGRAM_ID", bean, 1);
    }

    static void _lambda$share$7(IndexFragment f, ShareBean bean, DialogInterface dialog, int which) {
        // The third button shows the QR code through ShareUtil, not through the dialog built in
        // showErCode.
        ShareUtil.showErCode(f.getActivity(), bean);
    }

    void showErCode(TaskM taskM) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds the dialog by hand. Each image is loaded only when its URL is non-empty;
        // otherwise the layout's own image stays.
        CustomDialog dialog = new CustomDialog(getActivity(), R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_er_code_share, null);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.findViewById(R.id.save).setOnClickListener(IndexFragment$$Lambda$10.lambdaFactory$(this, dialog, taskM));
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

        // The window is sized after show(): its width is 85% of the display width, so a 1080 px
        // display gives (int) 918.0 = 918 px, and it is centred.
        Window dialogWindow = dialog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point point = new Point();
        d.getSize(point);
        p.width = (int) (point.x * 0.85);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    static void _lambda$showErCode$8(IndexFragment f, CustomDialog dialog, TaskM taskM, View view) {
        // Saving closes the dialog first and then downloads the QR code image through
        // DownloadSaveImg.
        dialog.dismiss();
        DownloadSaveImg.donwloadImg(f.getActivity(), taskM.getQrCodeUrl());
    }

    // 复制到剪贴板后打开微信
    void copyToClipboard(Activity activity, String s) {
        // The clipboard write and the app launch are posted to the UI thread; the catch covers
        // only the posting, not the posted work.
        try {
            activity.runOnUiThread(IndexFragment$$Lambda$11.lambdaFactory$(this, activity, s));
        } catch (Exception ex) {
            ex.printStackTrace();
            EZLog.e("IndexFragment", ex.getMessage());
        }
    }

    static void _lambda$copyToClipboard$9(IndexFragment f, Activity activity, String s) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service, nothing is copied and no app is launched.
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("text", s));
        // Package com.tencent.mm is launched only when the package manager returns a launch intent
        // for it, that is, when it is installed.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null)
            activity.startActivity(intent);
    }

    @Override
    public void onRefreshData(List<TaskM> data) {
        // A result is dropped if the fragment has already left its activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(IndexFragment$$Lambda$12.lambdaFactory$(this, data));
    }

    static void _lambda$onRefreshData$10(IndexFragment f, List list) {
        // A null result becomes an empty list, so tasks is never null after a refresh and the
        // adapter gets cleared.
        f.tasks = list == null ? new ArrayList<TaskM>() : list;
        f.setListData(f.tasks);
    }

    @Override
    protected void setListData(List<TaskM> data) {
        // Posts again to the UI thread, so any callback may call this; nothing happens while the
        // adapter does not exist.
        if (getActivity() != null)
            getActivity().runOnUiThread(IndexFragment$$Lambda$13.lambdaFactory$(this, data));
    }

    static void _lambda$setListData$11(IndexFragment f, List list) {
        if (f.singleAdapter != null) {
            f.singleAdapter.setNewData(list);
        }
    }

    @Override
    public void notifyData(UploadM s) {
        // Rebinds every row so the per-task photo counts are read from the database again; the
        // upload passed in is not used.
        if (getActivity() != null)
            getActivity().runOnUiThread(IndexFragment$$Lambda$14.lambdaFactory$(this));
    }

    static void _lambda$notifyData$12(IndexFragment f) {
        if (f.singleAdapter != null)
            f.singleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<TaskM> data) {
        if (getActivity() != null)
            getActivity().runOnUiThread(IndexFragment$$Lambda$15.lambdaFactory$(this, data));
    }

    static void _lambda$onLoadMoreData$13(IndexFragment f, List list) {
        // A null page adds nothing; rows go to the adapter but not to tasks.
        if (list != null)
            f.addListData(list);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        // Passed straight to the base list's endLoading.
        endLoading(enable);
    }

    /**
     * 任务完成后清理该任务照片的缓存文件(其他任务仍待上传的照片保留)
     */
    void clearCache(String jobId) {
        // Covers every upload record of the job, uploaded or not; a null or empty list leaves all
        // files in place.
        List<UploadM> l = DB.getJobUpload(jobId);
        if (l == null || l.isEmpty()) return;
        l.forEach(IndexFragment$$Lambda$16.lambdaFactory$(jobId));
    }

    static void _lambda$clearCache$14(String jobId, UploadM u) {
        // An image for which DB.countUploadUseImg reports a positive count for this job keeps its
        // file.
        if (DB.countUploadUseImg(jobId, u.getImgId()) > 0) return;
        ImgM m = DB.getImg(u.getImgId());
        if (m == null || TextUtils.isEmpty(m.getCachePath())) return;
        File file = new File(m.getCachePath());
        // The cache path is cleared and saved only when the file existed and its deletion
        // succeeded, so a failed delete leaves the path recorded.
        if (file.exists() && file.delete()) {
            m.setCachePath(null);
            DB.saveImg(m);
        }
    }

    /**
     * 完成任务：有未上传照片时提示，确认后移除未上传记录并通知服务端结束
     */
    void complete(TaskM taskM) {
        // A missing record list counts as empty, which gives the plain confirmation text.
        List<UploadM> l = DB.getJobUpload(taskM.getJobId());
        if (l == null) l = new ArrayList<>();
        // Unuploaded means any state other than 已上传; with three such records, the message is
        // hintCompleteTaskUnUpload formatted with 3.
        List<UploadM> un = (List<UploadM>) l.stream().filter(IndexFragment$$Lambda$17.lambdaFactory$()).collect(Collectors.toList());
        String msg = un.isEmpty() ? getString(R.string.hintCompleteTask)
                : getString(R.string.hintCompleteTaskUnUpload, un.size());
        // The full record list goes to the button handler, which filters it again when the button
        // is pressed.
        new CustomDialog.Builder(getActivity(), getString(R.string.completeTask), msg,
                CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog)
                .setPositiveBtnText(getString(R.string.determine))
                .setBtnClickListener(IndexFragment$$Lambda$18.lambdaFactory$(this, taskM, l))
                .create()
                .show();
    }

    static boolean _lambda$complete$15(UploadM u) {
        return !TextUtils.equals("已上传", u.getState());
    }

    static boolean _lambda$null$16(UploadM u) {
        return !TextUtils.equals("已上传", u.getState());
    }

    static void _lambda$complete$17(IndexFragment f, TaskM taskM, List list, DialogInterface dialog, int which) {
        // Only the positive button acts; any other button leaves records and task untouched.
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        List<UploadM> un = (List<UploadM>) ((List<UploadM>) list).stream()
                .filter(IndexFragment$$Lambda$20.lambdaFactory$()).collect(Collectors.toList());
        if (!un.isEmpty()) {
            // Unuploaded records go to uploadService.remove only when the service is connected,
            // but they are always deleted from the database before stop is called.
            if (f.uploadService != null)
                f.uploadService.remove(taskM.getJobId(), un);
            DB.delete(un);
        }
        // Stop is called even when every photo was already uploaded.
        f.execTask.stop(taskM.getId());
    }

    @Override
    public void onCompleteSuccess(int taskId) {
        // The task is looked up in tasks by id; a task missing from the last refreshed list gets
        // no cache clearing, but the toast and the refresh still follow.
        for (TaskM t : tasks) {
            if (t.getId() == taskId) {
                clearCache(t.getJobId());
                break;
            }
        }
        ToastUtil.showToast(getString(R.string.taskCompleted));
        refreshData();
    }

    @Override
    public void onExecFail(String errMsg) {
        // Shows the message only and leaves the list as it is.
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void onFail(String msg) {
        // A failed load ends the loading state with load-more still enabled, then shows the
        // message.
        endLoading(true);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onComplete(UploadM s) {
        // Only an upload whose job id matches a listed task triggers a rebind.
        if (tasks.stream().anyMatch(IndexFragment$$Lambda$19.lambdaFactory$(s)))
            notifyData(s);
    }

    static boolean _lambda$onComplete$18(UploadM upload, TaskM taskM) {
        return TextUtils.equals(upload.getJobId(), taskM.getJobId());
    }

    @Override
    public void uploadFail(UploadM s) {
        // Failed uploads rebind the rows whatever their job.
        notifyData(s);
    }

    /**
     * Upload service errors need no action here.
     */
    @Override
    public void err() {
    }
}

/*
 * Presenters for the app's screens, each a nested class that passes a request to a model and turns
 * the model's asynchronous answer into calls on a view. A request goes from a view into a
 * presenter method, on to the model, and comes back through the success and failure lambdas built
 * here. The presenters hold no state beyond the model reference, where they have one, and the view
 * kept by BasePresenterImpl. Most failure text goes through checkNetwork, either inline or by way
 * of failText, so connection-type errors reach the user as one fixed network-error message.
 * Presenters typed on BaseView do not use the view: they hand results to callbacks the caller
 * supplies.
 */
package com.telnetia.simoo.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BasePresenterImpl;
import com.telnetia.simoo.common.base.BaseView;
import com.telnetia.simoo.common.utils.EZLog;
import com.telnetia.simoo.common.utils.EditTextUilt;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.ModelImpl;
import com.telnetia.simoo.model.VenueInformationBean;
import com.telnetia.simoo.model.request.AddRoughPhotoesM;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.CreateFileListB;
import com.telnetia.simoo.model.request.DeletePhotoB;
import com.telnetia.simoo.model.request.FileByListNoB;
import com.telnetia.simoo.model.request.FileInfo;
import com.telnetia.simoo.model.request.IncorporateFileListB;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.request.VenueConfigB;
import com.telnetia.simoo.model.response.AIImgModel;
import com.telnetia.simoo.model.response.ActivityListBean;
import com.telnetia.simoo.model.response.CreateFileListM;
import com.telnetia.simoo.model.response.FileByListNoM;
import com.telnetia.simoo.model.response.FileInfoM;
import com.telnetia.simoo.model.response.GetCAccessTokenM;
import com.telnetia.simoo.model.response.ImgTotalM;
import com.telnetia.simoo.model.response.PhotographerBean;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.SaasTokenB;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.UploadNetM;
import com.telnetia.simoo.model.response.UserDetailEditM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * presenter层
 */
public class PresenterImpl {

    /**
     * Sorts error text into network failures and other failures by substring. It is true only for
     * non-empty text that contains one of four fragments, and the match is case-sensitive. "ailed
     * to connect" matches both "Failed to connect" and "failed to connect".
     * "...SocketTimeoutException: timeout" is true. "connect timed out" is false, because "timed
     * out" does not contain "timeout", and "Timeout" alone is false as well.
     */
    static boolean checkNetwork(String string) {
        // The isEmpty test comes first and short-circuits, so null never reaches contains and no
        // NullPointerException is thrown; null or "" gives false.
        return !TextUtils.isEmpty(string) && (string.contains("ailed to connect") || string.contains("connectionError") ||
                string.contains("Unable to resolve host") || string.contains("timeout"));
    }

    /**
     * The failure text the presenters below hand on: the fixed network message, else the text.
     */
    static String failText(String string) {
        // Example: "Unable to resolve host ..." becomes "网络异常" ("network error"), while a server's
        // own error message passes through unchanged. Null and "" fail checkNetwork, so they come
        // back as they were, null or empty.
        return checkNetwork(string) ? "网络异常" : string;
    }

    /**
     * 登录
     */
    public static class Login extends BasePresenterImpl<Contract.ViewLogin> implements Contract.PresenterLogin {
        /**
         * The only collaborator. It is set once by the injected constructor and never reassigned,
         * so every request from this presenter goes through it.
         */
        private Contract.ModelLogin loginModel;

        /**
         * An injector that honours javax.inject builds this presenter and chooses which ModelLogin
         * implementation it receives.
         */
        @Inject
        public Login(Contract.ModelLogin loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void getTokenKey() {
            // The URL the model delivers goes straight to onTempToken without any change.
            loginModel.getTokenKey(url -> {
                view.onTempToken(url);
            }, string -> {
                // This is the same mapping failText performs, written out inline. Connection
                // errors become the fixed message, and anything else, including a server's
                // message, reaches onFail as it is.
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        /**
         * Does UI-only work: the call is handed to EditTextUilt and no request goes to the model.
         */
        @Override
        public void editTextEdit(Activity ac, EditText ev) {
            EditTextUilt.requestFocusTokenHide(ac, ev);
        }

        @Override
        public void login(LoginM request) {
            // Failures go to loginFailed, not onFail, so the view can tell a failed login from a
            // failed getTokenKey. The result object reaches loginSuccess unchanged.
            loginModel.login(request, (loginInfoBaseResult) -> {
                view.loginSuccess(loginInfoBaseResult);
            }, string -> {
                if (checkNetwork(string)) {
                    view.loginFailed("网络异常");
                } else {
                    view.loginFailed(string);
                }
            });
        }
    }

    /**
     * 验证码登录
     */
    public static class CodeLogin extends BasePresenterImpl<Contract.ViewCodeLogin> implements Contract.PresenterCodeLogin {
        /**
         * One model serves both the code request and the code login.
         */
        private Contract.ModelCodeLogin loginModel;

        @Inject
        public CodeLogin(Contract.ModelCodeLogin loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void login(CodeLoginM request) {
            // Both methods in this class report through the same onSuccess and onFail. From a
            // failure callback alone, the view cannot tell whether sending the code or logging in
            // failed.
            loginModel.login(request, info -> {
                view.onSuccess(info);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void sendCode(LoginSendCodeM request) {
            // The model's success string reaches onSuccess as it is, with no change.
            loginModel.sendCode(request, string -> {
                view.onSuccess(string);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 一键登录
     */
    public static class OneKeyLogin extends BasePresenterImpl<Contract.ViewOneKeyLogin> implements Contract.PresenterOneKeyLogin {
        private Contract.ModelOneKeyLogin loginModel;

        @Inject
        public OneKeyLogin(Contract.ModelOneKeyLogin loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void login(String uid) {
            // The model takes three callbacks: success, no account, and failure.
            loginModel.login(uid, info -> {
                view.loginSuccess(info);
            }, string -> {
                // The no-account text is handed on raw; it skips the network check that the third
                // callback applies.
                view.noAccount(string);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 设置密码
     */
    public static class SetPwd extends BasePresenterImpl<Contract.ViewSetPwd> implements Contract.PresenterSetPwd {
        private Contract.ModelSetPwd loginModel;

        @Inject
        public SetPwd(Contract.ModelSetPwd loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void setPwd(String phone, String p) {
            // The phone and password go to the model unchanged. This presenter does no validation
            // of either.
            loginModel.setPwd(phone, p, string -> {
                view.onSuccess(string);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 修改密码
     */
    public static class ChangePassword extends BasePresenterImpl<Contract.ViewChangePassword> implements Contract.PresenterChangePassword {
        /**
         * Injected once and used only by commitPwd.
         */
        private Contract.ModelChangePassword changeModel;

        @Inject
        public ChangePassword(Contract.ModelChangePassword changeModel) {
            this.changeModel = changeModel;
        }

        @Override
        public void editTextEdit(Activity ac, EditText ev) {
            // Same focus handling as in Login.editTextEdit; it never reaches the model.
            EditTextUilt.requestFocusTokenHide(ac, ev);
        }

        @Override
        public void commitPwd(String oldPwd, String newPwd, String okPwd) {
            // All three password strings go to the model as given. Any check that the new and
            // confirmed passwords match is not done in this presenter.
            changeModel.commitPwd(oldPwd, newPwd, okPwd, string -> {
                view.onSuccess(string);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 意见反馈
     */
    public static class FeedBack extends BasePresenterImpl<Contract.ViewFeedBack> implements Contract.PresenterFeedBack {
        /**
         * One model serves three independent requests, and each request reports through its own
         * pair of view methods.
         */
        private Contract.ModelFeedBack model;

        @Inject
        public FeedBack(Contract.ModelFeedBack model) {
            this.model = model;
        }

        @Override
        public void commit(String phone, String content, String imageUrl) {
            // Success and failure use the plain onSuccess and onFail, separate from the policy and
            // upload callbacks below.
            model.commit(phone, content, imageUrl, string -> {
                view.onSuccess(string);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void getPolicy() {
            // A failure here reaches onPolicyFail, so it never mixes with commit or upload
            // failures.
            model.getPolicy(m -> {
                view.onPolicy(m);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onPolicyFail("网络异常");
                } else {
                    view.onPolicyFail(string);
                }
            });
        }

        @Override
        public void upload(PolicyM m) {
            // The PolicyM this takes is of the same type getPolicy delivers through onPolicy. The
            // URL from the model reaches onUploadSuccess.
            model.upload(m, url -> {
                view.onUploadSuccess(url);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onUploadFail("网络异常");
                } else {
                    view.onUploadFail(string);
                }
            });
        }
    }

    /**
     * 我的
     */
    public static class Mine extends BasePresenterImpl<Contract.ViewMine> implements Contract.PresenterMine {
        private Contract.ModelMine model;

        @Inject
        public Mine(Contract.ModelMine model) {
            this.model = model;
        }

        @Override
        public void get() {
            // The single request on this screen. Its result goes to onData and its failure to
            // onFail.
            model.get(me -> {
                view.onData(me);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 版本
     */
    public static class Version extends BasePresenterImpl<Contract.ViewVersion> implements Contract.PresenterVersion {
        private Contract.ModelVersion model;

        @Inject
        public Version(Contract.ModelVersion model) {
            this.model = model;
        }

        @Override
        public void getData() {
            // The model's data reaches onSuccess unchanged, and failures are folded as in the
            // other presenters.
            model.getData(data -> {
                view.onSuccess(data);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 首页任务列表信息
     */
    public static class Index extends BasePresenterImpl<Contract.ViewIndex> implements Contract.PresenterIndex {
        /**
         * The presenter keeps no page counter, so any paging position for refresh and load-more
         * must live in this model.
         */
        private Contract.ModelIndex model;

        @Inject
        public Index(Contract.ModelIndex model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // The anonymous PageAction1 carries two channels: call delivers a page, and
            // enableLoadMore tells the view whether more pages may follow.
            model.refreshData(keyWord, new PageAction1<List<TaskM>>() {
                @Override
                public void call(List<TaskM> entities) {
                    // A refreshed page and a later page go to different view methods,
                    // onRefreshData and onLoadMoreData, so the view can tell the first page from
                    // the ones after it.
                    view.onRefreshData(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    // Refresh and load-more share this toggle, so the most recent answer from the
                    // model sets the load-more state.
                    view.enableLoadMore(enable);
                }
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void loadMoreData(String keyWord) {
            // The keyword is sent again on every load-more call, because the presenter does not
            // remember it between calls.
            model.loadMoreData(keyWord, new PageAction1<List<TaskM>>() {
                @Override
                public void call(List<TaskM> entities) {
                    view.onLoadMoreData(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadMore(enable);
                }
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 已结束的任务列表
     */
    public static class CompletedTask extends BasePresenterImpl<Contract.ViewCompletedTask> implements Contract.PresenterCompletedTask {
        /**
         * Works like Index, but for finished tasks. It reports through the view's Completed-named
         * methods.
         */
        private Contract.ModelCompletedTask model;

        @Inject
        public CompletedTask(Contract.ModelCompletedTask model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // The first page goes to onRefreshCompleted. The more-pages flag from either request
            // reaches enableLoadCompleted.
            model.refreshData(keyWord, new PageAction1<List<TaskM>>() {
                @Override
                public void call(List<TaskM> entities) {
                    view.onRefreshCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void loadMoreData(String keyWord) {
            // Later pages go to onLoadMoreCompleted, and failures share onFail with refresh.
            model.loadMoreData(keyWord, new PageAction1<List<TaskM>>() {
                @Override
                public void call(List<TaskM> entities) {
                    view.onLoadMoreCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 执行任务 和任务结束
     */
    public static class ExecTask extends BasePresenterImpl<Contract.ViewExecTask> implements Contract.PresenterExecTask {
        private Contract.ModelExecTask model;

        @Inject
        public ExecTask(Contract.ModelExecTask model) {
            this.model = model;
        }

        @Override
        public void start(int id, Action1<String> action1, Action1<String> action2) {
            // The caller's two callbacks are passed straight to the model. Failure text here is
            // not folded into the network message.
            model.start(id, action1, action2);
        }

        @Override
        public void stop(int id) {
            // The result res is ignored. The view gets back the id that was passed in, so it knows
            // which task finished.
            model.stop(id, res -> {
                view.onCompleteSuccess(id);
            }, string -> {
                if (checkNetwork(string)) {
                    // Stop failures reach onExecFail, which is separate from any failure callback
                    // the caller gave to start.
                    view.onExecFail("网络异常");
                } else {
                    view.onExecFail(string);
                }
            });
        }
    }

    /**
     * 图片上传
     */
    public static class UploadImg extends BasePresenterImpl<Contract.ViewUpload> implements Contract.PresenterUploadImg {

        /**
         * Takes no injected model. Each upload call below builds its own ModelImpl.UploadImg.
         */
        @Inject
        public UploadImg() {

        }

        @Override
        public void upload(String jobId, String fileName, File file, Action1<Integer> action1, Action1<UploadNetM> success, Action2<String, String> fail) {
            // The model reports progress as integers through action1, and its success result
            // passes straight to success.
            new ModelImpl.UploadImg().upload(jobId, fileName, file, action1, success, string -> {
                // Every failure is reported together with fileName, so a caller uploading several
                // files knows which one failed.
                if (checkNetwork(string)) {
                    fail.call(fileName, "网络异常");
                } else {
                    // Any failure text that is not network-related, including null or empty, is
                    // replaced by the fixed "请重新上传" ("please upload again"). The server's own text
                    // is never shown.
                    fail.call(fileName, "请重新上传");
                }
            });
        }

        /**
         * Unlike the form above, the server's text is handed on, so callers can tell an expired
         * upload token ("无效"/"过期") from other failures.
         */
        @Override
        public void upload(String flag, String jobId, String fileListNo, String fileName, File file, Action1<Integer> action1, Action1<UploadNetM> success, Action2<String, String> fail) {
            // Example: "" or null gives "请重新上传", "timeout" gives "网络异常", and any other server text
            // is handed on unchanged. The empty test must come first, because failText would
            // return "" or null unchanged.
            new ModelImpl.UploadImg().upload(flag, jobId, fileListNo, fileName, file, action1, success, string ->
                    fail.call(fileName, TextUtils.isEmpty(string) ? "请重新上传" : failText(string)));
        }
    }

    /**
     * 上传数量
     */
    public static class UploadNum extends BasePresenterImpl<Contract.ViewUploadNum> implements Contract.PresenterUploadNum {
        /**
         * Used by the view-based get. The callback-based get calls the same model.
         */
        private Contract.ModelUploadNum model;

        @Inject
        public UploadNum(Contract.ModelUploadNum model) {
            this.model = model;
        }

        @Override
        public void get(String id) {
            // The total reaches onSuccess, and failures are folded into the network message when
            // they match.
            model.get(id, total -> {
                view.onSuccess(total);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void get(String id, Action1<ImgTotalM> action1, Action1<String> action2) {
            // This is for callers that want the answer directly. Failure text reaches action2 raw,
            // without the network check.
            model.get(id, action1, action2);
        }

    }

    /**
     * 云图
     */
    public static class CloudImg extends BasePresenterImpl<Contract.ViewCloudImg> implements Contract.PresenterCloudImg {
        private Contract.ModelCloudImg model;

        @Inject
        public CloudImg(Contract.ModelCloudImg model) {
            this.model = model;
        }

        @Override
        public void get(String id) {
            // The entities from the model reach onSuccess unchanged, and failures go to onFail.
            model.get(id, entities -> {
                view.onSuccess(entities);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 任务详情
     */
    public static class TaskDetail extends BasePresenterImpl<Contract.ViewTaskDetail> implements Contract.PresenterTaskDetail {
        private Contract.ModelTaskDetail model;

        @Inject
        public TaskDetail(Contract.ModelTaskDetail model) {
            this.model = model;
        }

        @Override
        public void get(String id) {
            // The detail entities from the model are passed to onData, and failures are folded as
            // elsewhere.
            model.get(id, entities -> {
                view.onData(entities);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }
    }

    /**
     * 删除
     */
    public static class Delete extends BasePresenterImpl<Contract.ViewDelete> implements Contract.PresenterDelete {
        private Contract.ModelDelete model;

        @Inject
        public Delete(Contract.ModelDelete model) {
            this.model = model;
        }

        @Override
        public void delete(String jobId, String fileName, String originalFileName, ArrayList<String> dbName) {
            // dbName is never sent to the model. It is held by the lambda and handed back with the
            // result in onDeleteSuccess, which carries the caller's context across the
            // asynchronous call.
            model.delete(jobId, fileName, originalFileName, data -> {
                view.onDeleteSuccess(data, dbName);
            }, string -> {
                if (checkNetwork(string)) {
                    // A delete failure reaches onDeleteFail, with connection errors folded to the
                    // fixed message.
                    view.onDeleteFail("网络异常");
                } else {
                    view.onDeleteFail(string);
                }
            });
        }
    }

    /**
     * 创建活动
     */
    public static class ActivityCreate extends BasePresenterImpl<Contract.ViewActivityCreate> implements Contract.PresenterActivityCreate {
        private Contract.ModelActivityCreate model;

        @Inject
        public ActivityCreate(Contract.ModelActivityCreate model) {
            this.model = model;
        }

        @Override
        public void submitDate(VenueInformationBean bean) {
            // Unlike the presenters above, this one and those after it call failText instead of
            // repeating the network check inline.
            model.submitDate(bean, data -> view.onSuccess(data), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 编辑活动
     */
    public static class ActivityEdit extends BasePresenterImpl<Contract.ViewActivityEdit> implements Contract.PresenterActivityEdit {
        private Contract.ModelActivityEdit model;

        @Inject
        public ActivityEdit(Contract.ModelActivityEdit model) {
            this.model = model;
        }

        @Override
        public void submitDate(VenueInformationBean bean) {
            // The model's msg is dropped, and onSuccess is called with no argument.
            model.submitDate(bean, msg -> view.onSuccess(), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 活动详情
     */
    public static class ActivityDetail extends BasePresenterImpl<Contract.ViewActivityDetail> implements Contract.PresenterActivityDetail {
        private Contract.ModelActivityDetail model;

        @Inject
        public ActivityDetail(Contract.ModelActivityDetail model) {
            this.model = model;
        }

        @Override
        public void activityDetail(String orderNo) {
            // The orderNo picks the activity, and the detail data goes to onSuccess.
            model.activityDetail(orderNo, data -> view.onSuccess(data), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 删除活动
     */
    public static class ActivityDelete extends BasePresenterImpl<Contract.ViewActivityDelete> implements Contract.PresenterActivityDelete {
        private Contract.ModelActivityDelete model;

        @Inject
        public ActivityDelete(Contract.ModelActivityDelete model) {
            this.model = model;
        }

        @Override
        public void activityDetail(String orderNo) {
            // Despite its name, this interface method issues the delete through
            // model.activityDelete and hands the model's msg to onSuccess.
            model.activityDelete(orderNo, msg -> view.onSuccess(msg), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 获取任务单号
     */
    public static class ActivityGetTaskId extends BasePresenterImpl<Contract.ViewActivityGetTaskId> implements Contract.PresenterActivityGetTaskId {
        private Contract.ModelActivityGetTaskId model;

        @Inject
        public ActivityGetTaskId(Contract.ModelActivityGetTaskId model) {
            this.model = model;
        }

        @Override
        public void activityGetTaskId(ConferenceBean conferenceBean, int position) {
            // position travels through the model and comes back as index, together with the bean.
            // This lets the view match the answer to the item it asked about, even if other
            // requests are still pending.
            model.activityGetTaskId(conferenceBean, position, (data, bean, index) -> view.onSuccess(data, bean, index),
                    string -> view.onFail(failText(string)));
        }
    }

    /**
     * 我创建的活动
     */
    public static class ActivityList extends BasePresenterImpl<Contract.ViewActivityList> implements Contract.PresenterActivityList {
        /**
         * Paged list of activities. Paging state must live in the model, because this presenter
         * keeps none.
         */
        private Contract.ModelActivityList model;

        @Inject
        public ActivityList(Contract.ModelActivityList model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // The first page goes to onRefreshCompleted. Both requests send their more-pages flag
            // to enableLoadCompleted.
            model.refreshData(keyWord, new PageAction1<List<ActivityListBean>>() {
                @Override
                public void call(List<ActivityListBean> entities) {
                    view.onRefreshCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> view.onFail(failText(string)));
        }

        @Override
        public void loadMoreData(String keyWord) {
            // Later pages go to onLoadMoreCompleted, and the same keyword must be passed again on
            // each call.
            model.loadMoreData(keyWord, new PageAction1<List<ActivityListBean>>() {
                @Override
                public void call(List<ActivityListBean> entities) {
                    view.onLoadMoreCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> view.onFail(failText(string)));
        }
    }

    /**
     * 搜索摄影师
     */
    public static class PhotographerPage extends BasePresenterImpl<Contract.ViewPhotographerPage> implements Contract.PresenterPhotographerPage {
        private Contract.ModelPhotographerPage model;

        @Inject
        public PhotographerPage(Contract.ModelPhotographerPage model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // Photographer search pages go to the view's Completed-named methods, which have the
            // same shape as ActivityList.
            model.refreshData(keyWord, new PageAction1<List<PhotographerBean>>() {
                @Override
                public void call(List<PhotographerBean> entities) {
                    view.onRefreshCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> view.onFail(failText(string)));
        }

        @Override
        public void loadMoreData(String keyWord) {
            // A load-more failure shares onFail with refresh, so the view cannot tell from the
            // callback which request failed.
            model.loadMoreData(keyWord, new PageAction1<List<PhotographerBean>>() {
                @Override
                public void call(List<PhotographerBean> entities) {
                    view.onLoadMoreCompleted(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadCompleted(enable);
                }
            }, string -> view.onFail(failText(string)));
        }
    }

    /**
     * 摄影师历史
     */
    public static class PhotographerHistoryPage extends BasePresenterImpl<Contract.ViewPhotographerHistoryPage> implements Contract.PresenterPhotographerHistoryPage {
        private Contract.ModelPhotographerHistoryPage model;

        @Inject
        public PhotographerHistoryPage(Contract.ModelPhotographerHistoryPage model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // History pages go to the HistoryPage-named view methods. This keeps them separate
            // from search results on a view that implements both contracts.
            model.refreshData(keyWord, new PageAction1<List<PhotographerBean>>() {
                @Override
                public void call(List<PhotographerBean> entities) {
                    view.onRefreshHistoryPage(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadHistoryPage(enable);
                }
            }, string -> view.onFail(failText(string)));
        }

        @Override
        public void loadMoreData(String keyWord) {
            // Load-more for history. The more-pages flag goes to enableLoadHistoryPage.
            model.loadMoreData(keyWord, new PageAction1<List<PhotographerBean>>() {
                @Override
                public void call(List<PhotographerBean> entities) {
                    view.onLoadMoreHistoryPage(entities);
                }

                @Override
                public void enableLoadMore(boolean enable) {
                    view.enableLoadHistoryPage(enable);
                }
            }, string -> view.onFail(failText(string)));
        }
    }

    /**
     * 记录选择的摄影师
     */
    public static class InsertPhotographerHistory extends BasePresenterImpl<Contract.ViewInsertPhotographerHistory> implements Contract.PresenterInsertPhotographerHistory {
        private Contract.ModelInsertPhotographerHistory model;

        @Inject
        public InsertPhotographerHistory(Contract.ModelInsertPhotographerHistory model) {
            this.model = model;
        }

        @Override
        public void insertHistory(PhotographerBean bean) {
            // Sends the chosen bean to the model. The model's msg is ignored, and onSuccess is
            // called with no argument.
            model.insertHistory(bean, msg -> view.onSuccess(), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 省市列表
     */
    public static class GetCityList extends BasePresenterImpl<Contract.ViewGetCityList> implements Contract.PresenterGetCityList {
        private Contract.ModelGetCityList model;

        @Inject
        public GetCityList(Contract.ModelGetCityList model) {
            this.model = model;
        }

        @Override
        public void getCityList() {
            // Takes no input. The data from the model reaches onSuccess unchanged.
            model.getCityList(data -> view.onSuccess(data), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 个人信息
     */
    public static class GetUserDetail extends BasePresenterImpl<Contract.ViewGetUserDetail> implements Contract.PresenterGetUserDetail {
        private Contract.ModelGetUserDetail model;

        @Inject
        public GetUserDetail(Contract.ModelGetUserDetail model) {
            this.model = model;
        }

        @Override
        public void getUserDetail() {
            // Takes no input. The data goes to onSuccess, and failures are passed through
            // failText.
            model.getUserDetail(data -> view.onSuccess(data), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 修改个人信息
     */
    public static class UpdateIotUserDetail extends BasePresenterImpl<Contract.ViewUpdateIotUserDetail> implements Contract.PresenterUpdateIotUserDetail {
        private Contract.ModelUpdateIotUserDetail model;

        @Inject
        public UpdateIotUserDetail(Contract.ModelUpdateIotUserDetail model) {
            this.model = model;
        }

        @Override
        public void updateIotUserDetail(UserDetailEditM bean) {
            // The edited bean goes to the model, and the model's msg reaches onSuccess.
            model.updateIotUserDetail(bean, msg -> view.onSuccess(msg), string -> view.onFail(failText(string)));
        }
    }

    /**
     * 海报详情
     */
    public static class LoadMtqDetail extends BasePresenterImpl<Contract.ViewLoadMtqDetail> implements Contract.PresenterLoadMtqDetail {
        private Contract.ModelLoadMtqDetail model;

        @Inject
        public LoadMtqDetail(Contract.ModelLoadMtqDetail model) {
            this.model = model;
        }

        @Override
        public void loadMtqDetail(CloudAlbumSetB bean) {
            // Failures go to loadMtqDetailFailed, not a shared onFail.
            model.loadMtqDetail(bean, data -> view.loadMtqDetailSuccess(data), string -> view.loadMtqDetailFailed(failText(string)));
        }
    }

    /**
     * 海报设置
     */
    public static class VenueConfig extends BasePresenterImpl<Contract.ViewVenueConfig> implements Contract.PresenterVenueConfig {
        private Contract.ModelVenueConfig model;

        @Inject
        public VenueConfig(Contract.ModelVenueConfig model) {
            this.model = model;
        }

        @Override
        public void venueConfig(VenueConfigB bean) {
            // Each poster and cover presenter from here on reports through its own operation-named
            // success and failure methods on the view.
            model.venueConfig(bean, msg -> view.venueConfigSuccess(msg), string -> view.venueConfigFailed(failText(string)));
        }
    }

    /**
     * 保存封面/海报地址
     */
    public static class InsertImageUrlByOrderNo extends BasePresenterImpl<Contract.ViewInsertImageUrlByOrderNo> implements Contract.PresenterInsertImageUrlByOrderNo {
        private Contract.ModelInsertImageUrlByOrderNo model;

        @Inject
        public InsertImageUrlByOrderNo(Contract.ModelInsertImageUrlByOrderNo model) {
            this.model = model;
        }

        @Override
        public void imageUrlByOrderNo(CloudAlbumSetB bean) {
            // Uses the same CloudAlbumSetB request type as the detail, select and room-head
            // presenters.
            model.imageUrlByOrderNo(bean, msg -> view.imageUrlByOrderNoSuccess(msg), string -> view.imageUrlByOrderNoFailed(failText(string)));
        }
    }

    /**
     * 查询封面/海报地址
     */
    public static class SelectImageUrlByOrderNo extends BasePresenterImpl<Contract.ViewSelectImageUrlByOrderNo> implements Contract.PresenterSelectImageUrlByOrderNo {
        private Contract.ModelSelectImageUrlByOrderNo model;

        @Inject
        public SelectImageUrlByOrderNo(Contract.ModelSelectImageUrlByOrderNo model) {
            this.model = model;
        }

        @Override
        public void selectImageUrlByOrderNo(CloudAlbumSetB bean) {
            // The data from the model reaches selectImageUrlByOrderNoSuccess as it is.
            model.selectImageUrlByOrderNo(bean, data -> view.selectImageUrlByOrderNoSuccess(data),
                    string -> view.selectImageUrlByOrderNoFailed(failText(string)));
        }
    }

    /**
     * 片头图片列表
     */
    public static class RoomHead extends BasePresenterImpl<Contract.ViewRoomHead> implements Contract.PresenterRoomHead {
        private Contract.ModelRoomHead model;

        @Inject
        public RoomHead(Contract.ModelRoomHead model) {
            this.model = model;
        }

        @Override
        public void roomHead(CloudAlbumSetB bean) {
            // The list data reaches roomHeadSuccess, and failures reach roomHeadFailed.
            model.roomHead(bean, data -> view.roomHeadSuccess(data), string -> view.roomHeadFailed(failText(string)));
        }
    }

    /**
     * 添加片头图片
     */
    public static class RoomHeadInsert extends BasePresenterImpl<Contract.ViewRoomHeadInsert> implements Contract.PresenterRoomHeadInsert {
        private Contract.ModelRoomHeadInsert model;

        @Inject
        public RoomHeadInsert(Contract.ModelRoomHeadInsert model) {
            this.model = model;
        }

        @Override
        public void roomHeadInsert(CloudAlbumSetB bean) {
            // The model's msg reaches roomHeadInsertSuccess.
            model.roomHeadInsert(bean, msg -> view.roomHeadInsertSuccess(msg), string -> view.roomHeadInsertFailed(failText(string)));
        }
    }

    /**
     * 替换片头图片
     */
    public static class RoomHeadEdit extends BasePresenterImpl<Contract.ViewRoomHeadEdit> implements Contract.PresenterRoomHeadEdit {
        private Contract.ModelRoomHeadEdit model;

        @Inject
        public RoomHeadEdit(Contract.ModelRoomHeadEdit model) {
            this.model = model;
        }

        @Override
        public void roomHeadEdit(CloudAlbumSetB bean) {
            // The model's msg reaches roomHeadEditSuccess, and failures are folded by failText.
            model.roomHeadEdit(bean, msg -> view.roomHeadEditSuccess(msg), string -> view.roomHeadEditFailed(failText(string)));
        }
    }

    /**
     * 删除片头图片
     */
    public static class RoomHeadDelete extends BasePresenterImpl<Contract.ViewRoomHeadDelete> implements Contract.PresenterRoomHeadDelete {
        private Contract.ModelRoomHeadDelete model;

        @Inject
        public RoomHeadDelete(Contract.ModelRoomHeadDelete model) {
            this.model = model;
        }

        @Override
        public void roomHeadDelete(CloudAlbumSetB bean) {
            // The model's msg reaches roomHeadDeleteSuccess, and failures go to
            // roomHeadDeleteFailed.
            model.roomHeadDelete(bean, msg -> view.roomHeadDeleteSuccess(msg), string -> view.roomHeadDeleteFailed(failText(string)));
        }
    }

    /**
     * 检索图片是否已上传
     */
    public static class GetFileByInfo extends BasePresenterImpl<BaseView> implements Contract.PresenterGetFileByInfo {
        /**
         * Typed on BaseView, so nothing is sent to a view. Results go only to the callbacks the
         * caller passes in.
         */
        private Contract.ModelGetFileByInfo model;

        @Inject
        public GetFileByInfo(Contract.ModelGetFileByInfo model) {
            this.model = model;
        }

        @Override
        public void getFileByInfo(FileInfo info, Action1<FileInfoM.DataBean> success, Action1<String> fail) {
            // success receives the model's DataBean unchanged. Only the failure text is changed on
            // its way to fail.
            model.getFileByInfo(info, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 首页打开统计
     */
    public static class Main extends BasePresenterImpl<BaseView> implements Contract.PresenterMain {
        private Contract.ModelMain model;

        @Inject
        public Main(Contract.ModelMain model) {
            this.model = model;
        }

        @Override
        public void mainOpen() {
            // Neither outcome reaches a view or a caller. Success is logged with EZLog.iD and
            // failure with EZLog.w, using the raw text without failText.
            model.mainOpen(string -> EZLog.iD("mainOpen: " + string), string -> EZLog.w("mainOpen: " + string));
        }
    }

    /**
     * 文件中心 token
     */
    public static class GetSaasToken extends BasePresenterImpl<BaseView> implements Contract.PresenterGetSaasToken {
        private Contract.ModelGetSaasToken model;

        @Inject
        public GetSaasToken(Contract.ModelGetSaasToken model) {
            this.model = model;
        }

        @Override
        public void getSaasToken(Action1<SaasTokenB> success, Action1<String> fail) {
            // The token bean passes straight through, and failure text is folded before it reaches
            // fail.
            model.getSaasToken(success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 推送照片
     */
    public static class Push2Yxp extends BasePresenterImpl<BaseView> implements Contract.PresenterPush2Yxp {
        private Contract.ModelPush2Yxp model;

        @Inject
        public Push2Yxp(Contract.ModelPush2Yxp model) {
            this.model = model;
        }

        /**
         * The request type is written out in full because its simple name, Push2Yxp, would resolve
         * to this nested class.
         */
        @Override
        public void push2Yxp(com.telnetia.simoo.model.request.Push2Yxp request, Action1<String> success, Action1<String> fail) {
            model.push2Yxp(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * AI 选片
     */
    public static class AIImg extends BasePresenterImpl<BaseView> implements Contract.PresenterAIImg {
        private Contract.ModelAIImg model;

        @Inject
        public AIImg(Contract.ModelAIImg model) {
            this.model = model;
        }

        @Override
        public void get(Map<String, String> parameters, Action1<AIImgModel> success, Action1<String> fail) {
            // The parameter map goes to the model unchanged. The AIImgModel result reaches success
            // as it is.
            model.get(parameters, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 向初修任务单添加图片
     */
    public static class AddRoughPhotos extends BasePresenterImpl<BaseView> implements Contract.PresenterAddRoughPhotos {
        private Contract.ModelAddRoughPhotos model;

        @Inject
        public AddRoughPhotos(Contract.ModelAddRoughPhotos model) {
            this.model = model;
        }

        @Override
        public void addRoughPhotos(AddRoughPhotoesM request, Action1<String> success, Action1<String> fail) {
            // The request goes to the model as given. The success string is not changed, and the
            // failure string goes through failText.
            model.addRoughPhotos(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 删除初修图片
     */
    public static class DeletePhoto extends BasePresenterImpl<BaseView> implements Contract.PresenterDeletePhoto {
        private Contract.ModelDeletePhoto model;

        @Inject
        public DeletePhoto(Contract.ModelDeletePhoto model) {
            this.model = model;
        }

        @Override
        public void deletePhoto(DeletePhotoB request, Action1<String> success, Action1<String> fail) {
            // Same shape as AddRoughPhotos: a plain request, a success string, and a folded
            // failure.
            model.deletePhoto(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 文件中心: 创建文件列表
     */
    public static class CreateFileList extends BasePresenterImpl<BaseView> implements Contract.PresenterCreateFileList {
        private Contract.ModelCreateFileList model;

        @Inject
        public CreateFileList(Contract.ModelCreateFileList model) {
            this.model = model;
        }

        @Override
        public void createFileList(CreateFileListB request, Action1<CreateFileListM> success, Action1<String> fail) {
            // The CreateFileListM result from the model reaches success without any change.
            model.createFileList(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 文件中心: 合并文件到列表
     */
    public static class IncorporateFileList extends BasePresenterImpl<BaseView> implements Contract.PresenterIncorporateFileList {
        private Contract.ModelIncorporateFileList model;

        @Inject
        public IncorporateFileList(Contract.ModelIncorporateFileList model) {
            this.model = model;
        }

        @Override
        public void incorporateFileList(IncorporateFileListB request, Action1<String> success, Action1<String> fail) {
            // The caller's success callback gets the model's string. Failures are folded before
            // they reach fail.
            model.incorporateFileList(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 文件中心: 按列表号查询
     */
    public static class GetFileByListNo extends BasePresenterImpl<BaseView> implements Contract.PresenterGetFileByListNo {
        private Contract.ModelGetFileByListNo model;

        @Inject
        public GetFileByListNo(Contract.ModelGetFileByListNo model) {
            this.model = model;
        }

        @Override
        public void getFileByListNo(FileByListNoB request, Action1<FileByListNoM> success, Action1<String> fail) {
            // The FileByListNoM result passes through, and failure text is folded into the network
            // message when it matches.
            model.getFileByListNo(request, success, string -> fail.call(failText(string)));
        }
    }

    /**
     * 图片服务 access token
     */
    public static class GetCAccessToken extends BasePresenterImpl<BaseView> implements Contract.PresenterGetCAccessToken {
        private Contract.ModelGetCAccessToken model;

        @Inject
        public GetCAccessToken(Contract.ModelGetCAccessToken model) {
            this.model = model;
        }

        @Override
        public void getCAccessToken(MultipartBody body, Action1<GetCAccessTokenM.DataBean> success, Action1<String> fail) {
            // The multipart body is built by the caller and sent to the model as it is. The
            // DataBean result reaches success unchanged.
            model.getCAccessToken(body, success, string -> fail.call(failText(string)));
        }
    }
}

package com.telnetia.simoo.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BasePresenterImpl;
import com.telnetia.simoo.common.utils.EditTextUilt;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.response.ImgTotalM;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * presenter层
 */
public class PresenterImpl {

    /**
     * Only decides which failures get the fixed network message. Null or empty text gives false,
     * so those messages reach the view unchanged. The match is case-sensitive; "ailed to connect"
     * has no first letter so both "Failed" and "failed" match. Example: "timeout after 10s" gives
     * true.
     */
    static boolean checkNetwork(String string) {
        return !TextUtils.isEmpty(string) && (string.contains("ailed to connect") || string.contains("connectionError") ||
                string.contains("Unable to resolve host") || string.contains("timeout"));
    }

    /**
     * 登录
     */
    public static class Login extends BasePresenterImpl<Contract.ViewLogin> implements Contract.PresenterLogin {
        /**
         * The model is injected through the constructor and never replaced, so every call on this
         * presenter uses the same instance.
         */
        private Contract.ModelLogin loginModel;

        @Inject
        public Login(Contract.ModelLogin loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void getTokenKey() {
            // Every presenter uses the same failure rule: text that checkNetwork recognises
            // becomes the fixed "网络异常" message, and any other text goes to the view as it is.
            loginModel.getTokenKey(url -> {
                view.onTempToken(url);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onFail("网络异常");
                } else {
                    view.onFail(string);
                }
            });
        }

        @Override
        public void editTextEdit(Activity ac, EditText ev) {
            EditTextUilt.requestFocusTokenHide(ac, ev);
        }

        @Override
        public void login(LoginM request) {
            // Success and failure go to separate view callbacks, loginSuccess and loginFailed, not
            // onFail as the other login presenters use.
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
        private Contract.ModelCodeLogin loginModel;

        @Inject
        public CodeLogin(Contract.ModelCodeLogin loginModel) {
            this.loginModel = loginModel;
        }

        @Override
        public void login(CodeLoginM request) {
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
            // Both the code-sent result and login success arrive through view.onSuccess, so the
            // view cannot tell them apart by callback alone.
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
            // Three outcomes: a login, a missing account and a failure. The missing-account text
            // goes to noAccount unchanged, without the network check.
            loginModel.login(uid, info -> {
                view.loginSuccess(info);
            }, string -> {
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
        private Contract.ModelChangePassword changeModel;

        @Inject
        public ChangePassword(Contract.ModelChangePassword changeModel) {
            this.changeModel = changeModel;
        }

        @Override
        public void editTextEdit(Activity ac, EditText ev) {
            EditTextUilt.requestFocusTokenHide(ac, ev);
        }

        @Override
        public void commitPwd(String oldPwd, String newPwd, String okPwd) {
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
        private Contract.ModelFeedBack model;

        @Inject
        public FeedBack(Contract.ModelFeedBack model) {
            this.model = model;
        }

        @Override
        public void commit(String phone, String content, String imageUrl) {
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

        /**
         * Policy and upload failures each have their own view callback, so they do not mix with
         * commit's onFail.
         */
        @Override
        public void getPolicy() {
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
        private Contract.ModelIndex model;

        @Inject
        public Index(Contract.ModelIndex model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // Refresh and load-more share enableLoadMore but report rows through different
            // callbacks, so the view can replace the list on refresh and append on load-more.
            model.refreshData(keyWord, new PageAction1<List<TaskM>>() {
                @Override
                public void call(List<TaskM> entities) {
                    view.onRefreshData(entities);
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

        @Override
        public void loadMoreData(String keyWord) {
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
        private Contract.ModelCompletedTask model;

        @Inject
        public CompletedTask(Contract.ModelCompletedTask model) {
            this.model = model;
        }

        @Override
        public void refreshData(String keyWord) {
            // Same shape as Index, but it reports to the completed-task callbacks, including
            // enableLoadCompleted for the paging switch.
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

        /**
         * The caller's actions go straight to the model, so failure text here skips checkNetwork
         * and reaches the caller raw.
         */
        @Override
        public void start(int id, Action1<String> action1, Action1<String> action2) {
            model.start(id, action1, action2);
        }

        @Override
        public void stop(int id) {
            // The response value is ignored; the view is told the id that was passed in, not one
            // taken from the response.
            model.stop(id, res -> {
                view.onCompleteSuccess(id);
            }, string -> {
                if (checkNetwork(string)) {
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
         * No model is injected here; each upload call builds its own ModelImpl.UploadImg.
         */
        @Inject
        public UploadImg() {

        }

        /**
         * Results go to the caller's actions rather than the view, so several files can be
         * uploaded at once and told apart by fileName.
         */
        @Override
        public void upload(String jobId, String fileName, File file, Action1<Integer> action1, Action1<UploadNetM> success, Action2<String, String> fail) {
            // Progress and success actions are passed through untouched. Only the failure is
            // wrapped, so it carries the file name.
            new ModelImpl.UploadImg().upload(jobId, fileName, file, action1, success, string -> {
                if (checkNetwork(string)) {
                    fail.call(fileName, "网络异常");
                } else {
                    // Text that is not a network failure is always replaced by the fixed retry
                    // message. The server's own text never reaches fail.
                    fail.call(fileName, "请重新上传");
                }
            });
        }
    }

    /**
     * 上传数量
     */
    public static class UploadNum extends BasePresenterImpl<Contract.ViewUploadNum> implements Contract.PresenterUploadNum {
        private Contract.ModelUploadNum model;

        @Inject
        public UploadNum(Contract.ModelUploadNum model) {
            this.model = model;
        }

        @Override
        public void get(String id) {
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

        /**
         * This overload hands the caller's actions to the model unchanged: no view callbacks and
         * no network-message mapping.
         */
        @Override
        public void get(String id, Action1<ImgTotalM> action1, Action1<String> action2) {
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

        /**
         * dbName is not sent to the model. It is only handed back to the view on success, so the
         * caller keeps track of which local records belong to the deleted file.
         */
        @Override
        public void delete(String jobId, String fileName, String originalFileName, ArrayList<String> dbName) {
            model.delete(jobId, fileName, originalFileName, data -> {
                // On failure dbName is dropped, so onDeleteFail gets only the message.
                view.onDeleteSuccess(data, dbName);
            }, string -> {
                if (checkNetwork(string)) {
                    view.onDeleteFail("网络异常");
                } else {
                    view.onDeleteFail(string);
                }
            });
        }
    }
}

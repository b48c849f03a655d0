package com.telnetia.simoo.contract;

import android.app.Activity;
import android.widget.EditText;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseModel;
import com.telnetia.simoo.common.base.BasePageView;
import com.telnetia.simoo.common.base.BasePresenter;
import com.telnetia.simoo.common.base.BaseView;
import com.telnetia.simoo.model.VersionM;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.ImgTotalM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.MineM;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.TempM;
import com.telnetia.simoo.model.response.UploadNetM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each screen pairs a View of UI callbacks, a Presenter bound to that View through BasePresenter,
 * and a Model whose calls report results through success and failure callbacks instead of return
 * values.
 */
public interface Contract {

    /**
     * 登陆接口
     */
    interface ViewLogin extends BaseView {
        void loginSuccess(LoginInfoM data);

        void loginFailed(String errMsg);

        /**
         * Receives the TempM that ModelLogin.getTokenKey yields, while login errors reach
         * loginFailed as text.
         */
        void onTempToken(TempM data);
    }

    interface PresenterLogin extends BasePresenter<ViewLogin> {
        void getTokenKey();

        void login(LoginM request);

        void editTextEdit(Activity activity, EditText etCode);
    }

    interface ModelLogin {
        void getTokenKey(Action1<TempM> onSuccess, Action1<String> onFail);

        void login(LoginM request, Action1<LoginInfoM> onSuccess, Action1<String> onFail);
    }

    /**
     * 验证码登录接口
     */
    interface ViewCodeLogin extends BaseView {
        /**
         * These overloads differ by payload: the String form matches sendCode's success type and
         * the LoginInfoM form matches login's.
         */
        void onSuccess(String successMsg);

        void onSuccess(LoginInfoM data);
    }

    interface PresenterCodeLogin extends BasePresenter<ViewCodeLogin> {
        void sendCode(LoginSendCodeM bean);

        void login(CodeLoginM request);
    }

    interface ModelCodeLogin {
        void sendCode(LoginSendCodeM bean, Action1<String> onSuccess, Action1<String> onFail);

        void login(CodeLoginM request, Action1<LoginInfoM> onSuccess, Action1<String> onFail);
    }

    /**
     * 一键登录接口
     */
    interface ViewOneKeyLogin extends BaseView {
        void loginSuccess(LoginInfoM data);

        void noAccount(String start);
    }

    interface PresenterOneKeyLogin extends BasePresenter<ViewOneKeyLogin> {
        void login(String token);
    }

    interface ModelOneKeyLogin {
        /**
         * There are two distinct success paths with different payload types, matching
         * ViewOneKeyLogin's loginSuccess and noAccount.
         */
        void login(String token, Action1<LoginInfoM> onSuccess1, Action1<String> onSuccess2, Action1<String> onFail);
    }

    /**
     * 设置密码接口
     */
    interface ViewSetPwd extends BaseView {
        void onSuccess(String msg);
    }

    interface PresenterSetPwd extends BasePresenter<ViewSetPwd> {
        void setPwd(String pwd, String msg);
    }

    interface ModelSetPwd {
        void setPwd(String pwd, String msg, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 意见反馈接口
     */
    interface ViewFeedBack extends BaseView {
        void onUploadSuccess(String url);

        void onUploadFail(String errMsg);

        void onSuccess(String msg);

        void onPolicy(PolicyM data);

        void onPolicyFail(String msg);
    }

    interface PresenterFeedBack extends BasePresenter<ViewFeedBack> {
        void upload(PolicyM bean);

        void getPolicy();

        void commit(String photoUrl, String detail, String phone);
    }

    interface ModelFeedBack {
        void upload(PolicyM bean, Action1<String> onSuccess, Action1<String> onFail);

        void getPolicy(Action1<PolicyM> onSuccess, Action1<String> onFail);

        void commit(String photoUrl, String detail, String phone, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 修改密码接口
     */
    interface ViewChangePassword extends BaseView {
        void onSuccess(String msg);
    }

    interface PresenterChangePassword extends BasePresenter<ViewChangePassword> {
        void commitPwd(String newPwd, String checkPwd, String code);

        void editTextEdit(Activity activity, EditText et);
    }

    interface ModelChangePassword {
        void commitPwd(String newPwd, String checkPwd, String code, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 首页接口
     */
    interface ViewIndex extends BasePageView {
        void onRefreshData(List<TaskM> data);

        void onLoadMoreData(List<TaskM> data);
    }

    interface PresenterIndex extends BasePresenter<ViewIndex> {
        /**
         * Refresh takes a page size, but load-more takes a pageTime, so the next page is asked for
         * by a time value, not a page number.
         */
        void refreshData(String pageSize);

        void loadMoreData(String pageTime);
    }

    interface ModelIndex extends BaseModel {
        /**
         * Success goes through PageAction1 here rather than the plain Action1 used elsewhere.
         */
        void refreshData(String pageSize, PageAction1<List<TaskM>> onSuccess, Action1<String> onFail);

        void loadMoreData(String pageTime, PageAction1<List<TaskM>> onSuccess, Action1<String> onFail);
    }

    /**
     * 已完成页面
     */
    interface ViewCompletedTask extends BasePageView {
        void onRefreshCompleted(List<TaskM> data);

        void onLoadMoreCompleted(List<TaskM> data);

        void enableLoadCompleted(boolean autoEnable);
    }

    interface PresenterCompletedTask extends BasePresenter<ViewCompletedTask> {
        void loadMoreData(String pageTime);

        void refreshData(String pageSize);
    }

    interface ModelCompletedTask extends BaseModel {
        void loadMoreData(String pageTime, PageAction1<List<TaskM>> onSuccess, Action1<String> onFail);

        void refreshData(String pageSize, PageAction1<List<TaskM>> onSuccess, Action1<String> onFail);
    }


    /**
     * 执行任务页面
     */
    interface ViewExecTask {
        /**
         * Unlike most views here, ViewExecTask and ViewUpload don't extend BaseView, so they get
         * none of its methods.
         */
        void onCompleteSuccess(int taskId);

        void onExecFail(String errMsg);
    }

    interface PresenterExecTask extends BasePresenter<ViewExecTask> {
        void start(int taskId, Action1<String> onError, Action1<String> onFail);

        void stop(int taskId);
    }

    interface ModelExecTask extends BaseModel {
        void stop(int taskId, Action1<String> onError, Action1<String> onFail);

        void start(int taskId, Action1<String> onError, Action1<String> onFail);
    }

    /**
     * 上传图片
     */
    interface ViewUpload {
        void onUploadFail(String errMsg);

        void onSuccess(UploadNetM data);
    }

    interface PresenterUploadImg extends BasePresenter<ViewUpload> {
        /**
         * Failure here carries two strings, but ModelUploadImg.upload reports only one, so the
         * presenter has to supply the second value when forwarding.
         */
        void upload(
                String taskDetailToken,
                String sn,
                File file,
                Action1<Integer> callback,
                Action1<UploadNetM> onSuccess,
                Action2<String, String> onFail);
    }

    interface ModelUploadImg extends BaseModel {
        void upload(
                String taskDetailToken,
                String sn,
                File file,
                Action1<Integer> callback,
                Action1<UploadNetM> onSuccess,
                Action1<String> onFail);
    }

    /**
     * 云相册页面
     */
    interface ViewCloudImg extends BaseView {
        void onSuccess(List<CloudImgM> list);
    }

    interface PresenterCloudImg extends BasePresenter<ViewCloudImg> {
        void get(String pageSize);
    }

    interface ModelCloudImg {
        void get(String pageSize, Action1<List<CloudImgM>> onSuccess, Action1<String > onFail);
    }

    /**
     * 云相册上传数量
     */
    interface ViewUploadNum extends BaseView {
        void onSuccess(ImgTotalM data);
    }

    interface PresenterUploadNum extends BasePresenter<ViewUploadNum> {
        void get(String token, Action1<ImgTotalM> onSuccess, Action1<String> onFail);

        void get(String pageSize);
    }

    interface ModelUploadNum {
        void get(String pageSize, Action1<ImgTotalM> onSuccess, Action1<String> onFail);
    }

    /**
     * 删除相册
     */
    interface ViewDelete extends BaseView {
        void onDeleteFail(String errMsg);

        void onDeleteSuccess(String success, ArrayList<String> delList);
    }

    interface PresenterDelete extends BasePresenter<ViewDelete> {
        /**
         * This takes activityId before imgId, while ModelDelete.delete takes imgId first, so the
         * order must be swapped when forwarding. ViewDelete.onDeleteSuccess takes a list of the
         * same type, so delList can be handed back with the result.
         */
        void delete(String token, String activityId, String imgId, ArrayList<String> delList);
    }

    interface ModelDelete {
        /**
         * Both callbacks are success paths and there is no separate failure callback.
         */
        void delete(String token, String imgId, String activityUuid, Action1<String> onSuccess1, Action1<String> onSuccess2);
    }

    /**
     * 任务详情
     *
     */
    interface ViewTaskDetail extends BaseView {
        void onData(TaskDetailModel data);
    }

    interface PresenterTaskDetail extends BasePresenter<ViewTaskDetail> {
        void get(String token);
    }

    interface ModelTaskDetail {
        void get(String token, Action1<TaskDetailModel> onSuccess, Action1<String> onFail);
    }

    /**
     * 我的
     *
     */
    interface ViewMine extends BaseView {
        void onData(MineM data);
    }

    interface PresenterMine extends BasePresenter<ViewMine> {
        void get();
    }

    interface ModelMine extends BaseModel {
        void get(Action1<MineM> onSuccess1, Action1<String> onFail);
    }

    /**
     * 版本更新
     *
     */
    interface ViewVersion extends BaseView {
        void onSuccess(VersionM data);
    }

    interface PresenterVersion extends BasePresenter<ViewVersion> {
        void getData();
    }

    interface ModelVersion extends BaseModel {
        void getData(Action1<VersionM> onSuccess, Action1<String> onFail);
    }
}

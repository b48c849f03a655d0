/*
 * Declares the view, presenter and model interfaces for each app feature in a model-view-presenter
 * split. A presenter is tied to its view type through BasePresenter and exposes trigger methods.
 * The matching model method takes the same inputs plus trailing success and failure actions, whose
 * types match the view callbacks: for example, ModelLogin.login yields a LoginInfoM, which
 * ViewLogin.loginSuccess takes. The later entries drop the view, and the caller passes the actions
 * to the presenter directly. Only signatures are declared here, so nothing in this file fixes
 * threading or call order.
 */
package com.telnetia.simoo.contract;

import android.app.Activity;
import android.widget.EditText;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseModel;
import com.telnetia.simoo.common.base.BasePageView;
import com.telnetia.simoo.common.base.BasePresenter;
import com.telnetia.simoo.common.base.BaseView;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.VenueInformationBean;
import com.telnetia.simoo.model.VersionM;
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
import com.telnetia.simoo.model.request.Push2Yxp;
import com.telnetia.simoo.model.request.UserDetailM;
import com.telnetia.simoo.model.request.VenueConfigB;
import com.telnetia.simoo.model.response.AIImgModel;
import com.telnetia.simoo.model.response.ActivityCreateBean;
import com.telnetia.simoo.model.response.ActivityListBean;
import com.telnetia.simoo.model.response.CityListBean;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.CoverAndPosterM;
import com.telnetia.simoo.model.response.CreateFileListM;
import com.telnetia.simoo.model.response.FileByListNoM;
import com.telnetia.simoo.model.response.FileInfoM;
import com.telnetia.simoo.model.response.GetCAccessTokenM;
import com.telnetia.simoo.model.response.ImgTotalM;
import com.telnetia.simoo.model.response.LoadMtqDetailM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.MineM;
import com.telnetia.simoo.model.response.PhotographerBean;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.RoomHeadM;
import com.telnetia.simoo.model.response.SaasTokenB;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskIdBean;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.TempM;
import com.telnetia.simoo.model.response.UploadCFileDiyM;
import com.telnetia.simoo.model.response.UploadNetM;
import com.telnetia.simoo.model.response.UserDetailEditM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Interfaces nested in an interface are implicitly public and static, so they are referenced as
 * Contract.ViewLogin and so on, without any Contract instance.
 */
public interface Contract {

    /**
     * 登陆接口
     */
    interface ViewLogin extends BaseView {
        void loginSuccess(LoginInfoM data);

        void loginFailed(String errMsg);

        /**
         * Takes the same TempM type that ModelLogin.getTokenKey passes to its success action.
         */
        void onTempToken(TempM data);
    }

    interface PresenterLogin extends BasePresenter<ViewLogin> {
        void getTokenKey();

        void login(LoginM request);

        /**
         * No model method shares this shape; it takes UI objects directly rather than request
         * data.
         */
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
         * The two onSuccess overloads are told apart by argument type: the String one matches
         * ModelCodeLogin.sendCode and the LoginInfoM one matches login. A call with a bare null
         * literal would not compile, because both overloads apply.
         */
        void onSuccess(String successMsg);

        void onSuccess(LoginInfoM data);
    }

    interface PresenterCodeLogin extends BasePresenter<ViewCodeLogin> {
        void sendCode(LoginSendCodeM bean);

        /**
         * Code login sends a CodeLoginM, a different request type from password login's LoginM,
         * although both succeed with a LoginInfoM.
         */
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
         * Carries two success actions of different types: the LoginInfoM one pairs with
         * ViewOneKeyLogin.loginSuccess and the String one with noAccount.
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
        /**
         * upload needs a PolicyM, the type getPolicy delivers, and its String success result is
         * the same type commit takes as photoUrl, so the three calls can be chained.
         */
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
        /**
         * All three parameters are Strings, so a call that swaps them still compiles; keep the
         * order newPwd, checkPwd, code, which ModelChangePassword.commitPwd also uses.
         */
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
        /**
         * Refresh and load-more results arrive on separate callbacks of the same List<TaskM> type.
         */
        void onRefreshData(List<TaskM> data);

        void onLoadMoreData(List<TaskM> data);
    }

    interface PresenterIndex extends BasePresenter<ViewIndex> {
        /**
         * refreshData takes a pageSize and loadMoreData a pageTime, both Strings, so passing one
         * in place of the other is not caught by the compiler.
         */
        void refreshData(String pageSize);

        void loadMoreData(String pageTime);
    }

    interface ModelIndex extends BaseModel {
        /**
         * Success goes through PageAction1 rather than Action1, as in the other paged list models
         * here (completed tasks, activity list, photographer search and history).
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

        /**
         * Only the completed-task view declares an enable switch for loading; ViewIndex pages over
         * the same List<TaskM> without one.
         */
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
         * ViewExecTask does not extend BaseView, unlike most views in this file, so it declares
         * only these two callbacks.
         */
        void onCompleteSuccess(int taskId);

        void onExecFail(String errMsg);
    }

    interface PresenterExecTask extends BasePresenter<ViewExecTask> {
        /**
         * start takes its own onError and onFail actions, mirroring ModelExecTask.start, while
         * stop takes none, so the view callbacks are its declared way to report.
         */
        void start(int taskId, Action1<String> onError, Action1<String> onFail);

        void stop(int taskId);
    }

    interface ModelExecTask extends BaseModel {
        /**
         * Both model methods take two String actions, named onError and onFail, and no success
         * action.
         */
        void stop(int taskId, Action1<String> onError, Action1<String> onFail);

        void start(int taskId, Action1<String> onError, Action1<String> onFail);
    }

    /**
     * 上传图片
     */
    interface ViewUpload {
        /**
         * Like ViewExecTask, this view does not extend BaseView.
         */
        void onUploadFail(String errMsg);

        void onSuccess(UploadNetM data);
    }

    interface PresenterUploadImg extends BasePresenter<ViewUpload> {
        /**
         * The presenter's failure action takes two Strings while ModelUploadImg's takes one, so an
         * implementation has to supply the first value itself when it forwards a model failure.
         */
        void upload(
                String taskDetailToken,
                String sn,
                File file,
                Action1<Integer> callback,
                Action1<UploadNetM> onSuccess,
                Action2<String, String> onFail);

        /**
         * The form that also carries the retouch flag and the file list number; failure is
         * (fileName, message) as in the form above.
         */
        void upload(
                String flag,
                String jobId,
                String fileListNo,
                String fileName,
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

        /**
         * The four leading Strings (flag, jobId, fileListNo, fileName) share one type, so the
         * compiler does not check their order.
         */
        void upload(
                String flag,
                String jobId,
                String fileListNo,
                String fileName,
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
        /**
         * A list result that uses plain Action1 rather than PageAction1, with a pageSize String as
         * the only input.
         */
        void get(String pageSize, Action1<List<CloudImgM>> onSuccess, Action1<String > onFail);
    }

    /**
     * 云相册上传数量
     */
    interface ViewUploadNum extends BaseView {
        void onSuccess(ImgTotalM data);
    }

    interface PresenterUploadNum extends BasePresenter<ViewUploadNum> {
        /**
         * This overload takes a token and its own actions and reports to them; the pageSize
         * overload below reports through ViewUploadNum.onSuccess, while ModelUploadNum offers only
         * the callback form.
         */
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

        /**
         * delList comes back alongside the success message; ModelDelete never receives it, so the
         * presenter has to keep it from its delete call to hand it back here.
         */
        void onDeleteSuccess(String success, ArrayList<String> delList);
    }

    interface PresenterDelete extends BasePresenter<ViewDelete> {
        void delete(String token, String activityId, String imgId, ArrayList<String> delList);
    }

    interface ModelDelete {
        /**
         * The parameter order differs from PresenterDelete.delete, which takes activityId before
         * imgId; here imgId comes before activityUuid, and since all are Strings a swapped call
         * compiles.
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

    /**
     * 创建活动
     */
    interface ViewActivityCreate extends BaseView {
        void onSuccess(ActivityCreateBean data);
    }

    interface PresenterActivityCreate extends BasePresenter<ViewActivityCreate> {
        void submitDate(VenueInformationBean bean);
    }

    interface ModelActivityCreate {
        void submitDate(VenueInformationBean bean, Action1<ActivityCreateBean> onSuccess, Action1<String> onFail);
    }

    /**
     * 编辑活动
     */
    interface ViewActivityEdit extends BaseView {
        /**
         * Takes no argument, so the String that ModelActivityEdit passes on success does not reach
         * this view.
         */
        void onSuccess();
    }

    interface PresenterActivityEdit extends BasePresenter<ViewActivityEdit> {
        void submitDate(VenueInformationBean bean);
    }

    interface ModelActivityEdit {
        void submitDate(VenueInformationBean bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 活动详情
     */
    interface ViewActivityDetail extends BaseView {
        /**
         * The same VenueInformationBean type is sent by create and edit and returned by detail, so
         * a fetched detail can be edited and submitted back.
         */
        void onSuccess(VenueInformationBean data);
    }

    interface PresenterActivityDetail extends BasePresenter<ViewActivityDetail> {
        /**
         * Looks the activity up by orderNo, the same key the activity delete contract uses.
         */
        void activityDetail(String orderNo);
    }

    interface ModelActivityDetail {
        void activityDetail(String orderNo, Action1<VenueInformationBean> onSuccess, Action1<String> onFail);
    }

    /**
     * 删除活动 (the presenter method keeps the name its caller uses)
     */
    interface ViewActivityDelete extends BaseView {
        void onSuccess(String msg);
    }

    interface PresenterActivityDelete extends BasePresenter<ViewActivityDelete> {
        void activityDetail(String orderNo);
    }

    interface ModelActivityDelete {
        void activityDelete(String orderNo, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 获取任务单号; the venue and position are handed back with the result
     */
    interface ViewActivityGetTaskId extends BaseView {
        void onSuccess(TaskIdBean data, ConferenceBean conferenceBean, int position);
    }

    interface PresenterActivityGetTaskId extends BasePresenter<ViewActivityGetTaskId> {
        void activityGetTaskId(ConferenceBean conferenceBean, int position);
    }

    interface ModelActivityGetTaskId {
        /**
         * position travels through Action3 as an Integer and reaches
         * ViewActivityGetTaskId.onSuccess as an int; unboxing a null Integer there would throw
         * NullPointerException.
         */
        void activityGetTaskId(ConferenceBean conferenceBean, int position,
                               Action3<TaskIdBean, ConferenceBean, Integer> onSuccess, Action1<String> onFail);
    }

    /**
     * 我创建的活动列表
     */
    interface ViewActivityList extends BasePageView {
        void onRefreshCompleted(List<ActivityListBean> data);

        void onLoadMoreCompleted(List<ActivityListBean> data);

        void enableLoadCompleted(boolean enable);
    }

    interface PresenterActivityList extends BasePresenter<ViewActivityList> {
        /**
         * Both refresh and load-more take only the keywords filter; neither carries a page index
         * or page time.
         */
        void refreshData(String keywords);

        void loadMoreData(String keywords);
    }

    interface ModelActivityList extends BaseModel {
        void refreshData(String keywords, PageAction1<List<ActivityListBean>> onSuccess, Action1<String> onFail);

        void loadMoreData(String keywords, PageAction1<List<ActivityListBean>> onSuccess, Action1<String> onFail);
    }

    /**
     * 摄影师搜索
     */
    interface ViewPhotographerPage extends BasePageView {
        void onRefreshCompleted(List<PhotographerBean> data);

        void onLoadMoreCompleted(List<PhotographerBean> data);

        void enableLoadCompleted(boolean enable);

        /**
         * A third result path beside refresh and load-more, with the same List<PhotographerBean>
         * type.
         */
        void searchResult(List<PhotographerBean> data);
    }

    interface PresenterPhotographerPage extends BasePresenter<ViewPhotographerPage> {
        void refreshData(String keywords);

        void loadMoreData(String keywords);
    }

    interface ModelPhotographerPage extends BaseModel {
        void refreshData(String keywords, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onFail);

        void loadMoreData(String keywords, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onFail);
    }

    /**
     * 摄影师历史
     */
    interface ViewPhotographerHistoryPage extends BaseView {
        /**
         * Extends BaseView rather than BasePageView, even though it has the refresh, load-more and
         * enable callbacks of the paged views.
         */
        void onRefreshHistoryPage(List<PhotographerBean> data);

        void onLoadMoreHistoryPage(List<PhotographerBean> data);

        void enableLoadHistoryPage(boolean enable);
    }

    interface PresenterPhotographerHistoryPage extends BasePresenter<ViewPhotographerHistoryPage> {
        void refreshData(String keywords);

        void loadMoreData(String keywords);
    }

    interface ModelPhotographerHistoryPage extends BaseModel {
        void refreshData(String keywords, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onFail);

        void loadMoreData(String keywords, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onFail);
    }

    /**
     * 记录选择的摄影师
     */
    interface ViewInsertPhotographerHistory extends BaseView {
        /**
         * Takes nothing, so the String that ModelInsertPhotographerHistory passes on success does
         * not reach the view.
         */
        void onSuccess();
    }

    interface PresenterInsertPhotographerHistory extends BasePresenter<ViewInsertPhotographerHistory> {
        void insertHistory(PhotographerBean bean);
    }

    interface ModelInsertPhotographerHistory {
        void insertHistory(PhotographerBean bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 省市列表
     */
    interface ViewGetCityList extends BaseView {
        /**
         * Receives the nested CityListBean.DataBean list, not the whole CityListBean.
         */
        void onSuccess(List<CityListBean.DataBean> data);
    }

    interface PresenterGetCityList extends BasePresenter<ViewGetCityList> {
        void getCityList();
    }

    interface ModelGetCityList {
        void getCityList(Action1<List<CityListBean.DataBean>> onSuccess, Action1<String> onFail);
    }

    /**
     * 个人信息
     */
    interface ViewGetUserDetail extends BaseView {
        /**
         * UserDetailM comes from the request package yet is the success type here, while edits are
         * sent as UserDetailEditM from the response package.
         */
        void onSuccess(UserDetailM data);
    }

    interface PresenterGetUserDetail extends BasePresenter<ViewGetUserDetail> {
        void getUserDetail();
    }

    interface ModelGetUserDetail {
        void getUserDetail(Action1<UserDetailM> onSuccess, Action1<String> onFail);
    }

    /**
     * 修改个人信息
     */
    interface ViewUpdateIotUserDetail extends BaseView {
        void onSuccess(String msg);
    }

    interface PresenterUpdateIotUserDetail extends BasePresenter<ViewUpdateIotUserDetail> {
        void updateIotUserDetail(UserDetailEditM bean);
    }

    interface ModelUpdateIotUserDetail {
        void updateIotUserDetail(UserDetailEditM bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 海报详情
     */
    interface ViewLoadMtqDetail extends BaseView {
        /**
         * Each view from here through the room head contracts declares a named Success and Failed
         * pair instead of a single onSuccess.
         */
        void loadMtqDetailSuccess(LoadMtqDetailM data);

        void loadMtqDetailFailed(String msg);
    }

    interface PresenterLoadMtqDetail extends BasePresenter<ViewLoadMtqDetail> {
        /**
         * CloudAlbumSetB is the request type for seven contracts (this one, the cover/poster URL
         * save and query, and the four room head operations), so any field added to it is visible
         * to all of them.
         */
        void loadMtqDetail(CloudAlbumSetB bean);
    }

    interface ModelLoadMtqDetail {
        void loadMtqDetail(CloudAlbumSetB bean, Action1<LoadMtqDetailM> onSuccess, Action1<String> onFail);
    }

    /**
     * 海报设置
     */
    interface ViewVenueConfig extends BaseView {
        void venueConfigSuccess(String msg);

        void venueConfigFailed(String msg);
    }

    interface PresenterVenueConfig extends BasePresenter<ViewVenueConfig> {
        /**
         * Only the poster settings contract sends a VenueConfigB; its neighbours send
         * CloudAlbumSetB.
         */
        void venueConfig(VenueConfigB bean);
    }

    interface ModelVenueConfig {
        void venueConfig(VenueConfigB bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 保存封面/海报地址
     */
    interface ViewInsertImageUrlByOrderNo extends BaseView {
        void imageUrlByOrderNoSuccess(String msg);

        void imageUrlByOrderNoFailed(String msg);
    }

    interface PresenterInsertImageUrlByOrderNo extends BasePresenter<ViewInsertImageUrlByOrderNo> {
        void imageUrlByOrderNo(CloudAlbumSetB bean);
    }

    interface ModelInsertImageUrlByOrderNo {
        void imageUrlByOrderNo(CloudAlbumSetB bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 查询封面/海报地址
     */
    interface ViewSelectImageUrlByOrderNo extends BaseView {
        void selectImageUrlByOrderNoSuccess(CoverAndPosterM data);

        void selectImageUrlByOrderNoFailed(String msg);
    }

    interface PresenterSelectImageUrlByOrderNo extends BasePresenter<ViewSelectImageUrlByOrderNo> {
        void selectImageUrlByOrderNo(CloudAlbumSetB bean);
    }

    interface ModelSelectImageUrlByOrderNo {
        /**
         * Returns a CoverAndPosterM, the read side of imageUrlByOrderNo, which reports only a
         * String.
         */
        void selectImageUrlByOrderNo(CloudAlbumSetB bean, Action1<CoverAndPosterM> onSuccess, Action1<String> onFail);
    }

    /**
     * 片头图片列表
     */
    interface ViewRoomHead extends BaseView {
        void roomHeadSuccess(RoomHeadM data);

        void roomHeadFailed(String msg);
    }

    interface PresenterRoomHead extends BasePresenter<ViewRoomHead> {
        void roomHead(CloudAlbumSetB bean);
    }

    interface ModelRoomHead {
        /**
         * Only the room head list returns a structured RoomHeadM; insert, edit and delete report a
         * String message.
         */
        void roomHead(CloudAlbumSetB bean, Action1<RoomHeadM> onSuccess, Action1<String> onFail);
    }

    /**
     * 添加片头图片
     */
    interface ViewRoomHeadInsert extends BaseView {
        void roomHeadInsertSuccess(String msg);

        void roomHeadInsertFailed(String msg);
    }

    interface PresenterRoomHeadInsert extends BasePresenter<ViewRoomHeadInsert> {
        void roomHeadInsert(CloudAlbumSetB bean);
    }

    interface ModelRoomHeadInsert {
        void roomHeadInsert(CloudAlbumSetB bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 替换片头图片
     */
    interface ViewRoomHeadEdit extends BaseView {
        void roomHeadEditSuccess(String msg);

        void roomHeadEditFailed(String msg);
    }

    interface PresenterRoomHeadEdit extends BasePresenter<ViewRoomHeadEdit> {
        void roomHeadEdit(CloudAlbumSetB bean);
    }

    interface ModelRoomHeadEdit {
        void roomHeadEdit(CloudAlbumSetB bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 删除片头图片
     */
    interface ViewRoomHeadDelete extends BaseView {
        void roomHeadDeleteSuccess(String msg);

        void roomHeadDeleteFailed(String msg);
    }

    interface PresenterRoomHeadDelete extends BasePresenter<ViewRoomHeadDelete> {
        void roomHeadDelete(CloudAlbumSetB bean);
    }

    interface ModelRoomHeadDelete {
        void roomHeadDelete(CloudAlbumSetB bean, Action1<String> onSuccess, Action1<String> onFail);
    }

    /*
     * The presenters below report to the caller's actions, not to a view; attachUi is optional.
     */

    /**
     * 检索图片是否已上传: success gets the stored file, or null when there is none
     */
    interface PresenterGetFileByInfo extends BasePresenter<BaseView> {
        void getFileByInfo(FileInfo info, Action1<FileInfoM.DataBean> onSuccess, Action1<String> onFail);
    }

    interface ModelGetFileByInfo {
        void getFileByInfo(FileInfo info, Action1<FileInfoM.DataBean> onSuccess, Action1<String> onFail);
    }

    /**
     * 首页打开统计 (results are only logged)
     */
    interface PresenterMain extends BasePresenter<BaseView> {
        /**
         * No actions are passed, unlike every other view-less presenter in this section.
         */
        void mainOpen();
    }

    interface ModelMain {
        void mainOpen(Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 文件中心 token
     */
    interface PresenterGetSaasToken extends BasePresenter<BaseView> {
        void getSaasToken(Action1<SaasTokenB> onSuccess, Action1<String> onFail);
    }

    interface ModelGetSaasToken {
        void getSaasToken(Action1<SaasTokenB> onSuccess, Action1<String> onFail);
    }

    /**
     * 推送照片到云相册
     */
    interface PresenterPush2Yxp extends BasePresenter<BaseView> {
        void push2Yxp(Push2Yxp request, Action1<String> onSuccess, Action1<String> onFail);
    }

    interface ModelPush2Yxp {
        void push2Yxp(Push2Yxp request, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * AI 选片
     */
    interface PresenterAIImg extends BasePresenter<BaseView> {
        void get(Map<String, String> parameters, Action1<AIImgModel> onSuccess, Action1<String> onFail);
    }

    interface ModelAIImg {
        /**
         * Parameters go as a String map, so no request type constrains which keys are sent.
         */
        void get(Map<String, String> parameters, Action1<AIImgModel> onSuccess, Action1<String> onFail);
    }

    /**
     * 向初修任务单添加图片
     */
    interface PresenterAddRoughPhotos extends BasePresenter<BaseView> {
        void addRoughPhotos(AddRoughPhotoesM request, Action1<String> onSuccess, Action1<String> onFail);
    }

    interface ModelAddRoughPhotos {
        void addRoughPhotos(AddRoughPhotoesM request, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 删除初修图片
     */
    interface PresenterDeletePhoto extends BasePresenter<BaseView> {
        void deletePhoto(DeletePhotoB request, Action1<String> onSuccess, Action1<String> onFail);
    }

    interface ModelDeletePhoto {
        void deletePhoto(DeletePhotoB request, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 文件中心: 创建文件列表
     */
    interface PresenterCreateFileList extends BasePresenter<BaseView> {
        /**
         * createFileList returns a CreateFileListM and getFileByListNo a FileByListNoM, while
         * incorporateFileList reports only a String.
         */
        void createFileList(CreateFileListB request, Action1<CreateFileListM> onSuccess, Action1<String> onFail);
    }

    interface ModelCreateFileList {
        void createFileList(CreateFileListB request, Action1<CreateFileListM> onSuccess, Action1<String> onFail);
    }

    /**
     * 文件中心: 合并文件到列表
     */
    interface PresenterIncorporateFileList extends BasePresenter<BaseView> {
        void incorporateFileList(IncorporateFileListB request, Action1<String> onSuccess, Action1<String> onFail);
    }

    interface ModelIncorporateFileList {
        void incorporateFileList(IncorporateFileListB request, Action1<String> onSuccess, Action1<String> onFail);
    }

    /**
     * 文件中心: 按列表号查询
     */
    interface PresenterGetFileByListNo extends BasePresenter<BaseView> {
        void getFileByListNo(FileByListNoB request, Action1<FileByListNoM> onSuccess, Action1<String> onFail);
    }

    interface ModelGetFileByListNo {
        void getFileByListNo(FileByListNoB request, Action1<FileByListNoM> onSuccess, Action1<String> onFail);
    }

    /**
     * 图片服务 access token
     */
    interface PresenterGetCAccessToken extends BasePresenter<BaseView> {
        /**
         * The caller builds the okhttp3 MultipartBody itself, so the form parts are fixed by the
         * caller, not by this signature.
         */
        void getCAccessToken(MultipartBody body, Action1<GetCAccessTokenM.DataBean> onSuccess, Action1<String> onFail);
    }

    interface ModelGetCAccessToken {
        void getCAccessToken(MultipartBody body, Action1<GetCAccessTokenM.DataBean> onSuccess, Action1<String> onFail);
    }

    /**
     * 图片服务上传
     */
    interface ModelUploadCFileDiy {
        /**
         * Declared as a model alone, with no matching presenter or view in Contract, and it takes
         * a caller-built MultipartBody like getCAccessToken.
         */
        void uploadCFileDiy(MultipartBody body, Action1<UploadCFileDiyM> onSuccess, Action1<String> onFail);
    }
}

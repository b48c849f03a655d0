/*
 * Declares the app's HTTP API as one Retrofit interface per feature, nested in a single holder.
 * Each annotated method maps to one path starting with "/", which Retrofit resolves against the
 * root of the base URL's host, and returns an RxJava Observable of the decoded body. Most bodies
 * are wrapped in BaseResult or BaseListResult, while some come back as bare models. No header is
 * fixed by annotation: methods with a @HeaderMap take the headers from the caller per request.
 * Beside each annotated method is a callback form with Action-style handlers, whose parameter
 * order often differs from the annotated form.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.VenueInformationBean;
import com.telnetia.simoo.model.VersionM;
import com.telnetia.simoo.model.request.AddRoughPhotoesM;
import com.telnetia.simoo.model.request.CloudAlbumSetB;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.CreateFileListB;
import com.telnetia.simoo.model.request.DeletePhotoB;
import com.telnetia.simoo.model.request.ExecTaskM;
import com.telnetia.simoo.model.request.FeedM;
import com.telnetia.simoo.model.request.FileByListNoB;
import com.telnetia.simoo.model.request.FileInfo;
import com.telnetia.simoo.model.request.IncorporateFileListB;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.request.OneKeyLoginM;
import com.telnetia.simoo.model.request.OrderNoBean;
import com.telnetia.simoo.model.request.PhotographerPageBean;
import com.telnetia.simoo.model.request.SaveOriginImageM;
import com.telnetia.simoo.model.request.SetPwdM;
import com.telnetia.simoo.model.request.TaskModel;
import com.telnetia.simoo.model.request.UidM;
import com.telnetia.simoo.model.request.UpdatePwdM;
import com.telnetia.simoo.model.request.UserDetailM;
import com.telnetia.simoo.model.request.VenueConfigB;
import com.telnetia.simoo.model.response.AIImgModel;
import com.telnetia.simoo.model.response.ActivityCreateBean;
import com.telnetia.simoo.model.response.ActivityListBean;
import com.telnetia.simoo.model.response.CityListBean;
import com.telnetia.simoo.model.response.CoverAndPosterM;
import com.telnetia.simoo.model.response.CreateFileListM;
import com.telnetia.simoo.model.response.FileByListNoM;
import com.telnetia.simoo.model.response.FileInfoM;
import com.telnetia.simoo.model.response.GetCAccessTokenM;
import com.telnetia.simoo.model.response.LoadMtqDetailM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.MineM;
import com.telnetia.simoo.model.response.NoBodyM;
import com.telnetia.simoo.model.response.PhotographerBean;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.RoomHeadM;
import com.telnetia.simoo.model.response.SaasTokenB;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskIdBean;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.TempM;
import com.telnetia.simoo.model.response.UpImgTokenBean;
import com.telnetia.simoo.model.response.UploadCFileDiyM;
import com.telnetia.simoo.model.response.UserDetailEditM;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 接口地址类
 * <p>
 * Each interface carries the Retrofit (Observable) form, called on the proxy from ServiceFactory,
 * and the callback form that the matching ServiceImpl class implements. The callback forms carry
 * no Retrofit annotation: they must never be called on a proxy, and ServiceFactory must not
 * validate services eagerly.
 */
public interface Service {
    /**
     * Version check: the two Observable overloads hit the same path, and only the three-argument
     * one has a callback twin.
     */
    interface Version {
        /**
         * Sends only the version number, for example /online/update?versionCode=12, with no
         * headers or channel.
         */
        @GET("/online/update")
        Observable<BaseResult<VersionM>> getData(@Query("versionCode") int versionCode);

        /**
         * Adds caller headers and a channel query; Retrofit omits a query parameter whose value is
         * null.
         */
        @GET("/online/update")
        Observable<BaseResult<VersionM>> getData(@HeaderMap Map<String, String> header, @Query("versionCode") int versionCode, @Query("channel") String channel);

        /**
         * Mirrors the header, version and channel overload, and delivers the unwrapped VersionM or
         * an error string.
         */
        void getData(Map<String, String> header, int versionCode, String channel, Action1<VersionM> onSuccess, Action1<String> onError);
    }


    /**
     * Password login, preceded by a request for a temporary token that needs no headers.
     */
    interface Login {
        //登录获取临时token
        @GET("/account/login?tokenKey=get")
        Observable<BaseResult<TempM>> getTempToken();

        /**
         * Posts LoginM as the converted request body, with headers supplied by the caller.
         */
        @POST("/account/new/loginpwd")
        Observable<BaseResult<LoginInfoM>> login(@HeaderMap Map<String, String> headers, @Body LoginM body);


        /**
         * The callback form takes the body before the headers, the reverse of the Observable form.
         */
        void login(LoginM loginM, Map<String, String> header, Action1<LoginInfoM> onSuccess, Action1<String> onFail);

        void getTempToken(Action1<TempM> onSuccess, Action1<String> onError);
    }

    /**
     * One-key login sends only its body, with no headers.
     */
    interface OneKeyLogin {
        @POST("/account/new/login")
        Observable<BaseResult<LoginInfoM>> login(@Body OneKeyLoginM body);


        /**
         * Takes two separate String handlers, onError and onFailure, besides onSuccess; callers
         * must supply all three.
         */
        void login(OneKeyLoginM oneKeyLoginM, Action1<LoginInfoM> onSuccess, Action1<String> onError, Action1<String> onFailure);
    }

    /**
     * SMS-code login; sendCode comes before login in the flow, and neither call sends headers.
     */
    interface CodeLogin {
        //短信验证码登录
        @POST("/account/new/confirmcode")
        Observable<BaseResult<LoginInfoM>> login(@Body CodeLoginM body);

        /**
         * The code request returns a BaseResult whose payload is a String.
         */
        @POST("/account/new/sentmsg")
        Observable<BaseResult<String>> sendCode(@Body LoginSendCodeM body);


        /**
         * Both callback forms take the body first, then the success and failure handlers.
         */
        void sendCode(LoginSendCodeM loginSendCodeM, Action1<String> onSuccess, Action1<String> onFail);

        void login(CodeLoginM codeLoginM, Action1<LoginInfoM> onSuccess, Action1<String> onFail);
    }

    /**
     * Setting a password, with its own copy of the temporary-token call.
     */
    interface SetPwd {
        /**
         * Posts only the body, with no headers.
         */
        @POST("/account/new/setpwd")
        Observable<BaseResult<String>> setPwd(@Body SetPwdM body);


        /**
         * Same endpoint as Login.getTempToken; each interface carries its own copy so that its
         * proxy can make the call itself.
         */
        @GET("/account/login?tokenKey=get")
        Observable<BaseResult<TempM>> getTempToken();

        void setPwd(SetPwdM setPwdM, Action1<String> onSuccess, Action1<String> onError);

        /**
         * Unlike Login, the success handler here receives two TempM values.
         */
        void getTempToken(Action2<TempM, TempM> onSuccess, Action1<String> onError);
    }

    /**
     * Fetches the "mine" page data with a header-only POST.
     */
    interface Mine {
        /**
         * The POST carries no body, and the response is a bare MineM, not a BaseResult wrapper.
         */
        @POST("/index")
        Observable<MineM> get(@HeaderMap Map<String, String> headers);

        void get(Map<String, String> header, Action1<MineM> onSuccess, Action1<String> onError);
    }

    /**
     * Submits a task job time.
     */
    interface ExecTask {
        /**
         * The body comes first and the headers second here, while the callback form takes the
         * model and then the headers.
         */
        @POST("/photograph/task/submitJobTime")
        Observable<BaseResult<String>> exec(@Body ExecTaskM execTaskModel, @HeaderMap Map<String, String> headersMap);

        void exec(ExecTaskM m, Map<String, String> header, Action1<String> onSuccess, Action1<String> onError);
    }

    /**
     * 意见反馈
     */
    interface FeedBack {
        /**
         * A GET for a .json path, with the policy wrapped in BaseResult.
         */
        @GET("/feedback/policy.json")
        Observable<BaseResult<PolicyM>> getPolicy(@HeaderMap Map<String, String> headersMap);

        /**
         * Posts the feedback body, with headers second.
         */
        @POST("/feedback/save")
        Observable<BaseResult<String>> commit(@Body FeedM feedModel, @HeaderMap Map<String, String> headersMap);

        void getPolicy(Map<String, String> header, Action1<PolicyM> onSuccess, Action1<String> onError);

        void commit(FeedM feedM, Map<String, String> header, Action1<String> onSuccess, Action1<String> onError);
    }

    /**
     * 意见反馈图片上传
     */
    interface FeedBackUpload {
        /**
         * Multipart POST to "/", the host root of whatever base URL this proxy is built with; no
         * headers are sent, and each list entry becomes one part.
         */
        @Multipart
        @POST("/")
        Observable<NoBodyM> upload(@Part List<MultipartBody.Part> file);

        void upload(List<MultipartBody.Part> files, Action1<NoBodyM> onSuccess, Action1<String> onError);
    }

    /**
     * Paged task list.
     */
    interface Task {
        /**
         * Returns a BaseListResult; Task, ActivityList, PhotographerPage and
         * PhotographerHistoryPage all pair that wrapper with a PageAction1 callback.
         */
        @POST("/photograph/task/getTaskNewList")
        Observable<BaseListResult<TaskM>> getData(@Body TaskModel model, @HeaderMap Map<String, String> headersMap);

        /**
         * The callback form takes the headers first and then the model, the reverse of the
         * Observable form.
         */
        void getData(Map<String, String> header, TaskModel taskModel, PageAction1<List<TaskM>> onSuccess, Action1<String> onError);
    }

    interface TaskDetail {
        /**
         * The body is a plain string map that the converter serialises, so its keys are chosen
         * entirely by the caller.
         */
        @POST("/photograph/task/selectTaskDetail")
        Observable<BaseResult<TaskDetailModel>> get(@HeaderMap Map<String, String> headersMap, @Body Map<String, String> body);

        void get(Map<String, String> header, Map<String, String> parameters, Action1<TaskDetailModel> onSuccess, Action1<String> onError);
    }

    interface UpdatePwd {
        /**
         * Returns a raw BaseResult with no payload type, while the callback form reports a String.
         */
        @POST("/user/updatePwd")
        Observable<BaseResult> modifyPwd(@Body UpdatePwdM model, @HeaderMap Map<String, String> headersMap);

        /**
         * Same temporary-token endpoint as in Login and SetPwd.
         */
        @GET("/account/login?tokenKey=get")
        Observable<BaseResult<TempM>> getTempToken();

        /**
         * This callback twin of modifyPwd is named get.
         */
        void get(UpdatePwdM updatePwdM, Map<String, String> header, Action1<String> onSuccess, Action1<String> onError);

        /**
         * The success handler here receives three TempM values.
         */
        void getTempToken(Action3<TempM, TempM, TempM> onSuccess, Action1<String> onError);
    }

    interface Delete {
        @POST("/photograph/deletePicture")
        @FormUrlEncoded
        Observable<BaseResult<String>> delete(@HeaderMap Map<String, String> headersMap, @Field("jobId") String id, @Field("originalFileName") String b, @Field("fileName") String c);

        /**
         * The callback parameters are named path, name and type; they are not the same names as
         * the form fields.
         */
        void delete(Map<String, String> header, String path, String name, String type, Action1<String> onSuccess, Action1<String> onError);
    }

    interface AddRoughPhotos {
        /**
         * The body comes before the headers here, and the callback form takes them the other way
         * round.
         */
        @POST("/photograph/task/AddRoughPhotoes")
        Observable<BaseResult> addRoughPhotos(@Body AddRoughPhotoesM m, @HeaderMap Map<String, String> header);

        void addRoughPhotos(Map<String, String> header, AddRoughPhotoesM m, Action1<String> onSuccess, Action1<String> onError);
    }

    interface DeletePhoto {
        /**
         * This path begins with /photo/, not /photograph/ like the other task routes.
         */
        @POST("/photo/task/deleteRoughPhotoesZ")
        Observable<BaseResult<String>> deletePhoto(@HeaderMap Map<String, String> header, @Body DeletePhotoB deletePhotoB);

        /**
         * The failure handler is named onFailure here, not onError.
         */
        void deletePhoto(Map<String, String> header, DeletePhotoB deletePhotoB, Action1<String> onSuccess, Action1<String> onFailure);
    }

    interface AIImg {
        /**
         * Like TaskDetail, it takes a free-form string map as its JSON body.
         */
        @POST("/imageDetailApi/findRoughImage")
        Observable<BaseResult<AIImgModel>> get(@HeaderMap Map<String, String> header, @Body Map<String, String> parameters);

        void get(Map<String, String> header, Map<String, String> parameters, Action1<AIImgModel> onSuccess, Action1<String> onError);
    }

    interface MainUploadLog {
        /**
         * Posts usage statistics with headers only and no body.
         */
        @POST("/usageStatistics/collectUsage/2")
        Observable<BaseResult<String>> mainOpen(@HeaderMap Map<String, String> header);

        /**
         * Multipart upload with caller headers; each list entry is sent as its own part.
         */
        @Multipart
        @POST("/lotAppLog/uploadFileCallback")
        Observable<BaseResult<String>> uploadFileCallback(@HeaderMap Map<String, String> header, @Part List<MultipartBody.Part> parts);

        void mainOpen(Map<String, String> header, Action1<String> onSuccess, Action1<String> onError);

        /**
         * The callback form takes a whole MultipartBody, while the proxy method takes a part list;
         * OkHttp's MultipartBody.parts() gives that list.
         */
        void uploadFileCallback(Map<String, String> header, MultipartBody multipartBody, Action1<String> onSuccess, Action1<String> onError);
    }

    interface UpImageToken {
        /**
         * Returns a bare UpImgTokenBean, not a BaseResult wrapper.
         */
        @POST("/account/new/updateUserLoginImage")
        Observable<UpImgTokenBean> upImgToken(@HeaderMap Map<String, String> header, @Body UidM uidM);

        void upImgToken(Map<String, String> header, UidM uidM, Action1<UpImgTokenBean> onSuccess, Action1<String> onError);
    }

    interface ActivityList {
        /**
         * Paged activity list, using the same TaskModel body as Task.getData.
         */
        @POST("/photograph/activity/list")
        Observable<BaseListResult<ActivityListBean>> activityList(@HeaderMap Map<String, String> header, @Body TaskModel taskModel);

        void activityList(Map<String, String> header, TaskModel taskModel, PageAction1<List<ActivityListBean>> onSuccess, Action1<String> onError);
    }

    interface ActivityCreate {
        /**
         * Creation returns an ActivityCreateBean; ActivityEdit sends the same VenueInformationBean
         * type but gets a raw BaseResult.
         */
        @POST("/photograph/activity/create")
        Observable<BaseResult<ActivityCreateBean>> activityCreate(@HeaderMap Map<String, String> header, @Body VenueInformationBean model);

        void activityCreate(Map<String, String> header, VenueInformationBean model, Action1<ActivityCreateBean> onSuccess, Action1<String> onError);
    }

    interface ActivityEdit {
        @POST("/photograph/activity/edit")
        Observable<BaseResult> activityEdit(@HeaderMap Map<String, String> header, @Body VenueInformationBean model);

        void activityEdit(Map<String, String> header, VenueInformationBean model, Action1<String> onSuccess, Action1<String> onError);
    }

    interface ActivityGetTaskId {
        /**
         * Header-only POST with no body.
         */
        @POST("/photograph/activity/getTaskId")
        Observable<BaseResult<TaskIdBean>> activityGetTaskId(@HeaderMap Map<String, String> header);

        /**
         * The ConferenceBean and position are not part of the request; the Action3 type lets them
         * come back together with the TaskIdBean.
         */
        void activityGetTaskId(Map<String, String> header, ConferenceBean bean, int position, Action3<TaskIdBean, ConferenceBean, Integer> onSuccess, Action1<String> onError);
    }

    interface PhotographerPage {
        /**
         * Paged photographer list; PhotographerHistoryPage uses the same request and item types.
         */
        @POST("/photograph/activity/photographerPage")
        Observable<BaseListResult<PhotographerBean>> photographerPage(@HeaderMap Map<String, String> header, @Body PhotographerPageBean pageBean);

        void photographerPage(Map<String, String> header, PhotographerPageBean pageBean, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onError);
    }

    interface ActivityDetail {
        /**
         * Both detail and delete identify the activity by an OrderNoBean body.
         */
        @POST("/photograph/activity/detail")
        Observable<BaseResult<VenueInformationBean>> activityDetail(@HeaderMap Map<String, String> header, @Body OrderNoBean bean);

        void activityDetail(Map<String, String> header, OrderNoBean bean, Action1<VenueInformationBean> onSuccess, Action1<String> onError);
    }

    interface ActivityDelete {
        /**
         * Returns a raw BaseResult, with success reported to the callback as a String.
         */
        @POST("/photograph/activity/delete")
        Observable<BaseResult> activityDelete(@HeaderMap Map<String, String> header, @Body OrderNoBean bean);

        void activityDelete(Map<String, String> header, OrderNoBean bean, Action1<String> onSuccess, Action1<String> onError);
    }

    interface PhotographerHistoryPage {
        @POST("/photograph/activity/photographerHistoryPage")
        Observable<BaseListResult<PhotographerBean>> photographerHistoryPage(@HeaderMap Map<String, String> header, @Body PhotographerPageBean pageBean);

        void photographerHistoryPage(Map<String, String> header, PhotographerPageBean pageBean, PageAction1<List<PhotographerBean>> onSuccess, Action1<String> onError);
    }

    interface InsertPhotographerHistory {
        /**
         * Takes the same PhotographerBean type that the page endpoints return as list items.
         */
        @POST("/photograph/activity/insertPhotographerHistory")
        Observable<BaseResult> insertPhotographerHistory(@HeaderMap Map<String, String> header, @Body PhotographerBean bean);

        void insertPhotographerHistory(Map<String, String> header, PhotographerBean bean, Action1<String> onSuccess, Action1<String> onError);
    }

    interface GetCityList {
        /**
         * Returns a bare CityListBean.
         */
        @POST("/common/base/region/getnew")
        Observable<CityListBean> getCityList(@HeaderMap Map<String, String> header);

        /**
         * Unlike the Observable, the callback form receives the inner list of
         * CityListBean.DataBean.
         */
        void getCityList(Map<String, String> header, Action1<List<CityListBean.DataBean>> onSuccess, Action1<String> onError);
    }

    interface GetUserDetail {
        /**
         * Retrofit fills {userId} from the int, for example userId 42 requests
         * /photograph/task/getUserDetail/42.
         */
        @GET("/photograph/task/getUserDetail/{userId}")
        Observable<BaseResult<UserDetailM>> getUserDetail(@HeaderMap Map<String, String> header, @Path("userId") int userId);

        void getUserDetail(Map<String, String> header, int userId, Action1<UserDetailM> onSuccess, Action1<String> onError);
    }

    interface UpdateIotUserDetail {
        /**
         * Posts the edited details and gets a raw BaseResult back.
         */
        @POST("/photograph/task/updateIotUserDetail")
        Observable<BaseResult> updateIotUserDetail(@HeaderMap Map<String, String> header, @Body UserDetailEditM userDetailEditM);

        void updateIotUserDetail(Map<String, String> header, UserDetailEditM userDetailEditM, Action1<String> onSuccess, Action1<String> onError);
    }

    interface SaveOriginImage {
        /**
         * Returns a raw BaseResult, with success reported to the callback as a String.
         */
        @POST("/mtq/api/nonMaggieAblum/saveOriginImage")
        Observable<BaseResult> saveOriginImage(@HeaderMap Map<String, String> header, @Body SaveOriginImageM saveOriginImageM);

        void saveOriginImage(Map<String, String> header, SaveOriginImageM saveOriginImageM, Action1<String> onSuccess, Action1<String> onError);
    }

    interface GetSaasToken {
        /**
         * Header-only GET that returns a bare SaasTokenB.
         */
        @GET("/fileCenter/getToken")
        Observable<SaasTokenB> getSaasToken(@HeaderMap Map<String, String> maps);

        void getSaasToken(Map<String, String> maps, Action1<SaasTokenB> onSuccess, Action1<String> onError);
    }

    interface CreateFileList {
        /**
         * The typed CreateFileListM payload reaches the callback unwrapped.
         */
        @POST("/sign/file/fileRel/createFileList")
        Observable<BaseResult<CreateFileListM>> createFileList(@HeaderMap Map<String, String> header, @Body CreateFileListB createFileListB);

        void createFileList(Map<String, String> header, CreateFileListB createFileListB, Action1<CreateFileListM> onSuccess, Action1<String> onError);
    }

    interface IncorporateFileList {
        /**
         * Returns a raw BaseResult.
         */
        @POST("/sign/file/fileRel/incorporateFileList")
        Observable<BaseResult> incorporateFileList(@HeaderMap Map<String, String> header, @Body IncorporateFileListB incorporateFileListB);

        /**
         * Here the callback receives the whole BaseResult rather than an unwrapped payload.
         */
        void incorporateFileList(Map<String, String> header, IncorporateFileListB incorporateFileListB, Action1<BaseResult> onSuccess, Action1<String> onError);
    }

    interface GetFileByListNo {
        /**
         * Looks up files by list number, with a typed FileByListNoM payload.
         */
        @POST("/sign/file/fileRel/getFileByListNo")
        Observable<BaseResult<FileByListNoM>> getFileByListNo(@HeaderMap Map<String, String> header, @Body FileByListNoB fileByListNoB);

        void getFileByListNo(Map<String, String> header, FileByListNoB fileByListNoB, Action1<FileByListNoM> onSuccess, Action1<String> onError);
    }

    interface InsertImageUrlByOrderNo {
        /**
         * CloudAlbumSetB is the request body for seven endpoints: the two ImageUrlByOrderNo calls,
         * LoadMtqDetail and the four RoomHead calls.
         */
        @POST("/photograph/activity/insertImageUrlByOrderNo")
        Observable<BaseResult> insertImageUrlByOrderNo(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void insertImageUrlByOrderNo(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<String> onSuccess, Action1<String> onError);
    }

    interface SelectImageUrlByOrderNo {
        /**
         * Reads back cover and poster data as a typed CoverAndPosterM.
         */
        @POST("/photograph/activity/selectImageUrlByOrderNo")
        Observable<BaseResult<CoverAndPosterM>> selectImageUrlByOrderNo(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void selectImageUrlByOrderNo(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<CoverAndPosterM> onSuccess, Action1<String> onError);
    }

    interface GetCAccessToken {
        /**
         * Multipart POST that returns a bare GetCAccessTokenM.
         */
        @Multipart
        @POST("/api/fileapi/GetCAccessToken")
        Observable<GetCAccessTokenM> getCAccessToken(@HeaderMap Map<String, String> header, @Part List<MultipartBody.Part> parts);

        /**
         * Takes a MultipartBody rather than a part list, and hands only the inner DataBean to
         * onSuccess.
         */
        void getCAccessToken(Map<String, String> header, MultipartBody multipartBody, Action1<GetCAccessTokenM.DataBean> onSuccess, Action1<String> onError);
    }

    interface UploadCFileDiy {
        /**
         * Multipart upload wrapped in BaseResult; its callback form also takes a whole
         * MultipartBody.
         */
        @Multipart
        @POST("/api/fileapi/UploadCFile_diy")
        Observable<BaseResult<UploadCFileDiyM>> uploadCFileDiy(@HeaderMap Map<String, String> header, @Part List<MultipartBody.Part> parts);

        void uploadCFileDiy(Map<String, String> header, MultipartBody multipartBody, Action1<UploadCFileDiyM> onSuccess, Action1<String> onError);
    }

    interface LoadMtqDetail {
        /**
         * Posts the same CloudAlbumSetB body and returns a typed LoadMtqDetailM.
         */
        @POST("/photograph/api/loadMtqDetail")
        Observable<BaseResult<LoadMtqDetailM>> loadMtqDetail(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void loadMtqDetail(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<LoadMtqDetailM> onSuccess, Action1<String> onError);
    }

    interface VenueConfig {
        /**
         * Returns a raw BaseResult, with success reported to the callback as a String.
         */
        @POST("/iot/venue/config")
        Observable<BaseResult> venueConfig(@HeaderMap Map<String, String> header, @Body VenueConfigB venueConfigB);

        void venueConfig(Map<String, String> header, VenueConfigB venueConfigB, Action1<String> onSuccess, Action1<String> onError);
    }

    interface RoomHead {
        /**
         * Selects the room-head list; the insert, edit and delete calls below post the same body
         * type.
         */
        @POST("/iot/room/head/selectList")
        Observable<BaseResult<RoomHeadM>> roomHead(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void roomHead(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<RoomHeadM> onSuccess, Action1<String> onError);
    }

    interface RoomHeadInsert {
        /**
         * Insert, edit and delete each return a raw BaseResult.
         */
        @POST("/iot/room/head/insert")
        Observable<BaseResult> roomHeadInsert(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void roomHeadInsert(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<String> onSuccess, Action1<String> onError);
    }

    interface RoomHeadEdit {
        @POST("/iot/room/head/edit")
        Observable<BaseResult> roomHeadEdit(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void roomHeadEdit(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<String> onSuccess, Action1<String> onError);
    }

    interface RoomHeadDelete {
        @POST("/iot/room/head/delete")
        Observable<BaseResult> roomHeadDelete(@HeaderMap Map<String, String> header, @Body CloudAlbumSetB cloudAlbumSetB);

        void roomHeadDelete(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB, Action1<String> onSuccess, Action1<String> onError);
    }

    interface GetFileByInfo {
        /**
         * Returns a bare FileInfoM.
         */
        @POST("/sign/file/listFile/getFileByInfo")
        Observable<FileInfoM> getFileByInfo(@HeaderMap Map<String, String> header, @Body FileInfo fileInfo);

        /**
         * Only the inner FileInfoM.DataBean reaches onSuccess.
         */
        void getFileByInfo(Map<String, String> header, FileInfo fileInfo, Action1<FileInfoM.DataBean> onSuccess, Action1<String> onError);
    }

    interface PushPhoto2Yxp {
        /**
         * A GET whose three values are sent as query parameters jobId, fileNo and fileListNo,
         * alongside the caller's headers.
         */
        @GET("/hy/task/pushPhotoToYxp")
        Observable<BaseResult> pushPhoto2Yxp(@HeaderMap Map<String, String> header, @Query("jobId") String jobId,
                                             @Query("fileNo") String fileNo, @Query("fileListNo") String fileListNo);

        /**
         * The callback form takes one Push2Yxp model instead of the three separate strings.
         */
        void pushPhoto2Yxp(Map<String, String> header, com.telnetia.simoo.model.request.Push2Yxp push2yxpModel, Action1<String> onSuccess, Action1<String> onError);
    }
}

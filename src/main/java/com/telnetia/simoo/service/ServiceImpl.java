/*
 * Wraps the app's Retrofit service interfaces in callback-style calls. Nearly every nested class
 * implements one Service interface, and its callback method starts an anonymous LoadMethod. That
 * loader's call() builds the service through ServiceFactory and returns the request Observable,
 * while check() passes non-null data to the success callback and passes the message to the error
 * callback when data is null. The interface's own Observable-returning methods are implemented
 * here only to return null, so a live Observable comes solely from the factory-built service
 * inside call(). Push2Yxp instead runs a hand-built OkHttp request through BaseNetWorkMethod, and
 * the two static helpers build OkHttp clients bound to the network App reports.
 */
package com.telnetia.simoo.service;

import android.net.Network;
import android.net.NetworkInfo;

import com.telnetia.simoo.app.App;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.network.interceptor.ErrorHandlerInterceptor;
import com.telnetia.simoo.common.utils.EZLog;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.http.HeaderMap;

/**
 * Holds only static nested classes and two static helpers and keeps no instance state, so a caller
 * creates the nested class it needs, for example new ServiceImpl.Login(). Login, UpdatePwd and
 * SetPwd are the only nested classes whose constructors do any work.
 */
public class ServiceImpl {
    /**
     * Tag passed to EZLog.d in the success branches of the login and password callbacks; the two
     * client helpers log through EZLog.w without it.
     */
    private static final String TAG = "ServiceImpl";

    /**
     * Fetches MineM using only the header map. Here call() emits MineM itself rather than a
     * BaseResult wrapper, and the LoadMethod type parameter is that same type.
     */
    public static class mine implements Service.Mine {
        /**
         * Both callbacks and the header are captured by the anonymous LoadMethod, which is why the
         * parameters are final; nothing is sent until start() runs on the new loader.
         */
        @Override
        public void get(final Map<String, String> header, final Action1<MineM> onSuccess,
                        final Action1<String> onError) {
            new LoadMethod<MineM>(true) {
                @Override
                public Observable<MineM> call() {
                    // The factory and the service proxy are reached inside call(), so the proxy is
                    // created when the loader asks for the Observable, not when get() is invoked,
                    // and header is read at that point.
                    return ServiceFactory.getInstance().
                            createService(Service.Mine.class).
                            get(header);
                }

                @Override
                public void check(MineM data, String msg) {
                    // A null result is the only failure this branch looks at: a MineM with empty
                    // fields still goes to onSuccess, and msg is forwarded unchanged to onError.
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Required by Service.Mine and returns null here; code that needs the Observable must
         * obtain it from ServiceFactory.getInstance().createService(Service.Mine.class), as call()
         * above does.
         */
        @Override
        public Observable<MineM> get(Map<String, String> header) {
            return null;
        }
    }

    /**
     * Loads one page of TaskM. The loader's type parameter is List<TaskM> while call() emits
     * BaseListResult<TaskM>, so check receives the list rather than the wrapper.
     */
    public static class Task implements Service.Task {
        @Override
        public void getData(final Map<String, String> header, final TaskModel taskModel,
                            final PageAction1<List<TaskM>> onSuccess, final Action1<String> onError) {
            new LoadMethod<List<TaskM>>(true) {
                @Override
                public Observable<BaseListResult<TaskM>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.Task.class).
                            getData(taskModel, header);
                }

                @Override
                public void check(List<TaskM> data, String msg) {
                    if (data != null) {
                        // The page figures come from the request TaskModel, read when check runs,
                        // and not from the response. For a TaskModel with page 2 and totalPage 5
                        // the callback receives (list, 2, 5). An empty list is still non-null and
                        // takes this branch.
                        onSuccess.call(data, taskModel.getPage(), taskModel.getTotalPage());
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * The parameter order here is (taskModel, header), the reverse of getData's callback form,
         * and call() passes the arguments in this order.
         */
        @Override
        public Observable<BaseListResult<TaskM>> getData(TaskModel taskModel, Map<String, String> header) {
            return null;
        }
    }

    /**
     * Asks for version data given the installed versionCode and a channel string, and returns a
     * VersionM to the caller.
     */
    public static class Version implements Service.Version {
        @Override
        public void getData(final Map<String, String> header, final int versionCode,
                            final String channel, final Action1<VersionM> onSuccess, final Action1<String> onError) {
            new LoadMethod<VersionM>(true) {
                @Override
                public Observable<BaseResult<VersionM>> call() {
                    // call() uses the three-argument overload that carries the header map;
                    // versionCode and channel are forwarded exactly as received.
                    return ServiceFactory.getInstance().
                            createService(Service.Version.class).
                            getData(header, versionCode, channel);
                }

                @Override
                public void check(VersionM data, String msg) {
                    // A non-null VersionM goes to onSuccess unchanged; deciding whether an update
                    // is needed is left to the callback.
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<VersionM>> getData(Map<String, String> header, int versionCode, String channel) {
            return null;
        }

        /**
         * Interface stub for the query-only form of Service.Version.
         */
        @Override
        public Observable<BaseResult<VersionM>> getData(int versionCode) {
            return null;
        }
    }

    /**
     * Login requests made through an OkHttp client that is fixed to the network App reported when
     * this Login was constructed.
     */
    public static class Login implements Service.Login {
        /**
         * Set once, by the constructor, and reused by both login and getTempToken; a later change
         * of the selected network only takes effect in a new Login instance.
         */
        OkHttpClient okHttpClient;

        public Login() {
            // getClient() returns either a new network-bound client or the factory's client when
            // the system has no information for the network App holds.
            okHttpClient = getClient();
        }

        /**
         * Sends LoginM together with the header map and returns LoginInfoM. A null result sends
         * the message to onFail, whose name differs from the onError used by most other classes.
         */
        @Override
        public void login(final LoginM loginM, final Map<String, String> header,
                          final Action1<LoginInfoM> onSuccess, final Action1<String> onFail) {
            new LoadMethod<LoginInfoM>(true) {
                @Override
                public Observable<BaseResult<LoginInfoM>> call() {
                    // client(okHttpClient) comes before createService so that the login service is
                    // created with this instance's client; classes that skip this step create
                    // their service with the factory's own setup.
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.Login.class).
                            login(header, loginM);
                }

                @Override
                public void check(LoginInfoM data, String msg) {
                    if (data != null) {
                        // The debug log is written only on the success path; the failure path
                        // reports solely through onFail.
                        EZLog.d(TAG, "login : data != null");
                        onSuccess.call(data);
                    } else {
                        onFail.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Requests a TempM with no header and no body, over the same stored client as login.
         */
        @Override
        public void getTempToken(final Action1<TempM> onSuccess, final Action1<String> onError) {
            new LoadMethod<TempM>(true) {
                @Override
                public Observable<BaseResult<TempM>> call() {
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.Login.class).
                            getTempToken();
                }

                @Override
                public void check(TempM data, String msg) {
                    if (data != null) {
                        EZLog.d(TAG, "getTempToken : data != null");
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Both Observable-returning methods below return null; the working Observables come from
         * the proxy built in the call() hooks above.
         */
        @Override
        public Observable<BaseResult<TempM>> getTempToken() {
            return null;
        }

        @Override
        public Observable<BaseResult<LoginInfoM>> login(Map<String, String> header, LoginM loginM) {
            return null;
        }
    }

    /**
     * Password change plus a temp-token request, both sent through one client built in the
     * constructor, in the same way as Login.
     */
    public static class UpdatePwd implements Service.UpdatePwd {
        OkHttpClient okHttpClient;

        public UpdatePwd() {
            okHttpClient = getClient();
        }

        /**
         * Sends UpdatePwdM with the header through modifyPwd. call() emits a raw BaseResult
         * without a type argument, while the loader is typed String, so check receives a String or
         * null.
         */
        @Override
        public void get(final UpdatePwdM updatePwdM, final Map<String, String> header,
                        final Action1<String> onSuccess, final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.UpdatePwd.class).
                            modifyPwd(updatePwdM, header);
                }

                @Override
                public void check(String data, String msg) {
                    // Success means a non-null String payload; an empty string is non-null and
                    // still reaches onSuccess.
                    if (data != null) {
                        EZLog.d(TAG, "get : data != null");
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * onSuccess is an Action3, so it needs three arguments. The one TempM returned by the
         * request is passed in all three slots, so a caller that treats the slots as different
         * values receives the same object three times.
         */
        @Override
        public void getTempToken(final Action3<TempM, TempM, TempM> onSuccess, final Action1<String> onError) {
            new LoadMethod<TempM>(true) {
                @Override
                public Observable<BaseResult<TempM>> call() {
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.UpdatePwd.class).
                            getTempToken();
                }

                @Override
                public void check(TempM data, String msg) {
                    if (data != null) {
                        EZLog.d(TAG, "getTempToken : data != null");
                        // For a returned TempM t, the callback is invoked as onSuccess.call(t, t,
                        // t).
                        onSuccess.call(data, data, data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<TempM>> getTempToken() {
            return null;
        }

        /**
         * The parameter order is (updatePwdM, header), which call() above follows.
         */
        @Override
        public Observable<BaseResult> modifyPwd(UpdatePwdM updatePwdM, Map<String, String> header) {
            return null;
        }
    }

    /**
     * Sets a password from SetPwdM with no header map, using a client built once in the
     * constructor.
     */
    public static class SetPwd implements Service.SetPwd {
        OkHttpClient okHttpClient;

        public SetPwd() {
            okHttpClient = getClient();
        }

        @Override
        public void setPwd(final SetPwdM setPwdM, final Action1<String> onSuccess,
                           final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.SetPwd.class).
                            setPwd(setPwdM);
                }

                // A non-null String goes to onSuccess; otherwise the message goes to onError.
                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Action2 takes two arguments, so the single TempM is passed twice, as in
         * onSuccess.call(t, t).
         */
        @Override
        public void getTempToken(final Action2<TempM, TempM> onSuccess, final Action1<String> onError) {
            new LoadMethod<TempM>(true) {
                @Override
                public Observable<BaseResult<TempM>> call() {
                    return ServiceFactory.getInstance().
                            client(okHttpClient).
                            createService(Service.SetPwd.class).
                            getTempToken();
                }

                @Override
                public void check(TempM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data, data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<TempM>> getTempToken() {
            return null;
        }

        @Override
        public Observable<BaseResult<String>> setPwd(SetPwdM setPwdM) {
            return null;
        }
    }

    /**
     * Code-based login with no stored client. call() invokes getClient() on every request, so each
     * request gets a new OkHttpClient, with its own connection pool, bound to the network selected
     * at the time the loader calls call().
     */
    public static class CodeLogin implements Service.CodeLogin {

        /**
         * Sends LoginSendCodeM with no header map; the String payload, if non-null, goes to
         * onSuccess and otherwise the message goes to onFail.
         */
        @Override
        public void sendCode(final LoginSendCodeM loginSendCodeM,
                             final Action1<String> onSuccess, final Action1<String> onFail) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    // getClient() runs inside call(), so its network lookup and its log line
                    // happen once per sendCode request, not once per CodeLogin instance.
                    return ServiceFactory.getInstance().
                            client(getClient()).
                            createService(Service.CodeLogin.class).
                            sendCode(loginSendCodeM);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onFail.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Completes a code login with CodeLoginM and returns LoginInfoM, using the same
         * per-request client as sendCode.
         */
        @Override
        public void login(final CodeLoginM codeLoginM,
                          final Action1<LoginInfoM> onSuccess, final Action1<String> onFail) {
            new LoadMethod<LoginInfoM>(true) {
                @Override
                public Observable<BaseResult<LoginInfoM>> call() {
                    return ServiceFactory.getInstance().
                            client(getClient()).
                            createService(Service.CodeLogin.class).
                            login(codeLoginM);
                }

                @Override
                public void check(LoginInfoM data, String msg) {
                    if (data != null) {
                        EZLog.d(TAG, "login : data != null");
                        onSuccess.call(data);
                    } else {
                        onFail.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<LoginInfoM>> login(CodeLoginM codeLoginM) {
            return null;
        }

        @Override
        public Observable<BaseResult<String>> sendCode(LoginSendCodeM loginSendCodeM) {
            return null;
        }
    }

    /**
     * A login with three outcome callbacks: data, a null-data message, and a message from
     * LoadMethod's onFailure hook.
     */
    public static class OneKeyLogin implements Service.OneKeyLogin {

        @Override
        public void login(final OneKeyLoginM oneKeyLoginM,
                          final Action1<LoginInfoM> onSuccess,
                          final Action1<String> onError,
                          final Action1<String> onFailure) {
            new LoadMethod<LoginInfoM>(true) {
                @Override
                public Observable<BaseResult<LoginInfoM>> call() {
                    return ServiceFactory.getInstance().
                            client(getClient()).
                            createService(Service.OneKeyLogin.class).
                            login(oneKeyLoginM);
                }

                @Override
                public void check(LoginInfoM data, String msg) {
                    // Only the null-data case of check reaches onError; failures that LoadMethod
                    // routes to onFailure go to the separate callback below.
                    if (data != null) {
                        EZLog.d(TAG, "login : data != null");
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }

                // Overrides LoadMethod's onFailure hook, which the other classes leave at its
                // default, and forwards the message to the caller's fourth callback. Callers can
                // therefore tell a null result apart from whatever LoadMethod reports as a
                // failure.
                @Override
                public void onFailure(String msg) {
                    onFailure.call(msg);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<LoginInfoM>> login(OneKeyLoginM oneKeyLoginM) {
            return null;
        }
    }

    /**
     * Policy lookup and feedback submission. Neither method calls client(), so both use the
     * factory's own setup.
     */
    public static class FeedBack implements Service.FeedBack {

        /**
         * Needs only the header map; a non-null PolicyM goes to onSuccess.
         */
        @Override
        public void getPolicy(final Map<String, String> header, final Action1<PolicyM> onSuccess, final Action1<String> onError) {
            new LoadMethod<PolicyM>(true) {
                @Override
                public Observable<BaseResult<PolicyM>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.FeedBack.class).
                            getPolicy(header);
                }

                @Override
                public void check(PolicyM data, String msg) {
                    if (data != null)
                        onSuccess.call(data);
                    else
                        onError.call(msg);
                }
            }.start();
        }

        /**
         * The FeedM body is sent first and the header second, matching the order of the interface
         * method.
         */
        @Override
        public void commit(final FeedM feedM, final Map<String, String> header,
                           final Action1<String> onSuccess, final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.FeedBack.class).
                            commit(feedM, header);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null)
                        onSuccess.call(data);
                    else
                        onError.call(msg);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<String>> commit(FeedM feedM, Map<String, String> header) {
            return null;
        }

        @Override
        public Observable<BaseResult<PolicyM>> getPolicy(Map<String, String> header) {
            return null;
        }
    }

    /**
     * Uploads a list of multipart parts and expects a NoBodyM, which call() emits directly rather
     * than inside a BaseResult.
     */
    public static class FeedBackUpload implements Service.FeedBackUpload {

        @Override
        public void upload(final List<MultipartBody.Part> files,
                           final Action1<NoBodyM> onSuccess, final Action1<String> onError) {
            // Only call() is overridden, so the result is handled by LoadMethod's own check rather
            // than by the branching used elsewhere.
            new LoadMethod<NoBodyM>(true) {
                @Override
                public Observable<NoBodyM> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.FeedBackUpload.class).
                            upload(files);
                }
            }.start();
        }

        @Override
        public Observable<NoBodyM> upload(List<MultipartBody.Part> files) {
            return null;
        }
    }

    /**
     * Sends AddRoughPhotoesM with the header; call() emits a raw BaseResult.
     */
    public static class AddRoughPhotos implements Service.AddRoughPhotos {

        @Override
        public void addRoughPhotos(final Map<String, String> header, final AddRoughPhotoesM m,
                                   final Action1<String> onSuccess, final Action1<String> onError) {
            // Only call() is overridden, so LoadMethod's own check handles the response.
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    // The body m is passed before header, which is the order of the interface
                    // method and the reverse of this method's parameters.
                    return ServiceFactory.getInstance().
                            createService(Service.AddRoughPhotos.class).
                            addRoughPhotos(m, header);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> addRoughPhotos(AddRoughPhotoesM m, Map<String, String> header) {
            return null;
        }
    }

    /**
     * Sends ExecTaskM with the header and routes a String payload or the message to the two
     * callbacks.
     */
    public static class ExecTask implements Service.ExecTask {

        @Override
        public void exec(final ExecTaskM m, final Map<String, String> header,
                         final Action1<String> onSuccess, final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ExecTask.class).
                            exec(m, header);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<String>> exec(ExecTaskM m, Map<String, String> header) {
            return null;
        }
    }

    /**
     * Deletes an entry named by path, name and type, passed as separate String arguments after the
     * header.
     */
    public static class Delete implements Service.Delete {

        @Override
        public void delete(final Map<String, String> header, final String path,
                           final String name, final String type,
                           final Action1<String> onSuccess, final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    // The three strings are forwarded in the order path, name, type; swapping the
                    // caller's arguments changes which request field each one fills.
                    return ServiceFactory.getInstance().
                            createService(Service.Delete.class).
                            delete(header, path, name, type);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<String>> delete(Map<String, String> header, String path,
                                                     String name, String type) {
            return null;
        }
    }

    /**
     * Sends a DeletePhotoB with the header. The callback named onFailure here receives the
     * null-data message from check; it is not attached to LoadMethod's onFailure hook as in
     * OneKeyLogin.
     */
    public static class DeletePhoto implements Service.DeletePhoto {

        @Override
        public void deletePhoto(final Map<String, String> header, final DeletePhotoB deletePhotoB,
                                final Action1<String> onSuccess, final Action1<String> onFailure) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.DeletePhoto.class).
                            deletePhoto(header, deletePhotoB);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onFailure.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<String>> deletePhoto(Map<String, String> header, DeletePhotoB deletePhotoB) {
            return null;
        }
    }

    /**
     * Fetches TaskDetailModel using a caller-built parameter map alongside the header; this class
     * does not inspect the map's keys.
     */
    public static class TaskDetail implements Service.TaskDetail {

        @Override
        public void get(final Map<String, String> header,
                        final Map<String, String> parameters,
                        final Action1<TaskDetailModel> onSuccess,
                        final Action1<String> onError) {
            // header and parameters are captured and read only when call() runs, so changes the
            // caller makes to either map before then are included in the request.
            new LoadMethod<TaskDetailModel>(true) {
                @Override
                public Observable<BaseResult<TaskDetailModel>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.TaskDetail.class).
                            get(header, parameters);
                }

                @Override
                public void check(TaskDetailModel data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<TaskDetailModel>> get(Map<String, String> header,
                                                           Map<String, String> parameters) {
            return null;
        }
    }

    /**
     * Same shape as TaskDetail: a header map plus a free-form parameter map, returning an
     * AIImgModel.
     */
    public static class AIImg implements Service.AIImg {

        @Override
        public void get(final Map<String, String> header,
                        final Map<String, String> parameters,
                        final Action1<AIImgModel> onSuccess,
                        final Action1<String> onError) {
            new LoadMethod<AIImgModel>(true) {
                @Override
                public Observable<BaseResult<AIImgModel>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.AIImg.class).
                            get(header, parameters);
                }

                @Override
                public void check(AIImgModel data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<AIImgModel>> get(Map<String, String> header,
                                                      Map<String, String> parameters) {
            return null;
        }
    }

    /**
     * Two requests sharing the header map: an open notification carrying only headers, and a
     * multipart upload.
     */
    public static class MainUploadLog implements Service.MainUploadLog {


        /**
         * Sends only the header map; any non-null String payload counts as success.
         */
        @Override
        public void mainOpen(final Map<String, String> header, final Action1<String> onSuccess,
                             final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult<String>> call() {
                    return ServiceFactory.getInstance().createService(Service.MainUploadLog.class)
                            .mainOpen(header);
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        /**
         * Accepts a whole MultipartBody, while the interface method takes a List of parts.
         */
        @Override
        public void uploadFileCallback(final Map<String, String> header,
                                       final MultipartBody multipartBody,
                                       final Action1<String> onSuccess, final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult<String>> call() {
                    // parts() is called inside call(), so a null multipartBody raises its error
                    // when the loader asks for the Observable, not when uploadFileCallback is
                    // invoked.
                    return ServiceFactory.getInstance().
                            createService(Service.MainUploadLog.class).
                            uploadFileCallback(header, multipartBody.parts());
                }

                @Override
                public void check(String data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<String>> mainOpen(Map<String, String> header) {
            return null;
        }

        @Override
        public Observable<BaseResult<String>> uploadFileCallback(Map<String, String> header,
                                                                 List<MultipartBody.Part> parts) {
            return null;
        }
    }

    /**
     * Requests an UpImgTokenBean for the given UidM. call() emits the bean directly with no
     * BaseResult wrapper.
     */
    public static class UpImageToken implements Service.UpImageToken {

        @Override
        public void upImgToken(final Map<String, String> header,
                               final UidM uidM,
                               final Action1<UpImgTokenBean> onSuccess,
                               final Action1<String> onError) {
            new LoadMethod<UpImgTokenBean>(true) {

                @Override
                public Observable<UpImgTokenBean> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.UpImageToken.class).
                            upImgToken(header, uidM);
                }

                @Override
                public void check(UpImgTokenBean data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<UpImgTokenBean> upImgToken(Map<String, String> header, UidM uidM) {
            return null;
        }
    }

    /**
     * Paged activity list in the same pattern as Task.getData. call() emits
     * BaseListResult<ActivityListBean> and check receives the list.
     */
    public static class ActivityList implements Service.ActivityList {

        @Override
        public void activityList(final Map<String, String> header,
                                 final TaskModel taskModel,
                                 final PageAction1<List<ActivityListBean>> onSuccess,
                                 final Action1<String> onError) {
            new LoadMethod<List<ActivityListBean>>(true) {
                @Override
                public Observable<BaseListResult<ActivityListBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityList.class).
                            activityList(header, taskModel);
                }

                @Override
                public void check(List<ActivityListBean> data, String msg) {
                    if (data != null) {
                        // As in Task, the page and totalPage passed on are the values held by the
                        // request TaskModel when check runs.
                        onSuccess.call(data, taskModel.getPage(), taskModel.getTotalPage());
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseListResult<ActivityListBean>> activityList(Map<String, String> header,
                                                                         TaskModel taskModel) {
            return null;
        }
    }

    /**
     * Creates an activity from a VenueInformationBean and returns an ActivityCreateBean on
     * success.
     */
    public static class ActivityCreate implements Service.ActivityCreate {

        @Override
        public void activityCreate(final Map<String, String> header, final VenueInformationBean model,
                                   final Action1<ActivityCreateBean> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<ActivityCreateBean>(true) {
                @Override
                public Observable<BaseResult<ActivityCreateBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityCreate.class).
                            activityCreate(header, model);
                }

                @Override
                public void check(ActivityCreateBean data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<ActivityCreateBean>> activityCreate(Map<String, String> header,
                                                                         VenueInformationBean model) {
            return null;
        }
    }

    /**
     * Edits an activity using the same VenueInformationBean type that ActivityCreate sends.
     */
    public static class ActivityEdit implements Service.ActivityEdit {
        @Override
        public void activityEdit(final Map<String, String> header, final VenueInformationBean model,
                                 final Action1<String> onSuccess, final Action1<String> onError) {
            // Only call() is overridden, so LoadMethod's own check decides what happens with the
            // raw BaseResult.
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityEdit.class).
                            activityEdit(header, model);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> activityEdit(Map<String, String> header, VenueInformationBean model) {
            return null;
        }
    }

    /**
     * Requests a TaskIdBean using only the header. bean and position are never sent; they are
     * carried through to the callback so the caller can match the result to the item that started
     * the request.
     */
    public static class ActivityGetTaskId implements Service.ActivityGetTaskId {

        @Override
        public void activityGetTaskId(final Map<String, String> header,
                                      final ConferenceBean bean, final int position,
                                      final Action3<TaskIdBean, ConferenceBean, Integer> onSuccess,
                                      final Action1<String> onError) {
            new LoadMethod<TaskIdBean>(true) {
                @Override
                public Observable<BaseResult<TaskIdBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityGetTaskId.class).
                            activityGetTaskId(header);
                }

                @Override
                public void check(TaskIdBean data, String msg) {
                    if (data != null) {
                        // For position 3, onSuccess receives (taskId, bean, 3), with position
                        // boxed to Integer because Action3's third type is Integer.
                        onSuccess.call(data, bean, position);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<TaskIdBean>> activityGetTaskId(Map<String, String> header) {
            return null;
        }
    }

    /**
     * Paged photographer list that takes its page figures from PhotographerPageBean instead of
     * TaskModel.
     */
    public static class PhotographerPage implements Service.PhotographerPage {

        @Override
        public void photographerPage(final Map<String, String> header,
                                     final PhotographerPageBean pageBean,
                                     final PageAction1<List<PhotographerBean>> onSuccess,
                                     final Action1<String> onError) {
            new LoadMethod<List<PhotographerBean>>(true) {
                @Override
                public Observable<BaseListResult<PhotographerBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.PhotographerPage.class).
                            photographerPage(header, pageBean);
                }

                @Override
                public void check(List<PhotographerBean> data, String msg) {
                    if (data != null) {
                        // getTotalPage() is narrowed to int by the cast to match the page
                        // arguments; getPage() is passed without a cast.
                        onSuccess.call(data, pageBean.getPage(),
                                (int) pageBean.getTotalPage());
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseListResult<PhotographerBean>> photographerPage(Map<String, String> header,
                                                                             PhotographerPageBean pageBean) {
            return null;
        }
    }

    /**
     * Loads one activity by OrderNoBean and returns it as a VenueInformationBean, the same type
     * that ActivityCreate and ActivityEdit send.
     */
    public static class ActivityDetail implements Service.ActivityDetail {

        @Override
        public void activityDetail(final Map<String, String> header, final OrderNoBean bean,
                                   final Action1<VenueInformationBean> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<VenueInformationBean>(true) {
                @Override
                public Observable<BaseResult<VenueInformationBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityDetail.class).
                            activityDetail(header, bean);
                }

                @Override
                public void check(VenueInformationBean data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<VenueInformationBean>> activityDetail(Map<String, String> header,
                                                                           OrderNoBean bean) {
            return null;
        }
    }

    /**
     * Deletes an activity identified by OrderNoBean; only call() is overridden, so LoadMethod's
     * own check handles the raw BaseResult.
     */
    public static class ActivityDelete implements Service.ActivityDelete {

        @Override
        public void activityDelete(final Map<String, String> header, final OrderNoBean bean,
                                   final Action1<String> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.ActivityDelete.class).
                            activityDelete(header, bean);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> activityDelete(Map<String, String> header, OrderNoBean bean) {
            return null;
        }
    }

    /**
     * History variant of PhotographerPage with the same paging rule: page is passed through and
     * totalPage is cast to int from the request bean.
     */
    public static class PhotographerHistoryPage implements Service.PhotographerHistoryPage {

        @Override
        public void photographerHistoryPage(final Map<String, String> header,
                                            final PhotographerPageBean pageBean,
                                            final PageAction1<List<PhotographerBean>> onSuccess,
                                            final Action1<String> onError) {
            new LoadMethod<List<PhotographerBean>>(true) {
                @Override
                public Observable<BaseListResult<PhotographerBean>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.PhotographerHistoryPage.class).
                            photographerHistoryPage(header, pageBean);
                }

                @Override
                public void check(List<PhotographerBean> data, String msg) {
                    if (data != null) {
                        onSuccess.call(data, pageBean.getPage(),
                                (int) pageBean.getTotalPage());
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseListResult<PhotographerBean>> photographerHistoryPage(Map<String, String> header,
                                                                                    PhotographerPageBean pageBean) {
            return null;
        }
    }

    /**
     * Sends a PhotographerBean to be added to the history that PhotographerHistoryPage reads;
     * call() emits a raw BaseResult.
     */
    public static class InsertPhotographerHistory implements Service.InsertPhotographerHistory {

        @Override
        public void insertPhotographerHistory(final Map<String, String> header,
                                              final PhotographerBean bean,
                                              final Action1<String> onSuccess,
                                              final Action1<String> onError) {
            // Only call() is overridden, so LoadMethod's own check handles the result.
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.InsertPhotographerHistory.class).
                            insertPhotographerHistory(header, bean);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> insertPhotographerHistory(Map<String, String> header, PhotographerBean bean) {
            return null;
        }
    }

    /**
     * Fetches the city list. call() emits a CityListBean while the loader is typed
     * List<CityListBean.DataBean>, so check receives the list of DataBean entries.
     */
    public static class GetCityList implements Service.GetCityList {

        @Override
        public void getCityList(final Map<String, String> header,
                                final Action1<List<CityListBean.DataBean>> onSuccess,
                                final Action1<String> onError) {
            new LoadMethod<List<CityListBean.DataBean>>(true) {
                @Override
                public Observable<CityListBean> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.GetCityList.class).
                            getCityList(header);
                }

                @Override
                public void check(List<CityListBean.DataBean> data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<CityListBean> getCityList(Map<String, String> header) {
            return null;
        }
    }

    /**
     * Fetches UserDetailM for an int userId, which is forwarded after the header.
     */
    public static class GetUserDetail implements Service.GetUserDetail {

        @Override
        public void getUserDetail(final Map<String, String> header,
                                  final int userId, final Action1<UserDetailM> onSuccess,
                                  final Action1<String> onError) {
            new LoadMethod<UserDetailM>(true) {
                @Override
                public Observable<BaseResult<UserDetailM>> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.GetUserDetail.class).
                            getUserDetail(header, userId);
                }

                @Override
                public void check(UserDetailM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<UserDetailM>> getUserDetail(Map<String, String> header, int userId) {
            return null;
        }
    }

    /**
     * Sends a UserDetailEditM with the header; only call() is overridden, so LoadMethod's own
     * check handles the raw BaseResult.
     */
    public static class UpdateIotUserDetail implements Service.UpdateIotUserDetail {

        @Override
        public void updateIotUserDetail(final Map<String, String> header,
                                        final UserDetailEditM userDetailEditM,
                                        final Action1<String> onSuccess,
                                        final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.UpdateIotUserDetail.class).
                            updateIotUserDetail(header, userDetailEditM);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> updateIotUserDetail(Map<String, String> header,
                                                          UserDetailEditM userDetailEditM) {
            return null;
        }
    }

    /**
     * Sends a SaveOriginImageM with the header; only call() is overridden, so LoadMethod's own
     * check handles the response.
     */
    public static class SaveOriginImage implements Service.SaveOriginImage {

        @Override
        public void saveOriginImage(final Map<String, String> header,
                                    final SaveOriginImageM saveOriginImageM,
                                    final Action1<String> onSuccess,
                                    final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.SaveOriginImage.class).
                            saveOriginImage(header, saveOriginImageM);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> saveOriginImage(Map<String, String> header,
                                                      SaveOriginImageM saveOriginImageM) {
            return null;
        }
    }

    /**
     * Requests a SaasTokenB. Here the header parameter is called maps, and it is forwarded
     * unchanged as the only argument.
     */
    public static class GetSaasToken implements Service.GetSaasToken {

        @Override
        public void getSaasToken(@HeaderMap final Map<String, String> maps,
                                 final Action1<SaasTokenB> onSuccess,
                                 final Action1<String> onError) {
            new LoadMethod<SaasTokenB>(true) {

                // call() emits SaasTokenB directly, and the loader's type parameter is the same
                // type.
                @Override
                public Observable<SaasTokenB> call() {
                    return ServiceFactory.getInstance().createService(Service.GetSaasToken.class).getSaasToken(maps);
                }

                @Override
                public void check(SaasTokenB data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<SaasTokenB> getSaasToken(@HeaderMap Map<String, String> maps) {
            return null;
        }
    }

    /**
     * Sends a CreateFileListB and returns the CreateFileListM payload.
     */
    public static class CreateFileList implements Service.CreateFileList {

        @Override
        public void createFileList(final Map<String, String> header,
                                   final CreateFileListB createFileListB,
                                   final Action1<CreateFileListM> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<CreateFileListM>(true) {

                @Override
                public Observable<BaseResult<CreateFileListM>> call() {
                    return ServiceFactory.getInstance().createService(Service.CreateFileList.class).createFileList(header, createFileListB);
                }

                @Override
                public void check(CreateFileListM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<CreateFileListM>> createFileList(Map<String, String> header,
                                                                      CreateFileListB createFileListB) {
            return null;
        }
    }

    /**
     * Sends an IncorporateFileListB. onSuccess is typed Action1<BaseResult> while the loader is
     * typed String; only call() is overridden, so LoadMethod's own check handles the response.
     */
    public static class IncorporateFileList implements Service.IncorporateFileList {

        @Override
        public void incorporateFileList(final Map<String, String> header,
                                        final IncorporateFileListB incorporateFileListB,
                                        final Action1<BaseResult> onSuccess,
                                        final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().createService(Service.IncorporateFileList.class).incorporateFileList(header, incorporateFileListB);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> incorporateFileList(Map<String, String> header,
                                                          IncorporateFileListB incorporateFileListB) {
            return null;
        }
    }

    /**
     * Looks up files by the list number in FileByListNoB and returns a FileByListNoM.
     */
    public static class GetFileByListNo implements Service.GetFileByListNo {

        @Override
        public void getFileByListNo(final Map<String, String> header,
                                    final FileByListNoB fileByListNoB,
                                    final Action1<FileByListNoM> onSuccess,
                                    final Action1<String> onError) {
            new LoadMethod<FileByListNoM>(true) {

                @Override
                public Observable<BaseResult<FileByListNoM>> call() {
                    return ServiceFactory.getInstance().createService(Service.GetFileByListNo.class).getFileByListNo(header, fileByListNoB);
                }

                @Override
                public void check(FileByListNoM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<FileByListNoM>> getFileByListNo(Map<String, String> header,
                                                                     FileByListNoB fileByListNoB) {
            return null;
        }
    }

    /**
     * Sends a CloudAlbumSetB with the header; only call() is overridden, so LoadMethod's own check
     * handles the raw BaseResult.
     */
    public static class InsertImageUrlByOrderNo implements Service.InsertImageUrlByOrderNo {

        @Override
        public void insertImageUrlByOrderNo(final Map<String, String> header,
                                            final CloudAlbumSetB cloudAlbumSetB,
                                            final Action1<String> onSuccess,
                                            final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().createService(Service.InsertImageUrlByOrderNo.class).insertImageUrlByOrderNo(header, cloudAlbumSetB);
                }


            }.start();
        }

        @Override
        public Observable<BaseResult> insertImageUrlByOrderNo(Map<String, String> header,
                                                              CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Reads back a CoverAndPosterM using the same CloudAlbumSetB request type as
     * InsertImageUrlByOrderNo.
     */
    public static class SelectImageUrlByOrderNo implements Service.SelectImageUrlByOrderNo {

        @Override
        public void selectImageUrlByOrderNo(final Map<String, String> header,
                                            final CloudAlbumSetB cloudAlbumSetB,
                                            final Action1<CoverAndPosterM> onSuccess,
                                            final Action1<String> onError) {
            new LoadMethod<CoverAndPosterM>(true) {

                @Override
                public Observable<BaseResult<CoverAndPosterM>> call() {
                    return ServiceFactory.getInstance().createService(Service.SelectImageUrlByOrderNo.class).selectImageUrlByOrderNo(header, cloudAlbumSetB);
                }

                @Override
                public void check(CoverAndPosterM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }


            }.start();
        }

        @Override
        public Observable<BaseResult<CoverAndPosterM>> selectImageUrlByOrderNo(Map<String, String> header,
                                                                               CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Obtains a token from a multipart body. call() emits GetCAccessTokenM while check receives
     * its GetCAccessTokenM.DataBean, the type named in the loader's type parameter.
     */
    public static class GetCAccessToken implements Service.GetCAccessToken {

        @Override
        public void getCAccessToken(final Map<String, String> header,
                                    final MultipartBody multipartBody,
                                    final Action1<GetCAccessTokenM.DataBean> onSuccess,
                                    final Action1<String> onError) {
            new LoadMethod<GetCAccessTokenM.DataBean>(true) {

                @Override
                public Observable<GetCAccessTokenM> call() {
                    // As in MainUploadLog, parts() is evaluated only when call() runs, turning the
                    // built body into the List the interface expects.
                    return ServiceFactory.getInstance().createService(Service.GetCAccessToken.class).getCAccessToken(header, multipartBody.parts());
                }

                @Override
                public void check(GetCAccessTokenM.DataBean dataBean, String msg) {
                    if (dataBean != null) {
                        onSuccess.call(dataBean);
                    } else {
                        onError.call(msg);
                    }
                }

            }.start();
        }

        @Override
        public Observable<GetCAccessTokenM> getCAccessToken(Map<String, String> header,
                                                            List<MultipartBody.Part> parts) {
            return null;
        }
    }

    /**
     * Multipart upload returning UploadCFileDiyM. The MultipartBody is turned into its parts
     * inside call(), in the same way as GetCAccessToken.
     */
    public static class UploadCFileDiy implements Service.UploadCFileDiy {

        @Override
        public void uploadCFileDiy(final Map<String, String> header,
                                   final MultipartBody multipartBody,
                                   final Action1<UploadCFileDiyM> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<UploadCFileDiyM>(true) {

                @Override
                public Observable<BaseResult<UploadCFileDiyM>> call() {
                    return ServiceFactory.getInstance().createService(Service.UploadCFileDiy.class).uploadCFileDiy(header, multipartBody.parts());
                }

                @Override
                public void check(UploadCFileDiyM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<UploadCFileDiyM>> uploadCFileDiy(Map<String, String> header,
                                                                      List<MultipartBody.Part> parts) {
            return null;
        }
    }

    /**
     * Fetches LoadMtqDetailM with a CloudAlbumSetB and the header map.
     */
    public static class LoadMtqDetail implements Service.LoadMtqDetail {

        @Override
        public void loadMtqDetail(final Map<String, String> header,
                                  final CloudAlbumSetB cloudAlbumSetB,
                                  final Action1<LoadMtqDetailM> onSuccess,
                                  final Action1<String> onError) {
            new LoadMethod<LoadMtqDetailM>(true) {

                @Override
                public Observable<BaseResult<LoadMtqDetailM>> call() {
                    return ServiceFactory.getInstance().createService(Service.LoadMtqDetail.class).loadMtqDetail(header, cloudAlbumSetB);
                }

                @Override
                public void check(LoadMtqDetailM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<LoadMtqDetailM>> loadMtqDetail(Map<String, String> header,
                                                                    CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Sends a VenueConfigB with the header; only call() is overridden, so LoadMethod's own check
     * handles the raw BaseResult.
     */
    public static class VenueConfig implements Service.VenueConfig {

        @Override
        public void venueConfig(final Map<String, String> header,
                                final VenueConfigB venueConfigB,
                                final Action1<String> onSuccess,
                                final Action1<String> onError) {
            new LoadMethod<String>(true) {
                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().
                            createService(Service.VenueConfig.class).
                            venueConfig(header, venueConfigB);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> venueConfig(Map<String, String> header, VenueConfigB venueConfigB) {
            return null;
        }
    }

    /**
     * Reads a RoomHeadM for a CloudAlbumSetB. The Insert, Edit and Delete classes below send the
     * same request type.
     */
    public static class RoomHead implements Service.RoomHead {

        @Override
        public void roomHead(final Map<String, String> header,
                             final CloudAlbumSetB cloudAlbumSetB,
                             final Action1<RoomHeadM> onSuccess,
                             final Action1<String> onError) {
            new LoadMethod<RoomHeadM>(true) {

                @Override
                public Observable<BaseResult<RoomHeadM>> call() {
                    return ServiceFactory.getInstance().createService(Service.RoomHead.class).roomHead(header, cloudAlbumSetB);
                }

                @Override
                public void check(RoomHeadM data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<BaseResult<RoomHeadM>> roomHead(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Sends a CloudAlbumSetB to roomHeadInsert; only call() is overridden, so LoadMethod's own
     * check handles the response.
     */
    public static class RoomHeadInsert implements Service.RoomHeadInsert {

        @Override
        public void roomHeadInsert(final Map<String, String> header,
                                   final CloudAlbumSetB cloudAlbumSetB,
                                   final Action1<String> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().createService(Service.RoomHeadInsert.class).roomHeadInsert(header, cloudAlbumSetB);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> roomHeadInsert(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Sends a CloudAlbumSetB to roomHeadEdit and leaves the response to LoadMethod's own check.
     */
    public static class RoomHeadEdit implements Service.RoomHeadEdit {

        @Override
        public void roomHeadEdit(final Map<String, String> header,
                                 final CloudAlbumSetB cloudAlbumSetB,
                                 final Action1<String> onSuccess,
                                 final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().createService(Service.RoomHeadEdit.class).roomHeadEdit(header, cloudAlbumSetB);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> roomHeadEdit(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Sends a CloudAlbumSetB to roomHeadDelete and leaves the response to LoadMethod's own check.
     */
    public static class RoomHeadDelete implements Service.RoomHeadDelete {

        @Override
        public void roomHeadDelete(final Map<String, String> header,
                                   final CloudAlbumSetB cloudAlbumSetB,
                                   final Action1<String> onSuccess,
                                   final Action1<String> onError) {
            new LoadMethod<String>(true) {

                @Override
                public Observable<BaseResult> call() {
                    return ServiceFactory.getInstance().createService(Service.RoomHeadDelete.class).roomHeadDelete(header, cloudAlbumSetB);
                }
            }.start();
        }

        @Override
        public Observable<BaseResult> roomHeadDelete(Map<String, String> header, CloudAlbumSetB cloudAlbumSetB) {
            return null;
        }
    }

    /**
     * Looks up a file by FileInfo. call() emits FileInfoM, and check receives its
     * FileInfoM.DataBean as named in the loader's type parameter.
     */
    public static class GetFileByInfo implements Service.GetFileByInfo {

        @Override
        public void getFileByInfo(final Map<String, String> header,
                                  final FileInfo fileInfo,
                                  final Action1<FileInfoM.DataBean> onSuccess,
                                  final Action1<String> onError) {
            new LoadMethod<FileInfoM.DataBean>(true) {

                @Override
                public Observable<FileInfoM> call() {
                    return ServiceFactory.getInstance().createService(Service.GetFileByInfo.class).getFileByInfo(header, fileInfo);
                }

                @Override
                public void check(FileInfoM.DataBean data, String msg) {
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }
            }.start();
        }

        @Override
        public Observable<FileInfoM> getFileByInfo(Map<String, String> header, FileInfo fileInfo) {
            return null;
        }
    }

    /**
     * Sends one request built by the Push2Yxp request model over its own OkHttp client instead of
     * a ServiceFactory proxy. The model class shares this class's simple name, so it is referred
     * to by its fully qualified name.
     */
    public static class Push2Yxp implements Service.PushPhoto2Yxp {

        /**
         * Runs through BaseNetWorkMethod rather than LoadMethod. onStartRequest carries out the
         * request itself, and onResponse sends the outcome to the two callbacks.
         */
        @Override
        public void pushPhoto2Yxp(final Map<String, String> header,
                                  final com.telnetia.simoo.model.request.Push2Yxp push2yxpModel,
                                  final Action1<String> onSuccess, final Action1<String> onError) {
            new BaseNetWorkMethod<String>(true) {
                @Override
                public void onResponse(String data, String msg) {
                    // The only call to onResponse in this class, in onStartRequest, passes a fixed
                    // non-null string, so this branch reaches onSuccess; onError is reached only
                    // through a null data call that this class does not make.
                    if (data != null) {
                        onSuccess.call(data);
                    } else {
                        onError.call(msg);
                    }
                }

                @Override
                protected void onStartRequest() throws IOException {
                    ServiceFactory mServiceFactory = ServiceFactory.getInstance();
                    // netModel may be null; it decides below whether the client is bound to a
                    // specific network.
                    com.telnetia.simoo.model.request.Push2Yxp.NetModel netModel = push2yxpModel.net;
                    // A new client is built on every push with 65-second connect, write and read
                    // timeouts; neither getClient nor the factory client is used.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(65, TimeUnit.SECONDS)
                            .writeTimeout(65, TimeUnit.SECONDS)
                            .readTimeout(65, TimeUnit.SECONDS);
                    // Interceptors run in the order they are added. The logger, when enabled, is
                    // added before ErrorHandlerInterceptor, so it sees the request first and the
                    // response after the error handler has processed it.
                    if (mServiceFactory.isLogOpen())
                        builder.addInterceptor(mServiceFactory.loggingInterceptor());
                    // When netModel is null, OkHttp keeps its default socket factory and system
                    // DNS; otherwise both the sockets and the lookups come from netModel.
                    if (netModel != null)
                        builder.socketFactory(netModel.getSocketFactory())
                                .dns(netModel.getAllByName());
                    OkHttpClient okHttpClient = builder
                            .addInterceptor(new ErrorHandlerInterceptor())
                            .build();
                    // execute() is synchronous on whatever thread onStartRequest runs on. The
                    // response is closed without its body being read, and an IOException leaves
                    // onStartRequest before onResponse runs.
                    okHttpClient.newCall(push2yxpModel.request(header)).execute().close();
                    // Reached once execute() returns without throwing; the fixed text becomes the
                    // success payload and msg is empty.
                    onResponse("yxp请求正常", "");
                }
            }.start();
        }

        /**
         * Interface form taking three strings; it returns null here, and the request is built by
         * push2yxpModel.request(header) instead.
         */
        @Override
        public Observable<BaseResult> pushPhoto2Yxp(Map<String, String> header, String first,
                                                    String second, String third) {
            return null;
        }
    }

    // Builds a client bound to the app's selected network, or falls back to the default client.
    public static OkHttpClient getClient() {
        // ConnectivityManager.getNetworkInfo gives null for a network the system does not know,
        // which selects the fallback branch below.
        NetworkInfo networkInfo = App.getInstance().getConnectivityManager().
                getNetworkInfo(App.getInstance().getNetWord());
        if (networkInfo == null) {
            EZLog.w("netWork为空");
            // In the fallback, the caller receives the factory's client, without the per-network
            // socket factory, DNS or the 60-second timeouts below.
            return ServiceFactory.getInstance().getClient();
        } else {
            EZLog.w("netWork = " + App.getInstance().getNetWord().toString() + " --> " + networkInfo.toString());
            // The network is captured once, here. The socket factory and the DNS lambda below both
            // use it, so lookups and connections stay on the same network for this client.
            Network network = App.getInstance().getNetWord();
            // Sockets made by this factory are bound to the chosen network, so traffic from this
            // client does not move to the default network.
            SocketFactory factory = network.getSocketFactory();
            // A new builder, and so a new connection pool, is created per call; callers that
            // invoke getClient per request, such as CodeLogin, share no connections.
            // ErrorHandlerInterceptor is the only interceptor, with no logging interceptor here.
            return new OkHttpClient.Builder()
                    .socketFactory(factory)
                    .dns(hostname -> Arrays.asList(network.getAllByName(hostname)))
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new ErrorHandlerInterceptor())
                    .build();
        }

    }


    /**
     * Same network lookup as getClient but with 600-second (ten-minute) connect, write and read
     * timeouts and no interceptor. The fallback branch returns the factory client without logging.
     */
    public static OkHttpClient getUploadClient() {
        NetworkInfo networkInfo = App.getInstance().getConnectivityManager().
                getNetworkInfo(App.getInstance().getNetWord());
        if (networkInfo == null) {
            return ServiceFactory.getInstance().getClient();
        } else {
            EZLog.w("netWork = " + App.getInstance().getNetWord().toString() + " --> " + networkInfo.toString());
            // The socket factory is taken from the network at build time, but the DNS lambda below
            // calls getNetWord() on every lookup. If App's network changes after the build,
            // lookups follow the new network while sockets stay on the old one; getClient captures
            // one Network for both.
            SocketFactory factory = App.getInstance().getNetWord().getSocketFactory();
            return new OkHttpClient.Builder()
                    .socketFactory(factory)
                    .dns(hostname -> Arrays.asList(App.getInstance().getNetWord().getAllByName(hostname)))
                    .connectTimeout(600, TimeUnit.SECONDS)
                    .writeTimeout(600, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .build();
        }

    }
}

package com.telnetia.simoo.service;

import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.model.VersionM;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.ExecTaskM;
import com.telnetia.simoo.model.request.FeedM;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.request.OneKeyLoginM;
import com.telnetia.simoo.model.request.SetPwdM;
import com.telnetia.simoo.model.request.TaskModel;
import com.telnetia.simoo.model.request.UpdatePwdM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.MineM;
import com.telnetia.simoo.model.response.NoBodyM;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.TempM;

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
import retrofit2.http.Query;

/**
 * 接口地址类
 */
public interface Service {
    interface Version {
        /**
         * Paths beginning with "/" resolve against the host root of the base URL and drop any path
         * in it; this applies to every endpoint in this interface.
         */
        @GET("/online/update")
        Observable<BaseResult<VersionM>> getData(@Query("versionCode") int versionCode);
    }


    interface Login {
        //登录获取临时token
        @GET("/account/login?tokenKey=get")
        Observable<BaseResult<TempM>> getTempToken();

        /**
         * Headers are supplied per call; Retrofit rejects a null map or null header names and
         * values.
         */
        @POST("/account/new/loginpwd")
        Observable<BaseResult<LoginInfoM>> login(@HeaderMap Map<String, String> headers, @Body LoginM body);

    }

    interface OneKeyLogin {
        /**
         * Sends only the body, with no header map.
         */
        @POST("/account/new/login")
        Observable<BaseResult<LoginInfoM>> login(@Body OneKeyLoginM body);

    }

    interface CodeLogin {
        //短信验证码登录
        @POST("/account/new/confirmcode")
        Observable<BaseResult<LoginInfoM>> login(@Body CodeLoginM body);

        @POST("/account/new/sentmsg")
        Observable<BaseResult<String>> sendCode(@Body LoginSendCodeM body);

    }

    interface SetPwd {
        @POST("/account/new/setpwd")
        Observable<BaseResult<String>> setPwd(@Body SetPwdM body);


    }

    interface Mine {
        /**
         * The response is parsed straight into MineM, not wrapped in BaseResult like the others.
         */
        @POST("/index")
        Observable<MineM> get(@HeaderMap Map<String, String> headers);
    }

    interface ExecTask {
        @POST("/photograph/task/submitJobTime")
        Observable<BaseResult<String>> exec(@Body ExecTaskM execTaskModel, @HeaderMap Map<String, String> headersMap);
    }

    /**
     * 意见反馈
     */
    interface FeedBack {
        @GET("/feedback/policy.json")
        Observable<BaseResult<PolicyM>> getPolicy(@HeaderMap Map<String, String> headersMap);

        @POST("/feedback/save")
        Observable<BaseResult<String>> commit(@Body FeedM feedModel, @HeaderMap Map<String, String> headersMap);

    }

    /**
     * 意见反馈图片上传
     */
    interface FeedBackUpload {
        /**
         * Each part in the list is sent as given; "/" targets the root of whatever base URL this
         * interface's Retrofit instance uses.
         */
        @Multipart
        @POST("/")
        Observable<NoBodyM> upload(@Part List<MultipartBody.Part> file);
    }

    interface Task {
        @POST("/photograph/task/getTaskNewList")
        Observable<BaseListResult<TaskM>> getData(@Body TaskModel model, @HeaderMap Map<String, String> headersMap);
    }

    interface TaskDetail {
        @POST("/photograph/task/selectTaskDetail")
        Observable<BaseResult<TaskDetailModel>> get(@HeaderMap Map<String, String> headersMap, @Body Map<String, String> body);
    }

    interface UpdatePwd {
        /**
         * Raw BaseResult, so no data type is declared for this response.
         */
        @POST("/user/updatePwd")
        Observable<BaseResult> modifyPwd(@Body UpdatePwdM model, @HeaderMap Map<String, String> headersMap);
    }

    interface Delete {
        /**
         * The three fields are sent as a form body; Retrofit leaves out any field whose value is
         * null.
         */
        @POST("/photograph/deletePicture")
        @FormUrlEncoded
        Observable<BaseResult<String>> delete(@HeaderMap Map<String, String> headersMap, @Field("jobId") String id, @Field("originalFileName") String b, @Field("fileName") String c);
    }
}

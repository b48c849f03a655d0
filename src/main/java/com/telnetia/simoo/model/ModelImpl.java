/*
 * Turns requests from the app's presenters into network calls and reports each answer back through
 * a success callback or a failure callback that receives a message string. Most nested classes
 * take an injected service whose methods return RxJava Observables. They add the shared request
 * header from BaseParameter, run the call on the IO scheduler and deliver the callbacks on the
 * Android main thread, and the later classes do this through the shared send, page and sendRaw
 * helpers. A few classes skip the services and make HTTP calls themselves through
 * AndroidNetworking or a raw URLConnection, reading the token saved in SP. Password flows first
 * fetch one or more temporary tokens and AES-encrypt each password field with its own token key.
 * Paged lists keep their page number in the instance, so each such object should serve one list at
 * a time.
 */
package com.telnetia.simoo.model;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.action.Action3;
import com.telnetia.simoo.common.action.PageAction1;
import com.telnetia.simoo.common.base.BaseListResult;
import com.telnetia.simoo.common.base.BaseResult;
import com.telnetia.simoo.common.base.SXBaseResult;
import com.telnetia.simoo.common.network.BaseParameter;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.common.utils.EZLog;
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
import com.telnetia.simoo.model.request.SetPwdM;
import com.telnetia.simoo.model.request.TaskModel;
import com.telnetia.simoo.model.request.UpdatePwdM;
import com.telnetia.simoo.model.request.UserDetailM;
import com.telnetia.simoo.model.request.VenueConfigB;
import com.telnetia.simoo.model.response.AIImgModel;
import com.telnetia.simoo.model.response.ActivityCreateBean;
import com.telnetia.simoo.model.response.ActivityListBean;
import com.telnetia.simoo.model.response.CityListBean;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.CloudImgMTemp;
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
import com.telnetia.simoo.service.Service;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the model implementations as static nested classes, so each can be injected and replaced
 * on its own. The outer class itself carries only the shared encryption, request and header
 * helpers.
 */
public class ModelImpl {
    /**
     * Log tag for nested classes that declare no TAG of their own, such as SetPwd, whose error
     * logs therefore appear under this name.
     */
    static final String TAG = "ModelImpl";

    /**
     * 加密
     *
     * @param content    需要加密的内容
     * @param encryptKey 加密密码
     * @return 加密后内容
     * @throws Exception
     */
    private static String encrypt(String content, String encryptKey)
            throws Exception {
        // A null key gives null instead of an exception, so a caller such as Login.login stores a
        // null password and still sends the request.
        if (encryptKey == null) {
            return null;
        }
        // 判断Key是否为16位
        if (encryptKey.length() != 16) {
            return null;
        }
        // The key string's bytes serve both as the AES key and, in the cipher.init call below, as
        // the CBC initial vector. A 16-character ASCII key gives the 16 bytes that AES-128 needs
        // for each.
        byte[] raw = encryptKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(encryptKey.getBytes()));

        // PKCS5 padding rounds the UTF-8 bytes up to whole 16-byte blocks and always adds at least
        // one byte. A 5-byte password becomes 16 bytes, or 24 Base64 characters, and a 16-byte one
        // becomes 32 bytes, or 44 characters. Base64.DEFAULT wraps long output and ends with a
        // newline, and the replace removes these so the value is one line in the request.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT)
                .replace("\n", "");
    }

    /**
     * Fetches the detail of one task by its jobId and passes only the data part of the reply on.
     */
    public static class TaskDetail implements Contract.ModelTaskDetail {
        final String TAG = Delete.class.getSimpleName();
        private Service.TaskDetail service;

        @Inject
        public TaskDetail(Service.TaskDetail service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(String jobId, Action1<TaskDetailModel> success, Action1<String> fail) {
            // The job id goes in its own map, apart from the header map, and both are handed to
            // the service call.
            Map<String, String> map = new HashMap<>();
            map.put("jobId", jobId);
            service.get(BaseParameter.getInstance().getHeard(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // A reply whose isSucess is false is not an Rx error, so its message goes
                        // to fail here. Transport and parse errors reach the second lambda
                        // instead. Every Rx-based model below uses this same two-way split.
                        if (result.isSucess()) {
                            success.call(result.getData());
                        } else {
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    /**
     * Deletes photo files of a job and reports the server's message on success.
     */
    public static class Delete implements Contract.ModelDelete {
        final String TAG = Delete.class.getSimpleName();
        private Service.Delete service;

        @Inject
        public Delete(Service.Delete service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void delete(String jobId, String fileNames, String originalFileName, Action1<String> success, Action1<String> fail) {
            // The service takes jobId, originalFileName and then fileNames, an order that differs
            // from this method's parameters, so keep the two in step when either changes.
            service.delete(BaseParameter.getInstance().getHeard(), jobId, originalFileName, fileNames).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess()) {
                            success.call(result.getMessage());
                        } else {
                            fail.call(result.getMessage());
                            // A rejected delete is logged with all three identifiers, so a failure
                            // in the log shows exactly which job and files were asked for.
                            EZLog.e(TAG, String.format(Locale.CHINESE, "resp: %s{jobId:%s,fileName:%s,originalFileName:%s}",
                                    result.getMessage(),
                                    jobId,
                                    fileNames,
                                    originalFileName));
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    /**
     * Asks the photo service how many photos a job has. The saved token and the job id are posted
     * as form fields through AndroidNetworking, not through an injected service.
     */
    public static class UploadNum implements Contract.ModelUploadNum {
        final String TAG = UploadNum.class.getSimpleName();

        @Inject
        public UploadNum() {
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(String jobId, Action1<ImgTotalM> success, Action1<String> fail) {
            try {
                // A token that was never saved is sent as an empty string, and whatever the server
                // then answers comes back through onResponse or onError.
                String token = SP.getStringData("TOKEN", "");
                AndroidNetworking.post("https://image.photo-service.example/api/fileapi/GetCPhotosTotal/")
                        .addBodyParameter("access_token", token)
                        .addBodyParameter("job_id", jobId)
                        .setTag(jobId)
                        .setPriority(Priority.IMMEDIATE)
                        .build()
                        .getAsParsed(new TypeToken<SXBaseResult<ImgTotalM>>() {
                        }, new ParsedRequestListener<SXBaseResult<ImgTotalM>>() {
                            @Override
                            public void onResponse(SXBaseResult<ImgTotalM> result) {
                                // Only the parsed data goes to success. A reply that is not
                                // isSucess sends its message to fail.
                                if (result.isSucess()) {
                                    success.call(result.getData());
                                } else {
                                    fail.call(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                // fail receives the library's error detail text. The full error is
                                // printed and logged as well.
                                fail.call(error.getErrorDetail());
                                error.printStackTrace();
                                EZLog.e(TAG, error.getMessage());
                            }
                        });
            } catch (Exception e) {
                // The catch covers failures while the request is being built. Once the request is
                // sent, its problems arrive through onError instead.
                fail.call(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one photo file as multipart form data to the upload URL kept in SP, and reports
     * progress, the parsed reply or a failure text.
     */
    public static class UploadImg implements Contract.ModelUploadImg {
        final String TAG = UploadImg.class.getSimpleName();

        @Override
        public void upload(String jobId, String fileName, File file, Action1<Integer> progress, Action1<UploadNetM> success, Action1<String> fail) {
            // The short form is the long one with no flag and no list number, so only the token,
            // work_order_no and the file are sent.
            upload(null, jobId, null, fileName, file, progress, success, fail);
        }

        /**
         * Same upload; flag and fileListNo go along as parts when given, as does jobId.
         */
        @Override
        public void upload(String flag, String jobId, String fileListNo, String fileName, File file, Action1<Integer> progress, Action1<UploadNetM> success, Action1<String> fail) {
            // With no file there is nothing to send, so fail gets a fixed message at once and no
            // request is made.
            if (file == null) {
                fail.call("上传照片失败，请检查是否连接好相机");
            } else {
                try {
                    // The target comes from SP rather than a constant, and one stored host address
                    // is swapped for another before use.
                    String url = SP.getStringData("UPLOAD_URL", "");
                    url = url.replace("203.0.113.10", "203.0.113.20");
                    Map<String, String> parts = new HashMap<>();
                    // The token is read from SP each time, so an upload started after a new login
                    // uses the current token.
                    parts.put("access_token", SP.getStringData("TOKEN", ""));
                    // Parts are added only for non-null values, so an absent jobId, flag or
                    // fileListNo is left out of the form instead of being sent as text.
                    if (jobId != null) parts.put("work_order_no", jobId);
                    if (flag != null) parts.put("flag", flag);
                    if (fileListNo != null) parts.put("fileListNo", fileListNo);
                    AndroidNetworking.upload(url)
                            .addMultipartFile("file", file)
                            .addMultipartParameter(parts)
                            .setTag(fileName)
                            .setPriority(Priority.IMMEDIATE)
                            .build()
                            .setUploadProgressListener((bytesUploaded, totalBytes) ->
                            {
                                // Multiplying before dividing keeps integer precision, so 3,000 of
                                // 12,000 bytes gives 300000 / 12000 = 25.
                                int percent = (int) (bytesUploaded * 100 / totalBytes);
                                Log.e(TAG, String.format(Locale.CHINESE, "%s:%d/%d=%d", fileName, bytesUploaded, totalBytes, percent));
                                // Only even percentages reach progress, so 25 is dropped and 26 is
                                // passed on. The same even value can still repeat when several
                                // chunks fall within one percent.
                                if (percent % 2 == 0) {
                                    progress.call(percent);
                                }
                            }).getAsParsed(new TypeToken<SXBaseResult<UploadNetM>>() {
                            },
                            new ParsedRequestListener<SXBaseResult<UploadNetM>>() {
                                @Override
                                public void onResponse(SXBaseResult<UploadNetM> result) {
                                    if (result.isSucess()) {
                                        // Only the data part of the reply goes to success. A
                                        // server refusal sends its message to fail and is logged.
                                        success.call(result.getData());
                                    } else {
                                        fail.call(result.getMessage());
                                        EZLog.e(TAG, "resp:" + result.getMessage());
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    // Network and parse errors are passed on as the library's
                                    // error detail.
                                    fail.call(error.getErrorDetail());
                                    EZLog.e(TAG, error.getMessage());
                                }
                            });
                } catch (Exception e) {
                    // The catch covers failures while the upload request is being set up, so fail
                    // is still called once.
                    fail.call(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lists the photos stored in the cloud for a job by a blocking form POST made on a background
     * thread, without Rx.
     */
    public static class CloudImg implements Contract.ModelCloudImg {
        final String TAG = CloudImg.class.getSimpleName();

        @Inject
        public CloudImg() {
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(String jobId, Action1<List<CloudImgM>> success, Action1<String> fail) {
            // A plain new Thread is used because get_ blocks on the connection. Both callbacks are
            // re-posted to the main thread with scheduleDirect, so callers can touch views.
            new Thread() {
                @Override
                public void run() {
                    get_(jobId, list -> AndroidSchedulers.mainThread().scheduleDirect(() -> success.call(list)),
                            msg -> AndroidSchedulers.mainThread().scheduleDirect(() -> fail.call(msg)));
                }
            }.start();
        }

        /**
         * Runs on the calling thread and calls exactly one of success or fail. Any exception,
         * including a failed connect or a bad reply, ends in the outer catch.
         */
        void get_(String jobId, Action1<List<CloudImgM>> success, Action1<String> fail) {
            try {
                // The fixed endpoint is passed through ServiceFactory.url before the connection is
                // opened.
                URL url = new URL(ServiceFactory.url("https://image.photo-service.example/api/fileapi/GetCPhotos"));
                URLConnection connection = url.openConnection();
                connection.setDoInput(true);
                // setDoOutput makes the connection send the body written below, which turns the
                // request into a POST.
                connection.setDoOutput(true);
                CloudImgMTemp result;
                try {
                    try (DataOutputStream dos = new DataOutputStream(connection.getOutputStream())) {
                        // Both values are URL-encoded as form fields. A null jobId makes
                        // URLEncoder.encode throw, and the outer catch turns that into a fail
                        // call.
                        dos.writeBytes("access_token=" + URLEncoder.encode(SP.getStringData("TOKEN", ""), "UTF-8") + "&job_id=" + URLEncoder.encode(jobId, "UTF-8"));
                        dos.flush();
                        dos.close();
                    }

                    try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        Gson gson = new Gson();
                        // Gson reads the reply straight from the stream. An empty body parses to
                        // null, which the checks below handle.
                        result = gson.fromJson(br, CloudImgMTemp.class);
                        br.close();
                    }
                } finally {
                    // disconnect runs even when writing or reading throws, so the connection is
                    // released before the catch reports.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
                // Photos present go to success. A parsed reply with no photo list counts as an
                // empty album when its code is "0", and any other code sends the reply's message
                // to fail.
                if (result != null && result.getData() != null && result.getData().getPhotos() != null) {
                    success.call(result.getData().getPhotos());
                } else if (result != null) {
                    if (TextUtils.equals(result.getCode(), "0")) {
                        success.call(new ArrayList<>());
                    } else {
                        fail.call(result.getMessage());
                    }
                } else {
                    // No parsed reply at all gives a fixed message instead of a null one.
                    fail.call("获取云相册失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fail.call(e.getMessage());
            }
        }
    }

    /**
     * Starts or stops a task by its numeric id, sending an ExecTaskM whose operation type selects
     * the action.
     */
    public static class ExecTask implements Contract.ModelExecTask {
        final String TAG = ExecTask.class.getSimpleName();
        Service.ExecTask service;

        @Inject
        public ExecTask(Service.ExecTask service) {
            this.service = service;
        }

        @Override
        public void start(int id, Action1<String> success, Action1<String> fail) {
            ExecTaskM model = new ExecTaskM();
            model.setId(id);
            // start sends operation type 1 and stop sends 3. No other value is sent from this
            // class.
            model.setOperationType(1);
            exec(model, BaseParameter.getInstance().getHeard(), success, fail);
        }

        @Override
        public void stop(int id, Action1<String> success, Action1<String> fail) {
            ExecTaskM model = new ExecTaskM();
            model.setId(id);
            model.setOperationType(3);
            exec(model, BaseParameter.getInstance().getHeard(), success, fail);
        }

        /**
         * Both start and stop end here. success receives the server's message text, because this
         * call returns no data.
         */
        @SuppressLint("CheckResult")
        void exec(ExecTaskM model, Map<String, String> map, Action1<String> success, Action1<String> fail) {
            service.exec(model, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess()) {
                            success.call(result.getMessage());
                        } else {
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    /**
     * Pages through tasks with job status 9 matching a keyword, ten rows per request, and
     * remembers the page it last asked for.
     */
    public static class Index implements Contract.ModelIndex {
        final String TAG = Index.class.getSimpleName();
        Service.Task service;
        /**
         * index holds the page number last requested. refreshData resets it to 1, and loadMoreData
         * moves it forward before sending.
         */
        private int index = 1;

        @Inject
        public Index(Service.Task service) {
            this.service = service;
        }

        @SuppressLint("CheckResult")
        @Override
        public void refreshData(String keyWord, PageAction1<List<TaskM>> success, Action1<String> fail) {
            // The reset happens before the request and is not undone on failure, so after a failed
            // refresh the next load-more asks for page 2.
            index = 1;
            TaskModel model = new TaskModel();
            model.setStart(index);
            model.setLimit(10);
            model.setKeywords(keyWord);
            model.setJobStatus(9);
            service.getData(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // A reply without data counts as a failure even when isSucess is true, so
                        // rows and the load-more switch are read only from a non-null body.
                        if (result.isSucess() && result.getData() != null) {
                            success.call(result.getData().getRows());
                            success.enableLoadMore(result.getData().enableLoadMore());
                        } else {
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }

        @SuppressLint("CheckResult")
        @Override
        public void loadMoreData(String keyWord, PageAction1<List<TaskM>> success, Action1<String> fail) {
            // The page is advanced before sending and stepped back on both failure paths. For
            // example, index 2 becomes 3, a failure returns it to 2, and the next load-more asks
            // for page 3 again instead of skipping it.
            index++;
            TaskModel model = new TaskModel();
            model.setStart(index);
            model.setLimit(10);
            model.setJobStatus(9);
            model.setKeywords(keyWord);
            service.getData(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess() && result.getData() != null) {
                            success.call(result.getData().getRows());
                            success.enableLoadMore(result.getData().enableLoadMore());
                        } else {
                            index--;
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        index--;
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    /**
     * Uses the same paging as Index, but for job status 3. It keeps its own index, so the two
     * lists never disturb each other.
     */
    public static class CompletedTask implements Contract.ModelCompletedTask {
        final String TAG = CompletedTask.class.getSimpleName();
        Service.Task service;
        private int index = 1;

        @Inject
        public CompletedTask(Service.Task service) {
            this.service = service;
        }

        @SuppressLint("CheckResult")
        @Override
        public void refreshData(String keyWord, PageAction1<List<TaskM>> success, Action1<String> fail) {
            // The first page is always 1, and the counter is reset even when the refresh then
            // fails.
            index = 1;
            TaskModel model = new TaskModel();
            model.setStart(index);
            model.setLimit(10);
            model.setJobStatus(3);
            model.setKeywords(keyWord);
            service.getData(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess() && result.getData() != null) {
                            success.call(result.getData().getRows());
                            success.enableLoadMore(result.getData().enableLoadMore());
                        } else {
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }

        @SuppressLint("CheckResult")
        @Override
        public void loadMoreData(String keyWord, PageAction1<List<TaskM>> success, Action1<String> fail) {
            // Advances first and steps back on either failure, as Index does. refreshData and
            // loadMoreData both write index, so calls on one instance should not overlap.
            index++;
            TaskModel model = new TaskModel();
            model.setStart(index);
            model.setLimit(10);
            model.setJobStatus(3);
            model.setKeywords(keyWord);
            service.getData(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess() && result.getData() != null) {
                            success.call(result.getData().getRows());
                            success.enableLoadMore(result.getData().enableLoadMore());
                        } else {
                            index--;
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        index--;
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    /**
     * Fetches version information. The service is always called with the fixed argument 1, and no
     * header is added.
     */
    public static class Version implements Contract.ModelVersion {
        Service.Version service;

        @Inject
        public Version(Service.Version service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void getData(Action1<VersionM> success, Action1<String> fail) {
            // success receives the data part of the reply. A reply that is not isSucess sends its
            // message to fail.
            service.getData(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    success.call(result.getData());
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }
    }

    /**
     * Fetches the signed-in user's own profile using the shared header.
     */
    public static class Mine implements Contract.ModelMine {
        Service.Mine service;

        @Inject
        public Mine(Service.Mine service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(Action1<MineM> success, Action1<String> fail) {
            service.get(BaseParameter.getInstance().getHeard())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // The reply is passed on whole. Unlike the other models there is
                                // no isSucess check here, only a null test, and null falls back to
                                // a fixed message.
                                if (result != null) {
                                    success.call(result);
                                } else {
                                    fail.call("获取个人信息失败");
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }
    }

    /**
     * Password login in two calls: getTokenKey fetches a temporary token, then login sends the
     * password encrypted with that token's key.
     */
    public static class Login implements Contract.ModelLogin {
        private Service.Login service;
        /**
         * Shared, so a token fetched by LoginTokenThread serves the next login as well.
         */
        private static TempM temporaryToken;

        /**
         * Lets other code supply the token directly, so login can run without getTokenKey being
         * called first.
         */
        public static void setTemporaryToken(TempM token) {
            temporaryToken = token;
        }

        @Inject
        public Login(Service.Login service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void getTokenKey(Action1<TempM> callBack, Action1<String> fail) {
            service.getTempToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    temporaryToken = result.getData();
                                    callBack.call(temporaryToken);
                                } else {
                                    fail.call("校验动态秘钥失败");
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }

        @Override
        @SuppressLint("CheckResult")
        public void login(LoginM request, Action1<LoginInfoM> callBack, Action1<String> f) {
            // Precondition: a token must have been set by getTokenKey or setTemporaryToken. With
            // none, the null dereference is caught here and reported as an encryption failure, and
            // no request is sent.
            try {
                // encrypt returns null for a key that is not 16 characters long, and the request
                // then goes out with a null password.
                request.setPassword(encrypt(request.getPassword(), temporaryToken.getTokenKey()));
            } catch (Exception e) {
                e.printStackTrace();
                f.call("加密失败");
                return;
            }
            // The user key of the same token is sent next to the password it encrypted, so each
            // request carries its own matching key pair.
            request.setUserKey(temporaryToken.getUserKey());
            Map<String, String> map = BaseParameter.getInstance().getHeard();
            // The uid is put into the header map as well as being part of the request body.
            map.put("uid", request.getUid());
            service.login(map, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // success receives the login data. Any refusal passes on the
                                // server's message.
                                if (result.isSucess()) {
                                    callBack.call(result.getData());
                                } else {
                                    f.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                f.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }

        @SuppressLint("CheckResult")
        void getTempToken(Action2<TempM, TempM> success, Action1<String> fail) {
            service.getTempToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    service.getTempToken()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    result2 -> {
                                                        if (result2.isSucess()) {
                                                            success.call(result.getData(), result2.getData());
                                                        } else {
                                                            fail.call(result2.getMessage());
                                                        }
                                                    },
                                                    throwable -> {
                                                        fail.call(throwable.getMessage());
                                                        throwable.printStackTrace();
                                                        EZLog.e("ModelImpl", throwable.getMessage());
                                                    }
                                            );
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }
    }

    /**
     * Sets a password for a phone number. The password is sent twice, each copy encrypted with a
     * different temporary token.
     */
    public static class SetPwd implements Contract.ModelSetPwd {
        private Service.SetPwd service;
        /**
         * The login service supplies the temporary-token endpoint that getTempToken calls twice.
         */
        private Service.Login login;

        @Inject
        public SetPwd(Service.SetPwd service, Service.Login login) {
            this.login = login;
            this.service = service;
        }

        /**
         * 加密
         *
         * @param content    需要加密的内容
         * @param encryptKey 加密密码
         * @return 加密后内容
         * @throws Exception
         */
        String encrypt(String content, String encryptKey)
                throws Exception {
            // Follows the same rules as the outer encrypt: null for a null key or a key that is
            // not 16 characters, otherwise AES/CBC with the key bytes as IV and one-line Base64
            // output.
            if (encryptKey == null) {
                return null;
            }
            if (encryptKey.length() != 16) {
                return null;
            }
            byte[] raw = encryptKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(encryptKey.getBytes()));
            return Base64.encodeToString(
                    cipher.doFinal(
                            content.getBytes(StandardCharsets.UTF_8)
                    ),
                    Base64.DEFAULT
            ).replace("\n", "");
        }

        @SuppressLint("CheckResult")
        @Override
        public void setPwd(String phone, String password, Action1<String> success, Action1<String> fail) {
            // The first token encrypts the confirmation copy and the second encrypts the password
            // itself. Each user key is paired with the field its own token encrypted, so mixing up
            // the order breaks the pairing.
            getTempToken((tempM, tempM2) -> {
                SetPwdM model = new SetPwdM();
                try {
                    model.setConfirmPwd(encrypt(password, tempM.getTokenKey()));
                    model.setConfirmUKey(tempM.getUserKey());
                    model.setUserKey(tempM2.getUserKey());
                    model.setPassword(encrypt(password, tempM2.getTokenKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                    fail.call("加密失败");
                    return;
                }
                // The phone number is sent as the uid of the account whose password is being set.
                model.setUid(phone);
                service.setPwd(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                                    if (result.isSucess()) {
                                        success.call(result.getData());
                                    } else {
                                        fail.call(result.getMessage());
                                    }
                                },
                                throwable -> {
                                    fail.call(throwable.getMessage());
                                    throwable.printStackTrace();
                                    // TAG here resolves to ModelImpl's field, because SetPwd
                                    // declares none.
                                    EZLog.e(TAG, throwable.getMessage());
                                });
            }, fail);
        }

        @SuppressLint("CheckResult")
        void getTempToken(Action2<TempM, TempM> success, Action1<String> fail) {
            login.getTempToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                if (result.isSucess()) {
                                    login.getTempToken()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(result2 -> {
                                                        if (result2.isSucess()) {
                                                            success.call(result.getData(), result2.getData());
                                                        } else {
                                                            fail.call(result2.getMessage());
                                                        }
                                                    },
                                                    throwable -> {
                                                        fail.call(throwable.getMessage());
                                                        throwable.printStackTrace();
                                                        EZLog.e(TAG, throwable.getMessage());
                                                    });
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e(TAG, throwable.getMessage());
                            });
        }
    }

    /**
     * Logs in with a single identifier and no password, and separates the case where no account
     * exists from other failures.
     */
    public static class OneKeyLogin implements Contract.ModelOneKeyLogin {
        private Service.OneKeyLogin service;

        @Inject
        public OneKeyLogin(Service.OneKeyLogin service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void login(String request, Action1<LoginInfoM> callBack, Action1<String> noAccount, Action1<String> f) {
            OneKeyLoginM m = new OneKeyLoginM();
            m.setUid(request);
            service.login(m)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // There are three outcomes: success to callBack, code "1001" to
                                // noAccount, and every other refusal to f. Transport errors also
                                // go to f.
                                if (result.isSucess()) {
                                    callBack.call(result.getData());
                                } else if (TextUtils.equals("1001", result.getCode())) {
                                    noAccount.call(result.getMessage());
                                } else {
                                    f.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                f.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }
    }

    /**
     * Requests a login code and logs in with it. Both calls pass on the service's data on success
     * and its message otherwise.
     */
    public static class CodeLogin implements Contract.ModelCodeLogin {
        private Service.CodeLogin service;

        @Inject
        public CodeLogin(Service.CodeLogin service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void login(CodeLoginM request, Action1<LoginInfoM> callBack, Action1<String> f) {
            // The request object is sent as given, with no header map and no encryption.
            service.login(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    callBack.call(result.getData());
                                } else {
                                    f.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                f.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }

        @SuppressLint("CheckResult")
        @Override
        public void sendCode(LoginSendCodeM request, Action1<String> callBack, Action1<String> f) {
            // success receives the data string the code request returns. Any refusal passes on the
            // server's message.
            service.sendCode(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    callBack.call(result.getData());
                                } else {
                                    f.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                f.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e("ModelImpl", throwable.getMessage());
                            }
                    );
        }
    }

    /**
     * Submits feedback, fetches an upload policy, and uploads the feedback images one at a time
     * with that policy before returning their joined URLs.
     */
    public static class FeedBack implements Contract.ModelFeedBack {
        Service.FeedBack service;
        Service.FeedBackUpload uploadService;
        /**
         * Instance log tag shared by all three feedback calls.
         */
        String tag = "FeedBackModelImpl";

        @Inject
        public FeedBack(Service.FeedBack service, Service.FeedBackUpload uploadService) {
            this.uploadService = uploadService;
            this.service = service;
        }

        @SuppressLint("CheckResult")
        @Override
        public void commit(String phone, String content, String imageUrl, Action1<String> success, Action1<String> fail) {
            FeedM model = new FeedM();
            model.setContent(content);
            model.setImageUrl(imageUrl);
            model.setPhone(phone);
            // The feedback text, phone number and image URLs are sent in one body. success
            // receives the server's message.
            service.commit(model, BaseParameter.getInstance().getHeard())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    success.call(result.getMessage());
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e(tag, throwable.getMessage());
                            }
                    );
        }

        @SuppressLint("CheckResult")
        @Override
        public void getPolicy(Action1<PolicyM> success, Action1<String> fail) {
            // Fetches the signed policy that upload later needs, and passes on only its data.
            service.getPolicy(BaseParameter.getInstance().getHeard())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                if (result.isSucess()) {
                                    success.call(result.getData());
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e(tag, throwable.getMessage());
                            }
                    );
        }

        /**
         * list holds the names of images already uploaded in the current run. It is emptied when a
         * run ends or fails, so an empty list marks the start of a run. Allow only one run per
         * instance at a time, because two runs would share this list.
         */
        List<String> list = new ArrayList<>();

        @SuppressLint("CheckResult")
        @Override
        public void upload(PolicyM policy, Action1<String> success, Action1<String> fail) {
            // With no images, success gets an empty string and nothing is sent.
            if (policy.getImgs() == null || policy.getImgs().isEmpty()) {
                success.call("");
                return;
            }
            // Only at the start of a run does each image get a fresh random .jpg name. The
            // recursive calls keep those names, so the final URLs match the keys that were
            // uploaded.
            if (list.isEmpty()) {
                for (ImgM imgM : policy.getImgs()) {
                    imgM.setName(UUID.randomUUID().toString() + ".jpg");
                }
            }
            // list.size() doubles as the index of the next image. With 3 images, sizes 0, 1 and 2
            // upload images 0, 1 and 2, and size 3 falls through to the join below.
            if (list.size() < policy.getImgs().size()) {
                ImgM entity = policy.getImgs().get(list.size());
                String name = entity.getName();

                // An image whose uri cannot be turned into a file ends the run and clears list, so
                // the next call starts again with renaming.
                File file = uriToFile(entity.getUri(), App.sInstance);
                if (file == null) {
                    list.clear();
                    fail.call("图片上传失败");
                    return;
                }
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                // key puts the object under the policy's dir with the name chosen above. The
                // access id, policy and signature all come from the policy object.
                MultipartBody body = new MultipartBody.Builder()
                        .addFormDataPart("key", policy.getDir() + "/" + name)
                        .addFormDataPart("name", name)
                        .addFormDataPart("policy", policy.getPolicy())
                        .addFormDataPart("OSSAccessKeyId", policy.getAccessId())
                        .addFormDataPart("signature", policy.getSignature())
                        .addFormDataPart("success_action_status", "200")
                        .addFormDataPart("file", name, requestBody)
                        .build();

                // 逐张上传，成功后递归上传下一张
                uploadService.upload(body.parts())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // The reply body is not checked: any emitted reply counts as
                                    // success. The name is recorded and the next image starts from
                                    // the main thread.
                                    list.add(name);
                                    upload(policy, success, fail);
                                },
                                throwable -> {
                                    // One failed image ends the whole run and clears list, so a
                                    // retry uploads every image again under new names.
                                    list.clear();
                                    fail.call(throwable.getMessage());
                                    throwable.printStackTrace();
                                    EZLog.e(tag, throwable.getMessage());
                                }
                        );
            } else {
                // When all images are done, the names become comma-joined host/dir/name URLs in
                // upload order. Two images give "host/dir/a.jpg,host/dir/b.jpg", where a and b
                // stand for the random names.
                StringBuffer sb = new StringBuffer(policy.getHost() + "/" + policy.getDir() + "/" + list.get(0));
                for (int i = 1; i < list.size(); i++) {
                    sb.append(",");
                    sb.append(policy.getHost());
                    sb.append("/");
                    sb.append(policy.getDir());
                    sb.append("/");
                    sb.append(list.get(i));
                }
                // list is cleared before success runs, so a new run started from that callback
                // begins with renaming.
                list.clear();
                success.call(sb.toString());
            }
        }

        /**
         * 将URI转换成实际文件
         */
        File uriToFile(Uri uri, Context context) {
            // Returns a File for file: and content: uris, and null for any other scheme or when no
            // path is found.
            String path = null;
            if ("file".equals(uri.getScheme())) {
                // For a file: uri the decoded path is looked up in the MediaStore images table. A
                // matching row replaces path with its DATA value, and with no match the decoded
                // path itself is used.
                path = uri.getEncodedPath();
                if (path != null) {
                    path = Uri.decode(path);
                    ContentResolver cr = context.getContentResolver();
                    StringBuffer buff = new StringBuffer();
                    buff.append("(")
                            .append(MediaStore.Images.ImageColumns.DATA).append("=")
                            .append("?").append(")");
                    Cursor cur = cr.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                            buff.toString(),
                            new String[]{path},
                            null
                    );
                    int index = 0;
                    int dataIdx;
                    // When several rows match, the last one wins for both the id and the path.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                    // The id is used only to build and print a content uri. It has no effect on
                    // the returned File.
                    if (index != 0) {
                        Uri u = Uri.parse("content://media/external/images/media/" + index);
                        System.out.println("temp uri is :" + u);
                    }
                }
                if (path != null) {
                    return new File(path);
                }
            } else if ("content".equals(uri.getScheme())) {
                // For a content: uri only the DATA column of the first row is read. A missing
                // column or an empty cursor leaves path null, so the method returns null.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();

                return path != null ? new File(path) : null;
            }
            return null;
        }
    }

    /**
     * Changes the password. The old, new and confirmation values are each encrypted with their own
     * temporary token before sending.
     */
    public static class ChangePassword implements Contract.ModelChangePassword {
        private Service.UpdatePwd saService;
        private Service.Login login;
        /**
         * Static log tag shared by every instance of this model.
         */
        static String tag = "ChangePasswordModelImpl";

        @Inject
        public ChangePassword(Service.UpdatePwd service, Service.Login login) {
            saService = service;
            this.login = login;
        }

        /**
         * 加密
         *
         * @param content    需要加密的内容
         * @param encryptKey 加密密码
         * @return 加密后内容
         * @throws Exception
         */
        String encrypt(String content, String encryptKey)
                throws Exception {
            // Follows the same null and 16-character key rules as the outer encrypt. A null result
            // is stored in the model unchanged rather than failing.
            if (encryptKey == null) {
                return null;
            }
            // 判断Key是否为16位
            if (encryptKey.length() != 16) {
                return null;
            }

            byte[] raw = encryptKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(encryptKey.getBytes()));

            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT)
                    .replace("\n", "");
        }

        @SuppressLint("CheckResult")
        @Override
        public void commitPwd(String oldPwd, String newPwd, String confirmPwd, Action1<String> success, Action1<String> fail) {
            // tempM encrypts the old password, tempM2 the new one and tempM3 the confirmation, and
            // each is paired with its own user key. Nothing is sent until all three tokens have
            // arrived.
            getTempToken((tempM, tempM2, tempM3) -> {
                UpdatePwdM model = new UpdatePwdM();
                try {
                    String old = encrypt(oldPwd, tempM.getTokenKey());
                    model.setOldPassword(old);
                    model.setOldKey(tempM.getUserKey());
                    String p = encrypt(newPwd, tempM2.getTokenKey());
                    model.setPassword(p);
                    model.setUserKey(tempM2.getUserKey());
                    String cp = encrypt(confirmPwd, tempM3.getTokenKey());
                    model.setConfirmPwd(cp);
                    model.setConfirmUKey(tempM3.getUserKey());
                } catch (Exception e) {
                    e.printStackTrace();
                    // An encryption exception stops the change before any request is made.
                    fail.call("加密失败");
                    return;
                }
                saService.modifyPwd(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // success receives the server's message, because this call
                                    // returns no data.
                                    if (result.isSucess()) {
                                        success.call(result.getMessage());
                                    } else {
                                        fail.call(result.getMessage());
                                    }
                                },
                                throwable -> {
                                    fail.call(throwable.getMessage());
                                    throwable.printStackTrace();
                                    EZLog.e(tag, throwable.getMessage());
                                }
                        );
            }, fail);
        }

        @SuppressLint("CheckResult")
        void getTempToken(Action3<TempM, TempM, TempM> success, Action1<String> fail) {
            login.getTempToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                if (result.isSucess()) {
                                    login.getTempToken()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(result2 -> {
                                                        if (result2.isSucess()) {
                                                            login.getTempToken()
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(AndroidSchedulers.mainThread())
                                                                    .subscribe(result3 -> {
                                                                                if (result3.isSucess()) {
                                                                                    success.call(result.getData(), result2.getData(), result3.getData());
                                                                                } else {
                                                                                    fail.call(result3.getMessage());
                                                                                }
                                                                            },
                                                                            throwable -> {
                                                                                fail.call(throwable.getMessage());
                                                                                throwable.printStackTrace();
                                                                                EZLog.e(tag, throwable.getMessage());
                                                                            });
                                                        } else {
                                                            fail.call(result2.getMessage());
                                                        }
                                                    },
                                                    throwable -> {
                                                        fail.call(throwable.getMessage());
                                                        throwable.printStackTrace();
                                                        EZLog.e(tag, throwable.getMessage());
                                                    });
                                } else {
                                    fail.call(result.getMessage());
                                }
                            },
                            throwable -> {
                                fail.call(throwable.getMessage());
                                throwable.printStackTrace();
                                EZLog.e(tag, throwable.getMessage());
                            });
        }
    }

    /**
     * Sends a BaseResult request off the main thread: a result that isSucess goes to onSuccess
     * on the main thread, any other its message, and an error its text.
     */
    @SuppressLint("CheckResult")
    static <R extends BaseResult> void send(Observable<R> observable, Action1<R> success, Action1<String> fail, String tag) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSucess()) {
                        // success receives the whole result, so each caller picks getData or
                        // getMessage for itself.
                        success.call(result);
                    } else {
                        fail.call(result.getMessage());
                    }
                }, throwable -> {
                    fail.call(throwable.getMessage());
                    throwable.printStackTrace();
                    EZLog.e(tag, throwable.getMessage());
                });
    }

    /**
     * Sends a page request: the rows and the load-more switch go to onSuccess, after loaded has
     * run (the caller keeps its page number there, so a failed load-more is retried on the
     * same page).
     */
    @SuppressLint("CheckResult")
    static <T> void page(Observable<BaseListResult<T>> observable, Runnable loaded, PageAction1<List<T>> success, Action1<String> fail, String tag) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSucess() && result.getData() != null) {
                        // loaded runs before success, so a load-more started from inside success
                        // already builds on the page just received.
                        loaded.run();
                        success.call(result.getData().getRows());
                        success.enableLoadMore(result.getData().enableLoadMore());
                    } else {
                        fail.call(result.getMessage());
                    }
                }, throwable -> {
                    fail.call(throwable.getMessage());
                    throwable.printStackTrace();
                    EZLog.e(tag, throwable.getMessage());
                });
    }

    /**
     * Sends a request whose answer has no BaseResult wrapper; check decides what it means.
     */
    @SuppressLint("CheckResult")
    static <R> void sendRaw(Observable<R> observable, io.reactivex.functions.Consumer<R> check, Action1<String> fail, String tag) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(check, throwable -> {
                    fail.call(throwable.getMessage());
                    throwable.printStackTrace();
                    EZLog.e(tag, throwable.getMessage());
                });
    }

    /**
     * Short name for the shared request header, fetched again for each request.
     */
    static Map<String, String> header() {
        return BaseParameter.getInstance().getHeard();
    }

    /**
     * Creates an activity from the venue form and passes back the created record.
     */
    public static class ActivityCreate implements Contract.ModelActivityCreate {
        final String TAG = ActivityCreate.class.getSimpleName();
        private Service.ActivityCreate service;

        @Inject
        public ActivityCreate(Service.ActivityCreate service) {
            this.service = service;
        }

        @Override
        public void submitDate(VenueInformationBean bean, Action1<ActivityCreateBean> success, Action1<String> fail) {
            // success receives the data part of the reply. Refusals and errors go through send to
            // fail.
            send(service.activityCreate(header(), bean), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Saves edits to an existing activity. success receives only the server's message.
     */
    public static class ActivityEdit implements Contract.ModelActivityEdit {
        final String TAG = ActivityEdit.class.getSimpleName();
        private Service.ActivityEdit service;

        @Inject
        public ActivityEdit(Service.ActivityEdit service) {
            this.service = service;
        }

        @Override
        public void submitDate(VenueInformationBean bean, Action1<String> success, Action1<String> fail) {
            send(service.activityEdit(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Loads one activity's venue details by its order number.
     */
    public static class ActivityDetail implements Contract.ModelActivityDetail {
        final String TAG = ActivityDetail.class.getSimpleName();
        private Service.ActivityDetail service;

        @Inject
        public ActivityDetail(Service.ActivityDetail service) {
            this.service = service;
        }

        @Override
        public void activityDetail(String orderNo, Action1<VenueInformationBean> success, Action1<String> fail) {
            // The order number is wrapped in a body object rather than being sent as a bare value.
            OrderNoBean bean = new OrderNoBean();
            bean.setOrderNo(orderNo);
            send(service.activityDetail(header(), bean), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Deletes an activity by its order number and reports the server's message.
     */
    public static class ActivityDelete implements Contract.ModelActivityDelete {
        final String TAG = ActivityDelete.class.getSimpleName();
        private Service.ActivityDelete service;

        @Inject
        public ActivityDelete(Service.ActivityDelete service) {
            this.service = service;
        }

        @Override
        public void activityDelete(String orderNo, Action1<String> success, Action1<String> fail) {
            OrderNoBean bean = new OrderNoBean();
            bean.setOrderNo(orderNo);
            send(service.activityDelete(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Fetches a new task id for an activity entry in a list.
     */
    public static class ActivityGetTaskId implements Contract.ModelActivityGetTaskId {
        final String TAG = ActivityGetTaskId.class.getSimpleName();
        private Service.ActivityGetTaskId service;

        @Inject
        public ActivityGetTaskId(Service.ActivityGetTaskId service) {
            this.service = service;
        }

        @Override
        public void activityGetTaskId(ConferenceBean bean, int position, Action3<TaskIdBean, ConferenceBean, Integer> success, Action1<String> fail) {
            // The bean and position are not sent. They are handed back with the task id, so the
            // caller knows which list entry asked.
            send(service.activityGetTaskId(header()), result -> success.call(result.getData(), bean, position), fail, TAG);
        }
    }

    /**
     * Pages through activities by keyword, PAGE_SIZE rows per request, through the shared page
     * helper.
     */
    public static class ActivityList implements Contract.ModelActivityList {
        final String TAG = ActivityList.class.getSimpleName();
        private Service.ActivityList service;
        /**
         * index is the last page that loaded successfully. It changes only inside page's loaded
         * callback, so a failed load-more asks for index + 1 again.
         */
        private int index = FIRST_INDEX;

        @Inject
        public ActivityList(Service.ActivityList service) {
            this.service = service;
        }

        @Override
        public void refreshData(String keywords, PageAction1<List<ActivityListBean>> success, Action1<String> fail) {
            load(keywords, FIRST_INDEX, success, fail);
        }

        @Override
        public void loadMoreData(String keywords, PageAction1<List<ActivityListBean>> success, Action1<String> fail) {
            // For example, after pages 1 and 2 have loaded index is 2, so this asks for page 3. If
            // that fails, index stays 2 and the next call asks for 3 again.
            load(keywords, index + 1, success, fail);
        }

        void load(String keywords, int start, PageAction1<List<ActivityListBean>> success, Action1<String> fail) {
            TaskModel model = new TaskModel();
            model.setStart(start);
            model.setLimit(PAGE_SIZE);
            model.setKeywords(keywords);
            // The loaded callback records this request's own start value, not a value read when
            // the reply arrives.
            page(service.activityList(header(), model), () -> index = start, success, fail, TAG);
        }
    }

    /**
     * Pages through photographers by keyword, with the same page-tracking scheme as ActivityList
     * but using the page field of PhotographerPageBean.
     */
    public static class PhotographerPage implements Contract.ModelPhotographerPage {
        final String TAG = PhotographerPage.class.getSimpleName();
        private Service.PhotographerPage service;
        private int index = FIRST_INDEX;

        @Inject
        public PhotographerPage(Service.PhotographerPage service) {
            this.service = service;
        }

        @Override
        public void refreshData(String keywords, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            load(keywords, FIRST_INDEX, success, fail);
        }

        @Override
        public void loadMoreData(String keywords, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            // Asks for the page after the last one that loaded. A failure leaves index unchanged.
            load(keywords, index + 1, success, fail);
        }

        void load(String keywords, int start, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            PhotographerPageBean bean = new PhotographerPageBean();
            bean.setPage(start);
            bean.setLimit(PAGE_SIZE);
            bean.setKeyword(keywords);
            page(service.photographerPage(header(), bean), () -> index = start, success, fail, TAG);
        }
    }

    /**
     * Pages through the photographers already stored in history, tracked separately from the full
     * photographer list.
     */
    public static class PhotographerHistoryPage implements Contract.ModelPhotographerHistoryPage {
        final String TAG = PhotographerHistoryPage.class.getSimpleName();
        private Service.PhotographerHistoryPage service;
        private int index = FIRST_INDEX;

        @Inject
        public PhotographerHistoryPage(Service.PhotographerHistoryPage service) {
            this.service = service;
        }

        @Override
        public void refreshData(String keywords, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            load(keywords, FIRST_INDEX, success, fail);
        }

        @Override
        public void loadMoreData(String keywords, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            // The same retry rule applies: a failure leaves index unchanged, so the same page is
            // requested again next time.
            load(keywords, index + 1, success, fail);
        }

        void load(String keywords, int start, PageAction1<List<PhotographerBean>> success, Action1<String> fail) {
            PhotographerPageBean bean = new PhotographerPageBean();
            bean.setPage(start);
            bean.setLimit(PAGE_SIZE);
            bean.setKeyword(keywords);
            page(service.photographerHistoryPage(header(), bean), () -> index = start, success, fail, TAG);
        }
    }

    /**
     * Adds a photographer to the history list and reports the server's message.
     */
    public static class InsertPhotographerHistory implements Contract.ModelInsertPhotographerHistory {
        final String TAG = InsertPhotographerHistory.class.getSimpleName();
        private Service.InsertPhotographerHistory service;

        @Inject
        public InsertPhotographerHistory(Service.InsertPhotographerHistory service) {
            this.service = service;
        }

        @Override
        public void insertHistory(PhotographerBean bean, Action1<String> success, Action1<String> fail) {
            send(service.insertPhotographerHistory(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Fetches the list of cities.
     */
    public static class GetCityList implements Contract.ModelGetCityList {
        final String TAG = GetCityList.class.getSimpleName();
        private Service.GetCityList service;

        @Inject
        public GetCityList(Service.GetCityList service) {
            this.service = service;
        }

        @Override
        public void getCityList(Action1<List<CityListBean.DataBean>> success, Action1<String> fail) {
            // The city reply has no BaseResult wrapper, so success here means code 200, and the
            // error text comes from getMsg.
            sendRaw(service.getCityList(header()), result -> {
                if (result.getCode() == 200) {
                    success.call(result.getData());
                } else {
                    fail.call(result.getMsg());
                }
            }, fail, TAG);
        }
    }

    /**
     * Fetches the signed-in user's detail record.
     */
    public static class GetUserDetail implements Contract.ModelGetUserDetail {
        final String TAG = GetUserDetail.class.getSimpleName();
        private Service.GetUserDetail service;

        @Inject
        public GetUserDetail(Service.GetUserDetail service) {
            this.service = service;
        }

        /**
         * The user id is the tableId the login answer carried, kept with the login record.
         */
        @Override
        public void getUserDetail(Action1<UserDetailM> success, Action1<String> fail) {
            // A missing login record fails at once with a fixed prompt, and no request is made.
            LoginInfoM info = DB.getLoginInfo();
            if (info == null) {
                fail.call("请先登录");
                return;
            }
            send(service.getUserDetail(header(), info.getTableId()), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Saves edits to the user's detail record and reports the server's message.
     */
    public static class UpdateIotUserDetail implements Contract.ModelUpdateIotUserDetail {
        final String TAG = UpdateIotUserDetail.class.getSimpleName();
        private Service.UpdateIotUserDetail service;

        @Inject
        public UpdateIotUserDetail(Service.UpdateIotUserDetail service) {
            this.service = service;
        }

        @Override
        public void updateIotUserDetail(UserDetailEditM bean, Action1<String> success, Action1<String> fail) {
            send(service.updateIotUserDetail(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Loads the detail for a cloud-album setting and passes on its data.
     */
    public static class LoadMtqDetail implements Contract.ModelLoadMtqDetail {
        final String TAG = LoadMtqDetail.class.getSimpleName();
        private Service.LoadMtqDetail service;

        @Inject
        public LoadMtqDetail(Service.LoadMtqDetail service) {
            this.service = service;
        }

        @Override
        public void loadMtqDetail(CloudAlbumSetB bean, Action1<LoadMtqDetailM> success, Action1<String> fail) {
            send(service.loadMtqDetail(header(), bean), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Sends venue settings and reports the server's message.
     */
    public static class VenueConfig implements Contract.ModelVenueConfig {
        final String TAG = VenueConfig.class.getSimpleName();
        private Service.VenueConfig service;

        @Inject
        public VenueConfig(Service.VenueConfig service) {
            this.service = service;
        }

        @Override
        public void venueConfig(VenueConfigB bean, Action1<String> success, Action1<String> fail) {
            send(service.venueConfig(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Stores image URLs against an order number and reports the server's message.
     */
    public static class InsertImageUrlByOrderNo implements Contract.ModelInsertImageUrlByOrderNo {
        final String TAG = InsertImageUrlByOrderNo.class.getSimpleName();
        private Service.InsertImageUrlByOrderNo service;

        @Inject
        public InsertImageUrlByOrderNo(Service.InsertImageUrlByOrderNo service) {
            this.service = service;
        }

        @Override
        public void imageUrlByOrderNo(CloudAlbumSetB bean, Action1<String> success, Action1<String> fail) {
            send(service.insertImageUrlByOrderNo(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Reads the cover and poster image URLs kept for an order number.
     */
    public static class SelectImageUrlByOrderNo implements Contract.ModelSelectImageUrlByOrderNo {
        final String TAG = SelectImageUrlByOrderNo.class.getSimpleName();
        private Service.SelectImageUrlByOrderNo service;

        @Inject
        public SelectImageUrlByOrderNo(Service.SelectImageUrlByOrderNo service) {
            this.service = service;
        }

        @Override
        public void selectImageUrlByOrderNo(CloudAlbumSetB bean, Action1<CoverAndPosterM> success, Action1<String> fail) {
            send(service.selectImageUrlByOrderNo(header(), bean), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Loads the room header settings for a cloud album.
     */
    public static class RoomHead implements Contract.ModelRoomHead {
        final String TAG = RoomHead.class.getSimpleName();
        private Service.RoomHead service;

        @Inject
        public RoomHead(Service.RoomHead service) {
            this.service = service;
        }

        @Override
        public void roomHead(CloudAlbumSetB bean, Action1<RoomHeadM> success, Action1<String> fail) {
            send(service.roomHead(header(), bean), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Inserts a new room header and reports the server's message.
     */
    public static class RoomHeadInsert implements Contract.ModelRoomHeadInsert {
        final String TAG = RoomHeadInsert.class.getSimpleName();
        private Service.RoomHeadInsert service;

        @Inject
        public RoomHeadInsert(Service.RoomHeadInsert service) {
            this.service = service;
        }

        @Override
        public void roomHeadInsert(CloudAlbumSetB bean, Action1<String> success, Action1<String> fail) {
            send(service.roomHeadInsert(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Saves changes to a room header and reports the server's message.
     */
    public static class RoomHeadEdit implements Contract.ModelRoomHeadEdit {
        final String TAG = RoomHeadEdit.class.getSimpleName();
        private Service.RoomHeadEdit service;

        @Inject
        public RoomHeadEdit(Service.RoomHeadEdit service) {
            this.service = service;
        }

        @Override
        public void roomHeadEdit(CloudAlbumSetB bean, Action1<String> success, Action1<String> fail) {
            send(service.roomHeadEdit(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Deletes a room header and reports the server's message.
     */
    public static class RoomHeadDelete implements Contract.ModelRoomHeadDelete {
        final String TAG = RoomHeadDelete.class.getSimpleName();
        private Service.RoomHeadDelete service;

        @Inject
        public RoomHeadDelete(Service.RoomHeadDelete service) {
            this.service = service;
        }

        @Override
        public void roomHeadDelete(CloudAlbumSetB bean, Action1<String> success, Action1<String> fail) {
            send(service.roomHeadDelete(header(), bean), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Looks up stored file information by file details, in a reply without the BaseResult wrapper.
     */
    public static class GetFileByInfo implements Contract.ModelGetFileByInfo {
        final String TAG = GetFileByInfo.class.getSimpleName();
        private Service.GetFileByInfo service;

        @Inject
        public GetFileByInfo(Service.GetFileByInfo service) {
            this.service = service;
        }

        /**
         * An empty answer means the file is not stored yet: success gets null.
         */
        @Override
        public void getFileByInfo(FileInfo info, Action1<FileInfoM.DataBean> success, Action1<String> fail) {
            // Only the first entry of a non-empty list is passed on. A code other than 200 fails
            // with getMsg before the data is looked at.
            sendRaw(service.getFileByInfo(header(), info), result -> {
                if (result.getCode() != 200) {
                    fail.call(result.getMsg());
                } else if (result.getData() == null || result.getData().isEmpty()) {
                    success.call(null);
                } else {
                    success.call(result.getData().get(0));
                }
            }, fail, TAG);
        }
    }

    /**
     * Reports that the main screen was opened and passes on the server's message.
     */
    public static class Main implements Contract.ModelMain {
        final String TAG = Main.class.getSimpleName();
        private Service.MainUploadLog service;

        @Inject
        public Main(Service.MainUploadLog service) {
            this.service = service;
        }

        @Override
        public void mainOpen(Action1<String> success, Action1<String> fail) {
            send(service.mainOpen(header()), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Fetches a SaaS token in a reply without the BaseResult wrapper.
     */
    public static class GetSaasToken implements Contract.ModelGetSaasToken {
        final String TAG = GetSaasToken.class.getSimpleName();
        private Service.GetSaasToken service;

        @Inject
        public GetSaasToken(Service.GetSaasToken service) {
            this.service = service;
        }

        @Override
        public void getSaasToken(Action1<SaasTokenB> success, Action1<String> fail) {
            // On code 200 the whole reply is passed on, not just its data, and any other code
            // fails with getMsg.
            sendRaw(service.getSaasToken(header()), result -> {
                if (result.getCode() == 200) {
                    success.call(result);
                } else {
                    fail.call(result.getMsg());
                }
            }, fail, TAG);
        }
    }

    /**
     * Pushes uploaded photos of a job on to another service.
     */
    public static class Push2Yxp implements Contract.ModelPush2Yxp {
        final String TAG = Push2Yxp.class.getSimpleName();
        private Service.PushPhoto2Yxp service;

        @Inject
        public Push2Yxp(Service.PushPhoto2Yxp service) {
            this.service = service;
        }

        @Override
        public void push2Yxp(com.telnetia.simoo.model.request.Push2Yxp request, Action1<String> success, Action1<String> fail) {
            // Only the job id, file number and list number are taken from the request object and
            // sent as separate arguments.
            send(service.pushPhoto2Yxp(header(), request.getJobId(), request.getFileNo(), request.getFileListNo()),
                    result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Fetches AI image data using the caller's free-form parameter map next to the header.
     */
    public static class AIImg implements Contract.ModelAIImg {
        final String TAG = AIImg.class.getSimpleName();
        private Service.AIImg service;

        @Inject
        public AIImg(Service.AIImg service) {
            this.service = service;
        }

        @Override
        public void get(Map<String, String> parameters, Action1<AIImgModel> success, Action1<String> fail) {
            // The caller's parameter map goes to the service unchanged, alongside a fresh header
            // map.
            send(service.get(header(), parameters), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Adds rough photos to a job and reports the server's message.
     */
    public static class AddRoughPhotoes implements Contract.ModelAddRoughPhotos {
        final String TAG = AddRoughPhotoes.class.getSimpleName();
        private Service.AddRoughPhotos service;

        @Inject
        public AddRoughPhotoes(Service.AddRoughPhotos service) {
            this.service = service;
        }

        @Override
        public void addRoughPhotos(AddRoughPhotoesM request, Action1<String> success, Action1<String> fail) {
            // This service takes the body before the header map, unlike most others here.
            send(service.addRoughPhotos(request, header()), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Deletes a photo and reports the server's message.
     */
    public static class DeletePhoto implements Contract.ModelDeletePhoto {
        final String TAG = DeletePhoto.class.getSimpleName();
        private Service.DeletePhoto service;

        @Inject
        public DeletePhoto(Service.DeletePhoto service) {
            this.service = service;
        }

        @Override
        public void deletePhoto(DeletePhotoB request, Action1<String> success, Action1<String> fail) {
            send(service.deletePhoto(header(), request), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Creates a new file list and passes back its data.
     */
    public static class CreateFileList implements Contract.ModelCreateFileList {
        final String TAG = CreateFileList.class.getSimpleName();
        private Service.CreateFileList service;

        @Inject
        public CreateFileList(Service.CreateFileList service) {
            this.service = service;
        }

        @Override
        public void createFileList(CreateFileListB request, Action1<CreateFileListM> success, Action1<String> fail) {
            send(service.createFileList(header(), request), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Merges file lists and reports the server's message.
     */
    public static class IncorporateFileList implements Contract.ModelIncorporateFileList {
        final String TAG = IncorporateFileList.class.getSimpleName();
        private Service.IncorporateFileList service;

        @Inject
        public IncorporateFileList(Service.IncorporateFileList service) {
            this.service = service;
        }

        @Override
        public void incorporateFileList(IncorporateFileListB request, Action1<String> success, Action1<String> fail) {
            send(service.incorporateFileList(header(), request), result -> success.call(result.getMessage()), fail, TAG);
        }
    }

    /**
     * Fetches the files that belong to one list number.
     */
    public static class GetFileByListNo implements Contract.ModelGetFileByListNo {
        final String TAG = GetFileByListNo.class.getSimpleName();
        private Service.GetFileByListNo service;

        @Inject
        public GetFileByListNo(Service.GetFileByListNo service) {
            this.service = service;
        }

        @Override
        public void getFileByListNo(FileByListNoB request, Action1<FileByListNoM> success, Action1<String> fail) {
            send(service.getFileByListNo(header(), request), result -> success.call(result.getData()), fail, TAG);
        }
    }

    /**
     * Fetches an access token for the photo service from a multipart form.
     */
    public static class GetCAccessToken implements Contract.ModelGetCAccessToken {
        final String TAG = GetCAccessToken.class.getSimpleName();
        private Service.GetCAccessToken service;

        @Inject
        public GetCAccessToken(Service.GetCAccessToken service) {
            this.service = service;
        }

        @Override
        public void getCAccessToken(MultipartBody body, Action1<GetCAccessTokenM.DataBean> success, Action1<String> fail) {
            sendRaw(service.getCAccessToken(header(), body.parts()), result -> {
                // This reply counts code 0 as success, unlike the code 200 that the city,
                // file-info and SaaS replies use, and its error text comes from getMessage.
                if (result.getCode() == 0) {
                    success.call(result.getData());
                } else {
                    fail.call(result.getMessage());
                }
            }, fail, TAG);
        }
    }

    /**
     * Uploads a file through the photo service and passes back the parsed data.
     */
    public static class UploadCFileDiy implements Contract.ModelUploadCFileDiy {
        final String TAG = UploadCFileDiy.class.getSimpleName();
        private Service.UploadCFileDiy service;

        @Inject
        public UploadCFileDiy(Service.UploadCFileDiy service) {
            this.service = service;
        }

        @Override
        public void uploadCFileDiy(MultipartBody body, Action1<UploadCFileDiyM> success, Action1<String> fail) {
            // Only body.parts() reaches the service, so the caller builds the full multipart form,
            // file included.
            send(service.uploadCFileDiy(header(), body.parts()), result -> success.call(result.getData()), fail, TAG);
        }
    }
}

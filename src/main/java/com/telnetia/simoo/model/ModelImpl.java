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
import com.telnetia.simoo.common.base.SXBaseResult;
import com.telnetia.simoo.common.network.BaseParameter;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.iot.ezshare.handler.EZLog;
import com.telnetia.simoo.model.request.CodeLoginM;
import com.telnetia.simoo.model.request.ExecTaskM;
import com.telnetia.simoo.model.request.FeedM;
import com.telnetia.simoo.model.request.LoginM;
import com.telnetia.simoo.model.request.LoginSendCodeM;
import com.telnetia.simoo.model.request.OneKeyLoginM;
import com.telnetia.simoo.model.request.SetPwdM;
import com.telnetia.simoo.model.request.TaskModel;
import com.telnetia.simoo.model.request.UpdatePwdM;
import com.telnetia.simoo.model.response.CloudImgM;
import com.telnetia.simoo.model.response.CloudImgMTemp;
import com.telnetia.simoo.model.response.ImgTotalM;
import com.telnetia.simoo.model.response.LoginInfoM;
import com.telnetia.simoo.model.response.MineM;
import com.telnetia.simoo.model.response.PolicyM;
import com.telnetia.simoo.model.response.TaskDetailModel;
import com.telnetia.simoo.model.response.TaskM;
import com.telnetia.simoo.model.response.TempM;
import com.telnetia.simoo.model.response.UploadNetM;
import com.telnetia.simoo.service.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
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

public class ModelImpl {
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
            Map<String, String> map = new HashMap<>();
            map.put("jobId", jobId);
            service.get(BaseParameter.getInstance().getHeard(), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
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
            service.delete(BaseParameter.getInstance().getHeard(), jobId, originalFileName, fileNames).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSucess()) {
                            success.call(result.getMessage());
                        } else {
                            fail.call(result.getMessage());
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

    public static class UploadNum implements Contract.ModelUploadNum {
        final String TAG = UploadNum.class.getSimpleName();

        @Inject
        public UploadNum() {
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(String jobId, Action1<ImgTotalM> success, Action1<String> fail) {
            try {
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
                                if (result.isSucess()) {
                                    success.call(result.getData());
                                } else {
                                    fail.call(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ANError error) {
                                fail.call(error.getErrorDetail());
                                error.printStackTrace();
                                EZLog.e(TAG, error.getMessage());
                            }
                        });
            } catch (Exception e) {
                fail.call(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static class UploadImg implements Contract.ModelUploadImg {
        final String TAG = UploadImg.class.getSimpleName();

        @Override
        public void upload(String jobId, String fileName, File file, Action1<Integer> progress, Action1<UploadNetM> success, Action1<String> fail) {
            if (file == null) {
                fail.call("上传照片失败，请检查是否连接好相机");
            } else {
                try {
                    String url = SP.getStringData("UPLOAD_URL", "");
                    url = url.replace("203.0.113.10", "203.0.113.20");
                    AndroidNetworking.upload(url)
                            .addMultipartFile("file", file)
                            .addMultipartParameter("access_token", SP.getStringData("TOKEN", ""))
                            .addMultipartParameter("work_order_no", jobId)
                            .setTag(fileName)
                            .setPriority(Priority.IMMEDIATE)
                            .build()
                            .setUploadProgressListener((bytesUploaded, totalBytes) ->
                            {
                                int percent = (int) (bytesUploaded * 100 / totalBytes);
                                Log.e(TAG, String.format(Locale.CHINESE, "%s:%d/%d=%d", fileName, bytesUploaded, totalBytes, percent));
                                if (percent % 2 == 0) {
                                    progress.call(percent);
                                }
                            }).getAsParsed(new TypeToken<SXBaseResult<UploadNetM>>() {
                            },
                            new ParsedRequestListener<SXBaseResult<UploadNetM>>() {
                                @Override
                                public void onResponse(SXBaseResult<UploadNetM> result) {
                                    if (result.isSucess()) {
                                        success.call(result.getData());
                                    } else {
                                        fail.call(result.getMessage());
                                        EZLog.e(TAG, "resp:" + result.getMessage());
                                    }
                                }

                                @Override
                                public void onError(ANError error) {
                                    fail.call(error.getErrorDetail());
                                    EZLog.e(TAG, error.getMessage());
                                }
                            });
                } catch (Exception e) {
                    fail.call(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    public static class CloudImg implements Contract.ModelCloudImg {
        final String TAG = CloudImg.class.getSimpleName();

        @Inject
        public CloudImg() {
        }

        @Override
        @SuppressLint("CheckResult")
        public void get(String jobId, Action1<List<CloudImgM>> success, Action1<String> fail) {
            new Thread() {
                @Override
                public void run() {
                    get_(jobId, success, fail);
                }
            }.start();
        }

        void get_(String jobId, Action1<List<CloudImgM>> success, Action1<String> fail) {
            try {
                URL url = new URL("https://image.photo-service.example/api/fileapi/GetCPhotos");
                URLConnection connection = url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                dos.writeBytes("access_token=" + URLEncoder.encode(SP.getStringData("TOKEN", ""), "UTF-8") + "&job_id=" + URLEncoder.encode(jobId, "UTF-8"));
                dos.flush();
                dos.close();

                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                Gson gson = new Gson();
                CloudImgMTemp result = gson.fromJson(br, CloudImgMTemp.class);
                br.close();
                if (result != null && result.getData() != null && result.getData().getPhotos() != null) {
                    success.call(result.getData().getPhotos());
                } else if (result != null) {
                    if (TextUtils.equals(result.getCode(), "0")) {
                        success.call(new ArrayList<>());
                    } else {
                        fail.call(result.getMessage());
                    }
                } else {
                    fail.call("获取云相册失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fail.call(e.getMessage());
            }
        }
    }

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

    public static class Index implements Contract.ModelIndex {
        final String TAG = Index.class.getSimpleName();
        Service.Task service;
        private int index = 1;

        @Inject
        public Index(Service.Task service) {
            this.service = service;
        }

        @SuppressLint("CheckResult")
        @Override
        public void refreshData(String keyWord, PageAction1<List<TaskM>> success, Action1<String> fail) {
            index = 1;
            TaskModel model = new TaskModel();
            model.setStart(index);
            model.setLimit(10);
            model.setKeywords(keyWord);
            model.setJobStatus(9);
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
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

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
                            fail.call(result.getMessage());
                        }
                    }, throwable -> {
                        fail.call(throwable.getMessage());
                        throwable.printStackTrace();
                        EZLog.e(TAG, throwable.getMessage());
                    });
        }
    }

    public static class Version implements Contract.ModelVersion {
        Service.Version service;

        @Inject
        public Version(Service.Version service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void getData(Action1<VersionM> success, Action1<String> fail) {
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

    public static class Login implements Contract.ModelLogin {
        private Service.Login service;
        private TempM temporaryToken;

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
            try {
                request.setPassword(encrypt(request.getPassword(), temporaryToken.getTokenKey()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setUserKey(temporaryToken.getUserKey());
            Map<String, String> map = BaseParameter.getInstance().getHeard();
            map.put("uid", request.getUid());
            service.login(map, request)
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

    public static class SetPwd implements Contract.ModelSetPwd {
        private Service.SetPwd service;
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
                }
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

    public static class CodeLogin implements Contract.ModelCodeLogin {
        private Service.CodeLogin service;

        @Inject
        public CodeLogin(Service.CodeLogin service) {
            this.service = service;
        }

        @Override
        @SuppressLint("CheckResult")
        public void login(CodeLoginM request, Action1<LoginInfoM> callBack, Action1<String> f) {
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

    public static class FeedBack implements Contract.ModelFeedBack {
        Service.FeedBack service;
        Service.FeedBackUpload uploadService;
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

        List<String> list = new ArrayList<>();

        @SuppressLint("CheckResult")
        @Override
        public void upload(PolicyM policy, Action1<String> success, Action1<String> fail) {
            if (policy.getImgs() == null || policy.getImgs().isEmpty()) {
                success.call("");
                return;
            }
            if (list.isEmpty()) {
                for (ImgM imgM : policy.getImgs()) {
                    imgM.setName(UUID.randomUUID().toString() + ".jpg");
                }
            }
            if (list.size() < policy.getImgs().size()) {
                ImgM entity = policy.getImgs().get(list.size());
                String name = entity.getName();

                File file = uriToFile(entity.getUri(), App.sInstance);
                if (file == null) {
                    fail.call("图片上传失败");
                    return;
                }
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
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
                                    list.add(name);
                                    upload(policy, success, fail);
                                },
                                throwable -> {
                                    fail.call(throwable.getMessage());
                                    throwable.printStackTrace();
                                    EZLog.e(tag, throwable.getMessage());
                                }
                        );
            } else {
                StringBuffer sb = new StringBuffer(policy.getHost() + "/" + policy.getDir() + "/" + list.get(0));
                for (int i = 1; i < list.size(); i++) {
                    sb.append(",");
                    sb.append(policy.getHost());
                    sb.append("/");
                    sb.append(policy.getDir());
                    sb.append("/");
                    sb.append(list.get(i));
                }
                success.call(sb.toString());
            }
        }

        /**
         * 将URI转换成实际文件
         */
        File uriToFile(Uri uri, Context context) {
            String path = null;
            if ("file".equals(uri.getScheme())) {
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
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                    if (index != 0) {
                        Uri u = Uri.parse("content://media/external/images/media/" + index);
                        System.out.println("temp uri is :" + u);
                    }
                }
                if (path != null) {
                    return new File(path);
                }
            } else if ("content".equals(uri.getScheme())) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
                cursor.close();

                return new File(path);
            }
            return null;
        }
    }

    public static class ChangePassword implements Contract.ModelChangePassword {
        private Service.UpdatePwd saService;
        private Service.Login login;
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
            getTempToken((tempM, tempM2, tempM3) -> {
                UpdatePwdM model = new UpdatePwdM();
                try {
                    String old = encrypt(oldPwd, tempM.getTokenKey());
                    model.setOldPassword(old);
                    model.setOldKey(tempM.getUserKey());
                    String p = encrypt(newPwd, tempM2.getTokenKey());
                    model.setPassword(p);
                    model.setUserKey(tempM2.getUserKey());
                    String cp = encrypt(newPwd, tempM3.getTokenKey());
                    model.setConfirmPwd(cp);
                    model.setConfirmUKey(tempM3.getUserKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                saService.modifyPwd(model, BaseParameter.getInstance().getHeard()).subscribeOn(Schedulers.io())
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
}

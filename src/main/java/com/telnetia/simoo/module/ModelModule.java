package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;
import com.telnetia.simoo.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    @ActivityScope
    @Provides
    Contract.ModelLogin login(ModelImpl.Login login) {
        return login;
    }

    @ActivityScope
    @Provides
    Contract.ModelOneKeyLogin oneKeyLogin(ModelImpl.OneKeyLogin oneKeyLogin) {
        return oneKeyLogin;
    }

    @ActivityScope
    @Provides
    Contract.ModelCodeLogin codeLogin(ModelImpl.CodeLogin login) {
        return login;
    }

    /**
     * Dagger picks the binding by return type, not by method name. This method binds SetPwd
     * despite being named retrievePwd.
     */
    @ActivityScope
    @Provides
    Contract.ModelSetPwd retrievePwd(ModelImpl.SetPwd pwd) {
        return pwd;
    }

    @ActivityScope
    @Provides
    Contract.ModelUploadNum uploadNum(ModelImpl.UploadNum uploadNum) {
        return uploadNum;
    }

    @ActivityScope
    @Provides
    Contract.ModelDelete delete(ModelImpl.Delete delete) {
        return delete;
    }

    @ActivityScope
    @Provides
    Contract.ModelCloudImg cloudImg(ModelImpl.CloudImg pwd) {
        return pwd;
    }

    @ActivityScope
    @Provides
    Contract.ModelMine mine(ModelImpl.Mine mine) {
        return mine;
    }

    @ActivityScope
    @Provides
    Contract.ModelVersion version(ModelImpl.Version version) {
        return version;
    }

    @ActivityScope
    @Provides
    Contract.ModelIndex index(ModelImpl.Index index) {
        return index;
    }

    @ActivityScope
    @Provides
    Contract.ModelCompletedTask completedTask(ModelImpl.CompletedTask completedTask) {
        return completedTask;
    }

    @ActivityScope
    @Provides
    Contract.ModelExecTask execTask(ModelImpl.ExecTask execTask) {
        return execTask;
    }

    /**
     * The factory class takes its name from this method, giving ModelModule_ChangeApplyFactory.
     * Renaming the method renames that class and breaks its references.
     */
    @ActivityScope
    @Provides
    Contract.ModelChangePassword changeApply(ModelImpl.ChangePassword changePassword) {
        return changePassword;
    }

    @ActivityScope
    @Provides
    Contract.ModelFeedBack feedBack(ModelImpl.FeedBack feedBack) {
        return feedBack;
    }


    @ActivityScope
    @Provides
    Contract.ModelTaskDetail taskDetail(ModelImpl.TaskDetail taskDetail) {
        return taskDetail;
    }
}

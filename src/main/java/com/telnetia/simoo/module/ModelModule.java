/*
 * Binds each Contract model interface to its ModelImpl class so consumers can inject the
 * interface. Each method passes its argument straight through: Dagger builds the ModelImpl
 * argument with its own factory, and the method returns it typed as the interface. Every binding
 * is @ActivityScope, so within one activity-scoped component the same instance is handed out each
 * time it is requested. Dagger keys a binding by its return type, not the method name, so a name
 * that differs from the bound type changes nothing.
 */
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
        // The TaskDetail argument is built around a Service.TaskDetail by
        // ModelImpl_TaskDetail_Factory.
        return taskDetail;
    }

    @ActivityScope
    @Provides
    Contract.ModelPush2Yxp push2Yxp(ModelImpl.Push2Yxp model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelRoomHead roomHead(ModelImpl.RoomHead model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelRoomHeadInsert roomHeadInsert(ModelImpl.RoomHeadInsert model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelRoomHeadEdit roomHeadEdit(ModelImpl.RoomHeadEdit model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelRoomHeadDelete roomHeadDelete(ModelImpl.RoomHeadDelete model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityGetTaskId activityGetTaskId(ModelImpl.ActivityGetTaskId model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelPhotographerPage photographerPage(ModelImpl.PhotographerPage model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityEdit activityEdit(ModelImpl.ActivityEdit model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityCreate activityCreate(ModelImpl.ActivityCreate model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityDetail activityDetail(ModelImpl.ActivityDetail model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelSelectImageUrlByOrderNo selectImageUrlByOrderNo(ModelImpl.SelectImageUrlByOrderNo model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelPhotographerHistoryPage photographerHistoryPage(ModelImpl.PhotographerHistoryPage model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelInsertPhotographerHistory insertPhotographerHistory(ModelImpl.InsertPhotographerHistory model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelMain main(ModelImpl.Main model) {
        // Like the rest, returns the argument unchanged, so returning null here would make the
        // calling factory throw.
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelGetSaasToken getSaasToken(ModelImpl.GetSaasToken model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityList activityList(ModelImpl.ActivityList model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelActivityDelete activityDelete(ModelImpl.ActivityDelete model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelInsertImageUrlByOrderNo insertImageUrlByOrderNo(ModelImpl.InsertImageUrlByOrderNo model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelLoadMtqDetail loadMtqDetail(ModelImpl.LoadMtqDetail model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelVenueConfig venueConfig(ModelImpl.VenueConfig model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelAIImg aiImg(ModelImpl.AIImg model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelGetCityList getCityList(ModelImpl.GetCityList model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelUpdateIotUserDetail updateIotUserDetail(ModelImpl.UpdateIotUserDetail model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelGetUserDetail getUserDetail(ModelImpl.GetUserDetail model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelUploadCFileDiy uploadCFileDiy(ModelImpl.UploadCFileDiy model) {
        return model;
    }

    @ActivityScope
    @Provides
    Contract.ModelGetFileByInfo getFileByInfo(ModelImpl.GetFileByInfo model) {
        // Two methods returning the same Contract type would clash, and Dagger reports a duplicate
        // binding when the component is built.
        return model;
    }
}

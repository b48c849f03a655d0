/*
 * Binds each Contract presenter interface to its PresenterImpl implementation. Every provider
 * method takes the implementation as a parameter, which Dagger fills from its binding for that
 * PresenterImpl class. The method returns the object unchanged, typed as the interface, so code
 * that injects the interface gets that same object. Each binding carries @ActivityScope, which
 * ties its lifetime to the component with that scope. PresenterModule factory classes in this
 * package wrap these methods and fetch the implementation from a Provider before each call.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;
import com.telnetia.simoo.scope.ActivityScope;

import dagger.Provides;

/**
 * The module holds no fields. Each method is a pure return of its argument under the interface
 * type, so the module instance handed to the factories only serves as the receiver for these
 * calls.
 */
@dagger.Module
public class PresenterModule {
    /**
     * Returning the parameter adds no logic. All presenter behavior lives in PresenterImpl.Login,
     * and this method only tells Dagger which object answers for Contract.PresenterLogin.
     */
    @ActivityScope
    @Provides
    Contract.PresenterLogin login(PresenterImpl.Login login){return login;}
    /**
     * Dagger ignores parameter names and uses only the parameter type, PresenterImpl.CodeLogin, to
     * decide what to inject. Reusing the name login here and in oneKeyLogin therefore has no
     * effect.
     */
    @ActivityScope
    @Provides
    Contract.PresenterCodeLogin codeLogin(PresenterImpl.CodeLogin login){return login;}
    @ActivityScope
    @Provides
    Contract.PresenterOneKeyLogin oneKeyLogin(PresenterImpl.OneKeyLogin login){return login;}
    /**
     * The method is named retrievePwd but binds Contract.PresenterSetPwd. Dagger resolves the
     * binding by return type, and the method name matters only to the factory class that calls it.
     */
    @ActivityScope
    @Provides
    Contract.PresenterSetPwd retrievePwd(PresenterImpl.SetPwd setPwd){return setPwd;}
    @ActivityScope
    @Provides
    Contract.PresenterUploadNum uploadNum(PresenterImpl.UploadNum presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterDelete delete(PresenterImpl.Delete presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterCloudImg cloudImg(PresenterImpl.CloudImg presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterMine mine(PresenterImpl.Mine presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterVersion version(PresenterImpl.Version presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterIndex index(PresenterImpl.Index presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterCompletedTask completedTask(PresenterImpl.CompletedTask presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterExecTask execTask(PresenterImpl.ExecTask presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterUploadImg uploadImg(PresenterImpl.UploadImg presenter){return presenter;}
    /**
     * PresenterModule_ChangePwdFactory calls this method by the name changePwd, so the name must
     * stay in step with that class. The type being bound is Contract.PresenterChangePassword.
     */
    @ActivityScope
    @Provides
    Contract.PresenterChangePassword changePwd(PresenterImpl.ChangePassword presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterFeedBack feedBack(PresenterImpl.FeedBack presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterTaskDetail taskDetail(PresenterImpl.TaskDetail presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterPush2Yxp push2Yxp(PresenterImpl.Push2Yxp presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterRoomHead roomHead(PresenterImpl.RoomHead presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterRoomHeadInsert roomHeadInsert(PresenterImpl.RoomHeadInsert presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterRoomHeadEdit roomHeadEdit(PresenterImpl.RoomHeadEdit presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterRoomHeadDelete roomHeadDelete(PresenterImpl.RoomHeadDelete presenter){return presenter;}
    /**
     * Each Contract return type appears exactly once in this module. A second unqualified binding
     * of the same type anywhere in the graph makes Dagger refuse to build it.
     */
    @ActivityScope
    @Provides
    Contract.PresenterActivityGetTaskId activityGetTaskId(PresenterImpl.ActivityGetTaskId presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterPhotographerPage photographerPage(PresenterImpl.PhotographerPage presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterActivityEdit activityEdit(PresenterImpl.ActivityEdit presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterActivityCreate activityCreate(PresenterImpl.ActivityCreate presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterActivityDetail activityDetail(PresenterImpl.ActivityDetail presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterSelectImageUrlByOrderNo selectImageUrlByOrderNo(PresenterImpl.SelectImageUrlByOrderNo presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterPhotographerHistoryPage photographerHistoryPage(PresenterImpl.PhotographerHistoryPage presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterInsertPhotographerHistory insertPhotographerHistory(PresenterImpl.InsertPhotographerHistory presenter){return presenter;}
    /**
     * This binding follows the same pass-through shape as the others. Whatever PresenterImpl.Main
     * needs in order to be built must itself be available in the graph, or Dagger cannot satisfy
     * this parameter.
     */
    @ActivityScope
    @Provides
    Contract.PresenterMain main(PresenterImpl.Main presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterGetSaasToken getSaasToken(PresenterImpl.GetSaasToken presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterActivityList activityList(PresenterImpl.ActivityList presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterActivityDelete activityDelete(PresenterImpl.ActivityDelete presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterInsertImageUrlByOrderNo insertImageUrlByOrderNo(PresenterImpl.InsertImageUrlByOrderNo presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterLoadMtqDetail loadMtqDetail(PresenterImpl.LoadMtqDetail presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterVenueConfig venueConfig(PresenterImpl.VenueConfig presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterAIImg aiImg(PresenterImpl.AIImg presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterGetCityList getCityList(PresenterImpl.GetCityList presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterUpdateIotUserDetail updateIotUserDetail(PresenterImpl.UpdateIotUserDetail presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterGetUserDetail getUserDetail(PresenterImpl.GetUserDetail presenter){return presenter;}
    /**
     * To add a presenter, add one method of this shape: the interface as the return type, the
     * matching PresenterImpl class as the parameter, and the same scope annotation, so lifetimes
     * stay consistent with the other presenters.
     */
    @ActivityScope
    @Provides
    Contract.PresenterGetFileByInfo getFileByInfo(PresenterImpl.GetFileByInfo presenter){return presenter;}
}

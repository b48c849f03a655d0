package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;
import com.telnetia.simoo.scope.ActivityScope;

import dagger.Provides;

/**
 * Binds each Contract presenter interface to its PresenterImpl class; every method returns its
 * argument unchanged, so the implementation is built by whatever supplies that parameter.
 */
@dagger.Module
public class PresenterModule {
    @ActivityScope
    @Provides
    Contract.PresenterLogin login(PresenterImpl.Login login){return login;}
    @ActivityScope
    @Provides
    Contract.PresenterCodeLogin codeLogin(PresenterImpl.CodeLogin login){return login;}
    @ActivityScope
    @Provides
    Contract.PresenterOneKeyLogin oneKeyLogin(PresenterImpl.OneKeyLogin login){return login;}
    /**
     * retrievePwd binds PresenterSetPwd and changePwd binds PresenterChangePassword; method names
     * do not match the bound types.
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
    @ActivityScope
    @Provides
    Contract.PresenterChangePassword changePwd(PresenterImpl.ChangePassword presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterFeedBack feedBack(PresenterImpl.FeedBack presenter){return presenter;}
    @ActivityScope
    @Provides
    Contract.PresenterTaskDetail taskDetail(PresenterImpl.TaskDetail presenter){return presenter;}
}

package com.telnetia.simoo.module;

import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.scope.ActivityScope;
import com.telnetia.simoo.service.Service;

import dagger.Provides;

/**
 * 网络层
 *
 */
@dagger.Module
public class NetworkModule {

    @ActivityScope
    @Provides
    Service.SetPwd retrievePwd(){
        return ServiceFactory.getInstance().createService(Service.SetPwd.class);
    }

    /**
     * Delete is built by createDeleteService, not createService; switching it changes which
     * ServiceFactory method builds this service.
     */
    @ActivityScope
    @Provides
    Service.Delete delete(){
        return ServiceFactory.getInstance().createDeleteService(Service.Delete.class);
    }
    @ActivityScope
    @Provides
    Service.Login login(){
        return ServiceFactory.getInstance().createService(Service.Login.class);
    }
    @ActivityScope
    @Provides
    Service.OneKeyLogin oneKeyLogin(){
        return ServiceFactory.getInstance().createService(Service.OneKeyLogin.class);
    }
    @ActivityScope
    @Provides
    Service.CodeLogin codeLogin(){
        return ServiceFactory.getInstance().createService(Service.CodeLogin.class);
    }
    @ActivityScope
    @Provides
    Service.UpdatePwd changePassword(){
        return ServiceFactory.getInstance().createService(Service.UpdatePwd.class);
    }
    @ActivityScope
    @Provides
    Service.Task task(){
        return ServiceFactory.getInstance().createService(Service.Task.class);
    }
    @ActivityScope
    @Provides
    Service.ExecTask execTask(){
        return ServiceFactory.getInstance().createService(Service.ExecTask.class);
    }
    @ActivityScope
    @Provides
    Service.Version version(){
        return ServiceFactory.getInstance().createService(Service.Version.class);
    }
    @ActivityScope
    @Provides
    Service.Mine mine(){
        return ServiceFactory.getInstance().createService(Service.Mine.class);
    }
    @ActivityScope
    @Provides
    Service.FeedBack feedBack(){
        return ServiceFactory.getInstance().createService(Service.FeedBack.class);
    }

    /**
     * FeedBackUpload alone uses createFeedUploadHostService; keep it separate from feedBack, which
     * is built by createService.
     */
    @ActivityScope
    @Provides
    Service.FeedBackUpload feedBackUploadService(){
        return ServiceFactory.getInstance().createFeedUploadHostService(Service.FeedBackUpload.class);
    }

    @ActivityScope
    @Provides
    Service.TaskDetail taskDetail(){
        return ServiceFactory.getInstance().createService(Service.TaskDetail.class);
    }
}

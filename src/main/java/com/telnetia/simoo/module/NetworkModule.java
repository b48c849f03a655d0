/*
 * Creates the network service interfaces that the rest of the injection graph depends on. Every
 * provider method calls ServiceFactory.getInstance() and passes it the class object of one Service
 * interface. Most bindings go through createService, but the delete binding uses
 * createDeleteService and the feedback-upload binding uses createFeedUploadHostService. A
 * NetworkModule factory class in this package wraps a method, calls it, and rejects a null result.
 * Every binding carries @ActivityScope, so its lifetime follows the component that has that scope.
 */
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

    /**
     * Dagger matches bindings by return type, so this method supplies Service.SetPwd despite its
     * name. NetworkModule_RetrievePwdFactory calls it by the exact name retrievePwd, so renaming
     * the method means updating that call too.
     */
    @ActivityScope
    @Provides
    Service.SetPwd retrievePwd(){
        return ServiceFactory.getInstance().createService(Service.SetPwd.class);
    }

    /**
     * This is the only binding that uses createDeleteService instead of createService, so
     * Service.Delete is built by its own ServiceFactory method. Moving it to createService would
     * give it the shared creation path instead.
     */
    @ActivityScope
    @Provides
    Service.Delete delete(){
        return ServiceFactory.getInstance().createDeleteService(Service.Delete.class);
    }
    /**
     * Every method here is package-private. The factory classes in com.telnetia.simoo.module call
     * these methods directly, so making them private or moving the module to another package would
     * break those calls.
     */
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
    /**
     * Supplies Service.UpdatePwd, but NetworkModule_ChangePasswordFactory takes its name from this
     * method and calls module.changePassword(), so the method name and that factory have to stay
     * in step.
     */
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
    /**
     * Service.FeedBack is bound through the ordinary createService call, while the related
     * Service.FeedBackUpload below uses a separate creation method. Do not merge the two bindings.
     */
    @ActivityScope
    @Provides
    Service.FeedBack feedBack(){
        return ServiceFactory.getInstance().createService(Service.FeedBack.class);
    }

    /**
     * This is the only binding that goes through createFeedUploadHostService. Switching it to
     * createService would build Service.FeedBackUpload the same way as every other service here.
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

    /**
     * From here to the end, every binding follows the plain createService pattern. To add a
     * service, add one method of this shape whose return type is not already bound.
     */
    @ActivityScope
    @Provides
    Service.ActivityCreate activityCreate(){
        return ServiceFactory.getInstance().createService(Service.ActivityCreate.class);
    }
    @ActivityScope
    @Provides
    Service.ActivityDelete activityDelete(){
        return ServiceFactory.getInstance().createService(Service.ActivityDelete.class);
    }
    @ActivityScope
    @Provides
    Service.ActivityDetail activityDetail(){
        return ServiceFactory.getInstance().createService(Service.ActivityDetail.class);
    }
    @ActivityScope
    @Provides
    Service.ActivityEdit activityEdit(){
        return ServiceFactory.getInstance().createService(Service.ActivityEdit.class);
    }
    @ActivityScope
    @Provides
    Service.ActivityGetTaskId activityGetTaskId(){
        return ServiceFactory.getInstance().createService(Service.ActivityGetTaskId.class);
    }
    @ActivityScope
    @Provides
    Service.ActivityList activityList(){
        return ServiceFactory.getInstance().createService(Service.ActivityList.class);
    }
    @ActivityScope
    @Provides
    Service.AddRoughPhotos addRoughPhotos(){
        return ServiceFactory.getInstance().createService(Service.AddRoughPhotos.class);
    }
    @ActivityScope
    @Provides
    Service.AIImg aiImg(){
        return ServiceFactory.getInstance().createService(Service.AIImg.class);
    }
    @ActivityScope
    @Provides
    Service.CreateFileList createFileList(){
        return ServiceFactory.getInstance().createService(Service.CreateFileList.class);
    }
    @ActivityScope
    @Provides
    Service.DeletePhoto deletePhoto(){
        return ServiceFactory.getInstance().createService(Service.DeletePhoto.class);
    }
    /**
     * Nothing here inspects the object that createService returns. If it is null, the
     * NetworkModule factory that wraps this method throws NullPointerException instead of handing
     * null to consumers.
     */
    @ActivityScope
    @Provides
    Service.GetCAccessToken getCAccessToken(){
        return ServiceFactory.getInstance().createService(Service.GetCAccessToken.class);
    }
    @ActivityScope
    @Provides
    Service.GetCityList getCityList(){
        return ServiceFactory.getInstance().createService(Service.GetCityList.class);
    }
    @ActivityScope
    @Provides
    Service.GetFileByInfo getFileByInfo(){
        return ServiceFactory.getInstance().createService(Service.GetFileByInfo.class);
    }
    @ActivityScope
    @Provides
    Service.GetFileByListNo getFileByListNo(){
        return ServiceFactory.getInstance().createService(Service.GetFileByListNo.class);
    }
    @ActivityScope
    @Provides
    Service.GetSaasToken getSaasToken(){
        // ServiceFactory.getInstance() is called again in each method rather than stored in a
        // field, so this module keeps no state of its own between calls.
        return ServiceFactory.getInstance().createService(Service.GetSaasToken.class);
    }
    @ActivityScope
    @Provides
    Service.GetUserDetail getUserDetail(){
        return ServiceFactory.getInstance().createService(Service.GetUserDetail.class);
    }
    @ActivityScope
    @Provides
    Service.IncorporateFileList incorporateFileList(){
        return ServiceFactory.getInstance().createService(Service.IncorporateFileList.class);
    }
    @ActivityScope
    @Provides
    Service.InsertImageUrlByOrderNo insertImageUrlByOrderNo(){
        return ServiceFactory.getInstance().createService(Service.InsertImageUrlByOrderNo.class);
    }
    @ActivityScope
    @Provides
    Service.InsertPhotographerHistory insertPhotographerHistory(){
        return ServiceFactory.getInstance().createService(Service.InsertPhotographerHistory.class);
    }
    @ActivityScope
    @Provides
    Service.LoadMtqDetail loadMtqDetail(){
        return ServiceFactory.getInstance().createService(Service.LoadMtqDetail.class);
    }
    @ActivityScope
    @Provides
    Service.MainUploadLog mainUploadLog(){
        return ServiceFactory.getInstance().createService(Service.MainUploadLog.class);
    }
    @ActivityScope
    @Provides
    Service.PhotographerHistoryPage photographerHistoryPage(){
        return ServiceFactory.getInstance().createService(Service.PhotographerHistoryPage.class);
    }
    @ActivityScope
    @Provides
    Service.PhotographerPage photographerPage(){
        return ServiceFactory.getInstance().createService(Service.PhotographerPage.class);
    }
    @ActivityScope
    @Provides
    Service.PushPhoto2Yxp pushPhoto2Yxp(){
        return ServiceFactory.getInstance().createService(Service.PushPhoto2Yxp.class);
    }
    @ActivityScope
    @Provides
    Service.RoomHeadDelete roomHeadDelete(){
        return ServiceFactory.getInstance().createService(Service.RoomHeadDelete.class);
    }
    @ActivityScope
    @Provides
    Service.RoomHeadEdit roomHeadEdit(){
        return ServiceFactory.getInstance().createService(Service.RoomHeadEdit.class);
    }
    @ActivityScope
    @Provides
    Service.RoomHead roomHead(){
        return ServiceFactory.getInstance().createService(Service.RoomHead.class);
    }
    @ActivityScope
    @Provides
    Service.RoomHeadInsert roomHeadInsert(){
        return ServiceFactory.getInstance().createService(Service.RoomHeadInsert.class);
    }
    @ActivityScope
    @Provides
    Service.SaveOriginImage saveOriginImage(){
        return ServiceFactory.getInstance().createService(Service.SaveOriginImage.class);
    }
    @ActivityScope
    @Provides
    Service.SelectImageUrlByOrderNo selectImageUrlByOrderNo(){
        return ServiceFactory.getInstance().createService(Service.SelectImageUrlByOrderNo.class);
    }
    @ActivityScope
    @Provides
    Service.UpImageToken upImageToken(){
        return ServiceFactory.getInstance().createService(Service.UpImageToken.class);
    }
    @ActivityScope
    @Provides
    Service.UpdateIotUserDetail updateIotUserDetail(){
        return ServiceFactory.getInstance().createService(Service.UpdateIotUserDetail.class);
    }
    @ActivityScope
    @Provides
    Service.UploadCFileDiy uploadCFileDiy(){
        return ServiceFactory.getInstance().createService(Service.UploadCFileDiy.class);
    }
    /**
     * None of the methods take parameters, so Dagger needs no other binding from the graph to
     * supply any of these services.
     */
    @ActivityScope
    @Provides
    Service.VenueConfig venueConfig(){
        return ServiceFactory.getInstance().createService(Service.VenueConfig.class);
    }
}

/*
 * Dagger component whose inject methods fill the @Inject members of the activities, fragments and
 * services listed. It draws on bindings from ModelModule, PresenterModule and NetworkModule, plus
 * whatever AppComponent exposes. AppComponent is a component dependency, not a parent, so only its
 * provision methods (here app()) are reachable through it. Bindings scoped with @ActivityScope are
 * created once per ActivityComponent instance, so targets share such an object only when injected
 * through the same instance. Java picks among the inject overloads by the static type of the
 * argument.
 */
package com.telnetia.simoo.component;

import com.telnetia.simoo.iot.flashair.view.MainActivity;
import com.telnetia.simoo.iot.opt.UploadF;
import com.telnetia.simoo.iot.opt.UploadImgService;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.module.ModelModule;
import com.telnetia.simoo.module.NetworkModule;
import com.telnetia.simoo.module.PresenterModule;
import com.telnetia.simoo.scope.ActivityScope;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.CloudAlbumSetActivity;
import com.telnetia.simoo.view.CoverSetActivity;
import com.telnetia.simoo.view.CreatePhotographyActivities;
import com.telnetia.simoo.view.HeadSetActivity;
import com.telnetia.simoo.view.MyCreatePhotographyActivity;
import com.telnetia.simoo.view.PersonalInformationActivity;
import com.telnetia.simoo.view.PhotoFragment;
import com.telnetia.simoo.view.PhotographyActivitiesDetailActivity;
import com.telnetia.simoo.view.PosterPreviewActivity;
import com.telnetia.simoo.view.PosterSetActivity;
import com.telnetia.simoo.view.SelectPhotographerActivity;
import com.telnetia.simoo.view.SetActivity;
import com.telnetia.simoo.view.CloudFragment;
import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.FeedBackActivity;
import com.telnetia.simoo.view.HelpActivity;
import com.telnetia.simoo.view.IndexFragment;
import com.telnetia.simoo.view.LauncherActivity;
import com.telnetia.simoo.view.LoginActivity;
import com.telnetia.simoo.view.MineFragment;
import com.telnetia.simoo.view.OneKeyLoginActivity;
import com.telnetia.simoo.view.ReviewActivity;
import com.telnetia.simoo.view.ReviewCloudActivity;
import com.telnetia.simoo.view.SetPwdActivity;
import com.telnetia.simoo.view.TakeActivity;
import com.telnetia.simoo.view.TaskActivity;
import com.telnetia.simoo.view.UpdatePasswordActivity;
import com.telnetia.simoo.view.UploadListFragment;
import com.telnetia.simoo.view.ViewAlbumActivity;

import dagger.Component;

/**
 * Activity组件
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ModelModule.class, PresenterModule.class, NetworkModule.class})
public interface ActivityComponent {

    // Takes the UploadF imported from iot.opt; the class of the same name in service.uploadimg has
    // its own overload further down, so the import decides which one this method is.
    void inject(UploadF injectedFragment);

    /* Launcher */
    void inject(LauncherActivity injectedActivity);

    /* Login */
    void inject(LoginActivity injectedActivity);

    void inject(CodeLoginActivity injectedActivity);

    // Each login screen needs its own entry, because a members-injection method injects the
    // members of its declared type and its supertypes, not those added by subclasses.
    void inject(OneKeyLoginActivity injectedActivity);

    /* Main */
    void inject(com.telnetia.simoo.view.MainActivity injectedActivity);

    /* Fragment */
    void inject(IndexFragment injectedFragment);

    // Fragments go through the same members-injection path as activities; the Android base type
    // makes no difference to Dagger.
    void inject(CloudFragment injectedFragment);

    void inject(UploadListFragment injectedFragment);

    void inject(MineFragment injectedFragment);

    // Services are injected the same way; this call only sets fields, so the service must call it
    // before reading them, or they still hold their defaults.
    void inject(UploadService uploadService);

    /* Task */
    void inject(TaskActivity injectedActivity);

    /* Take */
    void inject(TakeActivity injectedActivity);

    /* Review */
    void inject(ReviewActivity injectedActivity);

    /* Review Cloud */
    void inject(ReviewCloudActivity injectedActivity);

    /* Login */
    void inject(SetPwdActivity injectedActivity);

    /* UpdatePassword */
    void inject(UpdatePasswordActivity injectedActivity);

    /* View Album */
    void inject(ViewAlbumActivity injectedActivity);

    /* Help */
    void inject(HelpActivity injectedActivity);

    /* FeedBack */
    void inject(FeedBackActivity injectedActivity);

    /* Add Photo */
    void inject(AddPhotoActivity injectedActivity);

    /* FlashAir */
    void inject(MainActivity injectedActivity);

    // Twins of iot.opt.UploadF / UploadService (service.uploadimg.UploadF and iot.opt.UploadImgService).
    void inject(com.telnetia.simoo.service.uploadimg.UploadF injectedFragment);

    // UploadImgService needs its own method alongside UploadService, since each injectable class
    // is reached only through an overload declared for its own type.
    void inject(UploadImgService uploadImgService);

    /* Mine: settings, personal information, album intro images */
    void inject(SetActivity injectedActivity);

    void inject(PersonalInformationActivity injectedActivity);

    void inject(HeadSetActivity injectedActivity);

    /* Photography activities */
    void inject(CreatePhotographyActivities injectedActivity);

    // The photography activity screens each declare their own overload, so adding a new screen
    // here also means adding a method in this form.
    void inject(MyCreatePhotographyActivity injectedActivity);

    void inject(PhotographyActivitiesDetailActivity injectedActivity);

    void inject(SelectPhotographerActivity injectedActivity);

    void inject(CloudAlbumSetActivity injectedActivity);

    void inject(CoverSetActivity injectedActivity);

    void inject(PosterSetActivity injectedActivity);

    // The injected object must be passed with this exact static type for the poster preview's
    // members to be filled.
    void inject(PosterPreviewActivity injectedActivity);

    /* Cloud photo viewer */
    void inject(PhotoFragment injectedFragment);

}

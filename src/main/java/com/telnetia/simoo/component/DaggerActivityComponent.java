/*
 * Builds the object graph that fills the injectable fields of the app's activities, fragments and
 * services. The Builder collects three modules and a required AppComponent. The constructor then
 * runs initialize once, which links, for each feature, a provider chain: a network-module Service,
 * a ModelImpl, a module-provided Contract model, a PresenterImpl, a module-provided Contract
 * presenter, and finally a MembersInjector for each screen. Each inject overload hands its target
 * to the matching injector, and every field is assigned before build returns. Providers wrapped in
 * DoubleCheck are cached per component, so screens that read the same presenter provider share one
 * instance.
 */
package com.telnetia.simoo.component;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.iot.flashair.view.MainActivity;
import com.telnetia.simoo.iot.flashair.view.MainActivity_MembersInjector;
import com.telnetia.simoo.iot.opt.UploadF;
import com.telnetia.simoo.iot.opt.UploadF_MembersInjector;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.model.ModelImpl;
import com.telnetia.simoo.model.ModelImpl_ChangePassword_Factory;
import com.telnetia.simoo.model.ModelImpl_CloudImg_Factory;
import com.telnetia.simoo.model.ModelImpl_CodeLogin_Factory;
import com.telnetia.simoo.model.ModelImpl_CompletedTask_Factory;
import com.telnetia.simoo.model.ModelImpl_Delete_Factory;
import com.telnetia.simoo.model.ModelImpl_ExecTask_Factory;
import com.telnetia.simoo.model.ModelImpl_FeedBack_Factory;
import com.telnetia.simoo.model.ModelImpl_Index_Factory;
import com.telnetia.simoo.model.ModelImpl_Login_Factory;
import com.telnetia.simoo.model.ModelImpl_Mine_Factory;
import com.telnetia.simoo.model.ModelImpl_OneKeyLogin_Factory;
import com.telnetia.simoo.model.ModelImpl_SetPwd_Factory;
import com.telnetia.simoo.model.ModelImpl_Version_Factory;
import com.telnetia.simoo.module.ModelModule;
import com.telnetia.simoo.module.ModelModule_ChangeApplyFactory;
import com.telnetia.simoo.module.ModelModule_CloudImgFactory;
import com.telnetia.simoo.module.ModelModule_CodeLoginFactory;
import com.telnetia.simoo.module.ModelModule_CompletedTaskFactory;
import com.telnetia.simoo.module.ModelModule_DeleteFactory;
import com.telnetia.simoo.module.ModelModule_ExecTaskFactory;
import com.telnetia.simoo.module.ModelModule_FeedBackFactory;
import com.telnetia.simoo.module.ModelModule_IndexFactory;
import com.telnetia.simoo.module.ModelModule_LoginFactory;
import com.telnetia.simoo.module.ModelModule_MineFactory;
import com.telnetia.simoo.module.ModelModule_OneKeyLoginFactory;
import com.telnetia.simoo.module.ModelModule_RetrievePwdFactory;
import com.telnetia.simoo.module.ModelModule_VersionFactory;
import com.telnetia.simoo.module.NetworkModule;
import com.telnetia.simoo.module.NetworkModule_ChangePasswordFactory;
import com.telnetia.simoo.module.NetworkModule_CodeLoginFactory;
import com.telnetia.simoo.module.NetworkModule_DeleteFactory;
import com.telnetia.simoo.module.NetworkModule_ExecTaskFactory;
import com.telnetia.simoo.module.NetworkModule_FeedBackFactory;
import com.telnetia.simoo.module.NetworkModule_FeedBackUploadServiceFactory;
import com.telnetia.simoo.module.NetworkModule_LoginFactory;
import com.telnetia.simoo.module.NetworkModule_MineFactory;
import com.telnetia.simoo.module.NetworkModule_OneKeyLoginFactory;
import com.telnetia.simoo.module.NetworkModule_RetrievePwdFactory;
import com.telnetia.simoo.module.NetworkModule_TaskFactory;
import com.telnetia.simoo.module.NetworkModule_VersionFactory;
import com.telnetia.simoo.module.PresenterModule;
import com.telnetia.simoo.module.PresenterModule_ChangePwdFactory;
import com.telnetia.simoo.module.PresenterModule_CloudImgFactory;
import com.telnetia.simoo.module.PresenterModule_CodeLoginFactory;
import com.telnetia.simoo.module.PresenterModule_CompletedTaskFactory;
import com.telnetia.simoo.module.PresenterModule_DeleteFactory;
import com.telnetia.simoo.module.PresenterModule_ExecTaskFactory;
import com.telnetia.simoo.module.PresenterModule_FeedBackFactory;
import com.telnetia.simoo.module.PresenterModule_IndexFactory;
import com.telnetia.simoo.module.PresenterModule_LoginFactory;
import com.telnetia.simoo.module.PresenterModule_MineFactory;
import com.telnetia.simoo.module.PresenterModule_OneKeyLoginFactory;
import com.telnetia.simoo.module.PresenterModule_RetrievePwdFactory;
import com.telnetia.simoo.module.PresenterModule_UploadImgFactory;
import com.telnetia.simoo.module.PresenterModule_VersionFactory;
import com.telnetia.simoo.presenter.PresenterImpl;
import com.telnetia.simoo.presenter.PresenterImpl_ChangePassword_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_CloudImg_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_CodeLogin_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_CompletedTask_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Delete_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ExecTask_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_FeedBack_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Index_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Login_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Mine_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_OneKeyLogin_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_SetPwd_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_UploadImg_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Version_Factory;
import com.telnetia.simoo.service.Service;
import com.telnetia.simoo.view.AddPhotoActivity;
import com.telnetia.simoo.view.CloudFragment;
import com.telnetia.simoo.view.CloudFragment_MembersInjector;
import com.telnetia.simoo.view.CodeLoginActivity;
import com.telnetia.simoo.view.CodeLoginActivity_MembersInjector;
import com.telnetia.simoo.view.FeedBackActivity;
import com.telnetia.simoo.view.FeedBackActivity_MembersInjector;
import com.telnetia.simoo.view.HelpActivity;
import com.telnetia.simoo.view.IndexFragment;
import com.telnetia.simoo.view.IndexFragment_MembersInjector;
import com.telnetia.simoo.view.LauncherActivity;
import com.telnetia.simoo.view.LoginActivity;
import com.telnetia.simoo.view.LoginActivity_MembersInjector;
import com.telnetia.simoo.view.MineFragment;
import com.telnetia.simoo.view.MineFragment_MembersInjector;
import com.telnetia.simoo.view.OneKeyLoginActivity;
import com.telnetia.simoo.view.OneKeyLoginActivity_MembersInjector;
import com.telnetia.simoo.view.ReviewActivity;
import com.telnetia.simoo.view.ReviewCloudActivity;
import com.telnetia.simoo.view.SetPwdActivity;
import com.telnetia.simoo.view.SetPwdActivity_MembersInjector;
import com.telnetia.simoo.view.TakeActivity;
import com.telnetia.simoo.view.TaskActivity;
import com.telnetia.simoo.view.TaskActivity_MembersInjector;
import com.telnetia.simoo.view.UpdatePasswordActivity;
import com.telnetia.simoo.view.UpdatePasswordActivity_MembersInjector;
import com.telnetia.simoo.view.UploadListFragment;
import com.telnetia.simoo.view.ViewAlbumActivity;
import com.telnetia.simoo.view.ViewAlbumActivity_MembersInjector;

import com.telnetia.simoo.model.ModelImpl_AIImg_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityCreate_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityDelete_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityDetail_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityEdit_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityGetTaskId_Factory;
import com.telnetia.simoo.model.ModelImpl_ActivityList_Factory;
import com.telnetia.simoo.model.ModelImpl_GetCityList_Factory;
import com.telnetia.simoo.model.ModelImpl_GetSaasToken_Factory;
import com.telnetia.simoo.model.ModelImpl_GetUserDetail_Factory;
import com.telnetia.simoo.model.ModelImpl_InsertImageUrlByOrderNo_Factory;
import com.telnetia.simoo.model.ModelImpl_InsertPhotographerHistory_Factory;
import com.telnetia.simoo.model.ModelImpl_LoadMtqDetail_Factory;
import com.telnetia.simoo.model.ModelImpl_Main_Factory;
import com.telnetia.simoo.model.ModelImpl_PhotographerHistoryPage_Factory;
import com.telnetia.simoo.model.ModelImpl_PhotographerPage_Factory;
import com.telnetia.simoo.model.ModelImpl_Push2Yxp_Factory;
import com.telnetia.simoo.model.ModelImpl_RoomHeadDelete_Factory;
import com.telnetia.simoo.model.ModelImpl_RoomHeadEdit_Factory;
import com.telnetia.simoo.model.ModelImpl_RoomHeadInsert_Factory;
import com.telnetia.simoo.model.ModelImpl_RoomHead_Factory;
import com.telnetia.simoo.model.ModelImpl_SelectImageUrlByOrderNo_Factory;
import com.telnetia.simoo.model.ModelImpl_UpdateIotUserDetail_Factory;
import com.telnetia.simoo.model.ModelImpl_VenueConfig_Factory;
import com.telnetia.simoo.module.ModelModule_AIImgFactory;
import com.telnetia.simoo.module.ModelModule_ActivityCreateFactory;
import com.telnetia.simoo.module.ModelModule_ActivityDeleteFactory;
import com.telnetia.simoo.module.ModelModule_ActivityDetailFactory;
import com.telnetia.simoo.module.ModelModule_ActivityEditFactory;
import com.telnetia.simoo.module.ModelModule_ActivityGetTaskIdFactory;
import com.telnetia.simoo.module.ModelModule_ActivityListFactory;
import com.telnetia.simoo.module.ModelModule_GetCityListFactory;
import com.telnetia.simoo.module.ModelModule_GetSaasTokenFactory;
import com.telnetia.simoo.module.ModelModule_GetUserDetailFactory;
import com.telnetia.simoo.module.ModelModule_InsertImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.ModelModule_InsertPhotographerHistoryFactory;
import com.telnetia.simoo.module.ModelModule_LoadMtqDetailFactory;
import com.telnetia.simoo.module.ModelModule_MainFactory;
import com.telnetia.simoo.module.ModelModule_PhotographerHistoryPageFactory;
import com.telnetia.simoo.module.ModelModule_PhotographerPageFactory;
import com.telnetia.simoo.module.ModelModule_Push2YxpFactory;
import com.telnetia.simoo.module.ModelModule_RoomHeadDeleteFactory;
import com.telnetia.simoo.module.ModelModule_RoomHeadEditFactory;
import com.telnetia.simoo.module.ModelModule_RoomHeadFactory;
import com.telnetia.simoo.module.ModelModule_RoomHeadInsertFactory;
import com.telnetia.simoo.module.ModelModule_SelectImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.ModelModule_UpdateIotUserDetailFactory;
import com.telnetia.simoo.module.ModelModule_VenueConfigFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityCreateFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityDeleteFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityDetailFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityEditFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityGetTaskIdFactory;
import com.telnetia.simoo.module.NetworkModule_ActivityListFactory;
import com.telnetia.simoo.module.NetworkModule_AiImgFactory;
import com.telnetia.simoo.module.NetworkModule_GetCityListFactory;
import com.telnetia.simoo.module.NetworkModule_GetSaasTokenFactory;
import com.telnetia.simoo.module.NetworkModule_GetUserDetailFactory;
import com.telnetia.simoo.module.NetworkModule_InsertImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.NetworkModule_InsertPhotographerHistoryFactory;
import com.telnetia.simoo.module.NetworkModule_LoadMtqDetailFactory;
import com.telnetia.simoo.module.NetworkModule_MainUploadLogFactory;
import com.telnetia.simoo.module.NetworkModule_PhotographerHistoryPageFactory;
import com.telnetia.simoo.module.NetworkModule_PhotographerPageFactory;
import com.telnetia.simoo.module.NetworkModule_PushPhoto2YxpFactory;
import com.telnetia.simoo.module.NetworkModule_RoomHeadDeleteFactory;
import com.telnetia.simoo.module.NetworkModule_RoomHeadEditFactory;
import com.telnetia.simoo.module.NetworkModule_RoomHeadFactory;
import com.telnetia.simoo.module.NetworkModule_RoomHeadInsertFactory;
import com.telnetia.simoo.module.NetworkModule_SelectImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.NetworkModule_UpdateIotUserDetailFactory;
import com.telnetia.simoo.module.NetworkModule_VenueConfigFactory;
import com.telnetia.simoo.module.PresenterModule_AIImgFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityCreateFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityDeleteFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityDetailFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityEditFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityGetTaskIdFactory;
import com.telnetia.simoo.module.PresenterModule_ActivityListFactory;
import com.telnetia.simoo.module.PresenterModule_GetCityListFactory;
import com.telnetia.simoo.module.PresenterModule_GetSaasTokenFactory;
import com.telnetia.simoo.module.PresenterModule_GetUserDetailFactory;
import com.telnetia.simoo.module.PresenterModule_InsertImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.PresenterModule_InsertPhotographerHistoryFactory;
import com.telnetia.simoo.module.PresenterModule_LoadMtqDetailFactory;
import com.telnetia.simoo.module.PresenterModule_MainFactory;
import com.telnetia.simoo.module.PresenterModule_PhotographerHistoryPageFactory;
import com.telnetia.simoo.module.PresenterModule_PhotographerPageFactory;
import com.telnetia.simoo.module.PresenterModule_Push2YxpFactory;
import com.telnetia.simoo.module.PresenterModule_RoomHeadDeleteFactory;
import com.telnetia.simoo.module.PresenterModule_RoomHeadEditFactory;
import com.telnetia.simoo.module.PresenterModule_RoomHeadFactory;
import com.telnetia.simoo.module.PresenterModule_RoomHeadInsertFactory;
import com.telnetia.simoo.module.PresenterModule_SelectImageUrlByOrderNoFactory;
import com.telnetia.simoo.module.PresenterModule_UpdateIotUserDetailFactory;
import com.telnetia.simoo.module.PresenterModule_VenueConfigFactory;
import com.telnetia.simoo.presenter.PresenterImpl_AIImg_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityCreate_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityDelete_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityDetail_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityEdit_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityGetTaskId_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_ActivityList_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_GetCityList_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_GetSaasToken_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_GetUserDetail_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_InsertImageUrlByOrderNo_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_InsertPhotographerHistory_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_LoadMtqDetail_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Main_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_PhotographerHistoryPage_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_PhotographerPage_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_Push2Yxp_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_RoomHeadDelete_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_RoomHeadEdit_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_RoomHeadInsert_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_RoomHead_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_SelectImageUrlByOrderNo_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_UpdateIotUserDetail_Factory;
import com.telnetia.simoo.presenter.PresenterImpl_VenueConfig_Factory;
import com.telnetia.simoo.view.CloudAlbumSetActivity;
import com.telnetia.simoo.view.CloudAlbumSetActivity_MembersInjector;
import com.telnetia.simoo.view.CoverSetActivity;
import com.telnetia.simoo.view.CoverSetActivity_MembersInjector;
import com.telnetia.simoo.view.CreatePhotographyActivities;
import com.telnetia.simoo.view.CreatePhotographyActivities_MembersInjector;
import com.telnetia.simoo.view.HeadSetActivity;
import com.telnetia.simoo.view.HeadSetActivity_MembersInjector;
import com.telnetia.simoo.view.MyCreatePhotographyActivity;
import com.telnetia.simoo.view.MyCreatePhotographyActivity_MembersInjector;
import com.telnetia.simoo.view.PersonalInformationActivity;
import com.telnetia.simoo.view.PersonalInformationActivity_MembersInjector;
import com.telnetia.simoo.view.PhotoFragment;
import com.telnetia.simoo.view.PhotoFragment_MembersInjector;
import com.telnetia.simoo.view.PhotographyActivitiesDetailActivity;
import com.telnetia.simoo.view.PhotographyActivitiesDetailActivity_MembersInjector;
import com.telnetia.simoo.view.PosterPreviewActivity;
import com.telnetia.simoo.view.PosterPreviewActivity_MembersInjector;
import com.telnetia.simoo.view.PosterSetActivity;
import com.telnetia.simoo.view.PosterSetActivity_MembersInjector;
import com.telnetia.simoo.view.SelectPhotographerActivity;
import com.telnetia.simoo.view.SelectPhotographerActivity_MembersInjector;
import com.telnetia.simoo.view.SetActivity;
import com.telnetia.simoo.view.SetActivity_MembersInjector;
import com.telnetia.simoo.view.UploadListFragment_MembersInjector;

import com.telnetia.simoo.iot.opt.UploadImgService;
import com.telnetia.simoo.iot.opt.UploadImgService_MembersInjector;
import com.telnetia.simoo.model.ModelImpl_GetFileByInfo_Factory;
import com.telnetia.simoo.module.ModelModule_GetFileByInfoFactory;
import com.telnetia.simoo.module.NetworkModule_GetFileByInfoFactory;
import com.telnetia.simoo.module.PresenterModule_GetFileByInfoFactory;
import com.telnetia.simoo.presenter.PresenterImpl_GetFileByInfo_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one private provider field per graph node and one injector
 * field per target type. Every field is written only inside initialize and afterwards only read,
 * by the inject overloads or by later steps of initialize. Each component instance keeps its own
 * DoubleCheck caches, so the sharing described below holds within one build.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  /**
   * Fields form numbered chains per feature: usually no suffix is the Service, 2 the ModelImpl, 3
   * the Contract model, 4 the PresenterImpl and 5 the Contract presenter. Several chains break
   * that numbering, so check the declared type before the suffix. This cached Service.Login is
   * read by three models: login, change-password and set-password.
   */
  private Provider<Service.Login> loginProvider;

  /**
   * Not wrapped in DoubleCheck, so this factory does not cache. Its only reader is the cached
   * loginProvider3, which fixes the model instance that later readers see.
   */
  private Provider<ModelImpl.Login> loginProvider2;

  /**
   * Contract.ModelLogin as ModelModule exposes it over the ModelImpl provider, cached so every get
   * after the first returns that first object.
   */
  private Provider<Contract.ModelLogin> loginProvider3;

  private Provider<PresenterImpl.Login> loginProvider4;

  /**
   * Cached Contract.PresenterLogin, the one presenter LoginActivity's injector receives.
   */
  private Provider<Contract.PresenterLogin> loginProvider5;

  /**
   * Used only by inject(LoginActivity); other targets each have their own injector field below.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<Service.UpdatePwd> changePasswordProvider;

  private Provider<ModelImpl.ChangePassword> changePasswordProvider2;

  /**
   * Despite the name, this holds the Contract.ModelChangePassword step, produced by ModelModule's
   * changeApply factory. changePwdProvider is the matching presenter that UpdatePasswordActivity
   * receives.
   */
  private Provider<Contract.ModelChangePassword> changeApplyProvider;

  private Provider<PresenterImpl.ChangePassword> changePasswordProvider3;

  private Provider<Contract.PresenterChangePassword> changePwdProvider;

  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;

  private Provider<Service.FeedBack> feedBackProvider;

  /**
   * Second network service the feedback model depends on, next to feedBackProvider. Both are
   * cached and both are assigned before the model that reads them.
   */
  private Provider<Service.FeedBackUpload> feedBackUploadServiceProvider;

  private Provider<ModelImpl.FeedBack> feedBackProvider2;

  private Provider<Contract.ModelFeedBack> feedBackProvider3;

  private Provider<PresenterImpl.FeedBack> feedBackProvider4;

  private Provider<Contract.PresenterFeedBack> feedBackProvider5;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider<Service.Mine> mineProvider;

  private Provider<ModelImpl.Mine> mineProvider2;

  private Provider<Contract.ModelMine> mineProvider3;

  private Provider<PresenterImpl.Mine> mineProvider4;

  private Provider<Contract.PresenterMine> mineProvider5;

  /**
   * Version chain: its cached presenter, versionProvider5, goes to MineFragment and the flashair
   * MainActivity. Its cached model, versionProvider3, is injected directly into the view
   * MainActivity and SetActivity, so both layers must stay fields.
   */
  private Provider<Service.Version> versionProvider;

  private Provider<ModelImpl.Version> versionProvider2;

  private Provider<Contract.ModelVersion> versionProvider3;

  private Provider<PresenterImpl.Version> versionProvider4;

  private Provider<Contract.PresenterVersion> versionProvider5;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  /**
   * The index chain has no Service field of its own. Its ModelImpl is built over taskProvider,
   * which shifts the numbering: indexProvider is the ModelImpl and indexProvider4 the presenter.
   */
  private Provider<ModelImpl.Index> indexProvider;

  private Provider<Contract.ModelIndex> indexProvider2;

  /**
   * Shared Service.Task, one cached instance per component, read by both the index model and the
   * completed-task model.
   */
  private Provider<Service.Task> taskProvider;

  private Provider<PresenterImpl.Index> indexProvider3;

  private Provider<Contract.PresenterIndex> indexProvider4;

  private Provider<Service.ExecTask> execTaskProvider;

  private Provider<ModelImpl.ExecTask> execTaskProvider2;

  private Provider<Contract.ModelExecTask> execTaskProvider3;

  private Provider<PresenterImpl.ExecTask> execTaskProvider4;

  private Provider<Contract.PresenterExecTask> execTaskProvider5;

  private MembersInjector<IndexFragment> indexFragmentMembersInjector;

  private Provider<Service.Delete> deleteProvider;

  private Provider<ModelImpl.Delete> deleteProvider2;

  private Provider<Contract.ModelDelete> deleteProvider3;

  private Provider<PresenterImpl.Delete> deleteProvider4;

  private Provider<Contract.PresenterDelete> deleteProvider5;

  /**
   * The cloud-image chain starts at the Contract model, because ModelImpl.CloudImg's factory takes
   * no provider. There is therefore no Service or ModelImpl field, and the presenter is
   * cloudImgProvider3 rather than a fifth step.
   */
  private Provider<Contract.ModelCloudImg> cloudImgProvider;

  private Provider<PresenterImpl.CloudImg> cloudImgProvider2;

  private Provider<Contract.PresenterCloudImg> cloudImgProvider3;

  private MembersInjector<CloudFragment> cloudFragmentMembersInjector;

  /**
   * Injector for the flashair MainActivity brought in by the import. The view MainActivity of the
   * same simple name has its own field, viewMainActivityMembersInjector.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<ModelImpl.CompletedTask> completedTaskProvider;

  private Provider<Contract.ModelCompletedTask> completedTaskProvider2;

  private Provider<PresenterImpl.CompletedTask> completedTaskProvider3;

  private Provider<Contract.PresenterCompletedTask> completedTaskProvider4;

  private MembersInjector<TaskActivity> taskActivityMembersInjector;

  /**
   * Typed Service.SetPwd although named after retrieving. The set-password chain alternates
   * retrievePwd and setPwd names: retrievePwdProvider3 is the Contract.PresenterSetPwd injected
   * into SetPwdActivity.
   */
  private Provider<Service.SetPwd> retrievePwdProvider;

  private Provider<ModelImpl.SetPwd> setPwdProvider;

  private Provider<Contract.ModelSetPwd> retrievePwdProvider2;

  private Provider<PresenterImpl.SetPwd> setPwdProvider2;

  private Provider<Contract.PresenterSetPwd> retrievePwdProvider3;

  private MembersInjector<SetPwdActivity> setPwdActivityMembersInjector;

  private Provider<Service.CodeLogin> codeLoginProvider;

  private Provider<ModelImpl.CodeLogin> codeLoginProvider2;

  private Provider<Contract.ModelCodeLogin> codeLoginProvider3;

  private Provider<PresenterImpl.CodeLogin> codeLoginProvider4;

  private Provider<Contract.PresenterCodeLogin> codeLoginProvider5;

  private MembersInjector<CodeLoginActivity> codeLoginActivityMembersInjector;

  /**
   * The upload-image presenter chain has neither service nor model; its PresenterImpl factory
   * receives only a no-op injector. The cached uploadImgProvider2 built on it is the most widely
   * shared provider here, with six reading injectors.
   */
  private Provider<PresenterImpl.UploadImg> uploadImgProvider;

  private Provider<Contract.PresenterUploadImg> uploadImgProvider2;

  private MembersInjector<UploadF> uploadFMembersInjector;

  private Provider<Service.OneKeyLogin> oneKeyLoginProvider;

  private Provider<ModelImpl.OneKeyLogin> oneKeyLoginProvider2;

  private Provider<Contract.ModelOneKeyLogin> oneKeyLoginProvider3;

  private Provider<PresenterImpl.OneKeyLogin> oneKeyLoginProvider4;

  private Provider<Contract.PresenterOneKeyLogin> oneKeyLoginProvider5;

  private MembersInjector<OneKeyLoginActivity> oneKeyLoginActivityMembersInjector;

  private MembersInjector<ViewAlbumActivity> viewAlbumActivityMembersInjector;

  /**
   * Cached Service.PushPhoto2Yxp. The field is named after the Push2Yxp chain rather than after
   * the service type.
   */
  private Provider<Service.PushPhoto2Yxp> push2YxpProvider;

  private Provider<ModelImpl.Push2Yxp> push2YxpProvider2;

  private Provider<Contract.ModelPush2Yxp> push2YxpProvider3;

  private Provider<PresenterImpl.Push2Yxp> push2YxpProvider4;

  private Provider<Contract.PresenterPush2Yxp> push2YxpProvider5;

  private Provider<Service.RoomHead> roomHeadProvider;

  private Provider<ModelImpl.RoomHead> roomHeadProvider2;

  private Provider<Contract.ModelRoomHead> roomHeadProvider3;

  private Provider<PresenterImpl.RoomHead> roomHeadProvider4;

  private Provider<Contract.PresenterRoomHead> roomHeadProvider5;

  private Provider<Service.RoomHeadInsert> roomHeadInsertProvider;

  private Provider<ModelImpl.RoomHeadInsert> roomHeadInsertProvider2;

  private Provider<Contract.ModelRoomHeadInsert> roomHeadInsertProvider3;

  private Provider<PresenterImpl.RoomHeadInsert> roomHeadInsertProvider4;

  private Provider<Contract.PresenterRoomHeadInsert> roomHeadInsertProvider5;

  private Provider<Service.RoomHeadEdit> roomHeadEditProvider;

  private Provider<ModelImpl.RoomHeadEdit> roomHeadEditProvider2;

  private Provider<Contract.ModelRoomHeadEdit> roomHeadEditProvider3;

  private Provider<PresenterImpl.RoomHeadEdit> roomHeadEditProvider4;

  private Provider<Contract.PresenterRoomHeadEdit> roomHeadEditProvider5;

  private Provider<Service.RoomHeadDelete> roomHeadDeleteProvider;

  private Provider<ModelImpl.RoomHeadDelete> roomHeadDeleteProvider2;

  private Provider<Contract.ModelRoomHeadDelete> roomHeadDeleteProvider3;

  private Provider<PresenterImpl.RoomHeadDelete> roomHeadDeleteProvider4;

  private Provider<Contract.PresenterRoomHeadDelete> roomHeadDeleteProvider5;

  private Provider<Service.ActivityGetTaskId> activityGetTaskIdProvider;

  private Provider<ModelImpl.ActivityGetTaskId> activityGetTaskIdProvider2;

  private Provider<Contract.ModelActivityGetTaskId> activityGetTaskIdProvider3;

  private Provider<PresenterImpl.ActivityGetTaskId> activityGetTaskIdProvider4;

  private Provider<Contract.PresenterActivityGetTaskId> activityGetTaskIdProvider5;

  private Provider<Service.PhotographerPage> photographerPageProvider;

  private Provider<ModelImpl.PhotographerPage> photographerPageProvider2;

  private Provider<Contract.ModelPhotographerPage> photographerPageProvider3;

  private Provider<PresenterImpl.PhotographerPage> photographerPageProvider4;

  private Provider<Contract.PresenterPhotographerPage> photographerPageProvider5;

  private Provider<Service.ActivityEdit> activityEditProvider;

  private Provider<ModelImpl.ActivityEdit> activityEditProvider2;

  private Provider<Contract.ModelActivityEdit> activityEditProvider3;

  private Provider<PresenterImpl.ActivityEdit> activityEditProvider4;

  private Provider<Contract.PresenterActivityEdit> activityEditProvider5;

  private Provider<Service.ActivityCreate> activityCreateProvider;

  private Provider<ModelImpl.ActivityCreate> activityCreateProvider2;

  private Provider<Contract.ModelActivityCreate> activityCreateProvider3;

  private Provider<PresenterImpl.ActivityCreate> activityCreateProvider4;

  private Provider<Contract.PresenterActivityCreate> activityCreateProvider5;

  private Provider<Service.ActivityDetail> activityDetailProvider;

  private Provider<ModelImpl.ActivityDetail> activityDetailProvider2;

  private Provider<Contract.ModelActivityDetail> activityDetailProvider3;

  private Provider<PresenterImpl.ActivityDetail> activityDetailProvider4;

  private Provider<Contract.PresenterActivityDetail> activityDetailProvider5;

  private Provider<Service.SelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider;

  private Provider<ModelImpl.SelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider2;

  private Provider<Contract.ModelSelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider3;

  private Provider<PresenterImpl.SelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider4;

  private Provider<Contract.PresenterSelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider5;

  private Provider<Service.PhotographerHistoryPage> photographerHistoryPageProvider;

  private Provider<ModelImpl.PhotographerHistoryPage> photographerHistoryPageProvider2;

  private Provider<Contract.ModelPhotographerHistoryPage> photographerHistoryPageProvider3;

  private Provider<PresenterImpl.PhotographerHistoryPage> photographerHistoryPageProvider4;

  private Provider<Contract.PresenterPhotographerHistoryPage> photographerHistoryPageProvider5;

  private Provider<Service.InsertPhotographerHistory> insertPhotographerHistoryProvider;

  private Provider<ModelImpl.InsertPhotographerHistory> insertPhotographerHistoryProvider2;

  private Provider<Contract.ModelInsertPhotographerHistory> insertPhotographerHistoryProvider3;

  private Provider<PresenterImpl.InsertPhotographerHistory> insertPhotographerHistoryProvider4;

  private Provider<Contract.PresenterInsertPhotographerHistory> insertPhotographerHistoryProvider5;

  /**
   * Named main but typed Service.MainUploadLog. The chain ends in mainProvider5, the
   * Contract.PresenterMain that the view MainActivity receives.
   */
  private Provider<Service.MainUploadLog> mainProvider;

  private Provider<ModelImpl.Main> mainProvider2;

  private Provider<Contract.ModelMain> mainProvider3;

  private Provider<PresenterImpl.Main> mainProvider4;

  private Provider<Contract.PresenterMain> mainProvider5;

  private Provider<Service.GetSaasToken> getSaasTokenProvider;

  private Provider<ModelImpl.GetSaasToken> getSaasTokenProvider2;

  private Provider<Contract.ModelGetSaasToken> getSaasTokenProvider3;

  private Provider<PresenterImpl.GetSaasToken> getSaasTokenProvider4;

  private Provider<Contract.PresenterGetSaasToken> getSaasTokenProvider5;

  private Provider<Service.ActivityList> activityListProvider;

  private Provider<ModelImpl.ActivityList> activityListProvider2;

  private Provider<Contract.ModelActivityList> activityListProvider3;

  private Provider<PresenterImpl.ActivityList> activityListProvider4;

  private Provider<Contract.PresenterActivityList> activityListProvider5;

  private Provider<Service.ActivityDelete> activityDeleteProvider;

  private Provider<ModelImpl.ActivityDelete> activityDeleteProvider2;

  private Provider<Contract.ModelActivityDelete> activityDeleteProvider3;

  private Provider<PresenterImpl.ActivityDelete> activityDeleteProvider4;

  private Provider<Contract.PresenterActivityDelete> activityDeleteProvider5;

  private Provider<Service.InsertImageUrlByOrderNo> insertImageUrlByOrderNoProvider;

  private Provider<ModelImpl.InsertImageUrlByOrderNo> insertImageUrlByOrderNoProvider2;

  private Provider<Contract.ModelInsertImageUrlByOrderNo> insertImageUrlByOrderNoProvider3;

  private Provider<PresenterImpl.InsertImageUrlByOrderNo> insertImageUrlByOrderNoProvider4;

  private Provider<Contract.PresenterInsertImageUrlByOrderNo> insertImageUrlByOrderNoProvider5;

  private Provider<Service.LoadMtqDetail> loadMtqDetailProvider;

  private Provider<ModelImpl.LoadMtqDetail> loadMtqDetailProvider2;

  private Provider<Contract.ModelLoadMtqDetail> loadMtqDetailProvider3;

  private Provider<PresenterImpl.LoadMtqDetail> loadMtqDetailProvider4;

  private Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider5;

  private Provider<Service.VenueConfig> venueConfigProvider;

  private Provider<ModelImpl.VenueConfig> venueConfigProvider2;

  private Provider<Contract.ModelVenueConfig> venueConfigProvider3;

  private Provider<PresenterImpl.VenueConfig> venueConfigProvider4;

  private Provider<Contract.PresenterVenueConfig> venueConfigProvider5;

  private Provider<Service.AIImg> aiImgProvider;

  private Provider<ModelImpl.AIImg> aiImgProvider2;

  private Provider<Contract.ModelAIImg> aiImgProvider3;

  private Provider<PresenterImpl.AIImg> aiImgProvider4;

  private Provider<Contract.PresenterAIImg> aiImgProvider5;

  private Provider<Service.GetCityList> getCityListProvider;

  private Provider<ModelImpl.GetCityList> getCityListProvider2;

  private Provider<Contract.ModelGetCityList> getCityListProvider3;

  private Provider<PresenterImpl.GetCityList> getCityListProvider4;

  private Provider<Contract.PresenterGetCityList> getCityListProvider5;

  private Provider<Service.UpdateIotUserDetail> updateIotUserDetailProvider;

  private Provider<ModelImpl.UpdateIotUserDetail> updateIotUserDetailProvider2;

  private Provider<Contract.ModelUpdateIotUserDetail> updateIotUserDetailProvider3;

  private Provider<PresenterImpl.UpdateIotUserDetail> updateIotUserDetailProvider4;

  private Provider<Contract.PresenterUpdateIotUserDetail> updateIotUserDetailProvider5;

  private Provider<Service.GetUserDetail> getUserDetailProvider;

  private Provider<ModelImpl.GetUserDetail> getUserDetailProvider2;

  private Provider<Contract.ModelGetUserDetail> getUserDetailProvider3;

  private Provider<PresenterImpl.GetUserDetail> getUserDetailProvider4;

  private Provider<Contract.PresenterGetUserDetail> getUserDetailProvider5;

  /**
   * Fully qualified because the simple name MainActivity resolves to the imported flashair class.
   * This injector serves com.telnetia.simoo.view.MainActivity.
   */
  private MembersInjector<com.telnetia.simoo.view.MainActivity> viewMainActivityMembersInjector;

  private MembersInjector<UploadListFragment> uploadListFragmentMembersInjector;

  private MembersInjector<HeadSetActivity> headSetActivityMembersInjector;

  private MembersInjector<CreatePhotographyActivities> createPhotographyActivitiesMembersInjector;

  private MembersInjector<CloudAlbumSetActivity> cloudAlbumSetActivityMembersInjector;

  private MembersInjector<SelectPhotographerActivity> selectPhotographerActivityMembersInjector;

  private MembersInjector<MyCreatePhotographyActivity> myCreatePhotographyActivityMembersInjector;

  private MembersInjector<PhotographyActivitiesDetailActivity> photographyActivitiesDetailActivityMembersInjector;

  private MembersInjector<SetActivity> setActivityMembersInjector;

  private MembersInjector<CoverSetActivity> coverSetActivityMembersInjector;

  private MembersInjector<PosterSetActivity> posterSetActivityMembersInjector;

  private MembersInjector<PosterPreviewActivity> posterPreviewActivityMembersInjector;

  private MembersInjector<PhotoFragment> photoFragmentMembersInjector;

  private MembersInjector<PersonalInformationActivity> personalInformationActivityMembersInjector;

  /**
   * The GetFileByInfo chain feeds only the UploadF in the service.uploadimg package, through
   * uploadFMembersInjector2.
   */
  private Provider<Service.GetFileByInfo> getFileByInfoProvider;

  private Provider<ModelImpl.GetFileByInfo> getFileByInfoProvider2;

  private Provider<Contract.ModelGetFileByInfo> getFileByInfoProvider3;

  private Provider<PresenterImpl.GetFileByInfo> getFileByInfoProvider4;

  private Provider<Contract.PresenterGetFileByInfo> getFileByInfoProvider5;

  /**
   * Injector for the service.uploadimg UploadF, kept apart from uploadFMembersInjector, which
   * serves the imported iot.opt UploadF. Each inject overload selects its own field by parameter
   * type.
   */
  private MembersInjector<com.telnetia.simoo.service.uploadimg.UploadF> uploadFMembersInjector2;

  /**
   * UploadImgService reads the same cached upload-image presenter as both UploadF injectors.
   */
  private MembersInjector<UploadImgService> uploadImgServiceMembersInjector;

  /**
   * Private, so instances come only from Builder.build. That method fills every missing module
   * before calling here, which means initialize never reads a null module field.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set appComponent on the returned Builder, may replace any module, and then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider and injector in dependency order: within each chain the Service comes
   * first, then the model, then the presenter, and the injectors at the end read presenter fields
   * set earlier. Each create call receives the field's value at that moment, and Java fields start
   * as null. Moving an assignment below one of its readers would therefore hand null to that
   * reader's factory.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck calls the wrapped factory on the first get, keeps the result and returns it on
    // every later get, with locking so concurrent first calls still see one object. Example: three
    // gets on one component yield the same Service.Login three times.
    this.loginProvider =
        DoubleCheck.provider(NetworkModule_LoginFactory.create(builder.networkModule));

    // Must follow loginProvider's assignment, since the current field value is what the factory
    // captures.
    this.loginProvider2 = ModelImpl_Login_Factory.create(loginProvider);

    // ModelModule picks the Contract.ModelLogin to expose from the ModelImpl provider. The
    // DoubleCheck wrapper runs that step on the first request only.
    this.loginProvider3 =
        DoubleCheck.provider(ModelModule_LoginFactory.create(builder.modelModule, loginProvider2));

    // MembersInjectors.noOp gives the PresenterImpl factory an injector that leaves the new
    // presenter untouched. The model provider is the factory's other argument.
    this.loginProvider4 = PresenterImpl_Login_Factory.create(MembersInjectors.noOp(), loginProvider3);

    // Cached presenter, so repeated injections of LoginActivity within one component receive the
    // same Contract.PresenterLogin.
    this.loginProvider5 =
        DoubleCheck.provider(
            PresenterModule_LoginFactory.create(builder.presenterModule, loginProvider4));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginProvider5);

    // Change-password chain, starting from its own cached Service.UpdatePwd.
    this.changePasswordProvider =
        DoubleCheck.provider(NetworkModule_ChangePasswordFactory.create(builder.networkModule));

    // The change-password model takes two services: the update-password service and the login
    // service shared from the login chain. For that reason loginProvider must already be assigned
    // at this point.
    this.changePasswordProvider2 =
        ModelImpl_ChangePassword_Factory.create(changePasswordProvider, loginProvider);

    // ModelModule's changeApply factory yields Contract.ModelChangePassword; the field name
    // follows the factory, not the contract type.
    this.changeApplyProvider =
        DoubleCheck.provider(
            ModelModule_ChangeApplyFactory.create(builder.modelModule, changePasswordProvider2));

    this.changePasswordProvider3 =
        PresenterImpl_ChangePassword_Factory.create(MembersInjectors.noOp(), changeApplyProvider);

    // Cached presenter for UpdatePasswordActivity, named after PresenterModule's changePwd
    // factory.
    this.changePwdProvider =
        DoubleCheck.provider(
            PresenterModule_ChangePwdFactory.create(builder.presenterModule, changePasswordProvider3));

    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(changePwdProvider);

    // Feedback needs two cached network services, this one and the upload service on the next
    // assignment. Both must exist before ModelImpl.FeedBack is created.
    this.feedBackProvider =
        DoubleCheck.provider(NetworkModule_FeedBackFactory.create(builder.networkModule));

    this.feedBackUploadServiceProvider =
        DoubleCheck.provider(NetworkModule_FeedBackUploadServiceFactory.create(builder.networkModule));

    // ModelImpl.FeedBack receives the feedback service provider first and the upload service
    // provider second.
    this.feedBackProvider2 =
        ModelImpl_FeedBack_Factory.create(feedBackProvider, feedBackUploadServiceProvider);

    this.feedBackProvider3 =
        DoubleCheck.provider(
            ModelModule_FeedBackFactory.create(builder.modelModule, feedBackProvider2));

    this.feedBackProvider4 =
        PresenterImpl_FeedBack_Factory.create(MembersInjectors.noOp(), feedBackProvider3);

    this.feedBackProvider5 =
        DoubleCheck.provider(
            PresenterModule_FeedBackFactory.create(builder.presenterModule, feedBackProvider4));

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(feedBackProvider5);

    // Mine chain. Its cached presenter goes to MineFragment together with the version presenter
    // built just after, so both chains must be complete before mineFragmentMembersInjector.
    this.mineProvider =
        DoubleCheck.provider(NetworkModule_MineFactory.create(builder.networkModule));

    this.mineProvider2 = ModelImpl_Mine_Factory.create(mineProvider);

    this.mineProvider3 =
        DoubleCheck.provider(ModelModule_MineFactory.create(builder.modelModule, mineProvider2));

    this.mineProvider4 = PresenterImpl_Mine_Factory.create(MembersInjectors.noOp(), mineProvider3);

    this.mineProvider5 =
        DoubleCheck.provider(PresenterModule_MineFactory.create(builder.presenterModule, mineProvider4));

    // Version chain. Its model and presenter fields are both read by injectors later, unlike most
    // chains, where only the fifth step is read outside the chain.
    this.versionProvider =
        DoubleCheck.provider(NetworkModule_VersionFactory.create(builder.networkModule));

    this.versionProvider2 = ModelImpl_Version_Factory.create(versionProvider);

    this.versionProvider3 =
        DoubleCheck.provider(ModelModule_VersionFactory.create(builder.modelModule, versionProvider2));

    this.versionProvider4 =
        PresenterImpl_Version_Factory.create(MembersInjectors.noOp(), versionProvider3);

    this.versionProvider5 =
        DoubleCheck.provider(
            PresenterModule_VersionFactory.create(builder.presenterModule, versionProvider4));

    // MineFragment takes the mine presenter first and the version presenter second. The version
    // presenter is the same cached instance the flashair MainActivity receives.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(mineProvider5, versionProvider5);

    // Service.Task is cached once and read by two models, the index model here and the
    // completed-task model later, so both see one service object.
    this.taskProvider =
        DoubleCheck.provider(NetworkModule_TaskFactory.create(builder.networkModule));

    // No index service exists; the index model is built directly over the task service.
    this.indexProvider = ModelImpl_Index_Factory.create(taskProvider);

    this.indexProvider2 =
        DoubleCheck.provider(ModelModule_IndexFactory.create(builder.modelModule, indexProvider));

    this.indexProvider3 = PresenterImpl_Index_Factory.create(MembersInjectors.noOp(), indexProvider2);

    this.indexProvider4 =
        DoubleCheck.provider(PresenterModule_IndexFactory.create(builder.presenterModule, indexProvider3));

    // The exec-task chain supplies IndexFragment's second presenter.
    this.execTaskProvider =
        DoubleCheck.provider(NetworkModule_ExecTaskFactory.create(builder.networkModule));

    this.execTaskProvider2 = ModelImpl_ExecTask_Factory.create(execTaskProvider);

    this.execTaskProvider3 =
        DoubleCheck.provider(
            ModelModule_ExecTaskFactory.create(builder.modelModule, execTaskProvider2));

    this.execTaskProvider4 =
        PresenterImpl_ExecTask_Factory.create(MembersInjectors.noOp(), execTaskProvider3);

    this.execTaskProvider5 =
        DoubleCheck.provider(
            PresenterModule_ExecTaskFactory.create(builder.presenterModule, execTaskProvider4));

    // IndexFragment receives the index presenter and the exec-task presenter in that order. Both
    // chains are complete at this point.
    this.indexFragmentMembersInjector =
        IndexFragment_MembersInjector.create(indexProvider4, execTaskProvider5);

    // Delete chain. Its cached presenter deleteProvider5 is read only by CloudFragment's injector.
    this.deleteProvider =
        DoubleCheck.provider(NetworkModule_DeleteFactory.create(builder.networkModule));

    this.deleteProvider2 = ModelImpl_Delete_Factory.create(deleteProvider);

    this.deleteProvider3 =
        DoubleCheck.provider(ModelModule_DeleteFactory.create(builder.modelModule, deleteProvider2));

    this.deleteProvider4 =
        PresenterImpl_Delete_Factory.create(MembersInjectors.noOp(), deleteProvider3);

    this.deleteProvider5 =
        DoubleCheck.provider(
            PresenterModule_DeleteFactory.create(builder.presenterModule, deleteProvider4));

    // ModelImpl_CloudImg_Factory.create takes no arguments and is not stored in a field; its
    // provider goes straight into ModelModule, and the result is cached.
    this.cloudImgProvider =
        DoubleCheck.provider(
            ModelModule_CloudImgFactory.create(
                builder.modelModule, ModelImpl_CloudImg_Factory.create()));

    this.cloudImgProvider2 =
        PresenterImpl_CloudImg_Factory.create(MembersInjectors.noOp(), cloudImgProvider);

    // Cached cloud-image presenter shared by three targets: CloudFragment, ViewAlbumActivity and
    // PhotoFragment all read it, so within one component they get one instance.
    this.cloudImgProvider3 =
        DoubleCheck.provider(
            PresenterModule_CloudImgFactory.create(builder.presenterModule, cloudImgProvider2));

    // CloudFragment takes the delete presenter first and the cloud-image presenter second.
    this.cloudFragmentMembersInjector =
        CloudFragment_MembersInjector.create(deleteProvider5, cloudImgProvider3);

    // Shares versionProvider5 with MineFragment, so both targets see one version presenter per
    // component.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(versionProvider5);

    // The completed-task model reuses taskProvider instead of having a service of its own, so it
    // depends on that earlier assignment.
    this.completedTaskProvider = ModelImpl_CompletedTask_Factory.create(taskProvider);

    this.completedTaskProvider2 =
        DoubleCheck.provider(
            ModelModule_CompletedTaskFactory.create(builder.modelModule, completedTaskProvider));

    this.completedTaskProvider3 =
        PresenterImpl_CompletedTask_Factory.create(MembersInjectors.noOp(), completedTaskProvider2);

    this.completedTaskProvider4 =
        DoubleCheck.provider(
            PresenterModule_CompletedTaskFactory.create(
                builder.presenterModule, completedTaskProvider3));

    // TaskActivity is the only reader of the completed-task presenter.
    this.taskActivityMembersInjector =
        TaskActivity_MembersInjector.create(completedTaskProvider4);

    // Cached Service.SetPwd, obtained from NetworkModule's retrievePwd factory.
    this.retrievePwdProvider =
        DoubleCheck.provider(NetworkModule_RetrievePwdFactory.create(builder.networkModule));

    // Like the change-password model, the set-password model takes the shared login service as its
    // second argument.
    this.setPwdProvider = ModelImpl_SetPwd_Factory.create(retrievePwdProvider, loginProvider);

    this.retrievePwdProvider2 =
        DoubleCheck.provider(ModelModule_RetrievePwdFactory.create(builder.modelModule, setPwdProvider));

    this.setPwdProvider2 =
        PresenterImpl_SetPwd_Factory.create(MembersInjectors.noOp(), retrievePwdProvider2);

    // retrievePwdProvider3 is the Contract.PresenterSetPwd that SetPwdActivity's injector reads.
    this.retrievePwdProvider3 =
        DoubleCheck.provider(
            PresenterModule_RetrievePwdFactory.create(builder.presenterModule, setPwdProvider2));

    this.setPwdActivityMembersInjector =
        SetPwdActivity_MembersInjector.create(retrievePwdProvider3);

    this.codeLoginProvider =
        DoubleCheck.provider(NetworkModule_CodeLoginFactory.create(builder.networkModule));

    this.codeLoginProvider2 = ModelImpl_CodeLogin_Factory.create(codeLoginProvider);

    this.codeLoginProvider3 =
        DoubleCheck.provider(ModelModule_CodeLoginFactory.create(builder.modelModule, codeLoginProvider2));

    this.codeLoginProvider4 =
        PresenterImpl_CodeLogin_Factory.create(MembersInjectors.noOp(), codeLoginProvider3);

    this.codeLoginProvider5 =
        DoubleCheck.provider(
            PresenterModule_CodeLoginFactory.create(builder.presenterModule, codeLoginProvider4));

    this.codeLoginActivityMembersInjector =
        CodeLoginActivity_MembersInjector.create(codeLoginProvider5);

    // The upload-image PresenterImpl factory gets only the no-op injector, so no service or model
    // field has to be assigned before it.
    this.uploadImgProvider = PresenterImpl_UploadImg_Factory.create(MembersInjectors.noOp());

    // Cached Contract.PresenterUploadImg with six reading injectors: both UploadF classes,
    // UploadImgService, HeadSetActivity, CoverSetActivity and PosterSetActivity. All of them share
    // one instance per component.
    this.uploadImgProvider2 =
        DoubleCheck.provider(
            PresenterModule_UploadImgFactory.create(builder.presenterModule, uploadImgProvider));

    // Injector for the imported iot.opt UploadF; it takes the upload-image presenter alone.
    this.uploadFMembersInjector = UploadF_MembersInjector.create(uploadImgProvider2);

    this.oneKeyLoginProvider =
        DoubleCheck.provider(NetworkModule_OneKeyLoginFactory.create(builder.networkModule));

    this.oneKeyLoginProvider2 = ModelImpl_OneKeyLogin_Factory.create(oneKeyLoginProvider);

    this.oneKeyLoginProvider3 =
        DoubleCheck.provider(
            ModelModule_OneKeyLoginFactory.create(builder.modelModule, oneKeyLoginProvider2));

    this.oneKeyLoginProvider4 =
        PresenterImpl_OneKeyLogin_Factory.create(MembersInjectors.noOp(), oneKeyLoginProvider3);

    this.oneKeyLoginProvider5 =
        DoubleCheck.provider(
            PresenterModule_OneKeyLoginFactory.create(
                builder.presenterModule, oneKeyLoginProvider4));

    this.oneKeyLoginActivityMembersInjector =
        OneKeyLoginActivity_MembersInjector.create(oneKeyLoginProvider5);

    // ViewAlbumActivity reuses the cached cloud-image presenter and takes nothing else.
    this.viewAlbumActivityMembersInjector =
        ViewAlbumActivity_MembersInjector.create(cloudImgProvider3);

    // Push2Yxp chain. Its cached presenter ends up only in UploadListFragment's injector.
    this.push2YxpProvider =
        DoubleCheck.provider(NetworkModule_PushPhoto2YxpFactory.create(builder.networkModule));

    this.push2YxpProvider2 = ModelImpl_Push2Yxp_Factory.create(push2YxpProvider);

    this.push2YxpProvider3 =
        DoubleCheck.provider(ModelModule_Push2YxpFactory.create(builder.modelModule, push2YxpProvider2));

    // From this chain on, PresenterImpl factories take the Contract model provider alone, without
    // the no-op members injector that earlier chains pass.
    this.push2YxpProvider4 = PresenterImpl_Push2Yxp_Factory.create(push2YxpProvider3);

    this.push2YxpProvider5 =
        DoubleCheck.provider(PresenterModule_Push2YxpFactory.create(builder.presenterModule, push2YxpProvider4));

    // The room-head chains for list, insert, edit and delete are four independent five-step
    // chains. All four presenters go to HeadSetActivity, and the list presenter also goes to
    // CloudAlbumSetActivity.
    this.roomHeadProvider =
        DoubleCheck.provider(NetworkModule_RoomHeadFactory.create(builder.networkModule));

    this.roomHeadProvider2 = ModelImpl_RoomHead_Factory.create(roomHeadProvider);

    this.roomHeadProvider3 =
        DoubleCheck.provider(ModelModule_RoomHeadFactory.create(builder.modelModule, roomHeadProvider2));

    this.roomHeadProvider4 = PresenterImpl_RoomHead_Factory.create(roomHeadProvider3);

    this.roomHeadProvider5 =
        DoubleCheck.provider(PresenterModule_RoomHeadFactory.create(builder.presenterModule, roomHeadProvider4));

    this.roomHeadInsertProvider =
        DoubleCheck.provider(NetworkModule_RoomHeadInsertFactory.create(builder.networkModule));

    this.roomHeadInsertProvider2 = ModelImpl_RoomHeadInsert_Factory.create(roomHeadInsertProvider);

    this.roomHeadInsertProvider3 =
        DoubleCheck.provider(ModelModule_RoomHeadInsertFactory.create(builder.modelModule, roomHeadInsertProvider2));

    this.roomHeadInsertProvider4 = PresenterImpl_RoomHeadInsert_Factory.create(roomHeadInsertProvider3);

    this.roomHeadInsertProvider5 =
        DoubleCheck.provider(PresenterModule_RoomHeadInsertFactory.create(builder.presenterModule, roomHeadInsertProvider4));

    this.roomHeadEditProvider =
        DoubleCheck.provider(NetworkModule_RoomHeadEditFactory.create(builder.networkModule));

    this.roomHeadEditProvider2 = ModelImpl_RoomHeadEdit_Factory.create(roomHeadEditProvider);

    this.roomHeadEditProvider3 =
        DoubleCheck.provider(ModelModule_RoomHeadEditFactory.create(builder.modelModule, roomHeadEditProvider2));

    this.roomHeadEditProvider4 = PresenterImpl_RoomHeadEdit_Factory.create(roomHeadEditProvider3);

    this.roomHeadEditProvider5 =
        DoubleCheck.provider(PresenterModule_RoomHeadEditFactory.create(builder.presenterModule, roomHeadEditProvider4));

    this.roomHeadDeleteProvider =
        DoubleCheck.provider(NetworkModule_RoomHeadDeleteFactory.create(builder.networkModule));

    this.roomHeadDeleteProvider2 = ModelImpl_RoomHeadDelete_Factory.create(roomHeadDeleteProvider);

    this.roomHeadDeleteProvider3 =
        DoubleCheck.provider(ModelModule_RoomHeadDeleteFactory.create(builder.modelModule, roomHeadDeleteProvider2));

    this.roomHeadDeleteProvider4 = PresenterImpl_RoomHeadDelete_Factory.create(roomHeadDeleteProvider3);

    this.roomHeadDeleteProvider5 =
        DoubleCheck.provider(PresenterModule_RoomHeadDeleteFactory.create(builder.presenterModule, roomHeadDeleteProvider4));

    // Five chains follow for task id, photographer page, edit, create and detail.
    // CreatePhotographyActivities' injector reads the fifth field of each of them.
    this.activityGetTaskIdProvider =
        DoubleCheck.provider(NetworkModule_ActivityGetTaskIdFactory.create(builder.networkModule));

    this.activityGetTaskIdProvider2 = ModelImpl_ActivityGetTaskId_Factory.create(activityGetTaskIdProvider);

    this.activityGetTaskIdProvider3 =
        DoubleCheck.provider(ModelModule_ActivityGetTaskIdFactory.create(builder.modelModule, activityGetTaskIdProvider2));

    this.activityGetTaskIdProvider4 = PresenterImpl_ActivityGetTaskId_Factory.create(activityGetTaskIdProvider3);

    this.activityGetTaskIdProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityGetTaskIdFactory.create(builder.presenterModule, activityGetTaskIdProvider4));

    // The photographer-page presenter is read by CreatePhotographyActivities and by
    // SelectPhotographerActivity, which share the cached instance.
    this.photographerPageProvider =
        DoubleCheck.provider(NetworkModule_PhotographerPageFactory.create(builder.networkModule));

    this.photographerPageProvider2 = ModelImpl_PhotographerPage_Factory.create(photographerPageProvider);

    this.photographerPageProvider3 =
        DoubleCheck.provider(ModelModule_PhotographerPageFactory.create(builder.modelModule, photographerPageProvider2));

    this.photographerPageProvider4 = PresenterImpl_PhotographerPage_Factory.create(photographerPageProvider3);

    this.photographerPageProvider5 =
        DoubleCheck.provider(PresenterModule_PhotographerPageFactory.create(builder.presenterModule, photographerPageProvider4));

    this.activityEditProvider =
        DoubleCheck.provider(NetworkModule_ActivityEditFactory.create(builder.networkModule));

    this.activityEditProvider2 = ModelImpl_ActivityEdit_Factory.create(activityEditProvider);

    this.activityEditProvider3 =
        DoubleCheck.provider(ModelModule_ActivityEditFactory.create(builder.modelModule, activityEditProvider2));

    this.activityEditProvider4 = PresenterImpl_ActivityEdit_Factory.create(activityEditProvider3);

    this.activityEditProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityEditFactory.create(builder.presenterModule, activityEditProvider4));

    this.activityCreateProvider =
        DoubleCheck.provider(NetworkModule_ActivityCreateFactory.create(builder.networkModule));

    this.activityCreateProvider2 = ModelImpl_ActivityCreate_Factory.create(activityCreateProvider);

    this.activityCreateProvider3 =
        DoubleCheck.provider(ModelModule_ActivityCreateFactory.create(builder.modelModule, activityCreateProvider2));

    this.activityCreateProvider4 = PresenterImpl_ActivityCreate_Factory.create(activityCreateProvider3);

    this.activityCreateProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityCreateFactory.create(builder.presenterModule, activityCreateProvider4));

    // The activity-detail presenter is shared by CreatePhotographyActivities and
    // PhotographyActivitiesDetailActivity.
    this.activityDetailProvider =
        DoubleCheck.provider(NetworkModule_ActivityDetailFactory.create(builder.networkModule));

    this.activityDetailProvider2 = ModelImpl_ActivityDetail_Factory.create(activityDetailProvider);

    this.activityDetailProvider3 =
        DoubleCheck.provider(ModelModule_ActivityDetailFactory.create(builder.modelModule, activityDetailProvider2));

    this.activityDetailProvider4 = PresenterImpl_ActivityDetail_Factory.create(activityDetailProvider3);

    this.activityDetailProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityDetailFactory.create(builder.presenterModule, activityDetailProvider4));

    // The select-image-url chain feeds only CloudAlbumSetActivity.
    this.selectImageUrlByOrderNoProvider =
        DoubleCheck.provider(NetworkModule_SelectImageUrlByOrderNoFactory.create(builder.networkModule));

    this.selectImageUrlByOrderNoProvider2 = ModelImpl_SelectImageUrlByOrderNo_Factory.create(selectImageUrlByOrderNoProvider);

    this.selectImageUrlByOrderNoProvider3 =
        DoubleCheck.provider(ModelModule_SelectImageUrlByOrderNoFactory.create(builder.modelModule, selectImageUrlByOrderNoProvider2));

    this.selectImageUrlByOrderNoProvider4 = PresenterImpl_SelectImageUrlByOrderNo_Factory.create(selectImageUrlByOrderNoProvider3);

    this.selectImageUrlByOrderNoProvider5 =
        DoubleCheck.provider(PresenterModule_SelectImageUrlByOrderNoFactory.create(builder.presenterModule, selectImageUrlByOrderNoProvider4));

    // The photographer history page and history insert chains both end in
    // SelectPhotographerActivity, next to the photographer-page presenter.
    this.photographerHistoryPageProvider =
        DoubleCheck.provider(NetworkModule_PhotographerHistoryPageFactory.create(builder.networkModule));

    this.photographerHistoryPageProvider2 = ModelImpl_PhotographerHistoryPage_Factory.create(photographerHistoryPageProvider);

    this.photographerHistoryPageProvider3 =
        DoubleCheck.provider(ModelModule_PhotographerHistoryPageFactory.create(builder.modelModule, photographerHistoryPageProvider2));

    this.photographerHistoryPageProvider4 = PresenterImpl_PhotographerHistoryPage_Factory.create(photographerHistoryPageProvider3);

    this.photographerHistoryPageProvider5 =
        DoubleCheck.provider(PresenterModule_PhotographerHistoryPageFactory.create(builder.presenterModule, photographerHistoryPageProvider4));

    this.insertPhotographerHistoryProvider =
        DoubleCheck.provider(NetworkModule_InsertPhotographerHistoryFactory.create(builder.networkModule));

    this.insertPhotographerHistoryProvider2 = ModelImpl_InsertPhotographerHistory_Factory.create(insertPhotographerHistoryProvider);

    this.insertPhotographerHistoryProvider3 =
        DoubleCheck.provider(ModelModule_InsertPhotographerHistoryFactory.create(builder.modelModule, insertPhotographerHistoryProvider2));

    this.insertPhotographerHistoryProvider4 = PresenterImpl_InsertPhotographerHistory_Factory.create(insertPhotographerHistoryProvider3);

    this.insertPhotographerHistoryProvider5 =
        DoubleCheck.provider(PresenterModule_InsertPhotographerHistoryFactory.create(builder.presenterModule, insertPhotographerHistoryProvider4));

    // The main chain is built on Service.MainUploadLog; its presenter is the first provider given
    // to the view MainActivity.
    this.mainProvider =
        DoubleCheck.provider(NetworkModule_MainUploadLogFactory.create(builder.networkModule));

    this.mainProvider2 = ModelImpl_Main_Factory.create(mainProvider);

    this.mainProvider3 =
        DoubleCheck.provider(ModelModule_MainFactory.create(builder.modelModule, mainProvider2));

    this.mainProvider4 = PresenterImpl_Main_Factory.create(mainProvider3);

    this.mainProvider5 =
        DoubleCheck.provider(PresenterModule_MainFactory.create(builder.presenterModule, mainProvider4));

    // SaaS-token chain. Only the view MainActivity's injector reads its presenter, as the third
    // argument.
    this.getSaasTokenProvider =
        DoubleCheck.provider(NetworkModule_GetSaasTokenFactory.create(builder.networkModule));

    this.getSaasTokenProvider2 = ModelImpl_GetSaasToken_Factory.create(getSaasTokenProvider);

    this.getSaasTokenProvider3 =
        DoubleCheck.provider(ModelModule_GetSaasTokenFactory.create(builder.modelModule, getSaasTokenProvider2));

    this.getSaasTokenProvider4 = PresenterImpl_GetSaasToken_Factory.create(getSaasTokenProvider3);

    this.getSaasTokenProvider5 =
        DoubleCheck.provider(PresenterModule_GetSaasTokenFactory.create(builder.presenterModule, getSaasTokenProvider4));

    // The activity list chain and the activity delete chain after it both feed
    // MyCreatePhotographyActivity.
    this.activityListProvider =
        DoubleCheck.provider(NetworkModule_ActivityListFactory.create(builder.networkModule));

    this.activityListProvider2 = ModelImpl_ActivityList_Factory.create(activityListProvider);

    this.activityListProvider3 =
        DoubleCheck.provider(ModelModule_ActivityListFactory.create(builder.modelModule, activityListProvider2));

    this.activityListProvider4 = PresenterImpl_ActivityList_Factory.create(activityListProvider3);

    this.activityListProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityListFactory.create(builder.presenterModule, activityListProvider4));

    this.activityDeleteProvider =
        DoubleCheck.provider(NetworkModule_ActivityDeleteFactory.create(builder.networkModule));

    this.activityDeleteProvider2 = ModelImpl_ActivityDelete_Factory.create(activityDeleteProvider);

    this.activityDeleteProvider3 =
        DoubleCheck.provider(ModelModule_ActivityDeleteFactory.create(builder.modelModule, activityDeleteProvider2));

    this.activityDeleteProvider4 = PresenterImpl_ActivityDelete_Factory.create(activityDeleteProvider3);

    this.activityDeleteProvider5 =
        DoubleCheck.provider(PresenterModule_ActivityDeleteFactory.create(builder.presenterModule, activityDeleteProvider4));

    // The insert-image-url presenter is shared by CoverSetActivity and PosterSetActivity.
    this.insertImageUrlByOrderNoProvider =
        DoubleCheck.provider(NetworkModule_InsertImageUrlByOrderNoFactory.create(builder.networkModule));

    this.insertImageUrlByOrderNoProvider2 = ModelImpl_InsertImageUrlByOrderNo_Factory.create(insertImageUrlByOrderNoProvider);

    this.insertImageUrlByOrderNoProvider3 =
        DoubleCheck.provider(ModelModule_InsertImageUrlByOrderNoFactory.create(builder.modelModule, insertImageUrlByOrderNoProvider2));

    this.insertImageUrlByOrderNoProvider4 = PresenterImpl_InsertImageUrlByOrderNo_Factory.create(insertImageUrlByOrderNoProvider3);

    this.insertImageUrlByOrderNoProvider5 =
        DoubleCheck.provider(PresenterModule_InsertImageUrlByOrderNoFactory.create(builder.presenterModule, insertImageUrlByOrderNoProvider4));

    // The LoadMtqDetail presenter is shared by PosterSetActivity and PosterPreviewActivity.
    this.loadMtqDetailProvider =
        DoubleCheck.provider(NetworkModule_LoadMtqDetailFactory.create(builder.networkModule));

    this.loadMtqDetailProvider2 = ModelImpl_LoadMtqDetail_Factory.create(loadMtqDetailProvider);

    this.loadMtqDetailProvider3 =
        DoubleCheck.provider(ModelModule_LoadMtqDetailFactory.create(builder.modelModule, loadMtqDetailProvider2));

    this.loadMtqDetailProvider4 = PresenterImpl_LoadMtqDetail_Factory.create(loadMtqDetailProvider3);

    this.loadMtqDetailProvider5 =
        DoubleCheck.provider(PresenterModule_LoadMtqDetailFactory.create(builder.presenterModule, loadMtqDetailProvider4));

    // The VenueConfig presenter reaches only PosterSetActivity.
    this.venueConfigProvider =
        DoubleCheck.provider(NetworkModule_VenueConfigFactory.create(builder.networkModule));

    this.venueConfigProvider2 = ModelImpl_VenueConfig_Factory.create(venueConfigProvider);

    this.venueConfigProvider3 =
        DoubleCheck.provider(ModelModule_VenueConfigFactory.create(builder.modelModule, venueConfigProvider2));

    this.venueConfigProvider4 = PresenterImpl_VenueConfig_Factory.create(venueConfigProvider3);

    this.venueConfigProvider5 =
        DoubleCheck.provider(PresenterModule_VenueConfigFactory.create(builder.presenterModule, venueConfigProvider4));

    // NetworkModule's factory is spelled AiImg, while the ModelImpl, ModelModule and PresenterImpl
    // steps use AIImg. All of them form one chain that ends in PhotoFragment.
    this.aiImgProvider =
        DoubleCheck.provider(NetworkModule_AiImgFactory.create(builder.networkModule));

    this.aiImgProvider2 = ModelImpl_AIImg_Factory.create(aiImgProvider);

    this.aiImgProvider3 =
        DoubleCheck.provider(ModelModule_AIImgFactory.create(builder.modelModule, aiImgProvider2));

    this.aiImgProvider4 = PresenterImpl_AIImg_Factory.create(aiImgProvider3);

    this.aiImgProvider5 =
        DoubleCheck.provider(PresenterModule_AIImgFactory.create(builder.presenterModule, aiImgProvider4));

    // The city list, user-detail update and user detail chains all feed
    // PersonalInformationActivity.
    this.getCityListProvider =
        DoubleCheck.provider(NetworkModule_GetCityListFactory.create(builder.networkModule));

    this.getCityListProvider2 = ModelImpl_GetCityList_Factory.create(getCityListProvider);

    this.getCityListProvider3 =
        DoubleCheck.provider(ModelModule_GetCityListFactory.create(builder.modelModule, getCityListProvider2));

    this.getCityListProvider4 = PresenterImpl_GetCityList_Factory.create(getCityListProvider3);

    this.getCityListProvider5 =
        DoubleCheck.provider(PresenterModule_GetCityListFactory.create(builder.presenterModule, getCityListProvider4));

    this.updateIotUserDetailProvider =
        DoubleCheck.provider(NetworkModule_UpdateIotUserDetailFactory.create(builder.networkModule));

    this.updateIotUserDetailProvider2 = ModelImpl_UpdateIotUserDetail_Factory.create(updateIotUserDetailProvider);

    this.updateIotUserDetailProvider3 =
        DoubleCheck.provider(ModelModule_UpdateIotUserDetailFactory.create(builder.modelModule, updateIotUserDetailProvider2));

    this.updateIotUserDetailProvider4 = PresenterImpl_UpdateIotUserDetail_Factory.create(updateIotUserDetailProvider3);

    this.updateIotUserDetailProvider5 =
        DoubleCheck.provider(PresenterModule_UpdateIotUserDetailFactory.create(builder.presenterModule, updateIotUserDetailProvider4));

    this.getUserDetailProvider =
        DoubleCheck.provider(NetworkModule_GetUserDetailFactory.create(builder.networkModule));

    this.getUserDetailProvider2 = ModelImpl_GetUserDetail_Factory.create(getUserDetailProvider);

    this.getUserDetailProvider3 =
        DoubleCheck.provider(ModelModule_GetUserDetailFactory.create(builder.modelModule, getUserDetailProvider2));

    this.getUserDetailProvider4 = PresenterImpl_GetUserDetail_Factory.create(getUserDetailProvider3);

    this.getUserDetailProvider5 =
        DoubleCheck.provider(PresenterModule_GetUserDetailFactory.create(builder.presenterModule, getUserDetailProvider4));

    // Must be complete before uploadFMembersInjector2, the only injector reading
    // getFileByInfoProvider5.
    this.getFileByInfoProvider =
        DoubleCheck.provider(NetworkModule_GetFileByInfoFactory.create(builder.networkModule));

    this.getFileByInfoProvider2 = ModelImpl_GetFileByInfo_Factory.create(getFileByInfoProvider);

    this.getFileByInfoProvider3 =
        DoubleCheck.provider(ModelModule_GetFileByInfoFactory.create(builder.modelModule, getFileByInfoProvider2));

    this.getFileByInfoProvider4 = PresenterImpl_GetFileByInfo_Factory.create(getFileByInfoProvider3);

    this.getFileByInfoProvider5 =
        DoubleCheck.provider(PresenterModule_GetFileByInfoFactory.create(builder.presenterModule, getFileByInfoProvider4));

    // The service.uploadimg UploadF gets the upload-image presenter first and the get-file-by-info
    // presenter second.
    this.uploadFMembersInjector2 =
        com.telnetia.simoo.service.uploadimg.UploadF_MembersInjector.create(
            uploadImgProvider2, getFileByInfoProvider5);

    // UploadImgService shares the same cached upload-image presenter as both UploadF classes.
    this.uploadImgServiceMembersInjector = UploadImgService_MembersInjector.create(uploadImgProvider2);

    // versionProvider3 here is the provider that versionProvider4 was also built over, so this
    // activity reads the cached model instance that sits under the version presenter.
    this.viewMainActivityMembersInjector =
        com.telnetia.simoo.view.MainActivity_MembersInjector.create(
            mainProvider5, versionProvider3, getSaasTokenProvider5);

    // UploadListFragment takes only the Push2Yxp presenter.
    this.uploadListFragmentMembersInjector =
        UploadListFragment_MembersInjector.create(
            push2YxpProvider5);

    // HeadSetActivity takes five providers: the list, insert, edit and delete room-head
    // presenters, then the shared upload-image presenter.
    this.headSetActivityMembersInjector =
        HeadSetActivity_MembersInjector.create(
            roomHeadProvider5, roomHeadInsertProvider5, roomHeadEditProvider5, roomHeadDeleteProvider5,
            uploadImgProvider2);

    // Argument order is the task id, photographer page, edit, create and detail presenters.
    this.createPhotographyActivitiesMembersInjector =
        CreatePhotographyActivities_MembersInjector.create(
            activityGetTaskIdProvider5, photographerPageProvider5, activityEditProvider5,
            activityCreateProvider5, activityDetailProvider5);

    // CloudAlbumSetActivity takes the select-image-url presenter and reuses the room-head list
    // presenter also given to HeadSetActivity.
    this.cloudAlbumSetActivityMembersInjector =
        CloudAlbumSetActivity_MembersInjector.create(
            selectImageUrlByOrderNoProvider5, roomHeadProvider5);

    // Arguments are the photographer page, history page and history insert presenters, in that
    // order.
    this.selectPhotographerActivityMembersInjector =
        SelectPhotographerActivity_MembersInjector.create(
            photographerPageProvider5, photographerHistoryPageProvider5,
            insertPhotographerHistoryProvider5);

    // The list presenter comes first, then the delete presenter.
    this.myCreatePhotographyActivityMembersInjector =
        MyCreatePhotographyActivity_MembersInjector.create(
            activityListProvider5, activityDeleteProvider5);

    this.photographyActivitiesDetailActivityMembersInjector =
        PhotographyActivitiesDetailActivity_MembersInjector.create(
            activityDetailProvider5);

    // Like the view MainActivity, SetActivity receives the version model provider rather than
    // versionProvider5.
    this.setActivityMembersInjector =
        SetActivity_MembersInjector.create(
            versionProvider3);

    // The insert-image-url presenter comes first and the upload-image presenter second.
    this.coverSetActivityMembersInjector =
        CoverSetActivity_MembersInjector.create(
            insertImageUrlByOrderNoProvider5, uploadImgProvider2);

    // PosterSetActivity takes four presenters. It shares the insert-image-url and upload-image
    // instances with CoverSetActivity, and the LoadMtqDetail instance with PosterPreviewActivity.
    this.posterSetActivityMembersInjector =
        PosterSetActivity_MembersInjector.create(
            loadMtqDetailProvider5, uploadImgProvider2, venueConfigProvider5,
            insertImageUrlByOrderNoProvider5);

    this.posterPreviewActivityMembersInjector =
        PosterPreviewActivity_MembersInjector.create(
            loadMtqDetailProvider5);

    // PhotoFragment takes the AI image presenter and reuses the cached cloud-image presenter.
    this.photoFragmentMembersInjector =
        PhotoFragment_MembersInjector.create(
            aiImgProvider5, cloudImgProvider3);

    // The city list, update and detail presenters are passed in that order. This is the last
    // assignment, so every injector field is set when initialize returns.
    this.personalInformationActivityMembersInjector =
        PersonalInformationActivity_MembersInjector.create(
            getCityListProvider5, updateIotUserDetailProvider5, getUserDetailProvider5);
  }

  /**
   * Each inject overload forwards its target to the injector built in initialize. The overload is
   * chosen at compile time from the argument's declared type, which keeps same-named classes such
   * as the two MainActivity and two UploadF types apart.
   */
  @Override
  public void inject(LoginActivity target) {
    loginActivityMembersInjector.injectMembers(target);
  }

  /**
   * Two classes named MainActivity are injected, and the declared parameter type selects the
   * overload. This one, from com.telnetia.simoo.view, receives the main presenter, the version
   * model and the SaaS token presenter. The imported flashair MainActivity receives the version
   * presenter.
   */
  @Override
  public void inject(com.telnetia.simoo.view.MainActivity target) {
    viewMainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UpdatePasswordActivity target) {
    updatePasswordActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedBackActivity target) {
    feedBackActivityMembersInjector.injectMembers(target);
  }

  /**
   * LauncherActivity has nothing to inject. noOp returns an injector that leaves the target
   * unchanged, so this call has no effect on the activity.
   */
  @Override
  public void inject(LauncherActivity target) {
    MembersInjectors.<LauncherActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(MineFragment target) {
    mineFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(IndexFragment target) {
    indexFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CloudFragment target) {
    cloudFragmentMembersInjector.injectMembers(target);
  }

  /**
   * UploadService also gets a no-op injector, so none of its fields are set here.
   */
  @Override
  public void inject(UploadService target) {
    MembersInjectors.<UploadService>noOp().injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TaskActivity target) {
    taskActivityMembersInjector.injectMembers(target);
  }

  /**
   * TakeActivity, ReviewActivity, HelpActivity, AddPhotoActivity and ReviewCloudActivity likewise
   * use no-op injectors, so their inject calls change nothing.
   */
  @Override
  public void inject(TakeActivity target) {
    MembersInjectors.<TakeActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(SetPwdActivity target) {
    setPwdActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ReviewActivity target) {
    MembersInjectors.<ReviewActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(HelpActivity target) {
    MembersInjectors.<HelpActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(CodeLoginActivity target) {
    codeLoginActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AddPhotoActivity target) {
    MembersInjectors.<AddPhotoActivity>noOp().injectMembers(target);
  }

  /**
   * The parameter is the imported iot.opt UploadF. The service.uploadimg UploadF overload below
   * uses a separate injector that also supplies the get-file-by-info presenter.
   */
  @Override
  public void inject(UploadF target) {
    uploadFMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(com.telnetia.simoo.service.uploadimg.UploadF target) {
    uploadFMembersInjector2.injectMembers(target);
  }

  @Override
  public void inject(UploadImgService target) {
    uploadImgServiceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(OneKeyLoginActivity target) {
    oneKeyLoginActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ViewAlbumActivity target) {
    viewAlbumActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ReviewCloudActivity target) {
    MembersInjectors.<ReviewCloudActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(UploadListFragment target) {
    uploadListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(HeadSetActivity target) {
    headSetActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CreatePhotographyActivities target) {
    createPhotographyActivitiesMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CloudAlbumSetActivity target) {
    cloudAlbumSetActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectPhotographerActivity target) {
    selectPhotographerActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyCreatePhotographyActivity target) {
    myCreatePhotographyActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhotographyActivitiesDetailActivity target) {
    photographyActivitiesDetailActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SetActivity target) {
    setActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CoverSetActivity target) {
    coverSetActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PosterSetActivity target) {
    posterSetActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PosterPreviewActivity target) {
    posterPreviewActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PhotoFragment target) {
    photoFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PersonalInformationActivity target) {
    personalInformationActivityMembersInjector.injectMembers(target);
  }

  /**
   * Collects the three modules and the AppComponent before build. The modules are optional and
   * replaced by defaults when absent; AppComponent is mandatory.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs or build substitutes a new default.
     * initialize reads these fields directly through the builder.
     */
    private ModelModule modelModule;

    private PresenterModule presenterModule;

    private NetworkModule networkModule;

    /**
     * Required: build throws IllegalStateException while this is still null.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder can only come from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Fills in missing modules, checks AppComponent, then constructs the component, which exposes
     * only the ActivityComponent interface. Example: builder().appComponent(app).build() creates a
     * fresh NetworkModule, ModelModule and PresenterModule. builder().build() throws with
     * AppComponent's canonical name followed by " must be set".
     */
    public ActivityComponent build() {
      // Defaults are stored on the builder itself, so a second build from the same builder reuses
      // these module instances instead of creating new ones.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // Checked after the module defaults are set. A failed build therefore leaves the default
      // modules on the builder, and calling appComponent and build again succeeds with them.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call makes a new component with its own DoubleCheck caches, even when the same
      // builder and module instances are reused.
      return new DaggerActivityComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module cannot be set
     * back to null to request the default. Returning this allows chained setters.
     */
    public Builder modelModule(ModelModule modelModule) {
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Must be called before build. A null argument is rejected here with NullPointerException, not
     * later by build's IllegalStateException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

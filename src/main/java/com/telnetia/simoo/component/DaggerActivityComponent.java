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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by wiring a service, model and presenter for each screen. Each
 * chain runs service, ModelImpl, Contract model, PresenterImpl, Contract presenter and then a
 * members injector. The service, Contract model and Contract presenter layers are cached per
 * component instance. The ModelImpl and PresenterImpl layers are not cached themselves, but each
 * is read only by a cached layer, so it is built once.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  private Provider<Service.Login> loginProvider;

  private Provider<ModelImpl.Login> loginProvider2;

  private Provider<Contract.ModelLogin> loginProvider3;

  private Provider<PresenterImpl.Login> loginProvider4;

  private Provider<Contract.PresenterLogin> loginProvider5;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<Service.UpdatePwd> changePasswordProvider;

  private Provider<ModelImpl.ChangePassword> changePasswordProvider2;

  private Provider<Contract.ModelChangePassword> changeApplyProvider;

  private Provider<PresenterImpl.ChangePassword> changePasswordProvider3;

  private Provider<Contract.PresenterChangePassword> changePwdProvider;

  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;

  private Provider<Service.FeedBack> feedBackProvider;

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

  private Provider<Service.Version> versionProvider;

  private Provider<ModelImpl.Version> versionProvider2;

  private Provider<Contract.ModelVersion> versionProvider3;

  private Provider<PresenterImpl.Version> versionProvider4;

  private Provider<Contract.PresenterVersion> versionProvider5;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<ModelImpl.Index> indexProvider;

  private Provider<Contract.ModelIndex> indexProvider2;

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

  private Provider<Contract.ModelCloudImg> cloudImgProvider;

  private Provider<PresenterImpl.CloudImg> cloudImgProvider2;

  private Provider<Contract.PresenterCloudImg> cloudImgProvider3;

  private MembersInjector<CloudFragment> cloudFragmentMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<ModelImpl.CompletedTask> completedTaskProvider;

  private Provider<Contract.ModelCompletedTask> completedTaskProvider2;

  private Provider<PresenterImpl.CompletedTask> completedTaskProvider3;

  private Provider<Contract.PresenterCompletedTask> completedTaskProvider4;

  private MembersInjector<TaskActivity> taskActivityMembersInjector;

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
   * Instances come only from Builder.build(), which fills in missing modules first, so initialize
   * always sees non-null modules.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned strictly in dependency order, because each provider reads the ones built
   * before it. loginProvider must exist before changePasswordProvider2 and setPwdProvider, and
   * taskProvider before both indexProvider and completedTaskProvider. Moving a block above the
   * fields it reads would pass null into a factory.
   */
  private void initialize(final Builder builder) {
    // Wrapping in DoubleCheck gives one Service.Login per component. The first get() creates it,
    // and later calls from any thread return that same object. The ChangePassword and SetPwd
    // models receive this same provider, so all three share one Service.Login.
    this.loginProvider =
        DoubleCheck.provider(NetworkModule_LoginFactory.create(builder.networkModule));

    // Left unwrapped, this factory builds a new ModelImpl.Login on every get(). Only the cached
    // ModelModule binding below reads it, so the model is created once per component.
    this.loginProvider2 = ModelImpl_Login_Factory.create(loginProvider);

    this.loginProvider3 =
        DoubleCheck.provider(ModelModule_LoginFactory.create(builder.modelModule, loginProvider2));

    // A no-op members injector is passed because the presenter gets no field injection. Its only
    // input is the cached model contract in loginProvider3.
    this.loginProvider4 = PresenterImpl_Login_Factory.create(MembersInjectors.noOp(), loginProvider3);

    this.loginProvider5 =
        DoubleCheck.provider(
            PresenterModule_LoginFactory.create(builder.presenterModule, loginProvider4));

    // LoginActivity receives the cached PresenterLogin, so every LoginActivity injected through
    // this component gets the same presenter object, not a fresh one per screen.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginProvider5);

    this.changePasswordProvider =
        DoubleCheck.provider(NetworkModule_ChangePasswordFactory.create(builder.networkModule));

    this.changePasswordProvider2 =
        ModelImpl_ChangePassword_Factory.create(changePasswordProvider, loginProvider);

    this.changeApplyProvider =
        DoubleCheck.provider(
            ModelModule_ChangeApplyFactory.create(builder.modelModule, changePasswordProvider2));

    this.changePasswordProvider3 =
        PresenterImpl_ChangePassword_Factory.create(MembersInjectors.noOp(), changeApplyProvider);

    this.changePwdProvider =
        DoubleCheck.provider(
            PresenterModule_ChangePwdFactory.create(builder.presenterModule, changePasswordProvider3));

    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(changePwdProvider);

    this.feedBackProvider =
        DoubleCheck.provider(NetworkModule_FeedBackFactory.create(builder.networkModule));

    this.feedBackUploadServiceProvider =
        DoubleCheck.provider(NetworkModule_FeedBackUploadServiceFactory.create(builder.networkModule));

    // The FeedBack model takes two separate services, Service.FeedBack and Service.FeedBackUpload,
    // each cached on its own.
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

    this.mineProvider =
        DoubleCheck.provider(NetworkModule_MineFactory.create(builder.networkModule));

    this.mineProvider2 = ModelImpl_Mine_Factory.create(mineProvider);

    this.mineProvider3 =
        DoubleCheck.provider(ModelModule_MineFactory.create(builder.modelModule, mineProvider2));

    this.mineProvider4 = PresenterImpl_Mine_Factory.create(MembersInjectors.noOp(), mineProvider3);

    this.mineProvider5 =
        DoubleCheck.provider(PresenterModule_MineFactory.create(builder.presenterModule, mineProvider4));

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

    // MineFragment takes two presenters. versionProvider5 is also handed to the flashair
    // MainActivity, so both receive the same PresenterVersion object.
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(mineProvider5, versionProvider5);

    this.taskProvider =
        DoubleCheck.provider(NetworkModule_TaskFactory.create(builder.networkModule));

    // Service.Task is shared. Both this Index model and the CompletedTask model read taskProvider,
    // so they use one Service.Task instance.
    this.indexProvider = ModelImpl_Index_Factory.create(taskProvider);

    this.indexProvider2 =
        DoubleCheck.provider(ModelModule_IndexFactory.create(builder.modelModule, indexProvider));

    this.indexProvider3 = PresenterImpl_Index_Factory.create(MembersInjectors.noOp(), indexProvider2);

    this.indexProvider4 =
        DoubleCheck.provider(PresenterModule_IndexFactory.create(builder.presenterModule, indexProvider3));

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

    this.indexFragmentMembersInjector =
        IndexFragment_MembersInjector.create(indexProvider4, execTaskProvider5);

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

    // The CloudImg model takes no service, so its factory has no arguments. Only the ModelModule
    // binding around it is cached.
    this.cloudImgProvider =
        DoubleCheck.provider(
            ModelModule_CloudImgFactory.create(
                builder.modelModule, ModelImpl_CloudImg_Factory.create()));

    this.cloudImgProvider2 =
        PresenterImpl_CloudImg_Factory.create(MembersInjectors.noOp(), cloudImgProvider);

    this.cloudImgProvider3 =
        DoubleCheck.provider(
            PresenterModule_CloudImgFactory.create(builder.presenterModule, cloudImgProvider2));

    // CloudFragment gets both the delete presenter and the cloud image presenter. The same cached
    // PresenterCloudImg also goes to ViewAlbumActivity.
    this.cloudFragmentMembersInjector =
        CloudFragment_MembersInjector.create(deleteProvider5, cloudImgProvider3);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(versionProvider5);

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

    this.taskActivityMembersInjector =
        TaskActivity_MembersInjector.create(completedTaskProvider4);

    this.retrievePwdProvider =
        DoubleCheck.provider(NetworkModule_RetrievePwdFactory.create(builder.networkModule));

    // Besides its own service, the SetPwd model takes the shared Service.Login, as the
    // ChangePassword model does.
    this.setPwdProvider = ModelImpl_SetPwd_Factory.create(retrievePwdProvider, loginProvider);

    this.retrievePwdProvider2 =
        DoubleCheck.provider(ModelModule_RetrievePwdFactory.create(builder.modelModule, setPwdProvider));

    this.setPwdProvider2 =
        PresenterImpl_SetPwd_Factory.create(MembersInjectors.noOp(), retrievePwdProvider2);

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

    // The UploadImg presenter is built from a no-op members injector alone, with no model or
    // service behind it.
    this.uploadImgProvider = PresenterImpl_UploadImg_Factory.create(MembersInjectors.noOp());

    this.uploadImgProvider2 =
        DoubleCheck.provider(
            PresenterModule_UploadImgFactory.create(builder.presenterModule, uploadImgProvider));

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

    // ViewAlbumActivity reuses the cached PresenterCloudImg rather than a chain of its own, so it
    // shares one presenter object with CloudFragment within this component.
    this.viewAlbumActivityMembersInjector =
        ViewAlbumActivity_MembersInjector.create(cloudImgProvider3);
  }

  @Override
  public void inject(LoginActivity target) {
    loginActivityMembersInjector.injectMembers(target);
  }

  /**
   * Two classes named MainActivity are injected, and the declared parameter type selects the
   * overload. This one, from com.telnetia.simoo.view, has nothing to inject and gets a no-op. The
   * imported flashair MainActivity receives the version presenter.
   */
  @Override
  public void inject(com.telnetia.simoo.view.MainActivity target) {
    MembersInjectors.<com.telnetia.simoo.view.MainActivity>noOp().injectMembers(target);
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
   * These targets have no injected members, so injecting them leaves the object unchanged. The
   * methods exist only to satisfy ActivityComponent.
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

  @Override
  public void inject(UploadF target) {
    uploadFMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UploadListFragment target) {
    MembersInjectors.<UploadListFragment>noOp().injectMembers(target);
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

  /**
   * Collects the modules and the AppComponent. Each setter returns the builder so calls can be
   * chained.
   */
  public static final class Builder {
    private ModelModule modelModule;

    private PresenterModule presenterModule;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules fall back to new instances from their no-arg constructors. appComponent has
     * no default: without it an IllegalStateException is thrown before any provider is created.
     * Calling build() twice yields two components with separate caches, though they share any
     * module objects already set.
     */
    public ActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument fails at once with a NullPointerException from checkNotNull, so null cannot
     * be used to ask for the default module. Leave the call out instead.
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
     * Required: build() throws if this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

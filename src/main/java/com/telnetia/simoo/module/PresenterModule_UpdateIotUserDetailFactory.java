/*
 * Supplies a Contract.PresenterUpdateIotUserDetail: get() takes a
 * PresenterImpl.UpdateIotUserDetail from implProvider and gives it to
 * PresenterModule.updateIotUserDetail, returning the null-checked result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ActivityScope named here changes nothing inside this class: it stores no presenter, so every
 * get() reruns implProvider and the module method.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_UpdateIotUserDetailFactory implements Factory<Contract.PresenterUpdateIotUserDetail> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.UpdateIotUserDetail> implProvider;

  public PresenterModule_UpdateIotUserDetailFactory(PresenterModule module,
      Provider<PresenterImpl.UpdateIotUserDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterUpdateIotUserDetail get() {
    return updateIotUserDetail(module, implProvider.get());
  }

  /**
   * Just calls the constructor with the same module and provider.
   */
  public static PresenterModule_UpdateIotUserDetailFactory create(
      PresenterModule module, Provider<PresenterImpl.UpdateIotUserDetail> implProvider) {
    return new PresenterModule_UpdateIotUserDetailFactory(module, implProvider);
  }

  public static Contract.PresenterUpdateIotUserDetail updateIotUserDetail(
      PresenterModule instance, PresenterImpl.UpdateIotUserDetail impl) {
    // Being static, it lets the module method be called with a chosen implementation, and a null
    // return still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.updateIotUserDetail(impl));
  }
}

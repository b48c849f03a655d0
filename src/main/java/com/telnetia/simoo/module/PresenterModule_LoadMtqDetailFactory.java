/*
 * Creates a Contract.PresenterLoadMtqDetail by taking a PresenterImpl.LoadMtqDetail from
 * implProvider and handing it to PresenterModule.loadMtqDetail, null-checking what comes back.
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
 * No caching happens in this class despite the ActivityScope metadata, so two get() calls run
 * implProvider and the module method twice.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_LoadMtqDetailFactory implements Factory<Contract.PresenterLoadMtqDetail> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.LoadMtqDetail> implProvider;

  public PresenterModule_LoadMtqDetailFactory(PresenterModule module,
      Provider<PresenterImpl.LoadMtqDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterLoadMtqDetail get() {
    return loadMtqDetail(module, implProvider.get());
  }

  public static PresenterModule_LoadMtqDetailFactory create(
      PresenterModule module, Provider<PresenterImpl.LoadMtqDetail> implProvider) {
    return new PresenterModule_LoadMtqDetailFactory(module, implProvider);
  }

  /**
   * Being static, it lets the module method be invoked with an explicit module and implementation,
   * bypassing implProvider, while the null check still applies.
   */
  public static Contract.PresenterLoadMtqDetail loadMtqDetail(
      PresenterModule instance, PresenterImpl.LoadMtqDetail impl) {
    return Preconditions.checkNotNullFromProvides(instance.loadMtqDetail(impl));
  }
}

/*
 * Supplies a Contract.PresenterGetFileByInfo: get() pulls a PresenterImpl.GetFileByInfo from
 * implProvider, hands it to PresenterModule.getFileByInfo and returns the module's result.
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
 * Although the scope metadata names ActivityScope, this class caches nothing, so each get() reruns
 * implProvider.get() and the module method.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_GetFileByInfoFactory implements Factory<Contract.PresenterGetFileByInfo> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.GetFileByInfo> implProvider;

  public PresenterModule_GetFileByInfoFactory(PresenterModule module,
      Provider<PresenterImpl.GetFileByInfo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterGetFileByInfo get() {
    return getFileByInfo(module, implProvider.get());
  }

  public static PresenterModule_GetFileByInfoFactory create(
      PresenterModule module, Provider<PresenterImpl.GetFileByInfo> implProvider) {
    return new PresenterModule_GetFileByInfoFactory(module, implProvider);
  }

  public static Contract.PresenterGetFileByInfo getFileByInfo(
      PresenterModule instance, PresenterImpl.GetFileByInfo impl) {
    // Throws NullPointerException if the module method returns null, so neither get() nor direct
    // callers of this static method receive null.
    return Preconditions.checkNotNullFromProvides(instance.getFileByInfo(impl));
  }
}

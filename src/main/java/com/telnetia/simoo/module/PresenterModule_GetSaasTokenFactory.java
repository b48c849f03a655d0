/*
 * Builds a Contract.PresenterGetSaasToken by asking implProvider for a PresenterImpl.GetSaasToken
 * and passing it through PresenterModule.getSaasToken.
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
 * Nothing is stored between calls: every get() makes a new implProvider.get() call and a new
 * module call, whatever the ActivityScope metadata says.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_GetSaasTokenFactory implements Factory<Contract.PresenterGetSaasToken> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.GetSaasToken> implProvider;

  public PresenterModule_GetSaasTokenFactory(PresenterModule module,
      Provider<PresenterImpl.GetSaasToken> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterGetSaasToken get() {
    // get() routes through the static helper below, so both entry points share the same null
    // check.
    return getSaasToken(module, implProvider.get());
  }

  public static PresenterModule_GetSaasTokenFactory create(
      PresenterModule module, Provider<PresenterImpl.GetSaasToken> implProvider) {
    return new PresenterModule_GetSaasTokenFactory(module, implProvider);
  }

  public static Contract.PresenterGetSaasToken getSaasToken(
      PresenterModule instance, PresenterImpl.GetSaasToken impl) {
    // A null return from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getSaasToken(impl));
  }
}

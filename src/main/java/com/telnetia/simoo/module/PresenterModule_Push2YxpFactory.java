/*
 * Supplies a Contract.PresenterPush2Yxp by running implProvider to get a PresenterImpl.Push2Yxp
 * and handing it to PresenterModule.push2Yxp, with the result null-checked.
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
 * Despite the ActivityScope metadata, this class holds no instance, so each get() repeats the
 * provider call and the module call.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_Push2YxpFactory implements Factory<Contract.PresenterPush2Yxp> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Push2Yxp> implProvider;

  public PresenterModule_Push2YxpFactory(PresenterModule module,
      Provider<PresenterImpl.Push2Yxp> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterPush2Yxp get() {
    return push2Yxp(module, implProvider.get());
  }

  public static PresenterModule_Push2YxpFactory create(
      PresenterModule module, Provider<PresenterImpl.Push2Yxp> implProvider) {
    return new PresenterModule_Push2YxpFactory(module, implProvider);
  }

  public static Contract.PresenterPush2Yxp push2Yxp(
      PresenterModule instance, PresenterImpl.Push2Yxp impl) {
    // A null return from push2Yxp raises NullPointerException here, covering both get() and direct
    // static use.
    return Preconditions.checkNotNullFromProvides(instance.push2Yxp(impl));
  }
}

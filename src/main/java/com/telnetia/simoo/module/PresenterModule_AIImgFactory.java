/*
 * Supplies a Contract.PresenterAIImg. get() pulls a PresenterImpl.AIImg from implProvider and
 * passes it to PresenterModule.aiImg, returning the result only when it is not null.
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
 * The scope is recorded only as metadata. The factory keeps no presenter between calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_AIImgFactory implements Factory<Contract.PresenterAIImg> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.AIImg> implProvider;

  public PresenterModule_AIImgFactory(PresenterModule module,
      Provider<PresenterImpl.AIImg> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Each call goes back to the provider and then to the module, in that order.
   */
  @Override
  public Contract.PresenterAIImg get() {
    return aiImg(module, implProvider.get());
  }

  public static PresenterModule_AIImgFactory create(
      PresenterModule module, Provider<PresenterImpl.AIImg> implProvider) {
    return new PresenterModule_AIImgFactory(module, implProvider);
  }

  /**
   * Static helper usable without a factory. A null from aiImg causes a NullPointerException.
   */
  public static Contract.PresenterAIImg aiImg(
      PresenterModule instance, PresenterImpl.AIImg impl) {
    return Preconditions.checkNotNullFromProvides(instance.aiImg(impl));
  }
}

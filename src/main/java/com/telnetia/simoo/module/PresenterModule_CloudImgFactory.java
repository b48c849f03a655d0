/*
 * Supplies Contract.PresenterCloudImg. get() obtains a PresenterImpl.CloudImg from implProvider
 * and passes it through PresenterModule.cloudImg, which returns the same object typed as the
 * interface, and refuses a null result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_CloudImgFactory implements Factory<Contract.PresenterCloudImg> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.CloudImg> implProvider;

  public PresenterModule_CloudImgFactory(
      PresenterModule module, Provider<PresenterImpl.CloudImg> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterCloudImg get() {
    // No instance is stored here, so every call asks implProvider afresh and any sharing comes
    // from that provider. If the module returns null, checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.cloudImg(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor. It stores the two arguments and defers all work to
   * get().
   */
  public static Factory<Contract.PresenterCloudImg> create(
      PresenterModule module, Provider<PresenterImpl.CloudImg> implProvider) {
    return new PresenterModule_CloudImgFactory(module, implProvider);
  }
}

/*
 * Provides a Contract.PresenterUploadImg by calling PresenterModule.uploadImg with the
 * PresenterImpl.UploadImg from implProvider, and nothing is cached between get() calls.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_UploadImgFactory implements Factory<Contract.PresenterUploadImg> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.UploadImg> implProvider;

  public PresenterModule_UploadImgFactory(
      PresenterModule module, Provider<PresenterImpl.UploadImg> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterUploadImg get() {
    // A null from module.uploadImg makes checkNotNull throw NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(
        module.uploadImg(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.PresenterUploadImg> create(
      PresenterModule module, Provider<PresenterImpl.UploadImg> implProvider) {
    // Forwards to the constructor, and the caller holds the result as a Factory.
    return new PresenterModule_UploadImgFactory(module, implProvider);
  }
}

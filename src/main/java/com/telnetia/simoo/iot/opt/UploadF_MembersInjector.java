/*
 * Sets UploadF's uploadImg field from a Dagger Provider, either through an instance built by
 * create() or through the static injectUploadImg.
 */
package com.telnetia.simoo.iot.opt;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadF_MembersInjector implements MembersInjector<UploadF> {
  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  public UploadF_MembersInjector(Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    this.uploadImgProvider = uploadImgProvider;
  }

  public static MembersInjector<UploadF> create(
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    return new UploadF_MembersInjector(uploadImgProvider);
  }

  @Override
  public void injectMembers(UploadF instance) {
    // A null target is rejected with an exception. Each call asks the provider again, so whether
    // instances are shared depends on the provider's binding.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadImg = uploadImgProvider.get();
  }

  /**
   * The static form skips the null check and writes the field directly.
   */
  public static void injectUploadImg(
      UploadF instance, Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    instance.uploadImg = uploadImgProvider.get();
  }
}

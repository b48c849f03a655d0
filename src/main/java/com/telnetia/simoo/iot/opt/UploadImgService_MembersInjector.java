/*
 * Fills the service's uploadImg field from a provider. The constructor or create keeps the
 * provider, and each injectMembers call asks it for an instance and assigns it through
 * injectUploadImg. This must run before the service uploads anything.
 */
package com.telnetia.simoo.iot.opt;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UploadImgService_MembersInjector implements MembersInjector<UploadImgService> {
  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  public UploadImgService_MembersInjector(
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    this.uploadImgProvider = uploadImgProvider;
  }

  public static MembersInjector<UploadImgService> create(
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    return new UploadImgService_MembersInjector(uploadImgProvider);
  }

  @Override
  public void injectMembers(UploadImgService instance) {
    injectUploadImg(instance, uploadImgProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.iot.opt.UploadImgService.uploadImg")
  public static void injectUploadImg(UploadImgService instance,
      Contract.PresenterUploadImg uploadImg) {
    // Writes the protected field directly, which works because this class is in the same package.
    instance.uploadImg = uploadImg;
  }
}

/*
 * Fills UploadF's two injected presenter fields from providers. injectMembers asks each provider
 * for a value on every call and writes it through the static setters, which reach the protected
 * fields directly because this class shares UploadF's package. create only wraps the two
 * providers; nothing is fetched until injectMembers runs.
 */
package com.telnetia.simoo.service.uploadimg;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadF_MembersInjector implements MembersInjector<UploadF> {
  // Queried once per injectMembers call, so the provider decides whether UploadF instances share a
  // presenter.
  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  private final Provider<Contract.PresenterGetFileByInfo> getFileByInfoProvider;

  public UploadF_MembersInjector(Provider<Contract.PresenterUploadImg> uploadImgProvider,
      Provider<Contract.PresenterGetFileByInfo> getFileByInfoProvider) {
    this.uploadImgProvider = uploadImgProvider;
    this.getFileByInfoProvider = getFileByInfoProvider;
  }

  public static MembersInjector<UploadF> create(
      Provider<Contract.PresenterUploadImg> uploadImgProvider,
      Provider<Contract.PresenterGetFileByInfo> getFileByInfoProvider) {
    return new UploadF_MembersInjector(uploadImgProvider, getFileByInfoProvider);
  }

  @Override
  public void injectMembers(UploadF instance) {
    injectUploadImg(instance, uploadImgProvider.get());
    injectGetFileByInfo(instance, getFileByInfoProvider.get());
  }

  // The annotation records which field this setter writes.
  @InjectedFieldSignature("com.telnetia.simoo.service.uploadimg.UploadF.uploadImg")
  public static void injectUploadImg(UploadF instance, Contract.PresenterUploadImg uploadImg) {
    instance.uploadImg = uploadImg;
  }

  @InjectedFieldSignature("com.telnetia.simoo.service.uploadimg.UploadF.getFileByInfo")
  public static void injectGetFileByInfo(UploadF instance,
      Contract.PresenterGetFileByInfo getFileByInfo) {
    instance.getFileByInfo = getFileByInfo;
  }
}

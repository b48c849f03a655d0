/*
 * Fills the two presenter fields of a CoverSetActivity, imageUrlByOrderNo and uploadImg, from
 * Providers stored at construction. Nothing is fetched until injectMembers, which calls get() on
 * each provider and assigns the results directly, first imageUrlByOrderNo and then uploadImg. The
 * activity relies on both fields being set before its own setup runs, because it attaches the view
 * to one presenter and uploads through the other. The static inject methods set a single field and
 * can be used without an instance of this class.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CoverSetActivity_MembersInjector implements MembersInjector<CoverSetActivity> {
  private final Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider;

  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  public CoverSetActivity_MembersInjector(
      Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    this.imageUrlByOrderNoProvider = imageUrlByOrderNoProvider;
    this.uploadImgProvider = uploadImgProvider;
  }

  public static MembersInjector<CoverSetActivity> create(
      Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    return new CoverSetActivity_MembersInjector(imageUrlByOrderNoProvider, uploadImgProvider);
  }

  @Override
  public void injectMembers(CoverSetActivity instance) {
    // Each call fetches fresh values from the providers, so injecting the same activity twice
    // replaces both presenters with whatever the providers return then.
    injectImageUrlByOrderNo(instance, imageUrlByOrderNoProvider.get());
    injectUploadImg(instance, uploadImgProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CoverSetActivity.imageUrlByOrderNo")
  public static void injectImageUrlByOrderNo(CoverSetActivity instance,
      Contract.PresenterInsertImageUrlByOrderNo imageUrlByOrderNo) {
    instance.imageUrlByOrderNo = imageUrlByOrderNo;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CoverSetActivity.uploadImg")
  public static void injectUploadImg(CoverSetActivity instance,
      Contract.PresenterUploadImg uploadImg) {
    instance.uploadImg = uploadImg;
  }
}

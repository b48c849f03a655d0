/*
 * Fills the presenter field of PosterPreviewActivity. create builds an injector around the given
 * Provider, and injectMembers takes one presenter from it and passes it to injectLoadMtqDetail,
 * which writes it straight into the activity's field.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PosterPreviewActivity_MembersInjector implements MembersInjector<PosterPreviewActivity> {
  private final Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider;

  public PosterPreviewActivity_MembersInjector(
      Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider) {
    this.loadMtqDetailProvider = loadMtqDetailProvider;
  }

  public static MembersInjector<PosterPreviewActivity> create(
      Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider) {
    return new PosterPreviewActivity_MembersInjector(loadMtqDetailProvider);
  }

  @Override
  public void injectMembers(PosterPreviewActivity instance) {
    // The provider is asked for a presenter each time an activity instance is injected.
    injectLoadMtqDetail(instance, loadMtqDetailProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PosterPreviewActivity.loadMtqDetail")
  public static void injectLoadMtqDetail(PosterPreviewActivity instance,
      Contract.PresenterLoadMtqDetail loadMtqDetail) {
    // The assignment relies on the field being package-private in the same package as this class.
    instance.loadMtqDetail = loadMtqDetail;
  }
}

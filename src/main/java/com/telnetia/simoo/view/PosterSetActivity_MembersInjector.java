/*
 * Dagger-generated injector that fills PosterSetActivity's four presenter fields from providers.
 * injectMembers asks each provider for an instance in a fixed order (load details, upload, venue
 * config, image by order number) and writes it straight into the activity's package-visible field
 * through the matching static method.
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
public final class PosterSetActivity_MembersInjector implements MembersInjector<PosterSetActivity> {
  /**
   * The providers are held for the injector's lifetime, and get is called on each of them every
   * time injection runs.
   */
  private final Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider;

  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  private final Provider<Contract.PresenterVenueConfig> venueConfigProvider;

  private final Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider;

  public PosterSetActivity_MembersInjector(
      Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider,
      Provider<Contract.PresenterVenueConfig> venueConfigProvider,
      Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider) {
    this.loadMtqDetailProvider = loadMtqDetailProvider;
    this.uploadImgProvider = uploadImgProvider;
    this.venueConfigProvider = venueConfigProvider;
    this.imageUrlByOrderNoProvider = imageUrlByOrderNoProvider;
  }

  /**
   * Factory that only wraps the constructor, so the generated component can build the injector.
   */
  public static MembersInjector<PosterSetActivity> create(
      Provider<Contract.PresenterLoadMtqDetail> loadMtqDetailProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider,
      Provider<Contract.PresenterVenueConfig> venueConfigProvider,
      Provider<Contract.PresenterInsertImageUrlByOrderNo> imageUrlByOrderNoProvider) {
    return new PosterSetActivity_MembersInjector(loadMtqDetailProvider, uploadImgProvider, venueConfigProvider, imageUrlByOrderNoProvider);
  }

  @Override
  public void injectMembers(PosterSetActivity instance) {
    // Whether a new or a shared presenter is returned depends on each provider's scope, not on
    // this class.
    injectLoadMtqDetail(instance, loadMtqDetailProvider.get());
    injectUploadImg(instance, uploadImgProvider.get());
    injectVenueConfig(instance, venueConfigProvider.get());
    injectImageUrlByOrderNo(instance, imageUrlByOrderNoProvider.get());
  }

  /**
   * The annotation names the field being set; the static form lets a field be injected without
   * building the whole injector.
   */
  @InjectedFieldSignature("com.telnetia.simoo.view.PosterSetActivity.loadMtqDetail")
  public static void injectLoadMtqDetail(PosterSetActivity instance,
      Contract.PresenterLoadMtqDetail loadMtqDetail) {
    instance.loadMtqDetail = loadMtqDetail;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PosterSetActivity.uploadImg")
  public static void injectUploadImg(PosterSetActivity instance, Contract.PresenterUploadImg uploadImg) {
    instance.uploadImg = uploadImg;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PosterSetActivity.venueConfig")
  public static void injectVenueConfig(PosterSetActivity instance,
      Contract.PresenterVenueConfig venueConfig) {
    instance.venueConfig = venueConfig;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PosterSetActivity.imageUrlByOrderNo")
  public static void injectImageUrlByOrderNo(PosterSetActivity instance,
      Contract.PresenterInsertImageUrlByOrderNo imageUrlByOrderNo) {
    instance.imageUrlByOrderNo = imageUrlByOrderNo;
  }
}

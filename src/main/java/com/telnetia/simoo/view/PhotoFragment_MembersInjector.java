/*
 * Fills PhotoFragment's presenter and cloudImg fields from two Dagger providers. injectMembers
 * calls get on each provider and assigns the result through a static per-field setter, so both
 * fields stay unset until it runs.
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
public final class PhotoFragment_MembersInjector implements MembersInjector<PhotoFragment> {
  private final Provider<Contract.PresenterAIImg> presenterProvider;

  private final Provider<Contract.PresenterCloudImg> cloudImgProvider;

  public PhotoFragment_MembersInjector(Provider<Contract.PresenterAIImg> presenterProvider,
      Provider<Contract.PresenterCloudImg> cloudImgProvider) {
    this.presenterProvider = presenterProvider;
    this.cloudImgProvider = cloudImgProvider;
  }

  public static MembersInjector<PhotoFragment> create(
      Provider<Contract.PresenterAIImg> presenterProvider,
      Provider<Contract.PresenterCloudImg> cloudImgProvider) {
    return new PhotoFragment_MembersInjector(presenterProvider, cloudImgProvider);
  }

  /**
   * Each call asks both providers anew, so whether repeated injection yields the same instances
   * depends on how each provider is bound.
   */
  @Override
  public void injectMembers(PhotoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectCloudImg(instance, cloudImgProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PhotoFragment.presenter")
  public static void injectPresenter(PhotoFragment instance,
      Contract.PresenterAIImg presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PhotoFragment.cloudImg")
  public static void injectCloudImg(PhotoFragment instance, Contract.PresenterCloudImg cloudImg) {
    instance.cloudImg = cloudImg;
  }
}

/*
 * Supplies ViewAlbumActivity's presenter field from a Provider. injectMembers throws
 * NullPointerException for a null activity before assigning, and the static injectCloudImg assigns
 * the field without that check.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAlbumActivity_MembersInjector implements MembersInjector<ViewAlbumActivity> {
  /**
   * Kept for the injector's lifetime; get() is called on each injection rather than once here.
   */
  private final Provider<Contract.PresenterCloudImg> cloudImgProvider;

  public ViewAlbumActivity_MembersInjector(Provider<Contract.PresenterCloudImg> cloudImgProvider) {
    this.cloudImgProvider = cloudImgProvider;
  }

  public static MembersInjector<ViewAlbumActivity> create(
      Provider<Contract.PresenterCloudImg> cloudImgProvider) {
    return new ViewAlbumActivity_MembersInjector(cloudImgProvider);
  }

  @Override
  public void injectMembers(ViewAlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cloudImg = cloudImgProvider.get();
  }

  public static void injectCloudImg(
      ViewAlbumActivity instance, Provider<Contract.PresenterCloudImg> cloudImgProvider) {
    instance.cloudImg = cloudImgProvider.get();
  }
}

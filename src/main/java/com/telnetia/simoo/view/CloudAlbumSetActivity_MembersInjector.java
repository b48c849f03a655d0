/*
 * Fills the two presenter fields of a CloudAlbumSetActivity, one from each Provider kept since
 * construction, by assigning each value straight to its field. The constructor and create only
 * store the providers, and nothing is fetched until injectMembers runs. Each injectMembers call
 * asks both providers for a value again, so whether activities share a presenter depends on how
 * each provider is scoped. The static inject methods set a single field and can be called on their
 * own.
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
public final class CloudAlbumSetActivity_MembersInjector implements MembersInjector<CloudAlbumSetActivity> {
  private final Provider<Contract.PresenterSelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider;

  private final Provider<Contract.PresenterRoomHead> roomHeadProvider;

  public CloudAlbumSetActivity_MembersInjector(
      Provider<Contract.PresenterSelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider,
      Provider<Contract.PresenterRoomHead> roomHeadProvider) {
    this.selectImageUrlByOrderNoProvider = selectImageUrlByOrderNoProvider;
    this.roomHeadProvider = roomHeadProvider;
  }

  public static MembersInjector<CloudAlbumSetActivity> create(
      Provider<Contract.PresenterSelectImageUrlByOrderNo> selectImageUrlByOrderNoProvider,
      Provider<Contract.PresenterRoomHead> roomHeadProvider) {
    return new CloudAlbumSetActivity_MembersInjector(selectImageUrlByOrderNoProvider, roomHeadProvider);
  }

  @Override
  public void injectMembers(CloudAlbumSetActivity instance) {
    // Fields are set in a fixed order, selectImageUrlByOrderNo and then roomHead; if the first
    // provider throws, roomHead stays unset.
    injectSelectImageUrlByOrderNo(instance, selectImageUrlByOrderNoProvider.get());
    injectRoomHead(instance, roomHeadProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CloudAlbumSetActivity.selectImageUrlByOrderNo")
  public static void injectSelectImageUrlByOrderNo(CloudAlbumSetActivity instance,
      Contract.PresenterSelectImageUrlByOrderNo selectImageUrlByOrderNo) {
    instance.selectImageUrlByOrderNo = selectImageUrlByOrderNo;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CloudAlbumSetActivity.roomHead")
  public static void injectRoomHead(CloudAlbumSetActivity instance,
      Contract.PresenterRoomHead roomHead) {
    instance.roomHead = roomHead;
  }
}

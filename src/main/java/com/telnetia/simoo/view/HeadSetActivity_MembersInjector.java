/*
 * Fills the five presenter fields of HeadSetActivity from javax.inject providers. The constructor,
 * or the equivalent create factory, keeps one provider per field. injectMembers asks each provider
 * for its value and passes it to the matching static setter, which assigns the field directly.
 * Those fields have package access, which is why this class sits in the same package as the
 * activity.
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
public final class HeadSetActivity_MembersInjector implements MembersInjector<HeadSetActivity> {
  /**
   * Each provider field is final and is set once in the constructor.
   */
  private final Provider<Contract.PresenterRoomHead> roomHeadProvider;

  private final Provider<Contract.PresenterRoomHeadInsert> headInsertProvider;

  private final Provider<Contract.PresenterRoomHeadEdit> editProvider;

  private final Provider<Contract.PresenterRoomHeadDelete> headDeleteProvider;

  private final Provider<Contract.PresenterUploadImg> uploadImgProvider;

  public HeadSetActivity_MembersInjector(Provider<Contract.PresenterRoomHead> roomHeadProvider,
      Provider<Contract.PresenterRoomHeadInsert> headInsertProvider,
      Provider<Contract.PresenterRoomHeadEdit> editProvider,
      Provider<Contract.PresenterRoomHeadDelete> headDeleteProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    this.roomHeadProvider = roomHeadProvider;
    this.headInsertProvider = headInsertProvider;
    this.editProvider = editProvider;
    this.headDeleteProvider = headDeleteProvider;
    this.uploadImgProvider = uploadImgProvider;
  }

  /**
   * Does the same as the constructor; it takes the same five providers in the same order.
   */
  public static MembersInjector<HeadSetActivity> create(
      Provider<Contract.PresenterRoomHead> roomHeadProvider,
      Provider<Contract.PresenterRoomHeadInsert> headInsertProvider,
      Provider<Contract.PresenterRoomHeadEdit> editProvider,
      Provider<Contract.PresenterRoomHeadDelete> headDeleteProvider,
      Provider<Contract.PresenterUploadImg> uploadImgProvider) {
    return new HeadSetActivity_MembersInjector(roomHeadProvider, headInsertProvider, editProvider, headDeleteProvider, uploadImgProvider);
  }

  @Override
  public void injectMembers(HeadSetActivity instance) {
    // Fields are set in a fixed order. get() is called on every injection, so whether two
    // activities share a presenter depends on the provider's scope.
    injectRoomHead(instance, roomHeadProvider.get());
    injectHeadInsert(instance, headInsertProvider.get());
    injectEdit(instance, editProvider.get());
    injectHeadDelete(instance, headDeleteProvider.get());
    injectUploadImg(instance, uploadImgProvider.get());
  }

  /**
   * Static setters let a caller fill one field with a ready value and no provider. The annotation
   * records which activity field the method targets.
   */
  @InjectedFieldSignature("com.telnetia.simoo.view.HeadSetActivity.roomHead")
  public static void injectRoomHead(HeadSetActivity instance,
      Contract.PresenterRoomHead roomHead) {
    instance.roomHead = roomHead;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.HeadSetActivity.headInsert")
  public static void injectHeadInsert(HeadSetActivity instance,
      Contract.PresenterRoomHeadInsert headInsert) {
    instance.headInsert = headInsert;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.HeadSetActivity.edit")
  public static void injectEdit(HeadSetActivity instance, Contract.PresenterRoomHeadEdit edit) {
    instance.edit = edit;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.HeadSetActivity.headDelete")
  public static void injectHeadDelete(HeadSetActivity instance,
      Contract.PresenterRoomHeadDelete headDelete) {
    instance.headDelete = headDelete;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.HeadSetActivity.uploadImg")
  public static void injectUploadImg(HeadSetActivity instance,
      Contract.PresenterUploadImg uploadImg) {
    instance.uploadImg = uploadImg;
  }
}

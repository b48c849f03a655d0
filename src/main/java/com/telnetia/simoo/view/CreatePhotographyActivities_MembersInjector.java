/*
 * Fills the five presenter fields of a CreatePhotographyActivities instance: getTaskId,
 * photographerPage, activityEdit, activityCreate and activityDetail. The constructor and create
 * only store one Provider for each field. injectMembers then asks every provider for a value and
 * assigns it directly to the matching field. Each static inject method sets exactly one field, so
 * a field can be replaced alone without touching the other four.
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
public final class CreatePhotographyActivities_MembersInjector implements MembersInjector<CreatePhotographyActivities> {
  /**
   * Supplies the value for the getTaskId field; the other four providers each map one to one onto
   * the field named the same way.
   */
  private final Provider<Contract.PresenterActivityGetTaskId> getTaskIdProvider;

  private final Provider<Contract.PresenterPhotographerPage> photographerPageProvider;

  private final Provider<Contract.PresenterActivityEdit> activityEditProvider;

  private final Provider<Contract.PresenterActivityCreate> activityCreateProvider;

  private final Provider<Contract.PresenterActivityDetail> activityDetailProvider;

  public CreatePhotographyActivities_MembersInjector(
      Provider<Contract.PresenterActivityGetTaskId> getTaskIdProvider,
      Provider<Contract.PresenterPhotographerPage> photographerPageProvider,
      Provider<Contract.PresenterActivityEdit> activityEditProvider,
      Provider<Contract.PresenterActivityCreate> activityCreateProvider,
      Provider<Contract.PresenterActivityDetail> activityDetailProvider) {
    this.getTaskIdProvider = getTaskIdProvider;
    this.photographerPageProvider = photographerPageProvider;
    this.activityEditProvider = activityEditProvider;
    this.activityCreateProvider = activityCreateProvider;
    this.activityDetailProvider = activityDetailProvider;
  }

  public static MembersInjector<CreatePhotographyActivities> create(
      Provider<Contract.PresenterActivityGetTaskId> getTaskIdProvider,
      Provider<Contract.PresenterPhotographerPage> photographerPageProvider,
      Provider<Contract.PresenterActivityEdit> activityEditProvider,
      Provider<Contract.PresenterActivityCreate> activityCreateProvider,
      Provider<Contract.PresenterActivityDetail> activityDetailProvider) {
    // The argument order must match the constructor: getTaskId, photographerPage, activityEdit,
    // activityCreate, activityDetail. Swapping two providers of different types fails to compile,
    // since each has its own presenter type.
    return new CreatePhotographyActivities_MembersInjector(getTaskIdProvider, photographerPageProvider, activityEditProvider, activityCreateProvider, activityDetailProvider);
  }

  @Override
  public void injectMembers(CreatePhotographyActivities instance) {
    // The five fields are filled in this fixed order. If a provider throws part way, the fields
    // before it are already set and the fields after it stay unset.
    injectGetTaskId(instance, getTaskIdProvider.get());
    injectPhotographerPage(instance, photographerPageProvider.get());
    injectActivityEdit(instance, activityEditProvider.get());
    injectActivityCreate(instance, activityCreateProvider.get());
    injectActivityDetail(instance, activityDetailProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CreatePhotographyActivities.getTaskId")
  public static void injectGetTaskId(CreatePhotographyActivities instance,
      Contract.PresenterActivityGetTaskId getTaskId) {
    // The value is assigned exactly as given, so passing null clears the field instead of being
    // rejected.
    instance.getTaskId = getTaskId;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CreatePhotographyActivities.photographerPage")
  public static void injectPhotographerPage(CreatePhotographyActivities instance,
      Contract.PresenterPhotographerPage photographerPage) {
    instance.photographerPage = photographerPage;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CreatePhotographyActivities.activityEdit")
  public static void injectActivityEdit(CreatePhotographyActivities instance,
      Contract.PresenterActivityEdit activityEdit) {
    instance.activityEdit = activityEdit;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CreatePhotographyActivities.activityCreate")
  public static void injectActivityCreate(CreatePhotographyActivities instance,
      Contract.PresenterActivityCreate activityCreate) {
    instance.activityCreate = activityCreate;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.CreatePhotographyActivities.activityDetail")
  public static void injectActivityDetail(CreatePhotographyActivities instance,
      Contract.PresenterActivityDetail activityDetail) {
    // This is the last field injectMembers sets, so it is the one left unset if any earlier
    // provider fails.
    instance.activityDetail = activityDetail;
  }
}

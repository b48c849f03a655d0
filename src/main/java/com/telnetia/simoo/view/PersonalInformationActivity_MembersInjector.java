/*
 * Fills the three presenter fields of PersonalInformationActivity from Dagger providers.
 * injectMembers takes one instance from each provider and assigns it through a static per-field
 * method, so those fields stay null until it runs. The activity calls inject on its component
 * before attachUi for this reason.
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
public final class PersonalInformationActivity_MembersInjector implements MembersInjector<PersonalInformationActivity> {
  private final Provider<Contract.PresenterGetCityList> getCityListProvider;

  private final Provider<Contract.PresenterUpdateIotUserDetail> updateIotUserDetailProvider;

  private final Provider<Contract.PresenterGetUserDetail> getUserDetailProvider;

  /**
   * Only the providers are stored; no presenter is created until injectMembers calls get on each
   * one.
   */
  public PersonalInformationActivity_MembersInjector(
      Provider<Contract.PresenterGetCityList> getCityListProvider,
      Provider<Contract.PresenterUpdateIotUserDetail> updateIotUserDetailProvider,
      Provider<Contract.PresenterGetUserDetail> getUserDetailProvider) {
    this.getCityListProvider = getCityListProvider;
    this.updateIotUserDetailProvider = updateIotUserDetailProvider;
    this.getUserDetailProvider = getUserDetailProvider;
  }

  public static MembersInjector<PersonalInformationActivity> create(
      Provider<Contract.PresenterGetCityList> getCityListProvider,
      Provider<Contract.PresenterUpdateIotUserDetail> updateIotUserDetailProvider,
      Provider<Contract.PresenterGetUserDetail> getUserDetailProvider) {
    return new PersonalInformationActivity_MembersInjector(getCityListProvider, updateIotUserDetailProvider, getUserDetailProvider);
  }

  /**
   * Each call asks every provider again, so whether a repeated injection gets the same presenters
   * depends on how each provider is bound.
   */
  @Override
  public void injectMembers(PersonalInformationActivity instance) {
    injectGetCityList(instance, getCityListProvider.get());
    injectUpdateIotUserDetail(instance, updateIotUserDetailProvider.get());
    injectGetUserDetail(instance, getUserDetailProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, which is why those fields are
   * not private in the activity.
   */
  @InjectedFieldSignature("com.telnetia.simoo.view.PersonalInformationActivity.getCityList")
  public static void injectGetCityList(PersonalInformationActivity instance,
      Contract.PresenterGetCityList getCityList) {
    instance.getCityList = getCityList;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PersonalInformationActivity.updateIotUserDetail")
  public static void injectUpdateIotUserDetail(PersonalInformationActivity instance,
      Contract.PresenterUpdateIotUserDetail updateIotUserDetail) {
    instance.updateIotUserDetail = updateIotUserDetail;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PersonalInformationActivity.getUserDetail")
  public static void injectGetUserDetail(PersonalInformationActivity instance,
      Contract.PresenterGetUserDetail getUserDetail) {
    instance.getUserDetail = getUserDetail;
  }
}

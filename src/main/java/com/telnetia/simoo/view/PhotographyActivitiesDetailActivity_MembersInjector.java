/*
 * Fills the presenter field of PhotographyActivitiesDetailActivity. create wraps the given
 * Provider in a new injector, and each injectMembers call takes one presenter from the provider
 * and hands it to injectActivityDetail, which assigns it directly to the activity's field.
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
public final class PhotographyActivitiesDetailActivity_MembersInjector implements MembersInjector<PhotographyActivitiesDetailActivity> {
  private final Provider<Contract.PresenterActivityDetail> activityDetailProvider;

  public PhotographyActivitiesDetailActivity_MembersInjector(
      Provider<Contract.PresenterActivityDetail> activityDetailProvider) {
    this.activityDetailProvider = activityDetailProvider;
  }

  public static MembersInjector<PhotographyActivitiesDetailActivity> create(
      Provider<Contract.PresenterActivityDetail> activityDetailProvider) {
    return new PhotographyActivitiesDetailActivity_MembersInjector(activityDetailProvider);
  }

  @Override
  public void injectMembers(PhotographyActivitiesDetailActivity instance) {
    // get is called on every injection, so whether the same presenter is shared depends on how the
    // provider is scoped.
    injectActivityDetail(instance, activityDetailProvider.get());
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.PhotographyActivitiesDetailActivity.activityDetail")
  public static void injectActivityDetail(PhotographyActivitiesDetailActivity instance,
      Contract.PresenterActivityDetail activityDetail) {
    // A direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.activityDetail = activityDetail;
  }
}

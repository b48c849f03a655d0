/*
 * Fills the two presenter fields of the photography list screen from the providers it was built
 * with. injectMembers calls get() on each provider once per call, the list presenter first and
 * then the delete presenter. It writes the results straight into the package-visible fields, which
 * is why those fields cannot be private. Each static inject method sets one field and can be
 * called on its own.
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
public final class MyCreatePhotographyActivity_MembersInjector implements MembersInjector<MyCreatePhotographyActivity> {
  /**
   * Supplies the list presenter; it is kept for the injector's lifetime and queried on every
   * injectMembers call.
   */
  private final Provider<Contract.PresenterActivityList> activityListProvider;

  private final Provider<Contract.PresenterActivityDelete> activityDeleteProvider;

  public MyCreatePhotographyActivity_MembersInjector(
      Provider<Contract.PresenterActivityList> activityListProvider,
      Provider<Contract.PresenterActivityDelete> activityDeleteProvider) {
    this.activityListProvider = activityListProvider;
    this.activityDeleteProvider = activityDeleteProvider;
  }

  /**
   * Works like the constructor and keeps the same provider order: list first, then delete.
   */
  public static MembersInjector<MyCreatePhotographyActivity> create(
      Provider<Contract.PresenterActivityList> activityListProvider,
      Provider<Contract.PresenterActivityDelete> activityDeleteProvider) {
    return new MyCreatePhotographyActivity_MembersInjector(
        activityListProvider, activityDeleteProvider);
  }

  @Override
  public void injectMembers(MyCreatePhotographyActivity instance) {
    injectActivityList(instance, activityListProvider.get());
    injectActivityDelete(instance, activityDeleteProvider.get());
  }

  /**
   * The annotation records which screen field this method writes.
   */
  @InjectedFieldSignature("com.telnetia.simoo.view.MyCreatePhotographyActivity.activityList")
  public static void injectActivityList(MyCreatePhotographyActivity instance,
      Contract.PresenterActivityList activityList) {
    instance.activityList = activityList;
  }

  @InjectedFieldSignature("com.telnetia.simoo.view.MyCreatePhotographyActivity.activityDelete")
  public static void injectActivityDelete(MyCreatePhotographyActivity instance,
      Contract.PresenterActivityDelete activityDelete) {
    instance.activityDelete = activityDelete;
  }
}

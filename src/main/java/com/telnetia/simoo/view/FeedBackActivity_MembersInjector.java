/*
 * Dagger members injector for FeedBackActivity: it pulls a presenter from the given Provider and
 * writes it into the activity's presenter field.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<Contract.PresenterFeedBack> presenterProvider;

  public FeedBackActivity_MembersInjector(Provider<Contract.PresenterFeedBack> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<Contract.PresenterFeedBack> presenterProvider) {
    return new FeedBackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // A null activity is refused with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check.
   */
  public static void injectPresenter(
      FeedBackActivity instance, Provider<Contract.PresenterFeedBack> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Dagger factory for PresenterImpl.FeedBack. Each get() pulls a model from the provider, passes it
 * to the constructor and then lets the members injector set the rest before returning the new
 * object. The injector and provider are supplied once through create() and do not change.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_FeedBack_Factory implements Factory<PresenterImpl.FeedBack> {
  private final MembersInjector<PresenterImpl.FeedBack> membersInjector;

  private final Provider<Contract.ModelFeedBack> modelProvider;

  public PresenterImpl_FeedBack_Factory(
      MembersInjector<PresenterImpl.FeedBack> membersInjector, Provider<Contract.ModelFeedBack> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.FeedBack get() {
    PresenterImpl.FeedBack instance = new PresenterImpl.FeedBack(modelProvider.get());
    // Injection follows construction, so members it sets are still unset while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.FeedBack> create(
      MembersInjector<PresenterImpl.FeedBack> membersInjector, Provider<Contract.ModelFeedBack> modelProvider) {
    return new PresenterImpl_FeedBack_Factory(membersInjector, modelProvider);
  }
}

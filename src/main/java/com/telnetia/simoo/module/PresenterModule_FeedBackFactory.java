/*
 * Supplies a Contract.PresenterFeedBack by taking a PresenterImpl.FeedBack from implProvider and
 * handing it to PresenterModule.feedBack each time get() is called.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_FeedBackFactory implements Factory<Contract.PresenterFeedBack> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.FeedBack> implProvider;

  public PresenterModule_FeedBackFactory(
      PresenterModule module, Provider<PresenterImpl.FeedBack> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Each call repeats the lookup. A null returned by feedBack becomes a NullPointerException
   * carrying the message below.
   */
  @Override
  public Contract.PresenterFeedBack get() {
    return Preconditions.checkNotNull(
        module.feedBack(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface, so callers see only get().
   */
  public static Factory<Contract.PresenterFeedBack> create(
      PresenterModule module, Provider<PresenterImpl.FeedBack> implProvider) {
    return new PresenterModule_FeedBackFactory(module, implProvider);
  }
}

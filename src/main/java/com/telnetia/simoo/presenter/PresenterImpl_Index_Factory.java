/*
 * Dagger factory that yields PresenterImpl.Index objects. Each get() constructs a new instance
 * around a model from the provider and then applies the members injector to it. create() binds the
 * injector and provider, and both stay fixed for every call that follows.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_Index_Factory implements Factory<PresenterImpl.Index> {
  private final MembersInjector<PresenterImpl.Index> membersInjector;

  private final Provider<Contract.ModelIndex> modelProvider;

  public PresenterImpl_Index_Factory(
      MembersInjector<PresenterImpl.Index> membersInjector, Provider<Contract.ModelIndex> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.Index get() {
    PresenterImpl.Index instance = new PresenterImpl.Index(modelProvider.get());
    // Comes after the constructor, since members can only be set on an instance that already
    // exists, so the constructor cannot use them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.Index> create(
      MembersInjector<PresenterImpl.Index> membersInjector, Provider<Contract.ModelIndex> modelProvider) {
    return new PresenterImpl_Index_Factory(membersInjector, modelProvider);
  }
}

/*
 * Dagger factory that produces PresenterImpl.CompletedTask objects. For every get(), it asks the
 * provider for a model, constructs a new instance with it and fills the remaining members through
 * the members injector. Both dependencies are given once through create() or the constructor, and
 * they never change afterwards.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_CompletedTask_Factory implements Factory<PresenterImpl.CompletedTask> {
  private final MembersInjector<PresenterImpl.CompletedTask> membersInjector;

  private final Provider<Contract.ModelCompletedTask> modelProvider;

  public PresenterImpl_CompletedTask_Factory(
      MembersInjector<PresenterImpl.CompletedTask> membersInjector, Provider<Contract.ModelCompletedTask> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.CompletedTask get() {
    PresenterImpl.CompletedTask instance = new PresenterImpl.CompletedTask(modelProvider.get());
    // This call comes after construction, so the constructor cannot rely on any member this
    // injector sets. Swapping the two steps is not possible, because the instance must exist
    // first.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.CompletedTask> create(
      MembersInjector<PresenterImpl.CompletedTask> membersInjector, Provider<Contract.ModelCompletedTask> modelProvider) {
    return new PresenterImpl_CompletedTask_Factory(membersInjector, modelProvider);
  }
}

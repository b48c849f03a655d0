/*
 * Dagger factory that creates PresenterImpl.ExecTask. Every get() returns a new object: a model
 * from the provider goes to the constructor, and the members injector then completes the object.
 * The injector and provider come in through create() and stay fixed for the life of the factory.
 */
package com.telnetia.simoo.presenter;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterImpl_ExecTask_Factory implements Factory<PresenterImpl.ExecTask> {
  private final MembersInjector<PresenterImpl.ExecTask> membersInjector;

  private final Provider<Contract.ModelExecTask> modelProvider;

  public PresenterImpl_ExecTask_Factory(
      MembersInjector<PresenterImpl.ExecTask> membersInjector, Provider<Contract.ModelExecTask> modelProvider) {
    this.membersInjector = membersInjector;
    this.modelProvider = modelProvider;
  }

  @Override
  public PresenterImpl.ExecTask get() {
    PresenterImpl.ExecTask instance = new PresenterImpl.ExecTask(modelProvider.get());
    // Runs after the constructor, so members set here cannot be used by constructor code.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.ExecTask> create(
      MembersInjector<PresenterImpl.ExecTask> membersInjector, Provider<Contract.ModelExecTask> modelProvider) {
    return new PresenterImpl_ExecTask_Factory(membersInjector, modelProvider);
  }
}

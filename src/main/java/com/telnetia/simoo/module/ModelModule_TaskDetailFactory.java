/*
 * Supplies Contract.ModelTaskDetail: get() pulls a ModelImpl.TaskDetail from implProvider, hands
 * it to ModelModule.taskDetail, and returns the result after a null check.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_TaskDetailFactory implements Factory<Contract.ModelTaskDetail> {
  private final ModelModule module;

  private final Provider<ModelImpl.TaskDetail> implProvider;

  public ModelModule_TaskDetailFactory(
      ModelModule module, Provider<ModelImpl.TaskDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.ModelTaskDetail get() {
    // This factory keeps no instance, so each call asks implProvider afresh and sharing depends on
    // how that provider behaves. A null returned by module.taskDetail becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.taskDetail(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Contract.ModelTaskDetail> create(
      ModelModule module, Provider<ModelImpl.TaskDetail> implProvider) {
    return new ModelModule_TaskDetailFactory(module, implProvider);
  }
}

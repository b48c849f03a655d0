/*
 * Dagger members injector for TaskActivity: it keeps a presenter provider and assigns the
 * provider's get() result to the activity's package-visible completedTask field.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskActivity_MembersInjector implements MembersInjector<TaskActivity> {
  private final Provider<Contract.PresenterCompletedTask> completedTaskProvider;

  public TaskActivity_MembersInjector(Provider<Contract.PresenterCompletedTask> completedTaskProvider) {
    this.completedTaskProvider = completedTaskProvider;
  }

  public static MembersInjector<TaskActivity> create(Provider<Contract.PresenterCompletedTask> completedTaskProvider) {
    return new TaskActivity_MembersInjector(completedTaskProvider);
  }

  @Override
  public void injectMembers(TaskActivity instance) {
    // A null instance fails with a NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.completedTask = completedTaskProvider.get();
  }

  /**
   * This static variant assigns the field directly, without the null check, from the provider
   * passed in.
   */
  public static void injectCompletedTask(TaskActivity instance, Provider<Contract.PresenterCompletedTask> completedTaskProvider) {
    instance.completedTask = completedTaskProvider.get();
  }
}

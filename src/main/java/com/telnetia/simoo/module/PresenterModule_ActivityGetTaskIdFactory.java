/*
 * Supplies a Contract.PresenterActivityGetTaskId. get() reads a PresenterImpl.ActivityGetTaskId
 * from implProvider, passes it to PresenterModule.activityGetTaskId, and returns the result after
 * confirming it is not null. The constructor only stores its two inputs.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.presenter.PresenterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_ActivityGetTaskIdFactory implements Factory<Contract.PresenterActivityGetTaskId> {
  private final PresenterModule module;

  /**
   * Asked on every get() rather than once, so any reuse of the impl is left to this provider.
   */
  private final Provider<PresenterImpl.ActivityGetTaskId> implProvider;

  public PresenterModule_ActivityGetTaskIdFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityGetTaskId> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterActivityGetTaskId get() {
    return activityGetTaskId(module, implProvider.get());
  }

  public static PresenterModule_ActivityGetTaskIdFactory create(
      PresenterModule module, Provider<PresenterImpl.ActivityGetTaskId> implProvider) {
    return new PresenterModule_ActivityGetTaskIdFactory(module, implProvider);
  }

  /**
   * Static so it can be called without an instance. If activityGetTaskId returns null,
   * checkNotNullFromProvides throws a NullPointerException.
   */
  public static Contract.PresenterActivityGetTaskId activityGetTaskId(
      PresenterModule instance, PresenterImpl.ActivityGetTaskId impl) {
    return Preconditions.checkNotNullFromProvides(instance.activityGetTaskId(impl));
  }
}

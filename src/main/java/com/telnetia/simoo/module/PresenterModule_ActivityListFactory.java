/*
 * Builds a Contract.PresenterActivityList by taking a PresenterImpl.ActivityList from implProvider
 * and passing it through PresenterModule.activityList each time get() is called, rejecting a null
 * result.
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

/**
 * The scope is metadata only. This class does not cache, so two get() calls produce two module
 * calls.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_ActivityListFactory implements Factory<Contract.PresenterActivityList> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.ActivityList> implProvider;

  public PresenterModule_ActivityListFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityList> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterActivityList get() {
    return activityList(module, implProvider.get());
  }

  public static PresenterModule_ActivityListFactory create(
      PresenterModule module, Provider<PresenterImpl.ActivityList> implProvider) {
    return new PresenterModule_ActivityListFactory(module, implProvider);
  }

  /**
   * Usable directly with any module and impl. It throws a NullPointerException if activityList
   * returns null.
   */
  public static Contract.PresenterActivityList activityList(
      PresenterModule instance, PresenterImpl.ActivityList impl) {
    return Preconditions.checkNotNullFromProvides(instance.activityList(impl));
  }
}

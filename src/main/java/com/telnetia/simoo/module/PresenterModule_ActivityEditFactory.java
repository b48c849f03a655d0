/*
 * Produces a Contract.PresenterActivityEdit. Each get() takes a PresenterImpl.ActivityEdit from
 * implProvider and lets PresenterModule.activityEdit turn it into the contract type, with a null
 * check on the result.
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
public final class PresenterModule_ActivityEditFactory implements Factory<Contract.PresenterActivityEdit> {
  /**
   * Fixed at construction. Its activityEdit method decides which object is returned for the impl.
   */
  private final PresenterModule module;

  private final Provider<PresenterImpl.ActivityEdit> implProvider;

  public PresenterModule_ActivityEditFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityEdit> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * Nothing is cached, so every call resolves the impl again and calls the module again.
   */
  @Override
  public Contract.PresenterActivityEdit get() {
    return activityEdit(module, implProvider.get());
  }

  public static PresenterModule_ActivityEditFactory create(
      PresenterModule module, Provider<PresenterImpl.ActivityEdit> implProvider) {
    return new PresenterModule_ActivityEditFactory(module, implProvider);
  }

  /**
   * Throws a NullPointerException when activityEdit returns null, so get() never yields null.
   */
  public static Contract.PresenterActivityEdit activityEdit(
      PresenterModule instance, PresenterImpl.ActivityEdit impl) {
    return Preconditions.checkNotNullFromProvides(instance.activityEdit(impl));
  }
}

/*
 * Delivers a Contract.PresenterInsertPhotographerHistory by resolving a
 * PresenterImpl.InsertPhotographerHistory through implProvider and passing it to
 * PresenterModule.insertPhotographerHistory.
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
public final class PresenterModule_InsertPhotographerHistoryFactory implements Factory<Contract.PresenterInsertPhotographerHistory> {
  /**
   * This is the receiver for every insertPhotographerHistory call; it is set once in the
   * constructor and never replaced.
   */
  private final PresenterModule module;

  /**
   * It is asked once per get() call, and whether it returns a new or a shared implementation
   * depends on the provider passed in.
   */
  private final Provider<PresenterImpl.InsertPhotographerHistory> implProvider;

  public PresenterModule_InsertPhotographerHistoryFactory(PresenterModule module,
      Provider<PresenterImpl.InsertPhotographerHistory> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterInsertPhotographerHistory get() {
    return insertPhotographerHistory(module, implProvider.get());
  }

  /**
   * This is the same as calling the constructor, and neither argument is validated, so a null
   * passed here fails only when get() runs.
   */
  public static PresenterModule_InsertPhotographerHistoryFactory create(
      PresenterModule module, Provider<PresenterImpl.InsertPhotographerHistory> implProvider) {
    return new PresenterModule_InsertPhotographerHistoryFactory(module, implProvider);
  }

  public static Contract.PresenterInsertPhotographerHistory insertPhotographerHistory(
      PresenterModule instance, PresenterImpl.InsertPhotographerHistory impl) {
    // NullPointerException is thrown if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.insertPhotographerHistory(impl));
  }
}

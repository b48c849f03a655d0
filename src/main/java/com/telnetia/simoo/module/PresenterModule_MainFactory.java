/*
 * Supplies a Contract.PresenterMain: get() obtains a PresenterImpl.Main from implProvider and
 * returns what PresenterModule.main makes of it after a null check.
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
 * The ActivityScope recorded here does not make this class hold anything, so every get() builds a
 * fresh chain.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_MainFactory implements Factory<Contract.PresenterMain> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.Main> implProvider;

  public PresenterModule_MainFactory(PresenterModule module,
      Provider<PresenterImpl.Main> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterMain get() {
    // Delegates to the static main method so the null check lives in one place.
    return main(module, implProvider.get());
  }

  public static PresenterModule_MainFactory create(
      PresenterModule module, Provider<PresenterImpl.Main> implProvider) {
    return new PresenterModule_MainFactory(module, implProvider);
  }

  public static Contract.PresenterMain main(
      PresenterModule instance, PresenterImpl.Main impl) {
    // Rejects a null from the module's main method with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.main(impl));
  }
}

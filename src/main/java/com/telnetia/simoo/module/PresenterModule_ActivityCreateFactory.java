/*
 * Builds a Contract.PresenterActivityCreate in two steps. First it pulls a
 * PresenterImpl.ActivityCreate from implProvider, then it passes that to
 * PresenterModule.activityCreate(impl), which maps the impl to the contract type. Each get() asks
 * the provider again before calling the module, so whether the impl is shared depends on the
 * provider's own scoping.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ActivityCreateFactory implements Factory<Contract.PresenterActivityCreate> {
  private final PresenterModule module;

  // This is read only inside get(), not in the constructor, so the impl is resolved when the
  // contract is first requested rather than when the factory is built.
  private final Provider<PresenterImpl.ActivityCreate> implProvider;

  public PresenterModule_ActivityCreateFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityCreate> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterActivityCreate get() {
    // The provider is called before the module method, so the impl is fully obtained before
    // activityCreate sees it.
    return activityCreate(module, implProvider.get());
  }

  public static PresenterModule_ActivityCreateFactory create(PresenterModule module,
      Provider<PresenterImpl.ActivityCreate> implProvider) {
    return new PresenterModule_ActivityCreateFactory(module, implProvider);
  }

  public static Contract.PresenterActivityCreate activityCreate(PresenterModule instance,
      PresenterImpl.ActivityCreate impl) {
    // Throws NullPointerException if the module returns null for the given impl.
    return Preconditions.checkNotNullFromProvides(instance.activityCreate(impl));
  }
}

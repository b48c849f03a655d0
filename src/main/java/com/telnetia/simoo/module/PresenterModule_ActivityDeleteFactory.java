/*
 * Produces a Contract.PresenterActivityDelete by taking a PresenterImpl.ActivityDelete from
 * implProvider and handing it to PresenterModule.activityDelete(impl). The module decides how the
 * impl becomes the contract, and this class only sequences the two calls. Each get() fetches the
 * impl anew, so whether instances are shared is left to the provider and the component.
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
public final class PresenterModule_ActivityDeleteFactory implements Factory<Contract.PresenterActivityDelete> {
  private final PresenterModule module;

  // The provider is kept instead of a resolved impl, which postpones creating the impl until get()
  // runs.
  private final Provider<PresenterImpl.ActivityDelete> implProvider;

  public PresenterModule_ActivityDeleteFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityDelete> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterActivityDelete get() {
    // Obtains the impl first and then passes it to the module's provision method.
    return activityDelete(module, implProvider.get());
  }

  public static PresenterModule_ActivityDeleteFactory create(PresenterModule module,
      Provider<PresenterImpl.ActivityDelete> implProvider) {
    return new PresenterModule_ActivityDeleteFactory(module, implProvider);
  }

  public static Contract.PresenterActivityDelete activityDelete(PresenterModule instance,
      PresenterImpl.ActivityDelete impl) {
    // A null from activityDelete(impl) is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.activityDelete(impl));
  }
}

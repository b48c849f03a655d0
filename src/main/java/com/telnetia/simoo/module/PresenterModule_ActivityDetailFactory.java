/*
 * Supplies a Contract.PresenterActivityDetail. It asks implProvider for a
 * PresenterImpl.ActivityDetail, then calls PresenterModule.activityDetail(impl) with it. Nothing
 * is cached, so every get() repeats both steps. The static activityDetail method lets callers that
 * already hold an impl skip the provider while keeping the same null check.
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
public final class PresenterModule_ActivityDetailFactory implements Factory<Contract.PresenterActivityDetail> {
  private final PresenterModule module;

  // The provider is stored unresolved, and get() queries it on demand for each request.
  private final Provider<PresenterImpl.ActivityDetail> implProvider;

  public PresenterModule_ActivityDetailFactory(PresenterModule module,
      Provider<PresenterImpl.ActivityDetail> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterActivityDetail get() {
    // Resolving the impl before invoking the module ensures activityDetail always receives a
    // provided instance.
    return activityDetail(module, implProvider.get());
  }

  public static PresenterModule_ActivityDetailFactory create(PresenterModule module,
      Provider<PresenterImpl.ActivityDetail> implProvider) {
    return new PresenterModule_ActivityDetailFactory(module, implProvider);
  }

  public static Contract.PresenterActivityDetail activityDetail(PresenterModule instance,
      PresenterImpl.ActivityDetail impl) {
    // Throws NullPointerException if the module maps the impl to null.
    return Preconditions.checkNotNullFromProvides(instance.activityDetail(impl));
  }
}

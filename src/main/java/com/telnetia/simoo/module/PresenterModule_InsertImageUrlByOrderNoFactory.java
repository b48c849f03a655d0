/*
 * Yields a Contract.PresenterInsertImageUrlByOrderNo: get() takes a
 * PresenterImpl.InsertImageUrlByOrderNo from implProvider and passes it to
 * PresenterModule.insertImageUrlByOrderNo, whose result is null-checked before it is returned.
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
 * The ActivityScope named here is only recorded as metadata, and this class keeps no instance, so
 * repeated get() calls repeat the whole chain.
 */
@ScopeMetadata("com.telnetia.simoo.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PresenterModule_InsertImageUrlByOrderNoFactory implements Factory<Contract.PresenterInsertImageUrlByOrderNo> {
  private final PresenterModule module;

  private final Provider<PresenterImpl.InsertImageUrlByOrderNo> implProvider;

  public PresenterModule_InsertImageUrlByOrderNoFactory(PresenterModule module,
      Provider<PresenterImpl.InsertImageUrlByOrderNo> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Contract.PresenterInsertImageUrlByOrderNo get() {
    // implProvider.get() runs before the module method, so the module method always receives an
    // already built implementation.
    return insertImageUrlByOrderNo(module, implProvider.get());
  }

  public static PresenterModule_InsertImageUrlByOrderNoFactory create(
      PresenterModule module, Provider<PresenterImpl.InsertImageUrlByOrderNo> implProvider) {
    return new PresenterModule_InsertImageUrlByOrderNoFactory(module, implProvider);
  }

  public static Contract.PresenterInsertImageUrlByOrderNo insertImageUrlByOrderNo(
      PresenterModule instance, PresenterImpl.InsertImageUrlByOrderNo impl) {
    // A null from the module method ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.insertImageUrlByOrderNo(impl));
  }
}

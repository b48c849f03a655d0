/*
 * Supplies Contract.ModelChangePassword by passing a ModelImpl.ChangePassword from the provider
 * through ModelModule.changeApply. The factory caches nothing, so each get() asks the provider
 * again.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ChangeApplyFactory implements Factory<Contract.ModelChangePassword> {
    private final ModelModule module;

    private final Provider<ModelImpl.ChangePassword> implProvider;

    public ModelModule_ChangeApplyFactory(ModelModule modelModule, Provider<ModelImpl.ChangePassword> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelChangePassword get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // method returns null; since changeApply returns its argument, that happens only when the
        // provider yields null.
        return Preconditions.checkNotNull(this.module.changeApply(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelChangePassword> create(ModelModule modelModule, Provider<ModelImpl.ChangePassword> provider) {
        return new ModelModule_ChangeApplyFactory(modelModule, provider);
    }
}

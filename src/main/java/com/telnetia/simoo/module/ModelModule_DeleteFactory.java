/*
 * Supplies Contract.ModelDelete by running a provided ModelImpl.Delete through ModelModule.delete.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_DeleteFactory implements Factory<Contract.ModelDelete> {
    private final ModelModule module;

    private final Provider<ModelImpl.Delete> implProvider;

    public ModelModule_DeleteFactory(ModelModule modelModule, Provider<ModelImpl.Delete> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelDelete get() {
        // A null from the module method makes checkNotNull throw NullPointerException; otherwise
        // the same Delete object the provider gave is returned.
        return Preconditions.checkNotNull(this.module.delete(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelDelete> create(ModelModule modelModule, Provider<ModelImpl.Delete> provider) {
        return new ModelModule_DeleteFactory(modelModule, provider);
    }
}

package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that maps a provided ModelImpl.Index to Contract.ModelIndex through
 * ModelModule.index, rejecting a null result.
 */
public final class ModelModule_IndexFactory implements Factory<Contract.ModelIndex> {
    private final ModelModule module;

    private final Provider<ModelImpl.Index> implProvider;

    public ModelModule_IndexFactory(ModelModule modelModule, Provider<ModelImpl.Index> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelIndex get() {
        // Each call fetches the Index again and passes it through the module; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.index(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelIndex> create(ModelModule modelModule, Provider<ModelImpl.Index> provider) {
        return new ModelModule_IndexFactory(modelModule, provider);
    }
}

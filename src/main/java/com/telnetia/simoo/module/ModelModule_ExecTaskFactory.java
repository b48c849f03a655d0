/*
 * Dagger factory for Contract.ModelExecTask that obtains a ModelImpl.ExecTask from its provider
 * and passes it through ModelModule.execTask.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ExecTaskFactory implements Factory<Contract.ModelExecTask> {
    private final ModelModule module;

    /**
     * Read on every get(), never stored, so the implementation object is created or looked up at
     * request time.
     */
    private final Provider<ModelImpl.ExecTask> implProvider;

    public ModelModule_ExecTaskFactory(ModelModule modelModule, Provider<ModelImpl.ExecTask> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelExecTask get() {
        // execTask returns its argument unchanged, so the null check only fires if the provider
        // returns null.
        return Preconditions.checkNotNull(this.module.execTask(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelExecTask> create(ModelModule modelModule, Provider<ModelImpl.ExecTask> provider) {
        return new ModelModule_ExecTaskFactory(modelModule, provider);
    }
}

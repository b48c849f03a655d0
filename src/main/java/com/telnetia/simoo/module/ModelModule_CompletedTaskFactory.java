/*
 * Dagger factory that turns a provided ModelImpl.CompletedTask into Contract.ModelCompletedTask
 * through ModelModule.completedTask, with a null check on the way out.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_CompletedTaskFactory implements Factory<Contract.ModelCompletedTask> {
    private final ModelModule module;

    private final Provider<ModelImpl.CompletedTask> implProvider;

    public ModelModule_CompletedTaskFactory(ModelModule modelModule, Provider<ModelImpl.CompletedTask> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelCompletedTask get() {
        // The provider is asked on each call, so any reuse of one CompletedTask instance comes
        // from how that provider is scoped, not from this factory.
        return Preconditions.checkNotNull(this.module.completedTask(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelCompletedTask> create(ModelModule modelModule, Provider<ModelImpl.CompletedTask> provider) {
        return new ModelModule_CompletedTaskFactory(modelModule, provider);
    }
}

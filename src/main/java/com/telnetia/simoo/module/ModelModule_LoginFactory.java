/*
 * Supplies Contract.ModelLogin by passing a provided ModelImpl.Login through ModelModule.login and
 * checking it is not null.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_LoginFactory implements Factory<Contract.ModelLogin> {
    private final ModelModule module;

    private final Provider<ModelImpl.Login> implProvider;

    public ModelModule_LoginFactory(ModelModule modelModule, Provider<ModelImpl.Login> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelLogin get() {
        return Preconditions.checkNotNull(this.module.login(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelLogin> create(ModelModule modelModule, Provider<ModelImpl.Login> provider) {
        // Equivalent to the constructor; the factory keeps no instance, so scoping of the login
        // model has to be applied by whatever holds this factory.
        return new ModelModule_LoginFactory(modelModule, provider);
    }
}

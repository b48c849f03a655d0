/*
 * Produces Contract.ModelCodeLogin by handing a provided ModelImpl.CodeLogin to
 * ModelModule.codeLogin and checking the result is not null.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_CodeLoginFactory implements Factory<Contract.ModelCodeLogin> {
    private final ModelModule module;

    private final Provider<ModelImpl.CodeLogin> implProvider;

    public ModelModule_CodeLoginFactory(ModelModule modelModule, Provider<ModelImpl.CodeLogin> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelCodeLogin get() {
        return Preconditions.checkNotNull(this.module.codeLogin(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor; the module passed in is the one whose codeLogin method runs
     * on every get().
     */
    public static Factory<Contract.ModelCodeLogin> create(ModelModule modelModule, Provider<ModelImpl.CodeLogin> provider) {
        return new ModelModule_CodeLoginFactory(modelModule, provider);
    }
}

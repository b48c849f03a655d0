/*
 * Dagger factory for Contract.ModelCloudImg that routes the provider's ModelImpl.CloudImg through
 * ModelModule.cloudImg.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_CloudImgFactory implements Factory<Contract.ModelCloudImg> {
    private final ModelModule module;

    private final Provider<ModelImpl.CloudImg> implProvider;

    public ModelModule_CloudImgFactory(ModelModule modelModule, Provider<ModelImpl.CloudImg> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelCloudImg get() {
        // cloudImg returns the object it receives, so the result is the provider's instance typed
        // as the interface; a null result raises NullPointerException with the given message.
        return Preconditions.checkNotNull(this.module.cloudImg(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelCloudImg> create(ModelModule modelModule, Provider<ModelImpl.CloudImg> provider) {
        return new ModelModule_CloudImgFactory(modelModule, provider);
    }
}

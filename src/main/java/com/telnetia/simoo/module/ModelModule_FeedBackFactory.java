/*
 * Builds Contract.ModelFeedBack by giving a provided ModelImpl.FeedBack to ModelModule.feedBack
 * and checking the result.
 */
package com.telnetia.simoo.module;

import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.ModelImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_FeedBackFactory implements Factory<Contract.ModelFeedBack> {
    private final ModelModule module;

    private final Provider<ModelImpl.FeedBack> implProvider;

    /**
     * Both arguments are kept as given; neither is used until get() runs, so a provider that fails
     * only fails at that point.
     */
    public ModelModule_FeedBackFactory(ModelModule modelModule, Provider<ModelImpl.FeedBack> provider) {
        this.module = modelModule;
        this.implProvider = provider;
    }

    @Override
    public Contract.ModelFeedBack get() {
        return Preconditions.checkNotNull(this.module.feedBack(this.implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Contract.ModelFeedBack> create(ModelModule modelModule, Provider<ModelImpl.FeedBack> provider) {
        return new ModelModule_FeedBackFactory(modelModule, provider);
    }
}

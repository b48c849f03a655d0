/*
 * Dagger factory that builds ModelImpl.Version around a Service.Version obtained from the provider
 * at call time.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_Version_Factory implements Factory<ModelImpl.Version> {
    private final Provider<Service.Version> serviceProvider;

    public ModelImpl_Version_Factory(Provider<Service.Version> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public ModelImpl.Version get() {
        // Each call asks the provider again and constructs a new model, so two get() calls give
        // two distinct objects.
        return new ModelImpl.Version(this.serviceProvider.get());
    }

    public static Factory<ModelImpl.Version> create(Provider<Service.Version> provider) {
        return new ModelImpl_Version_Factory(provider);
    }
}

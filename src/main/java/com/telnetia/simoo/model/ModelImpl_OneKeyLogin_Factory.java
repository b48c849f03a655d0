/*
 * Dagger factory that builds a ModelImpl.OneKeyLogin around a Service.OneKeyLogin taken from the
 * injected provider; create() and the constructor give the same result.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_OneKeyLogin_Factory implements Factory<ModelImpl.OneKeyLogin> {
    private final Provider<Service.OneKeyLogin> serviceProvider;

    public ModelImpl_OneKeyLogin_Factory(Provider<Service.OneKeyLogin> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public ModelImpl.OneKeyLogin get() {
        // The service is fetched on every call, not at construction, so each get() returns a fresh
        // model wrapping whatever instance the provider hands out at that moment.
        return new ModelImpl.OneKeyLogin(this.serviceProvider.get());
    }

    public static Factory<ModelImpl.OneKeyLogin> create(Provider<Service.OneKeyLogin> provider) {
        return new ModelImpl_OneKeyLogin_Factory(provider);
    }
}

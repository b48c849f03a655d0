/*
 * Dagger factory that builds ModelImpl.SetPwd from two providers, a Service.SetPwd and a
 * Service.Login, and resolves both only when get() is called.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_SetPwd_Factory implements Factory<ModelImpl.SetPwd> {
    private final Provider<Service.SetPwd> serviceProvider;

    private final Provider<Service.Login> loginProvider;

    public ModelImpl_SetPwd_Factory(Provider<Service.SetPwd> serviceProvider, Provider<Service.Login> loginProvider) {
        this.serviceProvider = serviceProvider;
        this.loginProvider = loginProvider;
    }

    @Override
    public ModelImpl.SetPwd get() {
        // The set-password service comes first and the login service second; the two provider
        // types differ, so swapping them in create() would not compile.
        return new ModelImpl.SetPwd(this.serviceProvider.get(), this.loginProvider.get());
    }

    public static Factory<ModelImpl.SetPwd> create(Provider<Service.SetPwd> serviceProvider, Provider<Service.Login> loginProvider) {
        return new ModelImpl_SetPwd_Factory(serviceProvider, loginProvider);
    }
}

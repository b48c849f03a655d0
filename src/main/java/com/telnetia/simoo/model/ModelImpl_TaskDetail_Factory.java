/*
 * Dagger factory that wraps a Service.TaskDetail from its provider in a new ModelImpl.TaskDetail
 * each time get() is called.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.service.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelImpl_TaskDetail_Factory implements Factory<ModelImpl.TaskDetail> {
    private final Provider<Service.TaskDetail> serviceProvider;

    public ModelImpl_TaskDetail_Factory(Provider<Service.TaskDetail> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public ModelImpl.TaskDetail get() {
        // The factory keeps no instance itself, so any sharing of models or services depends on
        // how the providers are scoped.
        return new ModelImpl.TaskDetail(this.serviceProvider.get());
    }

    public static Factory<ModelImpl.TaskDetail> create(Provider<Service.TaskDetail> provider) {
        return new ModelImpl_TaskDetail_Factory(provider);
    }
}

/*
 * Sets CodeLoginActivity's presenter field from a Dagger provider, either through injectMembers,
 * which first rejects a null target, or through the static injectPresenter. Each call takes a new
 * get() from the provider, so what the activity receives depends on that provider's scope.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeLoginActivity_MembersInjector implements MembersInjector<CodeLoginActivity> {
    private final Provider<Contract.PresenterCodeLogin> presenterProvider;

    public CodeLoginActivity_MembersInjector(Provider<Contract.PresenterCodeLogin> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CodeLoginActivity> create(Provider<Contract.PresenterCodeLogin> presenterProvider) {
        return new CodeLoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CodeLoginActivity instance) {
        // A null activity throws before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(CodeLoginActivity instance, Provider<Contract.PresenterCodeLogin> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}

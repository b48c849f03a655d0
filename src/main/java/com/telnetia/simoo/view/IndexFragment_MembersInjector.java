/*
 * Fills IndexFragment's presenter and execTask fields from two javax.inject Providers as a dagger
 * MembersInjector. injectMembers sets both fields, presenter first and then execTask, while the
 * static injectPresenter and injectExecTask each set a single field from a given Provider. Every
 * call asks its Provider anew, so whether fragments share instances depends entirely on the
 * Providers supplied.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
    private final Provider<Contract.PresenterExecTask> execTaskProvider;
    private final Provider<Contract.PresenterIndex> presenterProvider;

    /**
     * The constructor and create take the presenter Provider first and the execTask Provider
     * second; swapping them would not compile, because their generic types differ.
     */
    public IndexFragment_MembersInjector(Provider<Contract.PresenterIndex> presenterProvider, Provider<Contract.PresenterExecTask> execTaskProvider) {
        this.presenterProvider = presenterProvider;
        this.execTaskProvider = execTaskProvider;
    }

    public static MembersInjector<IndexFragment> create(Provider<Contract.PresenterIndex> presenterProvider, Provider<Contract.PresenterExecTask> execTaskProvider) {
        return new IndexFragment_MembersInjector(presenterProvider, execTaskProvider);
    }

    public void injectMembers(IndexFragment indexFragment) {
        // A null fragment is rejected with NullPointerException before either Provider is asked
        // for an instance.
        if (indexFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        indexFragment.presenter = this.presenterProvider.get();
        indexFragment.execTask = this.execTaskProvider.get();
    }

    public static void injectPresenter(IndexFragment indexFragment, Provider<Contract.PresenterIndex> presenterProvider) {
        indexFragment.presenter = presenterProvider.get();
    }

    public static void injectExecTask(IndexFragment indexFragment, Provider<Contract.PresenterExecTask> execTaskProvider) {
        indexFragment.execTask = execTaskProvider.get();
    }
}

/*
 * Fills CloudFragment's delete and cloudImg presenter fields from Dagger providers. injectMembers
 * sets both fields after rejecting a null target, while each static inject method sets one field.
 * Every call takes a new get() from its provider, so whether instances are shared depends on that
 * provider's scope.
 */
package com.telnetia.simoo.view;

import com.telnetia.simoo.contract.Contract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudFragment_MembersInjector implements MembersInjector<CloudFragment> {
    private final Provider<Contract.PresenterDelete> deleteProvider;
    private final Provider<Contract.PresenterCloudImg> cloudImgProvider;

    public CloudFragment_MembersInjector(
            Provider<Contract.PresenterDelete> deleteProvider,
            Provider<Contract.PresenterCloudImg> cloudImgProvider) {
        this.deleteProvider = deleteProvider;
        this.cloudImgProvider = cloudImgProvider;
    }

    public static MembersInjector<CloudFragment> create(
            Provider<Contract.PresenterDelete> deleteProvider,
            Provider<Contract.PresenterCloudImg> cloudImgProvider) {
        return new CloudFragment_MembersInjector(deleteProvider, cloudImgProvider);
    }

    @Override
    public void injectMembers(CloudFragment instance) {
        // A null instance throws NullPointerException before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.delete = deleteProvider.get();
        instance.cloudImg = cloudImgProvider.get();
    }

    /**
     * Sets only delete and does not check for a null instance.
     */
    public static void injectDelete(
            CloudFragment instance, Provider<Contract.PresenterDelete> deleteProvider) {
        instance.delete = deleteProvider.get();
    }

    public static void injectCloudImg(
            CloudFragment instance, Provider<Contract.PresenterCloudImg> cloudImgProvider) {
        instance.cloudImg = cloudImgProvider.get();
    }
}

/*
 * Single shared factory constant whose get() still builds a new ModelImpl.UploadNum, which has no
 * dependencies, on every call.
 */
package com.telnetia.simoo.model;

import dagger.internal.Factory;

public enum ModelImpl_UploadNum_Factory implements Factory<ModelImpl.UploadNum> {
    INSTANCE;

    @Override
    public ModelImpl.UploadNum get() {
        return new ModelImpl.UploadNum();
    }

    public static Factory<ModelImpl.UploadNum> create() {
        return INSTANCE;
    }
}

/*
 * Enum-backed single factory that returns a new ModelImpl.CloudImg, which takes no dependencies,
 * on each get().
 */
package com.telnetia.simoo.model;

import dagger.internal.Factory;

public enum ModelImpl_CloudImg_Factory implements Factory<ModelImpl.CloudImg> {
  INSTANCE;

  @Override
  public ModelImpl.CloudImg get() {
    return new ModelImpl.CloudImg();
  }

  public static Factory<ModelImpl.CloudImg> create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory for PresenterImpl.UploadImg, which takes no constructor argument. Each get()
 * creates a new instance with the no-argument constructor and then lets the members injector set
 * its dependencies.
 */
package com.telnetia.simoo.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PresenterImpl_UploadImg_Factory implements Factory<PresenterImpl.UploadImg> {
  private final MembersInjector<PresenterImpl.UploadImg> membersInjector;

  public PresenterImpl_UploadImg_Factory(MembersInjector<PresenterImpl.UploadImg> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public PresenterImpl.UploadImg get() {
    PresenterImpl.UploadImg instance = new PresenterImpl.UploadImg();
    // All of this object's dependencies arrive here, after construction, so none are available
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PresenterImpl.UploadImg> create(
      MembersInjector<PresenterImpl.UploadImg> membersInjector) {
    return new PresenterImpl_UploadImg_Factory(membersInjector);
  }
}

/*
 * Holds a callback and an exception as a Runnable. When run, it passes both to
 * ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$3. Instances come only from create, because
 * the constructor is private.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class DeletePhotoExceptionFailure implements Runnable {
  private final Action1 action;
  private final Exception exception;

  private DeletePhotoExceptionFailure(Action1 action1, Exception exc) {
    this.action = action1;
    this.exception = exc;
  }

  public static Runnable create(Action1 action1, Exception exc) {
    return new DeletePhotoExceptionFailure(action1, exc);
  }

  public void run() {
    ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$3(this.action, this.exception);
  }
}

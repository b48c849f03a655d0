/*
 * Error consumer for ModelImpl.Version.getData(): the failure is cast to Throwable and sent with
 * the captured callback to _lambda$getData$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Error consumer of ModelImpl.Version.getData()
final class VersionLambda2 implements Consumer {
  private final Action1 errorCallback;

  private VersionLambda2(Action1 errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 errorCallback) {
    return new VersionLambda2(errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // No model instance is captured, so the helper works only from the callback and the error.
    ModelImpl.Version._lambda$getData$1(errorCallback, (Throwable) p1);
  }
}

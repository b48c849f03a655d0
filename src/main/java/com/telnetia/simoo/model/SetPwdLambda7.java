/*
 * Inner error consumer in ModelImpl.SetPwd: the error is cast to Throwable and passed with the
 * captured callback to _lambda$null$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Nested error consumer in ModelImpl.SetPwd
final class SetPwdLambda7 implements Consumer {
  private final Action1 errorCallback;

  private SetPwdLambda7(Action1 errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 errorCallback) {
    return new SetPwdLambda7(errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // Only the error callback is captured; the success callback plays no part on this path.
    ModelImpl.SetPwd._lambda$null$1(errorCallback, (Throwable) p1);
  }
}

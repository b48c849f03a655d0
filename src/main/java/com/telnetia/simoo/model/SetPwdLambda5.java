/*
 * Inner error consumer in ModelImpl.SetPwd: casts the error to Throwable and forwards it with the
 * captured callback to _lambda$null$4.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Nested error consumer in ModelImpl.SetPwd
final class SetPwdLambda5 implements Consumer {
  private final Action1 errorCallback;

  private SetPwdLambda5(Action1 errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 errorCallback) {
    return new SetPwdLambda5(errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // Pairs with SetPwdLambda4 by helper naming; only the error callback is needed on this path.
    ModelImpl.SetPwd._lambda$null$4(errorCallback, (Throwable) p1);
  }
}

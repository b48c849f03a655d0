/*
 * Failure side of the temp-token request: the error is cast to Throwable and handed with the
 * captured error callback to _lambda$getTempToken$6.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Error consumer of ModelImpl.SetPwd.getTempToken()
final class SetPwdLambda3 implements Consumer {
  private final Action1 errorCallback;

  private SetPwdLambda3(Action1 errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 errorCallback) {
    return new SetPwdLambda3(errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // No SetPwd instance is captured here, so the helper works only from the callback and the
    // error.
    ModelImpl.SetPwd._lambda$getTempToken$6(errorCallback, (Throwable) p1);
  }
}

/*
 * Success consumer for the temp-token request in ModelImpl.SetPwd: the result is cast to
 * BaseResult and forwarded, with the SetPwd instance and its two callbacks, to
 * _lambda$getTempToken$5.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Result consumer of ModelImpl.SetPwd.getTempToken()
final class SetPwdLambda2 implements Consumer {
  private final ModelImpl.SetPwd setPwd;
  /**
   * An Action2, the same two-argument callback shape that SetPwdLambda1 implements, so the helper
   * can deliver two values at once.
   */
  private final Action2 successCallback;
  private final Action1 errorCallback;

  private SetPwdLambda2(ModelImpl.SetPwd setPwd, Action2 successCallback, Action1 errorCallback) {
    this.setPwd = setPwd;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(ModelImpl.SetPwd setPwd, Action2 successCallback,
      Action1 errorCallback) {
    return new SetPwdLambda2(setPwd, successCallback, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // The cast throws ClassCastException if the stream emits something other than a BaseResult.
    ModelImpl.SetPwd._lambda$getTempToken$5(setPwd, successCallback, errorCallback, (BaseResult) p1);
  }
}

/*
 * Inner success consumer in ModelImpl.SetPwd that joins two results: one BaseResult fixed at
 * construction and another delivered to accept, both passed with the callbacks to _lambda$null$3.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Nested result consumer in ModelImpl.SetPwd
final class SetPwdLambda4 implements Consumer {
  private final Action2 successCallback;
  /**
   * Result captured when this consumer is built, before accept runs, so the helper sees it
   * alongside the newly arrived one.
   */
  private final BaseResult result;
  private final Action1 errorCallback;

  private SetPwdLambda4(Action2 successCallback, BaseResult result, Action1 errorCallback) {
    this.successCallback = successCallback;
    this.result = result;
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action2 successCallback, BaseResult result,
      Action1 errorCallback) {
    return new SetPwdLambda4(successCallback, result, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // The captured result is passed before the new one; keep this order if the helper's parameters
    // change.
    ModelImpl.SetPwd._lambda$null$3(successCallback, result, errorCallback, (BaseResult) p1);
  }
}

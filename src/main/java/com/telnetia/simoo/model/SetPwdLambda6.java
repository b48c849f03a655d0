/*
 * Inner success consumer in ModelImpl.SetPwd: each emitted item is cast to BaseResult and passed
 * with both captured callbacks to _lambda$null$0, which chooses between them.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Nested result consumer in ModelImpl.SetPwd
final class SetPwdLambda6 implements Consumer {
  private final Action1 successCallback;
  private final Action1 errorCallback;

  private SetPwdLambda6(Action1 successCallback, Action1 errorCallback) {
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 successCallback, Action1 errorCallback) {
    return new SetPwdLambda6(successCallback, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // Both callbacks are handed over, so the helper can report failure even on the success path of
    // the stream.
    ModelImpl.SetPwd._lambda$null$0(successCallback, errorCallback, (BaseResult) p1);
  }
}

/*
 * Adapts the success path of an RxJava subscription to ModelImpl.OneKeyLogin: each emitted item is
 * cast to BaseResult and passed, with the three callbacks captured when this object was built, to
 * the static helper _lambda$login$0, which decides what to call.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Result consumer of ModelImpl.OneKeyLogin.login()
final class OneKeyLoginLambda1 implements Consumer {
  private final Action1 successCallback;
  private final Action1 errorCallback;
  private final Action1 completeCallback;

  private OneKeyLoginLambda1(Action1 successCallback, Action1 errorCallback,
      Action1 completeCallback) {
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
    this.completeCallback = completeCallback;
  }

  /**
   * The constructor is private, so this static method is the only way to obtain an instance.
   */
  public static Consumer lambdaFactory$(Action1 successCallback, Action1 errorCallback,
      Action1 completeCallback) {
    return new OneKeyLoginLambda1(successCallback, errorCallback, completeCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // The cast throws ClassCastException if the stream emits anything other than a BaseResult.
    ModelImpl.OneKeyLogin._lambda$login$0(successCallback, errorCallback, completeCallback, (BaseResult) p1);
  }
}

/*
 * Routes a failure from the same login subscription to ModelImpl.OneKeyLogin: the error is cast to
 * Throwable and handed, with the captured error callback, to _lambda$login$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Error consumer of ModelImpl.OneKeyLogin.login()
final class OneKeyLoginLambda2 implements Consumer {
  private final Action1 errorCallback;

  private OneKeyLoginLambda2(Action1 errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(Action1 errorCallback) {
    return new OneKeyLoginLambda2(errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // RxJava passes a Throwable to error consumers, so this cast holds on that path.
    ModelImpl.OneKeyLogin._lambda$login$1(errorCallback, (Throwable) p1);
  }
}

/*
 * Success consumer for ModelImpl.Version.getData(): each emitted item is cast to BaseResult and
 * passed with both captured callbacks to _lambda$getData$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Result consumer of ModelImpl.Version.getData()
final class VersionLambda1 implements Consumer {
  private final Action1 successCallback;
  private final Action1 errorCallback;

  private VersionLambda1(Action1 successCallback, Action1 errorCallback) {
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  /**
   * Private constructor, so this static method is the only way to create one.
   */
  public static Consumer lambdaFactory$(Action1 successCallback, Action1 errorCallback) {
    return new VersionLambda1(successCallback, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // The cast throws ClassCastException if the stream emits anything other than a BaseResult.
    ModelImpl.Version._lambda$getData$0(successCallback, errorCallback, (BaseResult) p1);
  }
}

/*
 * Success consumer for ModelImpl.TaskDetail.get(): each emitted item is cast to BaseResult and
 * passed with the two captured callbacks to _lambda$get$0.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

// Result consumer of ModelImpl.TaskDetail.get()
final class TaskDetailLambda1 implements Consumer {
  private final Action1 successCallback;
  private final Action1 errorCallback;

  private TaskDetailLambda1(Action1 successCallback, Action1 errorCallback) {
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  /**
   * Private constructor, so instances come only from this factory method.
   */
  public static Consumer lambdaFactory$(Action1 successCallback, Action1 errorCallback) {
    return new TaskDetailLambda1(successCallback, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // The error callback travels with the result, so the helper can reject a result the stream
    // itself delivered.
    ModelImpl.TaskDetail._lambda$get$0(successCallback, errorCallback, (BaseResult) p1);
  }
}

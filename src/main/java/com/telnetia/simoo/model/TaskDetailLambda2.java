/*
 * Error consumer for ModelImpl.TaskDetail.get(): the failure is cast to Throwable and forwarded,
 * with the captured TaskDetail instance and error callback, to _lambda$get$1.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;

import io.reactivex.functions.Consumer;

// Error consumer of ModelImpl.TaskDetail.get()
final class TaskDetailLambda2 implements Consumer {
  /**
   * Unlike the other error consumers, this one carries the model instance, so the helper can use
   * the TaskDetail's state on failure.
   */
  private final ModelImpl.TaskDetail taskDetail;
  private final Action1 errorCallback;

  private TaskDetailLambda2(ModelImpl.TaskDetail taskDetail, Action1 errorCallback) {
    this.taskDetail = taskDetail;
    this.errorCallback = errorCallback;
  }

  public static Consumer lambdaFactory$(ModelImpl.TaskDetail taskDetail, Action1 errorCallback) {
    return new TaskDetailLambda2(taskDetail, errorCallback);
  }

  @Override
  public void accept(Object p1) throws Exception {
    // Instance first, callback second, error last; this order must match the helper's parameters.
    ModelImpl.TaskDetail._lambda$get$1(taskDetail, errorCallback, (Throwable) p1);
  }
}

/*
 * Holds a callback and a BaseResult as a Runnable. When run, it passes both to
 * ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$0. The private constructor means create is
 * the only way to build one.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class DeletePhotoSuccess implements Runnable {
  private final Action1 action;
  private final BaseResult result;

  private DeletePhotoSuccess(Action1 action1, BaseResult baseResult) {
    this.action = action1;
    this.result = baseResult;
  }

  public static Runnable create(Action1 action1, BaseResult baseResult) {
    return new DeletePhotoSuccess(action1, baseResult);
  }

  public void run() {
    ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$0(this.action, this.result);
  }
}

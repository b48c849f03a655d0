/*
 * Runnable that holds an Action1 and a BaseResult and, when run, hands both to
 * SetPwdThread.notifyResult; the private constructor leaves create() as the only way to build one.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

final class SetPwdThreadLambda1 implements Runnable {
  private final Action1 callback;
  private final BaseResult result;

  private SetPwdThreadLambda1(Action1 callback, BaseResult result) {
    this.callback = callback;
    this.result = result;
  }

  public static Runnable create(Action1 callback, BaseResult result) {
    return new SetPwdThreadLambda1(callback, result);
  }

  @Override
  public void run() {
    SetPwdThread.notifyResult(callback, result);
  }
}

/*
 * Runnable bundling an Action1 with an Exception; run() passes both to
 * SetPwdThread.notifyException, and the private constructor leaves create() as the only factory.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

final class SetPwdThreadLambda4 implements Runnable {
  private final Action1 callback;
  private final Exception exception;

  private SetPwdThreadLambda4(Action1 callback, Exception exception) {
    this.callback = callback;
    this.exception = exception;
  }

  public static Runnable create(Action1 callback, Exception exception) {
    return new SetPwdThreadLambda4(callback, exception);
  }

  @Override
  public void run() {
    SetPwdThread.notifyException(callback, exception);
  }
}

/*
 * Runnable bundling an Action1 with an okhttp3 Response; run() passes both to
 * SetPwdThread.notifyResponse, and instances come only from create() because the constructor is
 * private.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class SetPwdThreadLambda3 implements Runnable {
  private final Action1 callback;
  private final Response response;

  private SetPwdThreadLambda3(Action1 callback, Response response) {
    this.callback = callback;
    this.response = response;
  }

  public static Runnable create(Action1 callback, Response response) {
    return new SetPwdThreadLambda3(callback, response);
  }

  @Override
  public void run() {
    SetPwdThread.notifyResponse(callback, response);
  }
}

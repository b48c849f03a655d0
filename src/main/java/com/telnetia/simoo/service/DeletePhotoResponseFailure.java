/*
 * Holds a callback and an OkHttp Response as a Runnable. When run, it passes both to
 * ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$2. Instances come only from create, because
 * the constructor is private.
 */
package com.telnetia.simoo.service;

import com.telnetia.simoo.common.action.Action1;

import okhttp3.Response;

final class DeletePhotoResponseFailure implements Runnable {
  private final Action1 action;
  private final Response response;

  private DeletePhotoResponseFailure(Action1 action1, Response response) {
    this.action = action1;
    this.response = response;
  }

  public static Runnable create(Action1 action1, Response response) {
    return new DeletePhotoResponseFailure(action1, response);
  }

  public void run() {
    ServiceImpl.DeletePhoto.AnonymousClass1._lambda$run$2(this.action, this.response);
  }
}

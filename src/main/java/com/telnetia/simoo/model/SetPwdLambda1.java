/*
 * Bridges a two-argument Action2 into ModelImpl.SetPwd: call casts both arguments to TempM and
 * forwards them, together with the SetPwd instance, both password strings and both callbacks
 * captured at creation, to the static helper _lambda$setPwd$2.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.action.Action2;
import com.telnetia.simoo.model.response.TempM;

// Temp-token callback used by ModelImpl.SetPwd.setPwd()
final class SetPwdLambda1 implements Action2 {
  /**
   * Kept so the static helper can reach the owning SetPwd's state and services.
   */
  private final ModelImpl.SetPwd setPwd;
  /**
   * Both passwords are fixed when this object is built; Strings are immutable, so later changes by
   * the caller cannot reach this callback.
   */
  private final String password;
  private final Action1 successCallback;
  private final String confirmPassword;
  private final Action1 errorCallback;

  private SetPwdLambda1(ModelImpl.SetPwd setPwd, String password, Action1 successCallback,
      String confirmPassword, Action1 errorCallback) {
    this.setPwd = setPwd;
    this.password = password;
    this.successCallback = successCallback;
    this.confirmPassword = confirmPassword;
    this.errorCallback = errorCallback;
  }

  public static Action2 lambdaFactory$(ModelImpl.SetPwd setPwd, String password,
      Action1 successCallback, String confirmPassword, Action1 errorCallback) {
    return new SetPwdLambda1(setPwd, password, successCallback, confirmPassword, errorCallback);
  }

  @Override
  public void call(Object p1, Object p2) {
    // Captured values come first, then p1 and p2 in arrival order; either cast fails if a
    // non-TempM is passed.
    ModelImpl.SetPwd._lambda$setPwd$2(setPwd, password, successCallback, confirmPassword, errorCallback, (TempM) p1, (TempM) p2);
  }
}

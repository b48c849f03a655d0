/*
 * Lets a user set a new password for the phone number passed in the launching extras and hands it
 * to the injected presenter. Both password fields share one text watcher, which enables the submit
 * view and shows the ok indicator only when both hold at least six characters and match. The
 * presenter reports back through onSuccess, which opens the main page and finishes this screen, or
 * through onFail, which shows the message, and each step also logs an analytics event.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SetPwdActivity extends BaseActivity implements Contract.ViewSetPwd {

  @Inject Contract.PresenterSetPwd presenter;
  @ViewInject(R.id.pwd) EditText pwd;
  @ViewInject(R.id.confirmPwd) EditText confirmPwd;
  @ViewInject(R.id.hint) TextView hint;
  @ViewInject(R.id.ok) View ok;
  @ViewInject(R.id.complete) TextView complete;
  private String phone;

  @Override protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    phone = extras.getString("phone");
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_set_pwd;
  }

  @Override protected void onCreateFinished() {
    ComponentFactory.getActivityComponent().inject(this);
    // The presenter must be injected before attachUi, and it calls back into onSuccess or onFail.
    presenter.attachUi(this);

    pwd.addTextChangedListener(listener);
    confirmPwd.addTextChangedListener(listener);
    TC.onEvent(this, "forget_password_page");
  }

  @Override protected int onPage() {
    return R.string.forgetPwd;
  }

  @Event(R.id.complete) private void onComplete(View view) {
    // Only pwd is sent, because the watcher enables this view only after confirmPwd matches it.
    presenter.setPwd(this.phone, pwd.getText().toString());
    TC.onEvent(this, "forget_password_submit");
  }

  @Override public void onSuccess(String msg) {
    TC.onEvent(this, "forget_password_submit_suc");
    ToastUtil.showToast(msg);
    PageNavigatorManager.getPageNavigator().gotoMain(this);
    finish();
  }

  @Override public void onFail(String msg) {
    ToastUtil.showToast(msg);
    TC.onEvent(this, "forget_password_submit_fail", msg);
  }

  private TextWatcher listener = new TextWatcher() {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Runs after either field changes and re-checks both: "abc123" and "abc124" pass the
    // six-character minimum but differ, so the mismatch hint shows and submit stays disabled. The
    // hint is cleared first so an old mismatch message does not linger.
    @Override public void afterTextChanged(Editable s) {
      hint.setText("");
      if(pwd.getText().length() < 6 || confirmPwd.getText().length() < 6) {
        complete.setEnabled(false);
        ok.setVisibility(View.GONE);
        return;
      }
      if(!TextUtils.equals(pwd.getText(), confirmPwd.getText())) {
        hint.setText(R.string.pwdHint);
        complete.setEnabled(false);
        ok.setVisibility(View.GONE);
      } else {
        complete.setEnabled(true);
        ok.setVisibility(View.VISIBLE);
      }
    }
  };
}

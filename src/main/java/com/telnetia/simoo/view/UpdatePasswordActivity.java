/*
 * Lets a signed-in user change their password, then wipes the local session and sends them back to
 * login. onCreateFinished injects the presenter, attaches this view to it and wires the listeners.
 * A shared TextWatcher keeps the commit button enabled only while the three fields pass local
 * checks. onCommit passes the three field values to the presenter, asking for confirmation first
 * when the user still has records not yet uploaded. The presenter answers through onSuccess or
 * onFail.
 */
package com.telnetia.simoo.view;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.app.App;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.utils.SP;
import com.telnetia.simoo.common.utils.ToastUtil;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.UploadM;

import java.util.List;

import javax.inject.Inject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UpdatePasswordActivity extends BaseActivity implements Contract.ViewChangePassword {

    @ViewInject(R.id.btn_commit)
    TextView btnCommit;
    @ViewInject(R.id.et_newPwd)
    EditText etNewPwd;
    @ViewInject(R.id.et_okPwd)
    EditText etOkPwd;
    @ViewInject(R.id.et_oldPwd)
    EditText etOldPwd;
    @ViewInject(R.id.hint)
    TextView hint;

    @Inject
    Contract.PresenterChangePassword changePresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int onPage() {
        return R.string.updatePwd;
    }

    @Override
    protected void onCreateFinished() {
        // Injection has to come first, because attachUi on the next line uses the presenter that
        // is null until then.
        ComponentFactory.getActivityComponent()
                .inject(this);
        changePresenter.attachUi(this);
        initEvent();

        TC.onEvent(this,"update_password_page");
    }


    @Event(R.id.btn_commit)
    private void onCommit(View view) {
        final String uid = SP.getStringData("uid","");

        // A user with no saved uid is looked up under the empty-string default, and a null result
        // counts as an empty list both in the log and in the check below.
        List<UploadM> uploads = DB.getUnUploads4User(uid);
        Log.e(getClass().getSimpleName(), String.format("%d条记录待上传", uploads == null ? 0 : uploads.size()));
        if (uploads != null && !uploads.isEmpty()) {
            // Success clears this user's pending uploads, so when any exist the submit goes
            // through a two-button dialog. Only the positive button sends it; the other button
            // just closes the dialog.
            new CustomDialog.Builder(this, getString(R.string.updatePwd),
                getString(R.string.hintHasDataLogout), CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog)
                .setPositiveBtnText(getString(R.string.determine))
                .setBtnClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        changePresenter.commitPwd(etOldPwd.getText().toString(),
                                etNewPwd.getText().toString(),
                                etOkPwd.getText().toString());

                        TC.onEvent(this,"update_password_submit");
                    }
                })
                .create()
                .show();
        } else {
            changePresenter.commitPwd(etOldPwd.getText().toString(),
                    etNewPwd.getText().toString(),
                    etOkPwd.getText().toString());

            TC.onEvent(this,"update_password_submit");
        }
    }

    private void initEvent() {
        // Only the key-down action is forwarded, so one Enter press reaches the presenter once.
        // Returning false leaves the key to the field's normal handling as well.
        etOkPwd.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                changePresenter.editTextEdit(UpdatePasswordActivity.this, etOkPwd);
            }
            return false;
        });

        etOldPwd.addTextChangedListener(listener);
        etNewPwd.addTextChangedListener(listener);
        etOkPwd.addTextChangedListener(listener);
    }

    /**
     * Field initialisers run at construction, so this watcher already exists when initEvent
     * registers it on all three fields.
     */
    private TextWatcher listener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The hint is cleared on every edit and set again below only while the mismatch
            // remains. Example: new "123456" with confirm "123457" shows the hint and disables the
            // button, while confirm "12345" is under six characters and only disables it.
            hint.setText("");
            if (etOldPwd.getText().length() >= 6
                    && etNewPwd.getText().length() >= 6
                    && etOkPwd.getText().length() >= 6) {

                if (!TextUtils.equals(etNewPwd.getText(), etOkPwd.getText())) {
                    hint.setText(R.string.pwdHint);
                    btnCommit.setEnabled(false);
                } else {
                    btnCommit.setEnabled(true);
                }

            } else {
                btnCommit.setEnabled(false);
            }
        }
    };


    @Override
    public void onSuccess(String msg) {
        ToastUtil.showToast(msg);
        // The uid is read here, before the login user and the Authorization value are cleared
        // below, so the cleared records belong to the user who just changed the password.
        int size = DB.cleaUploads(SP.getStringData("uid",""));
        Log.e(UpdatePasswordActivity.class.getSimpleName(), String.format("成功清除%d条记录", size));

        DB.clearLoginUser();
        // The stored Authorization value goes together with the login user, so the login page
        // opened below starts without either.
        SP.removeKey("Authorization");
        finish();

        TC.onEvent(this,"update_password_submit_suc");

        //从登录界面重新登录
        App.sInstance.finishAllFinalActivity();
        PageNavigatorManager.getPageNavigator().gotoLogin(this);
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showToast(msg);

        TC.onEvent(this,"update_password_submit_fail",msg);
    }
}

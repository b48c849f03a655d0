package com.telnetia.simoo.common.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telnetia.simoo.app.App;
import com.telnetia.simoo.app.TC;
import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.widget.LoadingDialog;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate hands the intent's extras to getBundleExtras, shows the
 * layout of getContentViewLayoutID (kept in contentView), binds the xUtils @ViewInject/@Event
 * members, then calls onCreateFinished. The screen is registered with App so that
 * App.finishAllFinalActivity can close it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION = 1000;

    protected View contentView;
    private LoadingDialog loadingDialog;
    private Action1<Boolean> permissionCallback;

    protected abstract int getContentViewLayoutID();

    protected abstract void onCreateFinished();

    /**
     * The string resource naming this screen for analytics, or 0.
     */
    protected int onPage() {
        return 0;
    }

    /**
     * Called with the intent's extras, when it has any, before the layout is shown.
     */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * The page name given to analytics.
     */
    protected String getPage() {
        return onPage() != 0 ? getString(onPage()) : getClass().getCanonicalName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.sInstance.addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (getContentViewLayoutID() != 0) {
            contentView = LayoutInflater.from(this).inflate(getContentViewLayoutID(), null);
            setContentView(contentView);
        }
        x.view().inject(this);
        onCreateFinished();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TC.onPageStart(this, getPage());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TC.onPageEnd(this, getPage());
    }

    @Override
    protected void onDestroy() {
        loadEnd();
        App.sInstance.removeActivity(this);
        super.onDestroy();
    }

    public void loading() {
        loading("");
    }

    public void loading(String msg) {
        loading(msg, true);
    }

    /**
     * Shows the loading dialog with msg, in place of any one showing; cancelable says whether a
     * touch outside or Back closes it.
     */
    public void loading(String msg, boolean cancelable) {
        loadEnd();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.show();
    }

    public void loadEnd() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Asks for the permissions not yet granted; callback (may be null) gets whether all are
     * granted.
     */
    public void requestPermission(String[] permissions, Action1<Boolean> callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.call(true);
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Action1<Boolean> callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) callback.call(granted);
    }
}

/*
 * Shows a screen that has only a navigation bar, whose left icon finishes the activity, on the
 * activity_create_description layout.
 */
package com.telnetia.simoo.view;

import android.view.View;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.widget.NavigationBar;

import org.xutils.view.annotation.ViewInject;

public class CreateDescriptionActivity extends BaseActivity {
    @ViewInject(R.id.navigationBar)
    private NavigationBar navigationBar;

    @Override
    protected void onCreateFinished() {
        // The bar is filled in before onCreateFinished runs, so the listener can be set here
        // without a null check.
        navigationBar.setLeftIvOnClickListener(this::goBack);
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_description;
    }

    @Override
    protected int onPage() {
        return 0;
    }
}

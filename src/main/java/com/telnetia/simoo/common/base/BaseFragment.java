package com.telnetia.simoo.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.telnetia.simoo.common.widget.LoadingDialog;

import org.xutils.x;

/**
 * Base of the app's fragments. onCreate hands the arguments to getBundleExtras; onCreateView
 * inflates getContentViewLayoutID (kept in rootView), binds the xUtils @ViewInject/@Event
 * members and calls onCreateFinished.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private LoadingDialog loadingDialog;
    private boolean firstVisible = true;

    protected abstract int getContentViewLayoutID();

    protected abstract void onCreateFinished();

    /**
     * The string resource naming this page for analytics, or 0.
     */
    protected int onPage() {
        return 0;
    }

    /**
     * Called with the arguments, when there are any.
     */
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        x.view().inject(this, rootView);
        onCreateFinished();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    /**
     * Called once, the first time the page is shown to the user with its views in place (lazy
     * loading in a ViewPager).
     */
    protected void onFirstVisible() {
    }

    private void checkFirstVisible() {
        if (firstVisible && rootView != null && isResumed() && getUserVisibleHint()) {
            firstVisible = false;
            onFirstVisible();
        }
    }

    /**
     * Called when a popup window of the page is dismissed, to put the page's views back.
     */
    public void resetWindow() {
    }

    /**
     * Closes the screen holding this fragment.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        loadEnd();
        super.onDestroyView();
    }

    public void loading() {
        loading("", true);
    }

    /**
     * The loading dialog that neither Back nor a touch outside closes.
     */
    public void loadingF() {
        loading("", false);
    }

    public void loading(String msg, boolean cancelable) {
        loadEnd();
        if (getActivity() == null) return;
        loadingDialog = new LoadingDialog(getActivity());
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
        if (getActivity() == null || getActivity().getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}

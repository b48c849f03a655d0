/*
 * Wraps a Dialog in the CustomDialog style with no title bar. The caller sets a content view,
 * optionally a gravity, then calls showMatch, which applies that gravity and a full-width layout
 * to the window just before showing.
 */
package com.telnetia.simoo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telnetia.simoo.R;

/**
 * A dialog around any content view, placed at the chosen gravity.
 */
public class UniversalDialog {

    public enum DialogGravity {
        TOP, CENTER, BOTTOM
    }

    private final Dialog dialog;
    private View layoutView;
    private DialogGravity gravity = DialogGravity.CENTER;

    public UniversalDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomDialog);
        // A window feature has to be requested before content is set, so it is done here rather
        // than in setLayoutView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setLayoutView(View view) {
        layoutView = view;
        dialog.setContentView(view);
    }

    public void setDialogGravity(DialogGravity gravity) {
        this.gravity = gravity;
    }

    /**
     * setLayoutView must be called first, because the lookup goes through layoutView. The
     * unchecked cast means a wrong T fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) layoutView.findViewById(id);
    }

    /** Shows the dialog as wide as the screen. */
    public void showMatch() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity == DialogGravity.TOP ? Gravity.TOP
                    : gravity == DialogGravity.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

/*
 * Base dialog that fills the screen width, sizes its height to its content and sits at the bottom
 * of the screen, using the Dialog_From_Bottom style and no title bar. AddTaskDialog and
 * BottomListDialog build on this placement and add their own content.
 */
package com.telnetia.simoo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.telnetia.simoo.R;

/**
 * 布局居下滑窗
 */

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.Dialog_From_Bottom);
        // Must run before any subclass calls setContentView, since Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the full display width in pixels, so the sheet spans the screen edge to edge.
        lp.width = dm.widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}

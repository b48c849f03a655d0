/*
 * Shows a full-width bottom sheet with one close control and five task buttons, each of which runs
 * the caller's listener and then dismisses the sheet. Callers chain the public setters after
 * construction to attach a listener per button; the private click handlers read those fields at
 * tap time, so a listener set while the sheet is open still takes effect. Both the sheet's window
 * and, on dismiss, the host activity's window are put into sticky immersive mode with the
 * navigation bar hidden.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.telnetia.simoo.R;

/**
 * 添加任务弹窗
 */
public class AddTaskDialog extends BottomDialog implements DialogInterface.OnDismissListener {


    /**
     * Listeners for the five buttons; each stays null until its chained setter is called, and a
     * null one means a tap only dismisses.
     */
    private OnClickListener hd;

    private OnClickListener hl;

    private OnClickListener px;

    private OnClickListener qd;

    private OnClickListener qt;

    /**
     * Kept as an Activity rather than a plain Context because onDismiss needs the host's window.
     */
    private Activity context;


    public AddTaskDialog(Activity context) {
        super(context);

        this.context = context;

        // The content is given the full display width so the layout spans the screen instead of
        // the dialog theme's default width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = View.inflate(context, R.layout.dialog_add_task, null);
        setContentView(rootView, LayoutParams);

        // Each button is wired to the handler of the same name; the close control dismisses
        // without calling any listener.
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        findViewById(R.id.hd).setOnClickListener(v -> addHd());
        findViewById(R.id.hl).setOnClickListener(v -> addHl());
        findViewById(R.id.qd).setOnClickListener(v -> addQd());
        findViewById(R.id.px).setOnClickListener(v -> addPx());
        findViewById(R.id.qt).setOnClickListener(v -> addQt());

        // Registers this class as its own dismiss listener, so every way of closing the sheet ends
        // in onDismiss.
        setOnDismissListener(this);

        // Applied to the dialog's own window because a dialog has a separate decor view that does
        // not inherit the activity's immersive flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }

    /**
     * The listener always receives BUTTON_POSITIVE, so a listener shared across buttons cannot
     * tell them apart by the 'which' argument; dismiss runs after the callback whether or not one
     * is set.
     */
    private void addHd() {
        if (hd != null) {
            hd.onClick(AddTaskDialog.this, DialogInterface.BUTTON_POSITIVE);
        }

        dismiss();
    }

    private void addHl() {
        if (hl != null) {
            hl.onClick(AddTaskDialog.this, DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }

    private void addQd() {
        if (qd != null) {
            qd.onClick(AddTaskDialog.this, DialogInterface.BUTTON_POSITIVE);
        }

        dismiss();
    }

    private void addPx() {
        if (px != null) {
            px.onClick(AddTaskDialog.this, DialogInterface.BUTTON_POSITIVE);
        }

        dismiss();
    }

    private void addQt() {
        if (qt != null) {
            qt.onClick(AddTaskDialog.this, DialogInterface.BUTTON_POSITIVE);
        }

        dismiss();
    }

    /*隐藏虚拟按键*/
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // The activity's decor view is reset here because showing the dialog can bring the
        // navigation bar back on the host window.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Returns this so the setters can be chained, e.g. new
     * AddTaskDialog(a).addHd(l1).addQt(l2).show().
     */
    public AddTaskDialog addHd(OnClickListener l) {
        hd = l;
        return this;
    }


    public AddTaskDialog addHl(OnClickListener l) {
        hl = l;
        return this;
    }

    public AddTaskDialog addQd(OnClickListener l) {
        qd = l;
        return this;
    }

    public AddTaskDialog addPx(OnClickListener l) {
        px = l;
        return this;
    }

    public AddTaskDialog addQt(OnClickListener l) {
        qt = l;
        return this;
    }

}

/*
 * Shows a full-width bottom sheet with five choices and a close button, and passes the tapped
 * choice to a listener the caller supplies. Callers register listeners through the chained
 * addModelN(listener) setters before showing. Each row tap calls the private addModelN(), which
 * notifies that listener with the dialog and the choice number 1 to 5 and then dismisses. Sticky
 * immersive mode is applied to the dialog window on creation and to the host activity's window on
 * dismissal.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.telnetia.R;

public class SelectListDialog extends BottomDialog implements DialogInterface.OnDismissListener {

    private final Activity context;
    /**
     * Each listener is optional; a null one means tapping that row only closes the sheet.
     */
    private OnClickListener model1, model2, model3, model4, model5;

    public SelectListDialog(Activity context) {
        super(context);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide display,
        // and height wraps the content.
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(dm.widthPixels,
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(View.inflate(context, R.layout.dialog_edit_poster, null), params1);

        findViewById(R.id.close).setOnClickListener(view -> dismiss());
        findViewById(R.id.model1).setOnClickListener(view -> addModel1());
        findViewById(R.id.model2).setOnClickListener(view -> addModel2());
        findViewById(R.id.model3).setOnClickListener(view -> addModel3());
        findViewById(R.id.model4).setOnClickListener(view -> addModel4());
        findViewById(R.id.model5).setOnClickListener(view -> addModel5());
        setOnDismissListener(this);
        // The two flags sit in separate bits, so adding them equals OR-ing them; the dialog has
        // its own window, so it needs its own flags.
        getWindow().getDecorView()
                   .setSystemUiVisibility(
                       View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    private void addModel1() {
        if (model1 != null) {
            model1.onClick(this, 1);
        }
        // Dismissal happens after the callback, whether or not a listener was set.
        dismiss();
    }

    private void addModel2() {
        if (model2 != null) {
            model2.onClick(this, 2);
        }
        dismiss();
    }

    private void addModel3() {
        if (model3 != null) {
            model3.onClick(this, 3);
        }
        dismiss();
    }

    private void addModel4() {
        if (model4 != null) {
            model4.onClick(this, 4);
        }
        dismiss();
    }

    private void addModel5() {
        if (model5 != null) {
            model5.onClick(this, 5);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Targets the activity's window, not the dialog's, so the activity stays full screen after
        // the sheet closes.
        context.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public SelectListDialog addModel1(OnClickListener model1) {
        this.model1 = model1;
        return this;
    }

    public SelectListDialog addModel2(OnClickListener model2) {
        this.model2 = model2;
        return this;
    }

    public SelectListDialog addModel3(OnClickListener model3) {
        this.model3 = model3;
        return this;
    }

    public SelectListDialog addModel4(OnClickListener model4) {
        this.model4 = model4;
        return this;
    }

    public SelectListDialog addModel5(OnClickListener model5) {
        this.model5 = model5;
        return this;
    }
}

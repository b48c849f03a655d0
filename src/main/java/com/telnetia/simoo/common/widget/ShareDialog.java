/*
 * A bottom sheet with three share buttons and a cancel button. Each share button forwards to an
 * optional click listener set through chainable setters and then closes the sheet, while cancel
 * only closes it. The sheet's window gets the hide-navigation immersive-sticky flags, and the host
 * activity's window gets them again after dismissal.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.telnetia.simoo.R;

//分享
public class ShareDialog extends BottomDialog implements DialogInterface.OnDismissListener {
    private DialogInterface.OnClickListener wxListener;
    private DialogInterface.OnClickListener pyqListener;
    private DialogInterface.OnClickListener erCodeListener;
    private Activity context;

    public ShareDialog(Activity context) {
        super(context);
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the full display width in pixels, and height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(View.inflate(context, R.layout.dialog_share, null),layoutParams);

        findViewById(R.id.btn_cancel).setOnClickListener((v)->{
            dismiss();
        });

        findViewById(R.id.wx).setOnClickListener((v)->{
            shareWx();
        });

        findViewById(R.id.pyq).setOnClickListener((v)->{
            sharePyq();
        });

        findViewById(R.id.erCode).setOnClickListener((v)->{
           shareErCode();
        });

        setOnDismissListener(this);
        // Applied to the dialog's own window, whose decor view is separate from the activity's.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    private void shareWx(){
        if(wxListener!=null){
            // The listener receives this dialog and BUTTON_POSITIVE. The sheet is dismissed
            // whether or not a listener was set.
            wxListener.onClick(this,DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }

    private void sharePyq(){
        if(pyqListener!=null){
            pyqListener.onClick(this,DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }

    private void shareErCode(){
        if(erCodeListener!=null){
            erCodeListener.onClick(this,DialogInterface.BUTTON_POSITIVE);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Applies the flags again to the activity's window once the sheet is gone.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Each setter replaces the previous listener and returns this, for example new
     * ShareDialog(a).addWxListener(l1).addPyqListener(l2).
     */
    public ShareDialog addWxListener(DialogInterface.OnClickListener listener){
        this.wxListener = listener;
        return this;
    }

    public ShareDialog addPyqListener(DialogInterface.OnClickListener listener){
        this.pyqListener = listener;
        return this;
    }

    public ShareDialog addErCodeListener(DialogInterface.OnClickListener listener){
        this.erCodeListener = listener;
        return this;
    }


}

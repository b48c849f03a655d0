/*
 * Builds and shows AlertDialogs on the Context given to the constructor: an error dialog that
 * first vibrates the device for 1200 ms, a plain notice dialog, and a notice that cannot be
 * cancelled and has one confirm button that dismisses it.
 */
package com.telnetia.simoo.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

public class DialogUtil {

    private Context content;
    private Vibrator vibrator;

    public DialogUtil(Context content) {
        this.content = content;
        vibrator = (Vibrator) content.getSystemService(content.VIBRATOR_SERVICE);
    }

    public void showError(String errorMsg) {
        vibrator.vibrate(1200);
        AlertDialog.Builder dialog = new AlertDialog.Builder(content);
        dialog.setTitle("错误");
        dialog.setMessage(errorMsg);
        dialog.show();
    }

    public void showDialog(String errorMsg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(content);
        dialog.setTitle("提示");
        dialog.setMessage(errorMsg);
        dialog.show();
    }

    public void showSuccess(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(content);
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        // With cancelable set to false, the back key and taps outside do not close this dialog, so
        // the positive button below is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.show();
    }

}

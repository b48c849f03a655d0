/*
 * Builds a version-update style dialog with a title, a scrollable HTML message and one or two
 * buttons, and keeps sticky immersive mode while it is shown and after it closes. The nested
 * Builder inflates a layout in its constructor and collects texts, colours and options through
 * chained setters. create() then fills the views, attaches them to a new dialog with the chosen
 * theme, and wires both buttons to one listener. The dialog can refuse the back key, resets screen
 * density when it is created, and restores the host activity's immersive flags when it is
 * dismissed.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bulong.rudeness.RudenessScreenHelper;
import com.telnetia.R;

public class VersionUpDialog extends Dialog {
    /**
     * Kept so dismiss() can reach the host's window; it is used there only when it is an Activity.
     */
    private final Context context;

    public VersionUpDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VersionUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * When false, the back key is ignored and the dialog stays open; true, the default, keeps
     * normal behaviour.
     */
    private boolean onBackPressed = true;

    @Override
    public void onBackPressed() {
        if (onBackPressed) {
            super.onBackPressed();
        }
    }

    public boolean isOnBackPressed() {
        return onBackPressed;
    }

    public void setOnBackPressed(boolean onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    @Override
    public void dismiss() {
        // The activity's window is updated after the dialog is gone; a context that is not an
        // Activity skips this step.
        super.dismiss();
        if (context != null && context instanceof Activity) {

            ((Activity) context).getWindow()
                                 .getDecorView()
                                 .setSystemUiVisibility(
                                     View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the flags apply to the dialog's own window as it appears;
        // the two flags use separate bits, so adding them equals OR-ing them.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //按375dp宽的设计稿重设屏幕密度
        RudenessScreenHelper.resetDensity(getContext(), 375);
    }

    /**
     * Decides whether create() hides the cancel button or keeps both buttons.
     */
    public enum DIALOG_TYPE {
        SINGLE_BTN, DOUBLE_BTN;
    }

    public static class Builder {
        private final Context context;
        private final View baseView;
        private TextView titleTextView, contentTextView, positiveBtn, negativeBtn;
        /**
         * One listener serves both buttons; its which argument tells BUTTON_POSITIVE from
         * BUTTON_NEGATIVE.
         */
        private OnClickListener btnClickListener; //按钮点击回调
        private String title,
                       message; //整个弹窗显示的主内容文字
        private String positiveBtnText, //确认按钮的文字
                negativeBtnText; //取消按钮的文字
        private DIALOG_TYPE dialogType =
                DIALOG_TYPE.SINGLE_BTN; //进行什么类型的dialog 单个按钮，两个按钮等等
        private boolean canceledOnTouchOutside = false; //触摸限制，是否能点击dialog外消失
        /**
         * -1 means unset for each of these, and unset keeps the layout's own styling; the button
         * colours are resource ids passed to setBackgroundResource, and the text colour is a
         * colour state list resource id.
         */
        private int positiveBtnColor = -1, negativeBtnColor = -1, neutralBtnColor = -1,
                    positiveTextColor = -1; //设置按钮颜色
        private boolean showCloseView = false;
        private int theme;
        /**
         * -99999 marks the message gravity as unset; only the seven-argument constructor replaces
         * it.
         */
        private int gravity = -99999;


        /**
         * The layout must hold TextViews with ids tvUpdateMsg, tvUpdateNow and tvCancelExit,
         * because initView uses the message view and both buttons without null checks.
         */
        public Builder(Context context, String title, String message, DIALOG_TYPE dialogType,
                       int theme, int talLayout, int gravity) {
            this.context = context;
            this.dialogType = dialogType;
            this.title = title;
            this.message = message;
            this.theme = theme;
            this.gravity = gravity;
            this.baseView = ((LayoutInflater) context.getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE)).inflate(talLayout, null);
        }

        /**
         * Same as the seven-argument form, but gravity stays unset, so the message keeps the
         * layout's alignment.
         */
        public Builder(Context context, String title, String message, DIALOG_TYPE dialogType,
                       int theme, int tatLayout) {
            this.context = context;
            this.dialogType = dialogType;
            this.title = title;
            this.message = message;
            this.theme = theme;
            this.baseView = ((LayoutInflater) context.getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE)).inflate(tatLayout, null);
        }

        /**
         * Uses the default dialog_version_up layout.
         */
        public Builder(Context context, String title, String message, DIALOG_TYPE dialogType,
                       int theme) {
            this(context, title, message, dialogType, theme, R.layout.dialog_version_up);
        }

        /**
         * The views are configured before the dialog exists, then attached as its content, then
         * given listeners; builder changes made after this call do not reach the returned dialog.
         */
        public VersionUpDialog create() {
            initView(baseView);
            final VersionUpDialog dialog = new VersionUpDialog(context, theme);
            dialog.setContentView(baseView);
            bindListener(dialog);
            return dialog;
        }

        /**
         * Applies each optional setting only when it differs from its unset marker, so anything
         * left unset keeps the layout's defaults. The message goes through Html.fromHtml, so
         * markup in it is rendered. The scrolling movement method lets long text scroll inside the
         * view.
         */
        private View initView(View baseView) {
            titleTextView = (TextView) baseView.findViewById(R.id.tvVersion);
            contentTextView = (TextView) baseView.findViewById(R.id.tvUpdateMsg);
            positiveBtn = (TextView) baseView.findViewById(R.id.tvUpdateNow);
            negativeBtn = (TextView) baseView.findViewById(R.id.tvCancelExit);
            contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (positiveBtnColor != -1) {
                if (positiveBtn != null) {
                    positiveBtn.setBackgroundResource(positiveBtnColor);
                }
            }
            if (positiveTextColor != -1) {
                if (positiveBtn != null) {
                    positiveBtn.setTextColor(context.getResources().getColorStateList(
                        positiveTextColor));
                }
            }

            if (negativeBtnColor != -1) {
                if (negativeBtn != null) {
                    negativeBtn.setBackgroundResource(negativeBtnColor);
                }
            }

            if (title != null) {
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }
            if (message != null) {
                if (contentTextView != null) {
                    contentTextView.setText(Html.fromHtml(message));
                }
            }

            if (gravity != -99999) {
                if (contentTextView != null) {
                    contentTextView.setGravity(gravity);
                }
            }

            switch (dialogType) {

                // One-button mode removes the cancel button from the layout, and any negative
                // button text is ignored.
                case SINGLE_BTN:
                    negativeBtn.setVisibility(View.GONE);
                    if (positiveBtnText != null) {
                        positiveBtn.setText(positiveBtnText);
                    }
                    break;
                case DOUBLE_BTN:

                    if (negativeBtnText != null) {
                        negativeBtn.setText(negativeBtnText);
                    }

                    if (positiveBtnText != null) {
                        positiveBtn.setText(positiveBtnText);
                    }
                    break;
            }

            return baseView;
        }

        private void bindListener(final Dialog dialog) {
            // Without a listener, neither button gets a click handler, so taps do nothing.
            if (btnClickListener != null) {
                negativeBtn.setOnClickListener(v -> {
                    // The button disables itself on the first tap, so repeated taps do not call
                    // the listener again; nothing here dismisses the dialog, so the listener must
                    // do that if needed.
                    v.setEnabled(false);
                    btnClickListener.onClick(dialog, BUTTON_NEGATIVE);
                });

                positiveBtn.setOnClickListener(v -> {
                    v.setEnabled(false);
                    btnClickListener.onClick(dialog, BUTTON_POSITIVE);
                });
            }
            // A touch outside cancels only when canceledOnTouchOutside was set to true; the
            // default false keeps the dialog open.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        public int getTheme() {
            return theme;
        }

        /**
         * Setters return the builder for chaining and take effect only if they are called before
         * create().
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getPositiveBtnText() {
            return positiveBtnText;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public String getNegativeBtnText() {
            return negativeBtnText;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public OnClickListener getBtnClickListener() {
            return btnClickListener;
        }

        public Builder setBtnClickListener(OnClickListener btnClickListener) {
            this.btnClickListener = btnClickListener;
            return this;
        }

        public DIALOG_TYPE getDialogType() {
            return dialogType;
        }

        public Builder setDialogType(DIALOG_TYPE dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public boolean isShowCloseView() {
            return showCloseView;
        }

        public Builder setShowCloseView(boolean showCloseView) {
            this.showCloseView = showCloseView;
            return this;
        }

        public int getPositiveBtnColor() {
            return positiveBtnColor;
        }

        public Builder setPositiveBtnColor(int positiveBtnColor) {
            this.positiveBtnColor = positiveBtnColor;
            return this;
        }

        public int getNegativeBtnColor() {
            return negativeBtnColor;
        }

        public Builder setNegativeBtnColor(int negativeBtnColor) {
            this.negativeBtnColor = negativeBtnColor;
            return this;
        }

        public int getNeutralBtnColor() {
            return neutralBtnColor;
        }

        public Builder setNeutralBtnColor(int neutralBtnColor) {
            this.neutralBtnColor = neutralBtnColor;
            return this;
        }

        public int getPositiveTextColor() {
            return positiveTextColor;
        }

        public Builder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public View getBaseView() {
            return baseView;
        }
    }
}

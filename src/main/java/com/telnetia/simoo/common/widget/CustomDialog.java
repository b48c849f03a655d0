/*
 * Builds dialogs with one, two or three buttons from an inflated layout and keeps the screen in
 * immersive mode around them. The nested Builder inflates the layout in its constructor and stores
 * text, colours, the button count and a shared click listener. create() applies these to the views
 * and hides the buttons and separators that the chosen DIALOG_TYPE does not use. It then puts the
 * view into a new CustomDialog and binds the clicks. When a listener is set, each button reports
 * its own DialogInterface button constant and then dismisses. show() and dismiss() reapply
 * immersive sticky flags to the dialog window and the host activity window.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetia.simoo.R;

public class CustomDialog extends Dialog {

    /**
     * Gate for the back key, read by onBackPressed; true keeps the standard cancel behaviour.
     */
    private boolean onBackPressed = true;
    /**
     * Kept so dismiss() can reach the host activity's window; it is ignored when the context is
     * not an Activity.
     */
    private Context context;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * With the flag false the back event is swallowed, and the dialog stays open until a button or
     * an enabled outside touch closes it.
     */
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

    /**
     * Dismisses first, then restores immersive sticky mode with hidden navigation on the activity
     * window. A non-Activity context gets no flag change.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != context && context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Applies the flags to the dialog's own window once it is shown, so the dialog itself also
     * runs with the navigation bar hidden.
     */
    @Override
    public void show() {
        super.show();
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static class Builder {
        private Context context;
        private View baseView;
        private int theme;
        private String title;
        private String message;
        /**
         * This default is replaced by the constructor argument; setDialogType can change it again
         * before create().
         */
        private DIALOG_TYPE dialogType = DIALOG_TYPE.SINGLE_BTN;
        private String positiveBtnText;
        private String negativeBtnText;
        private String neutralBtnText;
        private android.content.DialogInterface.OnClickListener btnClickListener;
        private boolean canceledOnTouchOutside = false;
        /**
         * -1 marks each colour field as unset. The button colours are background resource ids, and
         * positiveTextColor is a colour state list resource id.
         */
        private int positiveBtnColor = -1;
        private int negativeBtnColor = -1;
        private int neutralBtnColor = -1;
        private int positiveTextColor = -1;
        private int negativeTextColor = -1;
        private int neutralTextColor = -1;
        private boolean showCloseView = false;
        private Button positiveBtn;
        private Button neutralBtn;
        private Button negativeBtn;
        /**
         * Separator views l2 and l1, found by id in initView. Either may be absent from the
         * layout, so every use is null-checked.
         */
        private View positiveLine;
        private View neutralLine;

        private TextView contentTextView;
        private TextView titleTextView;


        /**
         * Inflates the layout immediately with no parent, and create() later reuses this view.
         * Every setter must therefore run before create() to have an effect.
         */
        public Builder(Context context, String title, String message, DIALOG_TYPE dialogType, int theme, int dialogLayout) {
            this.context = context;
            this.dialogType = dialogType;
            this.title = title;
            this.message = message;
            this.theme = theme;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            baseView = inflater.inflate(dialogLayout, null);
        }

        public Builder(Context context, String title, String message, DIALOG_TYPE dialogType, int theme) {
            this(context, title, message, dialogType, theme, R.layout.dialog_custom);
        }

        /**
         * The views are filled before the dialog exists, and listeners are bound after
         * setContentView so they capture the finished dialog.
         */
        public CustomDialog create() {
            initView(baseView);
            CustomDialog dialog = new CustomDialog(context, this.theme);
            dialog.setContentView(baseView);
            bindListener(dialog);
            return dialog;
        }

        /**
         * Copies builder state into the views. Colours apply only when set and when the button
         * exists, and title or message only when both the value and its view are non-null.
         */
        private View initView(View layout) {
            titleTextView = (TextView) layout.findViewById(R.id.dialog_title);
            contentTextView = (TextView) layout.findViewById(R.id.dialog_message);
            positiveBtn = (Button) layout.findViewById(R.id.dialog_positive_btn);
            neutralBtn = (Button) layout.findViewById(R.id.dialog_neutral_btn);
            negativeBtn = (Button) layout.findViewById(R.id.dialog_negative_btn);
            positiveLine = layout.findViewById(R.id.l2);
            neutralLine = layout.findViewById(R.id.l1);

            if (positiveBtnColor != -1 && positiveBtn != null) {
                positiveBtn.setBackgroundResource(positiveBtnColor);
            }
            if (positiveTextColor != -1 && positiveBtn != null) {
                ColorStateList csl = context.getResources().getColorStateList(positiveTextColor);
                positiveBtn.setTextColor(csl);
            }

            if (negativeBtnColor != -1 && negativeBtn != null) {
                negativeBtn.setBackgroundResource(negativeBtnColor);
            }
            if (neutralBtnColor != -1 && neutralBtn != null) {
                neutralBtn.setBackgroundResource(neutralBtnColor);
            }
            if (title != null) {
                if (titleTextView != null) {
                    titleTextView.setText(title);
                }
            }

            if (message != null) {
                if (contentTextView != null) {
                    contentTextView.setText(message);
                }
            }

            // Visibility follows the type. SINGLE_BTN hides the neutral and negative buttons and
            // both separators, DOUBLE_BTN hides only the neutral button and l1, and THREE_BTN
            // hides nothing. Text is written only to buttons left visible, so a negative text set
            // on a SINGLE_BTN dialog is never shown.
            switch (dialogType) {
                case SINGLE_BTN:
                    neutralBtn.setVisibility(View.GONE);
                    negativeBtn.setVisibility(View.GONE);
                    if (positiveLine != null) {
                        positiveLine.setVisibility(View.GONE);
                    }
                    if (neutralLine != null) {
                        neutralLine.setVisibility(View.GONE);
                    }
                    if (positiveBtnText != null) {
                        positiveBtn.setText(positiveBtnText);
                    }
                    break;
                case DOUBLE_BTN:
                    if (neutralLine != null) {
                        neutralLine.setVisibility(View.GONE);
                    }
                    neutralBtn.setVisibility(View.GONE);
                    if (negativeBtnText != null) {
                        negativeBtn.setText(negativeBtnText);
                    }
                    if (positiveBtnText != null) {
                        positiveBtn.setText(positiveBtnText);
                    }
                    break;
                case THREE_BTN:
                    if (negativeBtnText != null) {
                        negativeBtn.setText(negativeBtnText);
                    }
                    if (neutralBtnText != null) {
                        neutralBtn.setText(neutralBtnText);
                    }
                    if (positiveBtnText != null) {
                        positiveBtn.setText(positiveBtnText);
                    }
                    break;
                default:
                    break;
            }
            return layout;
        }

        /**
         * All three buttons get handlers, even hidden ones. Without a listener each button just
         * dismisses.
         */
        private void bindListener(Dialog dialog) {
            if (null != this.btnClickListener) {
                negativeBtn.setOnClickListener(v -> {
                    // Disabling the button first stops a rapid second tap from delivering the
                    // callback twice before the dialog goes away.
                    v.setEnabled(false);
                    // The listener runs before dismissal, so it still sees the dialog open and
                    // receives the constant naming which button was tapped.
                    btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    dialog.dismiss();
                });

                neutralBtn.setOnClickListener(v -> {
                    v.setEnabled(false);
                    btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    dialog.dismiss();
                });

                positiveBtn.setOnClickListener(v -> {
                    v.setEnabled(false);
                    btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                });
            } else {
                negativeBtn.setOnClickListener(v -> dialog.dismiss());
                neutralBtn.setOnClickListener(v -> dialog.dismiss());
                positiveBtn.setOnClickListener(v -> dialog.dismiss());
            }

            // Outside touches cancel only if this was enabled; the builder's default is false.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        public int getTheme() {
            return theme;
        }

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

        public String getNeutralBtnText() {
            return neutralBtnText;
        }

        public Builder setNeutralBtnText(String neutralBtnText) {
            this.neutralBtnText = neutralBtnText;
            return this;
        }

        public android.content.DialogInterface.OnClickListener getBtnClickListener() {
            return btnClickListener;
        }

        public Builder setBtnClickListener(android.content.DialogInterface.OnClickListener btnClickListener) {
            this.btnClickListener = btnClickListener;
            return this;
        }

        public DIALOG_TYPE getDialogType() {
            return dialogType;
        }

        /**
         * Must be called before create(), because initView reads the type only there.
         */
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

    /**
     * Number of visible buttons chosen in initView: positive only, positive plus negative, or all
     * three.
     */
    public enum DIALOG_TYPE {
        SINGLE_BTN, DOUBLE_BTN, THREE_BTN
    }

}

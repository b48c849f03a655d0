/*
 * Builds a dialog whose message can end in a tappable, coloured link. The nested Builder inflates
 * a layout once in its constructor and collects title, message, button text and colours through
 * chained setters. create() then fills the views, wraps them in a new dialog and wires the clicks.
 * When a click listener is set, tapping the appended link reports the positive button to that
 * listener and closes the dialog, while the positive button itself only closes it. Every dismissal
 * puts the host activity's window back into immersive sticky mode with the navigation bar hidden.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetia.simoo.R;

public class CameraDisconnectDialog extends Dialog {

    /**
     * Gate for the back key, read by onBackPressed; true keeps the standard cancel behaviour.
     */
    private boolean onBackPressed = true;

    public CameraDisconnectDialog(Context context) {
        super(context);
    }

    public CameraDisconnectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * With the flag false the back event is swallowed, so only the positive button, the link or,
     * if enabled, an outside touch can close the dialog.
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

    public static class Builder {
        /**
         * Held as an Activity rather than a plain Context because the dismiss listener needs its
         * window.
         */
        private Activity context;
        private View baseView;
        private int theme;
        private String title;
        private CharSequence message;
        private String positiveBtnText;
        private String negativeBtnText;
        private String neutralBtnText;
        private android.content.DialogInterface.OnClickListener btnClickListener;
        private boolean canceledOnTouchOutside = false;
        /**
         * -1 means unset; any other value is used as a background resource id for the positive
         * button.
         */
        private int positiveBtnColor = -1;
        /**
         * -1 means unset; otherwise a colour state list resource id for the positive button's
         * text.
         */
        private int positiveTextColor = -1;
        private boolean showCloseView = false;
        private Button positiveBtn;
        private TextView contentTextView;
        private TextView titleTextView;


        /**
         * Inflates the layout at once with no parent, and create() later hands this same view to
         * the dialog. Setters therefore only take effect if they are called before create().
         */
        public Builder(Activity context, String title, CharSequence message, int theme, int dialogLayout) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.theme = theme;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            baseView = inflater.inflate(dialogLayout, null);
        }

        /**
         * Defaults the layout; initView looks up the title, message and positive button ids in
         * whichever layout is used.
         */
        public Builder(Activity context, String title, CharSequence message, int theme) {
            this(context, title, message, theme, R.layout.dialog_camera_disconnect);
        }

        /**
         * The views are filled before the dialog exists, and listeners are bound after
         * setContentView so they capture the finished dialog.
         */
        public CameraDisconnectDialog create() {
            initView(baseView);
            CameraDisconnectDialog dialog = new CameraDisconnectDialog(context, this.theme);
            dialog.setContentView(baseView);
            bindListener(dialog);
            return dialog;
        }

        /**
         * Pushes builder state into the inflated views. Title and message are written only when
         * both the value and its view exist, so a null value leaves the layout's own text in
         * place.
         */
        private View initView(View layout) {
            titleTextView = layout.findViewById(R.id.dialog_title);
            contentTextView = layout.findViewById(R.id.dialog_message);
            positiveBtn = layout.findViewById(R.id.dialog_positive_btn);
            if (positiveBtnColor != -1 && positiveBtn != null) {
                positiveBtn.setBackgroundResource(positiveBtnColor);
            }
            if (positiveTextColor != -1 && positiveBtn != null) {
                // Resolved through the activity's resources as a state list, so the text colour
                // can follow the button's pressed or enabled state.
                ColorStateList csl = context.getResources().getColorStateList(positiveTextColor);
                positiveBtn.setTextColor(csl);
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

            if (positiveBtnText != null) {
                positiveBtn.setText(positiveBtnText);
            }
            return layout;
        }

        /**
         * With a listener set, the message text is replaced by the message plus a six-character
         * bracketed suffix that acts as a link.
         */
        private void bindListener(Dialog dialog) {
            if (null != this.btnClickListener) {
                // Example: a 10-character message gives both spans the range 10 to 16, which
                // covers exactly the six appended characters.
                SpannableString spannableString = new SpannableString(message + "【连接指引】");

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Reports the tap as BUTTON_POSITIVE before dismissing, so the listener
                        // still sees an open dialog.
                        Builder.this.btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                }, message.length(), message.length() + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.light)), message.length(), message.length() + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                contentTextView.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan would be drawn but would not
                // receive taps.
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // The positive button never calls the listener; it only closes the dialog.
            positiveBtn.setOnClickListener(v -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Runs on every dismissal, including the back key and outside touches, and reapplies
            // immersive sticky mode with the navigation bar hidden on the activity window.
            dialog.setOnDismissListener(dialogInterface -> {
                context.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            });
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

        public CharSequence getMessage() {
            return message;
        }

        public Builder setMessage(CharSequence message) {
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

        /**
         * Must be set before create(), because it decides whether the link suffix is added at all.
         */
        public Builder setBtnClickListener(android.content.DialogInterface.OnClickListener btnClickListener) {
            this.btnClickListener = btnClickListener;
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

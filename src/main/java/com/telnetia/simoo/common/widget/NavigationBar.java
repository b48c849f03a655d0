/*
 * Builds a title bar by inflating layout_navigation_bar into this LinearLayout and binding its
 * left, center and right text views. Constructor attributes set the starting texts, and the left
 * view starts out closing the hosting Activity. The public setters then replace texts and
 * listeners and show the right view.
 */
package com.telnetia.simoo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnetia.simoo.R;

/**
 * 标题栏：左侧返回，中间标题，右侧按钮（默认隐藏）。
 * Without a left listener the back button finishes the hosting Activity. The right button shows
 * once showRight() is called or a right listener is set; its text comes from app:navRightText.
 */
public class NavigationBar extends LinearLayout {

    private final TextView left;
    private final TextView center;
    private final TextView right;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this);
        left = findViewById(R.id.nav_left);
        center = findViewById(R.id.nav_center);
        right = findViewById(R.id.nav_right);
        // The TypedArray is recycled as soon as both strings are read; it must not be read after
        // recycle().
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        String centerText = ta.getString(R.styleable.NavigationBar_navCenterText);
        String rightText = ta.getString(R.styleable.NavigationBar_navRightText);
        ta.recycle();
        // An absent attribute gives null, which keeps the text the inflated layout already has.
        if (centerText != null) {
            center.setText(centerText);
        }
        if (rightText != null) {
            right.setText(rightText);
        }
        left.setOnClickListener(v -> {
            // Checked at click time: if the view was built with a context that is not itself an
            // Activity, such as a wrapper around one, the click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Replaces the default finish-on-click entirely, so the Activity is not closed unless the new
     * listener does it.
     */
    public void setLeftIvOnClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setCenterText(String text) {
        center.setText(text);
    }

    public void showRight() {
        right.setVisibility(View.VISIBLE);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
        right.setVisibility(View.VISIBLE);
    }
}

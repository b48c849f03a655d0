/*
 * Lets a screen stop the pager from paging by touch while code can still move it. While
 * touchEnabled is false, both touch hooks return false without asking ViewPager, so no drag
 * starts.
 */
package com.telnetia.simoo.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (setTouchEnabled(false)); pages still change
 * through setCurrentItem.
 */
public class MyViewPager extends ViewPager {

    private boolean touchEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: a disabled pager never intercepts, so a child view keeps the whole
        // gesture.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onTouchEvent(ev);
    }
}

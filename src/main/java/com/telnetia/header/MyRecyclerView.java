/*
 * Intercepts touches that land on the pinned header's rectangle, taken from the first
 * HeaderItemDecoration attached, so they never reach the rows drawn beneath it. A gesture that
 * starts on the header is consumed to its end. When the finger lifts inside the header, the
 * deepest clickable view under it is clicked and the list is redrawn, because the decoration binds
 * and paints the header on each draw. Gestures that start elsewhere pass to RecyclerView
 * unchanged.
 */
package com.telnetia.header;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView whose pinned header (drawn by a HeaderItemDecoration) takes taps: a tap on it
 * clicks the clickable view of the header under the finger (e.g. its check box).
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * Whether the current gesture began on the header; set on ACTION_DOWN and cleared on UP or
     * CANCEL, it decides whether the later events of that gesture are consumed.
     */
    private boolean downOnHeader;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the first HeaderItemDecoration among the attached decorations, or null when none is
     * attached; only that one's header is hit-tested.
     */
    private HeaderItemDecoration headerDecoration() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof HeaderItemDecoration) {
                return (HeaderItemDecoration) getItemDecorationAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        HeaderItemDecoration decoration = headerDecoration();
        Rect rect = decoration == null ? null : decoration.getHeaderRect();
        // The decoration empties its rect and sets the position to -1 at the start of each draw,
        // so a frame that drew no header never matches a touch.
        boolean onHeader = rect != null && decoration.getHeaderPosition() >= 0
                && rect.contains((int) ev.getX(), (int) ev.getY());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOnHeader = onHeader;
                if (onHeader) {
                    // Returning true without calling super keeps RecyclerView from seeing the
                    // down, so the rows under the header neither get pressed nor start a scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downOnHeader) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downOnHeader) {
                    downOnHeader = false;
                    View header = decoration == null ? null : decoration.getHeaderView();
                    // A lift after the finger slid off the header still ends the gesture as
                    // consumed, but it clicks nothing.
                    if (onHeader && header != null) {
                        // List coordinates are shifted by the header's drawn top-left corner; e.g.
                        // rect.left 0, rect.top -20 (pushed up) and a touch at y 30 give y 50
                        // inside the header.
                        View target = findClickable(header, (int) ev.getX() - rect.left, (int) ev.getY() - rect.top);
                        if (target != null) {
                            target.performClick();
                            // The header is only painted, not laid out among the rows, so a redraw
                            // is needed to show a state the click changed, such as a toggled box.
                            invalidate();
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (downOnHeader) {
                    downOnHeader = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The deepest visible, enabled, clickable view at (x, y), in view's own coordinates. */
    private static View findClickable(View view, int x, int y) {
        // Rejects views that are not visible and points outside the view; coordinates turn
        // negative as soon as the point lies left of or above a child.
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, so the one drawn on top wins where siblings
            // overlap; the view itself is returned only when no child matches.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() && view.isEnabled() ? view : null;
    }
}

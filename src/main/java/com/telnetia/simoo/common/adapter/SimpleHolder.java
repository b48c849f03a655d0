/*
 * Caches a row's child views by id and sets itself as the row's tag, so BaseSimpleAdapter gets it
 * back from a recycled row.
 */
package com.telnetia.simoo.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseSimpleAdapter: caches the row's child views by id.
 */
public class SimpleHolder {

    private final SparseArray<View> views = new SparseArray<>();
    final View itemView;

    public SimpleHolder(View itemView) {
        this.itemView = itemView;
        // BaseSimpleAdapter.getView casts this tag back, so the row's tag must stay this holder.
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found stores null, so it is searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is used.
        return (T) view;
    }

    public SimpleHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public SimpleHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

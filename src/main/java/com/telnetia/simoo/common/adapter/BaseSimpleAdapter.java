/*
 * Adapts a list for a ListView with one row layout, and reuses rows through the SimpleHolder that
 * each row carries as its tag.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list, one row layout; subclasses bind each row in convert().
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected int layoutId;

    public BaseSimpleAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Position runs from 0 to getCount() - 1.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id shifts when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's tag is the SimpleHolder its constructor set, so the cast holds only for
        // rows this adapter inflated.
        SimpleHolder holder = convertView == null
                ? new SimpleHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (SimpleHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.itemView;
    }

    /**
     * Runs on every getView, so it must set every view state again, because a recycled holder
     * keeps the previous item's state.
     */
    protected abstract void convert(SimpleHolder holder, T item, int position);
}

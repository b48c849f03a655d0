/*
 * Adapts a list for a ListView with one row layout, and reuses rows through the ViewHolder that
 * each row carries as its tag; convert takes the position before the item.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnetia.simoo.common.adapter.holder.ViewHolder;

import java.util.List;

/**
 * ListView adapter over a list, one row layout; subclasses bind each row in convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Position runs from 0 to getCount() - 1.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id shifts when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row's tag is the ViewHolder its constructor set, so the cast holds only for
        // rows this adapter inflated.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Runs on every getView, so it must set every view state again, because a recycled holder
     * keeps the previous item's state.
     */
    public abstract void convert(ViewHolder holder, int position, T item);
}

package com.telnetia.simoo.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter with one row layout; subclasses bind each row in convert().
 */
public abstract class BaseSingleAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseSingleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseSingleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}

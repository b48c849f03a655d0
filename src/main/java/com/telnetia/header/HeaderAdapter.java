/*
 * Abstract RecyclerView adapter for BaseViewHolder subclasses; each subclass decides which item
 * positions count as pinned.
 */
package com.telnetia.header;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class HeaderAdapter<VH extends BaseViewHolder>  extends RecyclerView.Adapter<VH> {
    public abstract boolean isPinnedPosition(int position);
}

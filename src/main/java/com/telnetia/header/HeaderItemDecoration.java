package com.telnetia.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the header of the group at the top of a list pinned while its rows scroll under it; the
 * next header pushes it up. Works with a HeaderAdapter (isPinnedPosition marks the headers).
 * getItemOffsets leaves the offsets a subclass sets before calling super.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration implements HeaderDecoration {

    private RecyclerView.ViewHolder headerHolder;
    private int headerViewType = -1;
    private int headerPosition = -1;
    private final Rect headerRect = new Rect();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        headerPosition = -1;
        headerRect.setEmpty();
        if (!(parent.getAdapter() instanceof HeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        HeaderAdapter adapter = (HeaderAdapter) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && !adapter.isPinnedPosition(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || headerViewType != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerViewType = viewType;
        }
        adapter.bindViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The pinned header stays on its own row until that row (below its top gap) reaches the top.
        // The next header, once it reaches the bottom of the pinned one, pushes it up.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == position && child.getTop() > parent.getPaddingTop()) {
                offset = child.getTop() - parent.getPaddingTop();
            }
            if (childPosition > position && adapter.isPinnedPosition(childPosition)) {
                if (child.getTop() < parent.getPaddingTop() + header.getMeasuredHeight()) {
                    offset = child.getTop() - parent.getPaddingTop() - header.getMeasuredHeight();
                }
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        headerPosition = position;
        headerRect.set(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
    }

    @Override
    public int getHeaderPosition() {
        return headerPosition;
    }

    @Override
    public Rect getHeaderRect() {
        return headerRect;
    }

    /** The pinned header's view as drawn last, or null. */
    public View getHeaderView() {
        return headerPosition < 0 || headerHolder == null ? null : headerHolder.itemView;
    }
}

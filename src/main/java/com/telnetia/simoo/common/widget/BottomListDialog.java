/*
 * A bottom sheet that shows a list of choices from a caller-supplied adapter plus a cancel button.
 * The caller fills the list with setMenuList and reacts to picks with setOnItemListener; choosing
 * an item does not dismiss the sheet, so the item listener has to call dismiss itself.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.CommonAdapter;

/**
 * 底部提示列表弹窗
 */

public class BottomListDialog extends BottomDialog {

    private View rootView;
    private MyListView listView;

    public BottomListDialog(Context context) {
        super(context);
        rootView = View.inflate(context, R.layout.dialog_list_select, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams LayoutParams = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootView, LayoutParams);
        listView = (MyListView) rootView.findViewById(R.id.my_list);
        // Keeps focusable child views in the rows from taking focus, which would otherwise stop
        // the list's item-click listener from firing.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView btn_cancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Replaces whatever adapter was shown before; rows come entirely from the caller's adapter.
     */
    public void setMenuList(CommonAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Receives taps on list rows; the cancel button is handled separately and only dismisses.
     */
    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

}

/*
 * Adapter for the directory filter popup. When a row is tapped, it closes the popup and shows the
 * choice in the given TextView. If the choice differs from the outer photoDirType, it also stores
 * the choice there and reloads the images through switchImgs.
 */
package com.telnetia.simoo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.adapter.CommonAdapter;
import com.telnetia.simoo.common.adapter.holder.ViewHolder;

import java.util.List;

class AddCameraPhotoFragmentOne$7 extends CommonAdapter<String> {
    final AddCameraPhotoFragmentOne outer;
    final TextView textView;

    AddCameraPhotoFragmentOne$7(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne, Context context, List list, int i, TextView textView) {
        super(context, list, i);
        this.outer = addCameraPhotoFragmentOne;
        this.textView = textView;
    }

    public void convert(ViewHolder viewHolder, int i, final String str) {
        // The all-images entry hides its icon (8 is View.GONE) and every other entry shows it (0
        // is View.VISIBLE). Both branches are needed because rows are reused.
        if (str.equals("所有图片")) {
            viewHolder.getView(R.id.img).setVisibility(8);
        } else {
            viewHolder.getView(R.id.img).setVisibility(0);
        }
        viewHolder.setText(R.id.text, str);
        viewHolder.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddCameraPhotoFragmentOne$7.this.outer.dirWindow.dismiss();
                if (!TextUtils.equals(str, AddCameraPhotoFragmentOne$7.this.outer.photoDirType)) {
                    AddCameraPhotoFragmentOne$7.this.outer.photoDirType = str;
                    try {
                        // Exceptions from switchImgs are only printed, so the label below is still
                        // updated.
                        AddCameraPhotoFragmentOne$7.this.outer.switchImgs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The label is set even when the choice is unchanged.
                AddCameraPhotoFragmentOne$7.this.textView.setText(str);
            }
        });
        // Marks the row that matches the current filter as selected.
        viewHolder.getView(R.id.text).setSelected(TextUtils.equals(str, this.outer.photoDirType));
    }
}

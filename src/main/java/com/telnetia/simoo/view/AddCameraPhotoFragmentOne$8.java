/*
 * Adapter for the format filter popup. It works like the directory popup but against
 * photoFormatType and formatWindow, and no row shows an icon.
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

class AddCameraPhotoFragmentOne$8 extends CommonAdapter<String> {
    final AddCameraPhotoFragmentOne outer;
    final TextView textView;

    AddCameraPhotoFragmentOne$8(AddCameraPhotoFragmentOne addCameraPhotoFragmentOne, Context context, List list, int i, TextView textView) {
        super(context, list, i);
        this.outer = addCameraPhotoFragmentOne;
        this.textView = textView;
    }

    public void convert(ViewHolder viewHolder, int i, final String str) {
        viewHolder.getView(R.id.img).setVisibility(8);
        // Every capital E is removed for display only, so an entry JPEG shows as JPG;
        // photoFormatType and the comparisons keep the raw string.
        viewHolder.setText(R.id.text, str.replaceAll("E", ""));
        viewHolder.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddCameraPhotoFragmentOne$8.this.outer.formatWindow.dismiss();
                // switchImgs runs only when the format changed; its exceptions are printed and the
                // popup has already closed.
                if (!TextUtils.equals(str, AddCameraPhotoFragmentOne$8.this.outer.photoFormatType)) {
                    AddCameraPhotoFragmentOne$8.this.outer.photoFormatType = str;
                    try {
                        AddCameraPhotoFragmentOne$8.this.outer.switchImgs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AddCameraPhotoFragmentOne$8.this.textView.setText(str.replaceAll("E", ""));
            }
        });
        // Selection compares the raw string, so it matches the value stored on click.
        viewHolder.getView(R.id.text).setSelected(TextUtils.equals(str, this.outer.photoFormatType));
    }
}

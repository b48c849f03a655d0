/*
 * Builds and at once shows a centered search popup with a text field, a search button and a cancel
 * button; a caller-supplied callback gets the typed text when search is tapped, and then the popup
 * closes.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetia.simoo.R;

public class SearchDialog {

    private UniversalDialog dialog;

    private EditText searchContent;

    private TextView search;

    private TextView cancel;

    public SearchDialog(Context context) {
        this.dialog = new UniversalDialog(context);
        this.dialog.setLayoutView(LayoutInflater.from(context).inflate(R.layout.dialog_search, null));
        this.dialog.setDialogGravity(UniversalDialog.DialogGravity.CENTER);
        this.searchContent = dialog.findViewById(R.id.searchContent);
        this.search = dialog.findViewById(R.id.search);
        this.cancel = dialog.findViewById(R.id.cancel);
        this.cancel.setOnClickListener((v -> dialog.dismiss()));
        // The popup is shown inside the constructor, so creating the object is enough to display
        // it.
        this.dialog.showMatch();
    }

    public void setOnListener(SearchDialog.OnListener listener) {
        // Each call replaces the earlier handler. The text is passed as typed, so it may be empty,
        // and the callback runs before the dismiss.
        this.search.setOnClickListener((v) -> {
            listener.doSearch(searchContent.getText().toString());
            dialog.dismiss();
        });
    }

    public interface OnListener {
        void doSearch(String content);
    }


}

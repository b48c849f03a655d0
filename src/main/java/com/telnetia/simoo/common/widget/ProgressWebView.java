/*
 * Adds a 3dp horizontal ProgressBar as a child pinned to the top-left of the web view, and routes
 * every WebChromeClient through a wrapper that drives the bar. The constructor installs the
 * wrapper with no client, so the bar works even if the caller never sets one. Each later
 * setWebChromeClient call swaps in a new wrapper around the given client.
 */
package com.telnetia.simoo.common.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import im.delight.android.webview.AdvancedWebView;

/**
 * WebView with a thin loading bar along its top edge; the bar hides when a page is fully loaded.
 * A WebChromeClient set by the caller keeps getting its calls.
 */
public class ProgressWebView extends AdvancedWebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3dp in pixels, truncated: at density 2.75 this is 8.25, which gives 8.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(null);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The field is still null if this override runs while a superclass constructor is
                // executing, before progressBar is assigned.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                // Only the progress, title and file chooser calls reach the caller's client; other
                // methods it overrides are not invoked through this wrapper.
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) {
                    client.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // With no client this returns false, which tells the WebView that no chooser was
                // shown.
                return client != null && client.onShowFileChooser(view, callback, params);
            }
        });
    }
}

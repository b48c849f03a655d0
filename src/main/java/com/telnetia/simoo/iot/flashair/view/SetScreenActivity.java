package com.telnetia.simoo.iot.flashair.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.telnetia.simoo.iot.config.FlashAirSdcard;
import com.telnetia.simoo.iot.opt.FlashAirRequest;

/**
 * Opened from SetFlashAirNetActivity to change the card's SSID and password: shows the card's own
 * configuration page.
 */
public class SetScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(FlashAirRequest.url(new FlashAirSdcard().gotoConfiguration()));
    }
}

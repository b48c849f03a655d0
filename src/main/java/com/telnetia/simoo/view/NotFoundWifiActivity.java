/*
 * Shows a fixed layout and replaces its title text only when the launching intent's "type" extra
 * equals "1"; a missing or different extra keeps the layout's own text.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.telnetia.simoo.R;

public class NotFoundWifiActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_found_wifi);
        String type = getIntent().getStringExtra("type");
        TextView tv = findViewById(R.id.tvtitalitaost);
        // Comparing from the literal side means a null extra just fails the test.
        if ("1".equals(type)){
            tv.setText("此WiFi卡暂不支持修改");
        }


    }
}

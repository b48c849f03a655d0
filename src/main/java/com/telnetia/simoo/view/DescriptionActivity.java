/*
 * Shows the description layout as a plain Activity with the navigation bar hidden in sticky
 * immersive mode, and closes when the close view is tapped.
 */
package com.telnetia.simoo.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnetia.simoo.R;

public class DescriptionActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_description);

        // In sticky immersive mode a swipe shows the bars for a moment, and they hide again
        // without the flags being cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        findViewById(R.id.close).setOnClickListener(v->finish());

    }
}

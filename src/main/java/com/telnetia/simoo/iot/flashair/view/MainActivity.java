package com.telnetia.simoo.iot.flashair.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.contract.Contract;

import javax.inject.Inject;

/**
 * FlashAir entry screen. It holds only what the activity component injects into it.
 */
public class MainActivity extends AppCompatActivity {
    @Inject
    protected Contract.PresenterVersion presenterVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentFactory.getActivityComponent().inject(this);
    }
}

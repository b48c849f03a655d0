/*
 * Fetches two values from the card's command interface on background AsyncTasks. It shows the
 * first in the SSID field and the second in the password field as each finishes. The two requests
 * run independently, so either field may fill first. The button opens SetScreenActivity.
 */
package com.telnetia.simoo.iot.flashair.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.loger.AppLogger;
import com.telnetia.simoo.iot.opt.FlashAirRequest;

import org.xutils.view.annotation.ViewInject;

public class SetFlashAirNetActivity extends BaseActivity {

    @ViewInject(R.id.orgSSID)
    TextView SSID;

    @ViewInject(R.id.wifiPwd)
    TextView wifiPwd;

    @ViewInject(R.id.button2)
    Button setButton;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_flashair;
    }

    @Override
    protected void onCreateFinished() {
        // Only exceptions thrown while starting the tasks are caught here; doInBackground runs on
        // a worker thread outside this try.
        try {
            getSSID();
            getPassword();
        } catch (Exception e) {
            AppLogger.e("ERROR: " + e.toString());
            e.printStackTrace();
        }

        try {
            setButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    Intent intent = new Intent(getBaseContext(),SetScreenActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            AppLogger.e("ERROR: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected int onPage() {
        // Zero is returned instead of a string resource id, unlike the other screens.
        return 0;
    }

    public void getSSID() {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // params[0] is the single URL handed to execute.
                String ssid = FlashAirRequest.getString(params[0]);
                return ssid;
            }
            @Override
            protected void onPostExecute(String currentSSID) {
                // Runs on the UI thread, so the view can be updated; a null result shows as empty
                // text.
                SSID.setText(currentSSID);
            }
        }.execute("http://flashair/command.cgi?op=104");
    }


    public void getPassword() {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String password = FlashAirRequest.getString(params[0]);
                return password;
            }
            @Override
            protected void onPostExecute(String currentPassword) {
                wifiPwd.setText(currentPassword);
            }
        }.execute("http://flashair/command.cgi?op=105");
    }
}

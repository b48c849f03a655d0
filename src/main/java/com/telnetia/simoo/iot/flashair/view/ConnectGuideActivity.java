/*
 * Guide screen with three buttons, bound through xUtils @Event annotations. Each button opens a
 * web page through the app's page navigator, using a fixed title and a URL passed through
 * ServiceFactory.url.
 */
package com.telnetia.simoo.iot.flashair.view;

import android.view.View;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.network.ServiceFactory;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;

import org.xutils.view.annotation.Event;

public class ConnectGuideActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return  R.layout.activity_guide;
    }

    @Override
    protected void onCreateFinished() {

    }

    @Override
    protected int onPage() {
        return R.string.connectGuide;
    }

    @Event(R.id.supportDevice)
    private void supportDevice(View v){
        PageNavigatorManager.getPageNavigator().loadWebUrl(this,"支持相机型号", ServiceFactory.url("http://203.0.113.5:8188/linkType"));
    }

    @Event(R.id.otgGuide)
    private void otgGuide(View v){
        PageNavigatorManager.getPageNavigator().loadWebUrl(this,"OTG指南", ServiceFactory.url("http://203.0.113.5:8188/otgGuide"));
    }

    @Event(R.id.wifiGuide)
    private void wifiGuide(View v){
        PageNavigatorManager.getPageNavigator().loadWebUrl(this,"WIFI指南", ServiceFactory.url("http://203.0.113.5:8188/wifiGuide"));
    }


}

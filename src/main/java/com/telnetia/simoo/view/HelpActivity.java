/*
 * Help screen whose buttons route through the page navigator: two open web pages in the in-app
 * viewer, each with its own title, and one opens the feedback screen.
 */
package com.telnetia.simoo.view;

import android.view.View;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.navigator.PageNavigatorManager;

import org.xutils.view.annotation.Event;

public class HelpActivity extends BaseActivity {
    @Override
    protected int onPage() {
        return R.string.helpAndFeedback;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help;
    }

    /**
     * Left empty, since the buttons are wired through the click annotations on the methods below.
     */
    @Override
    protected void onCreateFinished() {

    }

    @Event(R.id.click3)
    private void gototypeotg(View view) {
        // The title string is passed as given; unlike the other web page, it is not read from a
        // string resource.
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, "支持相机型号", "http://203.0.113.5:8188/linkType");
    }

    @Event(R.id.feedback)
    private void gotoFeedback(View view) {
        PageNavigatorManager.getPageNavigator().gotoFeedBack(this);
    }

    @Event(R.id.click2)
    private void gotoFQA(View view) {
        PageNavigatorManager.getPageNavigator().loadWebUrl(this, getString(R.string.commonProblem), "http://203.0.113.5:8188/chooseHelp/commonQuest");
    }

}

/*
 * Hosts two tabbed fragments for adding photos to one job, and passes their photo lists on to a
 * bound UploadService. The job id comes from the launching extras. It is copied into each
 * fragment's arguments and sent along with every list forwarded through uploadPhoto, stopPhoto or
 * cachePhoto. onCreateFinished injects dependencies, builds the pager and tabs, then binds the
 * service. The service field stays unset until onServiceConnected runs, and onDestroy unbinds.
 * Fragments can change the tab captions through setPhoneTab and setCameraTab.
 */
package com.telnetia.simoo.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.common.widget.MyViewPager;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.iot.opt.UploadService;
import com.telnetia.simoo.model.UploadM;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class AddPhotoActivity extends BaseActivity {
    @ViewInject(R.id.viewPager)
    private MyViewPager viewPager;
    @ViewInject(R.id.tabLayout)
    protected TabLayout tabLayout;

    private BaseFragment phoneFragment;
    private BaseFragment cameraFragment;

    private String jobId;
    /**
     * Stores the service taken from the binder so the forwarding methods can reach it;
     * disconnection leaves the stored reference as it is.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AddPhotoActivity.this.service = ((UploadService.MyBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    UploadService service;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_photo;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The fragments built in initChildFragment copy this value into their arguments.
        jobId = extras.getString("jobId");
    }

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);

        initChildFragment();


        bindService(new Intent(this, UploadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbindService(connection);
    }

    /**
     * Each of these three methods passes the list, with this activity's jobId, to a different
     * UploadService method. They depend on the connection having already delivered the service.
     */
    public void uploadPhoto(List<UploadM> s){
        service.addUpload(jobId, s);
    }
    public void stopPhoto(List<UploadM> s){
        service.addStops(jobId, s);
    }
    public void cachePhoto(List<UploadM> s){
        service.addUnChache(jobId, s);
    }

    private void initChildFragment() {
        // Page order follows the order of insertion into this list: index 0 is the phone fragment
        // and index 1 the camera fragment. getItem reads the list only when the adapter asks, so
        // the list has to be filled before the adapter is attached.
        List<SubFragment> fs = new ArrayList<>();

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two to match the two entries added below.
                return 2;
            }

            @Override
            public BaseFragment getItem(int position) {
                return fs.get(position).fragment;
            }
        };

        cameraFragment = new AddCameraPhotoFragmentOne();
        Bundle bd = new Bundle();
        bd.putString("jobId", jobId);

        cameraFragment.setArguments(bd);

        phoneFragment = new AddPhonePhotoFragment();
        Bundle bd2 = new Bundle();
        bd2.putString("jobId", jobId);

        phoneFragment.setArguments(bd2);

        // The phone tab starts with a count of zero, shown as "<phone> (0)", until setPhoneTab
        // replaces it.
        fs.add(new SubFragment(String.format("%s (%s)", getString(R.string.phone), 0), phoneFragment));
        fs.add(new SubFragment(getString(R.string.camera), cameraFragment));

        viewPager.setAdapter(adapter);

        tabLayout.addTab(tabLayout.newTab().setText(fs.get(0).label));
        tabLayout.addTab(tabLayout.newTab().setText(fs.get(1).label));

        // With the limit equal to the list size (2), neither page is destroyed when the user
        // swipes away from it.
        viewPager.setOffscreenPageLimit(fs.size());

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, and getPageTitle is
        // not overridden, so the captions are set again on the new tabs below.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setText(fs.get(0).label);
        tabLayout.getTabAt(1).setText(fs.get(1).label);
    }

    @Override
    protected int onPage() {
        return R.string.addPhoto;
    }

    /**
     * Index 0 is the phone tab; for example, num 3 gives "<phone> (3)".
     */
    public void setPhoneTab(int num){
        tabLayout.getTabAt(0).setText(String.format("%s (%s)", getString(R.string.phone), num));
    }

    public void setCameraTab(int num){
        tabLayout.getTabAt(1).setText(String.format("%s (%s)", getString(R.string.camera), num));
    }

    /**
     * Replaces the camera tab caption with free text instead of the count format.
     */
    public void setCameraTab(String text){
        tabLayout.getTabAt(1).setText(text);
    }

    /**
     * Pairs a tab caption with the fragment shown on that page.
     */
    private class SubFragment{
        String label;
        BaseFragment fragment;

        SubFragment(String lab, BaseFragment frag){
            label = lab;
            fragment = frag;
        }
    }
}

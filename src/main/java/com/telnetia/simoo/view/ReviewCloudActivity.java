/*
 * Pages through cloud images handed over through DataHolder, starting at the "position" extra.
 * onCreateFinished copies the held list and clears the holder, then onSuccess shows a single
 * fragment for the starting image straight away. It also builds one PhotoFragment per image on a
 * background thread, and on the UI thread swaps them into the shared fragments list, jumps to the
 * starting page and loads its thumbnail. Each later page change stores the new position and calls
 * initIndicator, which refreshes the counter and file name and asks fragments within two pages to
 * load their thumbnails.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.DataHolder;
import com.telnetia.simoo.common.widget.MyViewPager;
import com.telnetia.simoo.component.ComponentFactory;
import com.telnetia.simoo.model.response.CloudImgM;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ReviewCloudActivity extends BaseActivity {


    @ViewInject(R.id.viewPager)
    MyViewPager viewPager;
    @ViewInject(R.id.name)
    TextView name;
    @ViewInject(R.id.posion)
    TextView posionTxt;


    FragmentStatePagerAdapter adapter;
    /**
     * Backs the pager adapter. The list is cleared and refilled in place, so the adapter always
     * reads the same list object.
     */
    List<PhotoFragment> fragments;

    List<CloudImgM> imgs;

    /**
     * Number of images, fixed when the list is received and used as the counter's total.
     */
    private int size;
    @Event(R.id.btn_back)
    private void goBack(View v) {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_revew_cloud;
    }

    /**
     * Index into imgs, set from the extras and then by every page selection.
     */
    int position = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        position = extras.getInt("position");
    }

    @Override
    protected void onCreateFinished() {
        ComponentFactory.getActivityComponent().inject(this);

        // The list is copied and the holder is cleared immediately, so a later retrieve without a
        // fresh hand-off returns null and nothing is shown.
        List<CloudImgM> l = DataHolder.getInstance().retrieve();
        viewPager.setTouchEnabled(true);
        if (l != null) {
            imgs = new ArrayList<>(l);
            size = imgs.size();
            DataHolder.getInstance().clear();
            onSuccess();
        }
    }


    @Override
    protected int onPage() {
        return 0;
    }

    void onSuccess() {


        // With no images there is nothing to page, so no adapter is set.
        if (imgs == null || imgs.isEmpty()) {
            return;
        }


        fragments = new ArrayList<>();


        // The adapter reads fragments live, so its count and items follow every change to the list
        // that is followed by notifyDataSetChanged.
        viewPager.setAdapter(adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Fragments no longer in the list report POSITION_NONE, so the pager removes them.
                // This is how the initial single fragment is replaced when the full list arrives.
                int index = fragments.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ReviewCloudActivity.this.position = position;
                initIndicator(ReviewCloudActivity.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Show the selected image first, then build the full list in the background
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        // position must be a valid index into imgs, because get throws otherwise.
        bundle.putParcelable("img", imgs.get(position));
        photoFragment.setArguments(bundle);
        fragments.add(photoFragment);

        // Until the background list arrives, the pager holds only this page at index 0, while the
        // counter already shows the real position; for example, position 4 of 10 shows "5 / 10".
        adapter.notifyDataSetChanged();
        posionTxt.setText(String.format(Locale.CHINESE, "%d / %d", position + 1, size));
        new Thread() {
            @Override
            public void run() {
                // Fragments are only constructed here, and the shared fragments list is changed
                // only in the UI-thread block below.
                List<PhotoFragment> temp = new ArrayList<>();
                for (CloudImgM bean : imgs) {
                    PhotoFragment photoFragment = new PhotoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("img", bean);
                    photoFragment.setArguments(bundle);
                    temp.add(photoFragment);
                }
                runOnUiThread(() -> {
                    fragments.clear();
                    fragments.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // Moves to the starting page now that every image has a slot; for example,
                    // position 4 selects the fifth fragment.
                    viewPager.setCurrentItem(position);
                    // An offscreen limit equal to the page count keeps every page alive instead of
                    // recreating pages as the user swipes.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    // The current page's thumbnail is requested directly, because initIndicator
                    // only loads the neighbouring pages.
                    fragments.get(position).loadImg();
                    initIndicator(position);

                });
            }
        }.start();


    }

    // Updates the counter and name, and preloads thumbnails up to two pages on each side
    void initIndicator(int p) {
        posionTxt.setText(String.format(Locale.CHINESE, "%d / %d", p + 1, size));
        name.setText(imgs.get(p).getOriginal_file_name());
        // l and r move outward to a distance of two, with each index bounds-checked. For example,
        // p = 0 with five fragments loads pages 1 and 2 and skips -1 and -2.
        int l = p - 1;
        int r = p + 1;
        if (r > -1 && r < fragments.size()) {
            fragments.get(r).loadImg();
        }
        if (l > -1 && l < fragments.size()) {
            fragments.get(l).loadImg();


        }
        r++;
        l--;
        if (r > -1 && r < fragments.size()) {
            fragments.get(r).loadImg();
        }
        if (l > -1 && l < fragments.size()) {
            fragments.get(l).loadImg();


        }
    }


}

/*
 * Shows one cloud image, taken from the "img" argument, in two layers: a thumbnail in img2 and a
 * zoomable full image in the PhotoView. The host pager asks for the thumbnail through loadImg
 * whenever the page is near the current one. The full image is loaded the first time the fragment
 * becomes visible, and once it arrives update hides the thumbnail and attaches zoom handling whose
 * tap finishes the host activity. The loaded flag is shared by loadImg and its Glide callback and
 * stops a thumbnail from being requested again after it has been displayed.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseFragment;
import com.telnetia.simoo.contract.Contract;
import com.telnetia.simoo.model.response.CloudImgM;

import javax.inject.Inject;

import org.xutils.view.annotation.ViewInject;

public class PhotoFragment extends BaseFragment {
    @Inject
    Contract.PresenterAIImg presenter;
    @Inject
    Contract.PresenterCloudImg cloudImg;
    @ViewInject(R.id.img)
    private PhotoView mContentPv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_review_cloud;
    }

    @ViewInject(R.id.img2)
    private ImageView img2;

    @Override
    protected void onCreateFinished() {


    }

    /**
     * Set only in the Glide success callback, so a failed or still-pending thumbnail load leaves
     * it false and a later loadImg call requests it again.
     */
    private boolean loaded;

    // Loads the thumbnail into the placeholder view once
    public void loadImg() {
        // img2 stays null until the view is bound, so calls made before that do nothing and leave
        // loaded false.
        if (!loaded && img2 != null) {

            try {
                // On a load error Glide shows def_img, and an exception thrown while the request
                // is built is printed rather than passed to the pager.
                Glide.with(this).load(img.getOss_thumb_url()).error(R.drawable.def_img)
                        .into(new GlideDrawableImageViewTarget(img2) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                loaded = true;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private CloudImgM img;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // ReviewCloudActivity stores each fragment's CloudImgM under this key.
        img = extras.getParcelable("img");
    }

    // Hides the thumbnail and makes the full image zoomable; a tap closes the activity
    void update() {


        // The activity is captured before the delay starts, and the cast assumes the host is
        // ReviewCloudActivity.
        ReviewCloudActivity activity = (ReviewCloudActivity) getActivity();
        // After 300 ms the thumbnail is swapped out and zoom is enabled on the full image.
        new Handler().postDelayed(() -> {
            img2.setVisibility(View.GONE);
            // The attacher wraps mContentPv so the newly loaded drawable can be zoomed, and
            // update() makes it recompute its scaling for that image.
            PhotoViewAttacher attacher = new PhotoViewAttacher(mContentPv);
            attacher.update();
            attacher.setOnPhotoTapListener((view, x, y) -> {
                if (activity != null)
                    activity.finish();
            });
        }, 300);


    }

    @Override
    protected void onFirstVisible() {
        if (img != null && mContentPv != null) {
            // The full image loads only when both the argument and the view exist, and its success
            // callback chains into update, so the thumbnail stays visible until the full image is
            // ready.
            Glide.with(this).load(img.getOss_url()).crossFade().into(new GlideDrawableImageViewTarget(mContentPv) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    update();
                }
            });
        }

    }
}

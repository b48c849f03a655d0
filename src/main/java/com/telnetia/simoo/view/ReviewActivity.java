/*
 * Shows a horizontal, page-snapping gallery of local images. The images arrive either as a
 * parcelable list "imgs" or as an int array "imgIds" together with "position". In the second case
 * onCreateFinished loads the records through DB and converts position from an index into imgIds
 * into an index into the loaded list. The adapter binds each item's name, its picture (from the
 * cache path, or else from the thumbnail file) and an "n / total" counter. The list is then
 * scrolled to the starting item and a PagerSnapHelper is attached.
 */
package com.telnetia.simoo.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.base.BaseActivity;
import com.telnetia.simoo.common.utils.DB;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.model.ImgM;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ReviewActivity extends BaseActivity {
	private List<ImgM> img;
	private int[] imgIds;
	/**
	 * Index of the first image to show; it stays 0 when the extra is absent, because getInt
	 * returns 0 for a missing key.
	 */
	private int position = 0;
	public CustomDialog customDialog = null;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_image_detail;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		super.getBundleExtras(extras);
		img = extras.getParcelableArrayList("imgs");
		imgIds = extras.getIntArray("imgIds");
		position = extras.getInt("position");
	}

	private CustomDialog.Builder ibuilder;

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@ViewInject(R.id.listView)
	private RecyclerView listView;
	private BaseQuickAdapter<ImgM, BaseViewHolder> adapter;

	@Override
	protected void onCreateFinished() {
		// Only ids were passed: load the images from the database and map position to the list index
		if (img == null) {
			// Keeps imgIds[position] below within the array for non-negative positions.
			if (imgIds != null && imgIds.length > position) {
				// Position is then matched by id instead of being reused as-is, so it stays
				// correct whatever order the returned list has. For example, imgIds {7, 3, 9} with
				// position 1 looks up id 3, and if the list comes back as [3, 7, 9], position
				// becomes 0.
				img = DB.getImgs(imgIds);
				ImgM m = DB.getImg(imgIds[position]);
				int p = 0;
				// If the record is missing, the search looks for id 0, and if no item matches,
				// position keeps its original value.
				if (m == null) {
					p = 0;
				} else {
					p = m.getId();
				}
				int j = 0;
				if (img != null) {
					for (ImgM i : img) {
						if (i.getId() == p) {
							position = j;
							break;
						}
						j++;
					}
				}
			}
		}

		// img can still be null here when neither a list nor usable ids were passed.
		adapter = new BaseQuickAdapter<ImgM, BaseViewHolder>(R.layout.item_img_detail, img) {

			@Override
			protected void convert(BaseViewHolder h, ImgM i) {
				PhotoView img = (PhotoView) h.getView(R.id.img);
				TextView name = (TextView) h.getView(R.id.name);
				if (TextUtils.isEmpty(i.getName()))
					name.setText("");
				else
					name.setText(i.getName());

				String thumb = i.getThumb();
				String cachePath = i.getCachePath();
				// The cached file is preferred over the thumbnail, and when both paths are empty
				// no load is started for this item.
				if (!TextUtils.isEmpty(cachePath)) {
					Glide.with(ReviewActivity.this).load(new File(cachePath)).error(R.drawable.def_img).into(img);
				} else if (!TextUtils.isEmpty(thumb)) {
					Glide.with(ReviewActivity.this).load(new File(thumb)).error(R.drawable.def_img).into(img);
				}
				// The counter is 1-based and uses the first equal item in the data; for example,
				// the third of ten images shows "3 / 10".
				h.setText(R.id.posion, String.format(Locale.CHINESE, "%d / %d", getData().indexOf(i) + 1,
						getData().size()));
			}
		};
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		listView.setLayoutManager(manager);
		listView.setAdapter(adapter);
		// Scrolls only for an in-range, non-zero position, because a fresh list already starts at
		// the first item.
		if (img != null && img.size() > position) {
			if (position != 0) {
				listView.scrollToPosition(position);
			}
		}
		// Makes the horizontal list settle on one item per fling, so it behaves like a pager.
		PagerSnapHelper pagerFlowSnapHelper = new PagerSnapHelper();
		pagerFlowSnapHelper.attachToRecyclerView(listView);
	}

	@Override
	protected int onPage() {
		return 0;
	}

	@Event(R.id.back)
	private void back(View view) {
		finish();
	}

}

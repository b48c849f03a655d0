/*
 * Binds a flat list of LabelImgM rows to a RecyclerView, where a null item makes the row a date
 * header of TYPE_HEADER and any other row a photo of TYPE_IMG. isPinnedPosition drives both
 * getItemViewType and the HeaderItemDecoration, which binds this same header layout for its pinned
 * copy. Box taps go to OnChooseListener, as the date string for headers and as the row for photos.
 * The adapter only reads label.isChecked and never sets it, so checked states change only through
 * the listener's side.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.model.ImgM;
import com.telnetia.simoo.model.LabelImgM;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Photo grid grouped by date. A row whose item is null is the date header (pinned, full width):
 * its box picks or drops every photo of that date. Photo cells show the thumbnail and a box that
 * picks or drops the photo; tapping the photo opens it. Until setLoadComplete(true) the header
 * shows "计算中" in place of the count and its box is disabled.
 */
public class GridRecyclerAdapter extends HeaderAdapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_IMG = 2;

    private final Context context;
    private final List<LabelImgM> list;
    /**
     * Read only when a row is bound, and setLoadComplete asks for no rebind, so rows already on
     * screen change at their next bind.
     */
    private boolean loadComplete;
    private OnChooseListener chooseListener;

    /**
     * Choose and remove come in pairs: one takes a single photo row, the other a whole date given
     * as the header's date string.
     */
    public interface OnChooseListener {
        void choose(LabelImgM item);

        void choose(String date);

        void remove(LabelImgM item);

        void remove(String date);

        void gotoDetail(LabelImgM item);
    }

    public GridRecyclerAdapter(Context context, List<LabelImgM> list) {
        this.context = context;
        this.list = list;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public void setChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Positions outside the list answer false instead of throwing, because the decoration asks
        // about the position of any child on screen.
        return position >= 0 && position < list.size() && list.get(position).getItem() == null;
    }

    @Override
    public int getItemViewType(int position) {
        return isPinnedPosition(position) ? TYPE_HEADER : TYPE_IMG;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_grid_date : R.layout.item_grid_img;
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LabelImgM label = list.get(position);
        // Both row layouts need a CheckBox with id checked, because it is looked up before the row
        // type is known.
        CheckBox checkBox = holder.getView(R.id.checked);
        // The box takes the row's own flag on every bind, so a recycled box never keeps the
        // previous row's state.
        checkBox.setChecked(label.isChecked());
        if (label.getItem() == null) {
            holder.setText(R.id.date, label.getDateStr());
            holder.setText(R.id.count, loadComplete
                    ? String.format(Locale.CHINESE, "%d张", label.getSize()) : "计算中");
            checkBox.setEnabled(loadComplete);
            // A new listener replaces the one from the row this holder showed before; the click
            // has already toggled the box, so checked means choose.
            checkBox.setOnClickListener(v -> {
                if (chooseListener == null) {
                    return;
                }
                if (checkBox.isChecked()) {
                    chooseListener.choose(label.getDateStr());
                } else {
                    chooseListener.remove(label.getDateStr());
                }
            });
            return;
        }
        ImgM img = label.getItem();
        ImageView imageView = holder.getView(R.id.img);
        // Image source by priority: cached file, then the thumb string, then the URI, else the
        // placeholder; e.g. a row with both a cache path and a thumb shows the cached file.
        if (!TextUtils.isEmpty(img.getCachePath())) {
            Glide.with(context).load(new File(img.getCachePath())).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
        } else if (!TextUtils.isEmpty(img.getThumb())) {
            // a file path (USB, Canon) or the card's thumbnail URL (ezShare): Glide's string load takes both
            Glide.with(context).load(img.getThumb()).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
        } else if (img.getUri() != null) {
            Glide.with(context).load(img.getUri()).placeholder(R.drawable.def_img_1).error(R.drawable.def_img_1).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.def_img_1);
        }
        // The raw flag follows an exact, case-sensitive match of the format against "RAW";
        // TextUtils.equals also accepts a null format.
        holder.setGone(R.id.rawFlag, TextUtils.equals(img.getImgFormat(), "RAW"));
        checkBox.setOnClickListener(v -> {
            if (chooseListener == null) {
                return;
            }
            if (checkBox.isChecked()) {
                chooseListener.choose(label);
            } else {
                chooseListener.remove(label);
            }
        });
        // A tap on the picture itself, not on the box, opens the detail screen.
        imageView.setOnClickListener(v -> {
            if (chooseListener != null) {
                chooseListener.gotoDetail(label);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}

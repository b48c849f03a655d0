/*
 * Poster adapter with one row per venue. Each row layout has three slots: base, 1 and 2. Each slot
 * holds a venue image, a name-background image and a name text. Binding hides all nine views, then
 * fills exactly one slot. Slot 2 is used when the list has a single venue. Otherwise odd positions
 * use slot 1 and even positions use the base slot, which alternates the look down the list. One
 * name-background URL is shared by every row, and GlideUtil.showImg loads all images.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.model.response.LoadMtqDetailM;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends HeaderAdapter<BaseViewHolder> {

    private Context context;
    /**
     * Shared by all rows. An empty string means no name background, and that image view is hidden.
     * Must not be null, because onBindViewHolder calls equals on it.
     */
    private String tvBgUrl = "";
    /**
     * Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<LoadMtqDetailM.VenuesBean> venuesBeanList = new ArrayList<>();

    public PosterAdapter(Context context){
        this.context = context;
    }

    public void setData(List<LoadMtqDetailM.VenuesBean> venuesBeanList, String tvBgUrl){
        // Stores the caller's list reference, not a copy.
        this.venuesBeanList = venuesBeanList;
        this.tvBgUrl = tvBgUrl;
        // All rows must be rebound, because the slot chosen for every row depends on the total
        // list size as well as its position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.itrem_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        View view = holder.itemView;
        LoadMtqDetailM.VenuesBean bean = venuesBeanList.get(position);
        ImageView img_venue_bg = view.findViewById(R.id.imgVenueBg);
        ImageView img_venue_name_bg = view.findViewById(R.id.imgVenueNameBg);
        TextView tv_venue_name = view.findViewById(R.id.tvVenueName);
        ImageView img_venue_bg_1 = view.findViewById(R.id.imgVenueBg1);
        ImageView img_venue_name_bg_1 = view.findViewById(R.id.imgVenueNameBg1);
        TextView tv_venue_name_1 = view.findViewById(R.id.tvVenueName1);
        ImageView img_venue_bg_2 = view.findViewById(R.id.imgVenueBg2);
        ImageView img_venue_name_bg_2 = view.findViewById(R.id.imgVenueNameBg2);
        TextView tv_venue_name_2 = view.findViewById(R.id.tvVenueName2);
        // Everything is reset to GONE first because a recycled holder keeps the visibility set by
        // its earlier bind.
        img_venue_bg.setVisibility(View.GONE);
        img_venue_name_bg.setVisibility(View.GONE);
        tv_venue_name.setVisibility(View.GONE);
        img_venue_bg_1.setVisibility(View.GONE);
        img_venue_name_bg_1.setVisibility(View.GONE);
        tv_venue_name_1.setVisibility(View.GONE);
        img_venue_bg_2.setVisibility(View.GONE);
        img_venue_name_bg_2.setVisibility(View.GONE);
        tv_venue_name_2.setVisibility(View.GONE);
        // With exactly one venue, slot 2 is used whatever the position.
        if (venuesBeanList.size() == 1){
            img_venue_bg_2.setVisibility(View.VISIBLE);
            tv_venue_name_2.setVisibility(View.VISIBLE);
            img_venue_name_bg_2.setVisibility(View.VISIBLE);
            // With no URL, the name-background view is hidden again, leaving only the venue image
            // and the name.
            if (!tvBgUrl.equals("")) {
                GlideUtil.showImg(context, tvBgUrl, img_venue_name_bg_2);
            } else {
                img_venue_name_bg_2.setVisibility(View.GONE);
            }
            GlideUtil.showImg(context, bean.getAnimationImg(), img_venue_bg_2);
            tv_venue_name_2.setText(bean.getScenes());
        }else {
            // Example with three venues: positions 0 and 2 use the base slot, and position 1 uses
            // slot 1.
            if(position % 2 != 0){
                img_venue_bg_1.setVisibility(View.VISIBLE);
                tv_venue_name_1.setVisibility(View.VISIBLE);
                img_venue_name_bg_1.setVisibility(View.VISIBLE);
                if (!tvBgUrl.equals("")) {
                    GlideUtil.showImg(context, tvBgUrl, img_venue_name_bg_1);
                } else {
                    img_venue_name_bg_1.setVisibility(View.GONE);
                }
                GlideUtil.showImg(context, bean.getAnimationImg(), img_venue_bg_1);
                tv_venue_name_1.setText(bean.getScenes());
            }else {
                img_venue_bg.setVisibility(View.VISIBLE);
                tv_venue_name.setVisibility(View.VISIBLE);
                img_venue_name_bg.setVisibility(View.VISIBLE);
                if (!tvBgUrl.equals("")) {
                    GlideUtil.showImg(context, tvBgUrl, img_venue_name_bg);
                } else {
                    img_venue_name_bg.setVisibility(View.GONE);
                }
                GlideUtil.showImg(context, bean.getAnimationImg(), img_venue_bg);
                tv_venue_name.setText(bean.getScenes());
            }
        }
    }

    @Override
    public int getItemCount() {
        return venuesBeanList.size();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }
}

/*
 * Outer list adapter with one row per ConferenceBean. Each row shows the bean's scene name and a
 * nested vertical RecyclerView that lists that conference's photographers through
 * PhotographyDetailPhotographerAdapter. The row count follows conferenceList.size() on the list
 * passed in, which is held by reference and never copied.
 */
package com.telnetia.simoo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.PhotographerListBean;

import java.util.List;

public class PhotographyDetailAdapter extends HeaderAdapter<BaseViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    List<ConferenceBean> conferenceList;

    public PhotographyDetailAdapter(Context context, List<ConferenceBean> conferenceList) {
        this.context = context;
        this.conferenceList = conferenceList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photography_detail, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        View view = holder.itemView;
        // Bean and photographer list come from the same position, so the title and the nested list
        // always describe the same conference.
        ConferenceBean conferenceBean = conferenceList.get(position);
        List<PhotographerListBean> photographerList = conferenceList.get(position).getPhotographerList();
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        // Each bind sets a new layout manager and a new inner adapter, so a recycled row never
        // keeps the previous conference's photographers.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new PhotographyDetailPhotographerAdapter(context, photographerList));
        TextView tvAlbumName = view.findViewById(R.id.tvAlbumName);
        tvAlbumName.setText(conferenceBean.getSceneName());
    }

    @Override
    public int getItemCount() {
        return conferenceList.size();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }

}

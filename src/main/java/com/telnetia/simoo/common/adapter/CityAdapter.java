/*
 * Lists selected cities, with each row showing the province and city joined together. Taps on a
 * row's delete icon are passed to a CityDeleteListener along with that row's CitySelectM. The
 * adapter does not remove the item from the list itself.
 */
package com.telnetia.simoo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.model.CitySelectM;

import java.util.List;

public class CityAdapter extends HeaderAdapter<BaseViewHolder> {
   private Context context;
    /**
     * Held by reference. The item count and each row are read straight from it.
     */
    List<CitySelectM> citySelectMS;
    private CityAdapter.CityDeleteListener deleteListener;
    public CityAdapter(Context context,List<CitySelectM> citySelectMS) {
        this.context=context;
        this.citySelectMS=citySelectMS;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_city,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CitySelectM city = citySelectMS.get(position);
        // The two parts are joined with no separator, and a null part would print as the text
        // null.
        holder.setText(R.id.tvAddress,city.getPhotoProvince()+city.getPhotoCity());
        holder.getView(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setDeleteListener has been called.
                if(deleteListener !=null){
                    deleteListener.deleteCity(city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return citySelectMS.size();
    }
    public void setDeleteListener(CityAdapter.CityDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public interface CityDeleteListener {
        void deleteCity(CitySelectM city);

    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }
}

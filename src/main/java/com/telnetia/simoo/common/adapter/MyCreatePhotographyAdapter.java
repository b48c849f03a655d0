/*
 * RecyclerView adapter that always shows two rows of the same layout and makes the adapter itself
 * the click handler for three views in each row. The click handler looks only at the clicked
 * view's id. A click on t7 starts CreatePhotographyActivities and passes a localized "title"
 * extra.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.view.CreatePhotographyActivities;

public class MyCreatePhotographyAdapter extends HeaderAdapter<BaseViewHolder> implements View.OnClickListener {

    private Context context;

    public MyCreatePhotographyAdapter(Context context){
        this.context = context;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_create_photography, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        View view = holder.itemView;
        // One listener instance serves every row, so clicks cannot tell which row they came from.
        view.findViewById(R.id.t6).setOnClickListener(this);
        view.findViewById(R.id.t7).setOnClickListener(this);
        view.findViewById(R.id.t8).setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 2;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t7:
                context.startActivity(new Intent(context, CreatePhotographyActivities.class)
                        .putExtra("title", context.getString(R.string.iBuildActivity)));
                break;
        }
    }
}

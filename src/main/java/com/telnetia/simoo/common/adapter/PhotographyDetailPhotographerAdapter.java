/*
 * Inner row adapter that shows one photographer per row: a task-number label, the real name, a
 * status label and the remark. jobStatus is a numeric string. setStatus maps it to a short status
 * text, and the status view is hidden when jobStatus is null.
 */
package com.telnetia.simoo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.model.PhotographerListBean;

import java.util.List;

public class PhotographyDetailPhotographerAdapter extends HeaderAdapter<BaseViewHolder> {

    private Context context;
    private List<PhotographerListBean> photographerList;

    public PhotographyDetailPhotographerAdapter(Context context, List<PhotographerListBean> photographerList) {
        this.context = context;
        this.photographerList = photographerList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photography_detail_photographer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PhotographerListBean photographerBean = photographerList.get(position);
        View view = holder.itemView;
        // The label is the localized prefix joined directly to taskId, with no separator added.
        holder.setText(R.id.tvShootingOrderNo, context.getString(R.string.taskId) + photographerBean.getTaskId());
        holder.setText(R.id.tvPhotographer, photographerBean.getRealName());
        if (photographerBean.getJobStatus() != null){
            // jobStatus must hold an integer; Integer.parseInt throws NumberFormatException for
            // other text such as "" or "a".
            holder.setText(R.id.tvShotStatus, setStatus(Integer.parseInt(photographerBean.getJobStatus())));
            holder.getView(R.id.tvShotStatus).setVisibility(View.VISIBLE);
        } else {
            // The text is cleared and the view set to GONE so a recycled holder does not show the
            // previous row's status.
            holder.setText(R.id.tvShotStatus, "");
            holder.getView(R.id.tvShotStatus).setVisibility(View.GONE);
        }
        TextView tvRemarks = view.findViewById(R.id.tvRemarks);
        tvRemarks.setText(photographerBean.getRemark());
    }

    @Override
    public int getItemCount() {
        return photographerList.size();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }

    /**
     * Maps 0 to "待拍摄" (waiting to shoot), 1 to "拍摄中" (shooting), and 2, 3 and 4 to "已结束" (ended).
     * For example "3" parses to 3 and gives "已结束". Any other value, such as 7 or -1, matches no
     * case and returns the initial "待拍摄".
     */
    private String setStatus(int jobStatus){
        String result = "待拍摄";
        switch (jobStatus){
            case 0:
                result = "待拍摄";
                break;
            case 1:
                result = "拍摄中";
                break;
            case 2:
            case 3:
            case 4:
                result = "已结束";
                break;
        }
        return result;
    }

}

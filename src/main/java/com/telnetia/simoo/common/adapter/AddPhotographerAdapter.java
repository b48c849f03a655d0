/*
 * Binds a list of PhotographerListBean rows, showing each row's task id, name, job status and an
 * editable remark. Remark edits are written straight back into the beans, while delete taps and
 * name taps are passed to an AddPhotographerAdapterListener. Those taps do nothing until
 * setAdapterListener has been called. The list is held by reference, so the caller sees remark
 * edits and is responsible for any removals.
 */
package com.telnetia.simoo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.model.PhotographerListBean;

import java.util.List;

public class AddPhotographerAdapter extends HeaderAdapter<BaseViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Rows are read from it at bind time, and remark edits write
     * into its beans.
     */
    private List<PhotographerListBean> photographerList;
    private AddPhotographerAdapter.AddPhotographerAdapterListener adapterListener;
    private boolean isEdit;

    public AddPhotographerAdapter(Context context,List<PhotographerListBean> photographerList,boolean isEdit){
        this.context=context;
        this.photographerList=photographerList;
        this.isEdit=isEdit;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_photographer,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder,@SuppressLint("RecyclerView") int position) {
        PhotographerListBean photographerListBean = photographerList.get(position) ;
        View itemView=holder.itemView;
        // A missing or empty task id still shows the label, so the row then shows the label alone.
        if(photographerListBean.getTaskId() !=null && !photographerListBean.getTaskId().isEmpty()){
            holder.setText(R.id.tvShootingOrderNo,context.getString(R.string.taskId)+photographerListBean.getTaskId());
        }else {
            holder.setText(R.id.tvShootingOrderNo,""+context.getString(R.string.taskId));
        }

        if(photographerListBean.getRealName() !=null && !photographerListBean.getRealName().isEmpty()){
            holder.setText(R.id.tvPhotographer,photographerListBean.getRealName());
        }else {
            holder.setText(R.id.tvPhotographer,"");
        }
        ImageView btDelete=itemView.findViewById(R.id.btDelete);
        // jobStatus must be a decimal integer string here, because Integer.parseInt throws on
        // anything else. A null status hides the status view instead.
        if(photographerListBean.getJobStatus() !=null ) {
            holder.setText(R.id.tvShotStatus, setStatus(Integer.parseInt(photographerListBean.getJobStatus())));
            holder.getView(R.id.tvShotStatus).setVisibility(View.VISIBLE);
        }else {
            holder.setText(R.id.tvShotStatus,"");
            holder.getView(R.id.tvShotStatus).setVisibility(View.GONE);
        }
        // Only rows after the first can be deleted, and only while their job status is null or
        // "0". For example, position 0 never shows the button, and position 2 with status "1"
        // hides it.
        if(position !=0 && ( photographerListBean.getJobStatus() ==null || photographerListBean.getJobStatus().equalsIgnoreCase("0"))){
            btDelete.setVisibility(View.VISIBLE);
        }else {
            btDelete.setVisibility(View.GONE);
        }
        // This adapter removes nothing itself. It only reports the position given to this bind.
        btDelete.setOnClickListener(v -> {
            if(adapterListener !=null){
                adapterListener.onDeletePhotographer(position);
            }
        });
        EditText etRemark= itemView.findViewById(R.id.tvRemarks);
        // Views are recycled, so the watcher added by an earlier bind is detached first. Otherwise
        // the setText below would write this row's remark into the bean that the view showed
        // before.
        if (etRemark.getTag() instanceof TextWatcher) {
            etRemark.removeTextChangedListener((TextWatcher)etRemark.getTag());
        }
        if(photographerListBean.getRemark() !=null  && !photographerListBean.getRemark().isEmpty()    ){
            etRemark.setText(photographerListBean.getRemark());
        }else {
            etRemark.setText("");
        }
        // Picking a photographer follows the same job-status rule as deleting, but without the
        // first-row exception.
        holder.getView(R.id.tvPhotographer).setOnClickListener(v -> {
            if(adapterListener !=null&& ( photographerListBean.getJobStatus() ==null || photographerListBean.getJobStatus().equalsIgnoreCase("0"))){
                adapterListener.addPhotographer(photographerListBean);
            }
        });
        //监听来更新
        TextWatcher mTextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change stores the full current text on the bean captured for this bind.
                photographerListBean.setRemark(editable.toString());
            }
        };
        etRemark.addTextChangedListener(mTextWatcher);
        // The tag keeps the watcher so that the next bind of this view can find and remove it.
        etRemark.setTag(mTextWatcher);
    }

    @Override
    public int getItemCount() {
        return photographerList.size();
    }

    public void setAdapterListener(AddPhotographerAdapter.AddPhotographerAdapterListener adapterListener){
        this.adapterListener=adapterListener;
    }
    public interface AddPhotographerAdapterListener{
        void onDeletePhotographer(int position);

        void addPhotographer(PhotographerListBean photographerListBean);
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }

    /**
     * Maps a numeric status to its label. 0 and any unknown code share one label, 1 has its own,
     * and 2, 3 and 4 share a third.
     */
    private String setStatus(int status){
        String strStatus = "";
        switch(status){
            case 0:
                strStatus="待拍摄";
                break;
            case 1:
                strStatus="拍摄中";
                break;
            case 2:
            case 3:
            case 4:
                strStatus="已结束";
                break;
            default:
                strStatus="待拍摄";
                break;

        }
        return strStatus;
    }
}

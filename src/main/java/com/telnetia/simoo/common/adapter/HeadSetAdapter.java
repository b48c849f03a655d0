/*
 * Shows head images from RoomHeadSetListBean entries. An entry with a file URL shows the loaded
 * image, while an entry with an empty URL shows an add slot instead. Taps on add, edit and delete
 * are passed to an AdapterClickListener, with the entry's fileId supplied for edit and delete.
 */
package com.telnetia.simoo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.utils.GlideUtil;
import com.telnetia.simoo.common.widget.YuanjiaoImageView;
import com.telnetia.simoo.model.response.RoomHeadM;

import java.util.ArrayList;
import java.util.List;

public class HeadSetAdapter extends HeaderAdapter<BaseViewHolder> {
  Context context;
  /**
   * Starts as an empty list, so the single-argument constructor gives zero rows until
   * setSetListBeans supplies data.
   */
  private List<RoomHeadM.RoomHeadSetListBean> setListBeans = new ArrayList<>();
  
  public HeadSetAdapter(Context context) {
    this.context = context;
  }
  
  public HeadSetAdapter(Context context, List<RoomHeadM.RoomHeadSetListBean> setListBeans) {
    this.context = context;
    this.setListBeans = setListBeans;
  }
  
  /**
   * Replaces the list by reference and redraws all rows.
   */
  public void setSetListBeans(List<RoomHeadM.RoomHeadSetListBean> setListBeans) {
    this.setListBeans = setListBeans;
    notifyDataSetChanged();
  }
  
  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_head_img, parent, false));
  }
  
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    RoomHeadM.RoomHeadSetListBean bean = setListBeans.get(position);
    View itemView = holder.itemView;
    LinearLayout add = itemView.findViewById(R.id.lineAdd);
    RelativeLayout help = itemView.findViewById(R.id.relativeImg);
    YuanjiaoImageView img = itemView.findViewById(R.id.imgItemHead);
    ImageView ibtEdit = itemView.findViewById(R.id.ibtEdit);
    ImageView ibtDelete = itemView.findViewById(R.id.ibtDelete);
    // Both slots are hidden first because views are recycled. The URL check then makes exactly one
    // of them visible.
    add.setVisibility(View.GONE);
    help.setVisibility(View.GONE);
    // getFileUrl must not be null here, because equals is called on it. An empty string selects
    // the add slot.
    if (!bean.getFileUrl().equals("")) {
      help.setVisibility(View.VISIBLE);
      GlideUtil.showImg(context, bean.getFileUrl(), img);
    } else {
      add.setVisibility(View.VISIBLE);
    }
    // Listeners are set again on every bind, so each control reports the entry currently bound to
    // this view.
    add.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.HeadImgAdd();
        }
      }
    });
    ibtEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.HeadImgEdit(bean.getFileId());
        }
      }
    });
    ibtDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.HeadImgDelete(bean.getFileId());
        }
      }
    });
  }
  
  @Override
  public int getItemCount() {
    return setListBeans.size();
  }
  
  @Override
  public boolean isPinnedPosition(int position) {
    return false;
  }
  
  /**
   * Stays null until setListener is called, and every click handler checks it first.
   */
  private AdapterClickListener listener;
  
  public void setListener(AdapterClickListener listener) {
    this.listener = listener;
  }
  
  public interface AdapterClickListener {
    void HeadImgAdd();
    
    void HeadImgEdit(String fileId);
    
    void HeadImgDelete(String fileId);
  }
}

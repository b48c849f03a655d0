/*
 * Binds a list of venues (ConferenceBean). Each row holds an editable scene name, a delete button,
 * an add-photographer button and a nested AddPhotographerAdapter over that venue's own
 * photographer list. Scene-name edits are written straight into the bean. Photographer deletions
 * are confirmed with a dialog and then applied here to the nested list. Venue deletion,
 * photographer picking and photographer adding are passed on through
 * CreatePhotographyAdapterListener. Because the nested list is the bean's own list, every change
 * made through a row is visible to whoever holds conferenceList.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telnetia.header.HeaderAdapter;
import com.telnetia.simoo.R;
import com.telnetia.simoo.common.widget.CustomDialog;
import com.telnetia.simoo.model.ConferenceBean;
import com.telnetia.simoo.model.PhotographerListBean;

import java.util.List;

public class CreatePhotographyAdapter extends HeaderAdapter<BaseViewHolder> {
    private Context context;
    List<ConferenceBean> conferenceList;
    private CreatePhotographyAdapterListener adapterListener;
    /**
     * In edit mode, a venue can lose its delete button depending on its photographers' job status.
     * The flag is also passed to each nested adapter.
     */
    private boolean isEdit;

    public CreatePhotographyAdapter(Context context,List<ConferenceBean> conferenceList,boolean isEdit){
        this.context=context;
        this.conferenceList=conferenceList;
        this.isEdit=isEdit;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_venue_information,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder,@SuppressLint("RecyclerView") int position) {
        View itemView=holder.itemView;
        ConferenceBean conferenceBean = conferenceList.get(position);
        // This is the bean's own list, so removals in deletePhotographer and additions from
        // btAddPhotographer change the ConferenceBean itself.
        List<PhotographerListBean> photographerList = conferenceList.get(position).getPhotographerList();
        RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter is created on every bind, so it is always built over this venue's
        // current list.
        AddPhotographerAdapter addPhotographerAdapter = new AddPhotographerAdapter(context,photographerList,isEdit);
        addPhotographerAdapter.setAdapterListener(new AddPhotographerAdapter.AddPhotographerAdapterListener() {
            @Override
            public void onDeletePhotographer(int positions) {
                deletePhotographer(positions, addPhotographerAdapter, photographerList);

            }

            @Override
            public void addPhotographer(PhotographerListBean photographerListBean) {
                if(adapterListener !=null){
                    adapterListener.addPhotographer(photographerListBean);
                }
            }
        });
        recyclerView.setAdapter(addPhotographerAdapter);
        EditText tvAlbumName= itemView.findViewById(R.id.tvAlbumName);
        // The earlier watcher on a recycled view is removed before setText. Otherwise the text set
        // for this venue would be written into the venue the view showed before.
        if (tvAlbumName.getTag() instanceof TextWatcher) {
            tvAlbumName.removeTextChangedListener((TextWatcher)tvAlbumName.getTag());
        }
        if(conferenceBean.getSceneName() !=null  && !conferenceBean.getSceneName().isEmpty()   ){
            tvAlbumName.setText(conferenceBean.getSceneName());
        }else {
            tvAlbumName.setText("");
        }
        ImageView btDelete =itemView.findViewById(R.id.btDelete);
        if(position==0){
            btDelete.setVisibility(View.GONE);
        }else {
            btDelete.setVisibility(View.VISIBLE);
        }

        // The first venue is never deletable. In edit mode, a later venue keeps its delete button
        // only while no photographer has a non-null status other than "0". For example, statuses
        // null and "0" show the button, while any "1" hides it. Outside edit mode, later venues
        // always show it.
        boolean isTrue =true;
        if(position==0){
            btDelete.setVisibility(View.GONE);
        }else {
            if(isEdit){
                for(PhotographerListBean bean: photographerList){
                    if(bean.getJobStatus() !=null  && !bean.getJobStatus().equalsIgnoreCase("0")){
                        isTrue=false;
                        break;
                    }
                }
                if(!isTrue){
                    btDelete.setVisibility(View.GONE);
                }else {
                    btDelete.setVisibility(View.VISIBLE);
                }
            }else {
                btDelete.setVisibility(View.VISIBLE);
            }
        }

        // Only reports the venue position. This adapter does not remove the venue.
        btDelete.setOnClickListener(v -> {
            if(adapterListener !=null){
                adapterListener.onDeleteVenue(position);
            }
        });

        TextView btAddPhotographer=itemView.findViewById(R.id.btAddPhotographer);

        // Appends an empty photographer to this venue and reports its index as size minus one. For
        // example, the index is 2 when the list had two entries before the add.
        btAddPhotographer.setOnClickListener(v -> {
            PhotographerListBean photographerListBean = new PhotographerListBean();
            conferenceBean.getPhotographerList().add(photographerListBean);
            if(adapterListener !=null){
                adapterListener.addConference(conferenceBean,conferenceBean.getPhotographerList().size()-1);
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
                // Every change stores the whole current text as this venue's scene name.
                conferenceBean.setSceneName(editable.toString());
            }
        };
        tvAlbumName.addTextChangedListener(mTextWatcher);
        tvAlbumName.setTag(mTextWatcher);
    }

    @Override
    public int getItemCount() {
        return conferenceList.size();
    }

    public void setAdapterListener(CreatePhotographyAdapterListener myShootingAdapterListener){
        this.adapterListener=myShootingAdapterListener;
    }
    public interface CreatePhotographyAdapterListener{
        void onDeleteVenue(int position);

        void addPhotographer(PhotographerListBean photographerListBean);

        void addConference(ConferenceBean conferenceBean,int position);
    }

    /**
     * Nothing is removed until the user confirms. Only which == -1, the value of
     * DialogInterface.BUTTON_POSITIVE, removes the entry at position and refreshes the nested
     * adapter. Any other button leaves the list unchanged.
     */
    private void deletePhotographer(int position,AddPhotographerAdapter addPhotographerAdapter, List<PhotographerListBean> photographerList) {
        new CustomDialog.Builder(context, context.getString(R.string.confirmDelete), context.getString(R.string.shootingListDelete),
                CustomDialog.DIALOG_TYPE.DOUBLE_BTN, R.style.CustomDialog)
                .setPositiveBtnText(context.getString(R.string.deleteOk))
                .setNegativeBtnText(context.getString(R.string.deleteCancel))
                .setBtnClickListener((dialog, which) -> {
                    if(which==-1){
                        photographerList.remove(position);
                        addPhotographerAdapter.notifyDataSetChanged();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        return false;
    }
}

/*
 * Lists car stores from an all-car-stores response, one row per store, with holders created from
 * the view alone. A store click rises from the holder's child-click callback to this adapter's
 * child listener with an id and a name. The listener interface has the same method shape as the
 * one in TerraceDetailsAllCarStoresListAdapter, so one class can implement both.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceDetailsAllCarStoresChildListHolder;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;

import java.util.List;

public class TerraceDetailsAllCarStoresChildListAdapter extends RecyclerView.Adapter<TerraceDetailsAllCarStoresChildListHolder> {

    private Context mContext;
    private List<AllCarStoresResponseBean.DataBean> mList;

    /**
     * Replaces the reference only; the adapter must be notified before new rows appear.
     */
    public void setList(List<AllCarStoresResponseBean.DataBean> list) {
        mList = list;
    }


    /**
     * The parameter has the same name as the field, so the this qualifier is what stores it into
     * the field.
     */
    public TerraceDetailsAllCarStoresChildListAdapter(Context context, List<AllCarStoresResponseBean.DataBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public TerraceDetailsAllCarStoresChildListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_details_all_car_stores_child_list_layout, viewGroup, false);
        TerraceDetailsAllCarStoresChildListHolder holder = new TerraceDetailsAllCarStoresChildListHolder(view);
        // The holder's second argument is forwarded unchanged as this interface's storeName
        // parameter.
        holder.setOnChildItemClickListener(new TerraceDetailsAllCarStoresChildListHolder.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int id, String storeName) {
                // The listener is looked up when the click happens, so it may be set after the
                // holders are created.
                mChildListener.onChildItemClick(id,storeName);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceDetailsAllCarStoresChildListHolder holder, int i) {
        // Each row binds the single store element at its position.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // One row per store; null gives none.
        return mList == null ? 0 : mList.size();
    }



    /**
     * Shared by all rows and must be set before any store is clicked.
     */
    private OnChildItemClickListener mChildListener;

    public void setOnChildItemClickListener(OnChildItemClickListener l) {
        mChildListener = l;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int id, String storeName);
    }



}

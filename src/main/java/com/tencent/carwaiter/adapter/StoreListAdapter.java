/*
 * Shows a list of plain strings as store rows, and each string goes straight to the holder's
 * updateUI. A row click comes back from the holder as a store name and is relayed to the adapter's
 * one listener, which is looked up when the click happens.
 */
package com.tencent.carwaiter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.StoreListHolder;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListHolder> {

    /**
     * Store names as shown in the rows; null is treated as an empty list by getItemCount.
     */
    private List<String> mList;

    public StoreListAdapter(List<String> list) {
        mList = list;
    }

    /**
     * Only the reference changes; rows update after a notify call.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public StoreListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_choose_list_item_layout, viewGroup, false);
        StoreListHolder holder = new StoreListHolder(view);
        holder.setOnItemClickListener(new StoreListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(String storeName) {

                // The name passed up is whatever the holder reports for the tapped row.
                mListener.onItemClick(storeName);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StoreListHolder holder, int i) {
        // Each string is handed to the holder as is.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener{
        void onItemClick(String storeName);
    }

}

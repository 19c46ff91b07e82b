/*
 * Binds car model query data to screening rows, and each holder is built with the context and
 * filled by updateUI for its element. The holder reports a click as a car model id plus a
 * position, and onCreateViewHolder relays both unchanged to the adapter's listener. The listener
 * is read at click time, so it can be set after the adapter is attached.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceScreenChildHolder;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;

import java.util.List;

/**
 * Adapter for car model rows in the screening view. A click reports a car model id and the row position.
 */
public class TerraceScreenChildAdapter extends RecyclerView.Adapter<TerraceScreenChildHolder> {

    private Context mContext;
    private List<QueryCarModelListResponseBean.DataBean> mList;

    public TerraceScreenChildAdapter(List<QueryCarModelListResponseBean.DataBean> list, Context context) {
        mList = list;
        mContext =context;
    }

    /**
     * Swaps only the reference; a notify call is needed before rows redraw.
     */
    public void setList(List<QueryCarModelListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public TerraceScreenChildHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_screen_child_list_layout, viewGroup, false);
        TerraceScreenChildHolder holder = new TerraceScreenChildHolder(view,mContext);
        holder.setOnItemClickListener(new TerraceScreenChildHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int carModelId, int position) {
                // The position is the one the holder reports, passed on unchanged.
                mListener.onItemClick(carModelId,position);

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceScreenChildHolder holder, int i) {
        // i is limited by getItemCount over this same list.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // A null list is shown as no rows.
        return mList == null ? 0 : mList.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener{
        void onItemClick(int carModelId, int position);
    }

}

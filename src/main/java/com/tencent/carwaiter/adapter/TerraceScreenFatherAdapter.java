/*
 * Binds entries of a screen first list response to rows, and each holder is created with the
 * context and filled through updateUI. The click path mirrors TerraceScreenChildAdapter: the
 * holder reports an id and position, and the adapter's listener receives them unchanged at click
 * time. The list comes from a different response type, so the two adapters cannot share a data
 * list.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceScreenFatherHolder;
import com.tencent.carwaiter.bean.response.QueryScreenFirstListResponseBean;

import java.util.List;

/**
 * Adapter for the screening rows built from QueryScreenFirstListResponseBean data. A click reports
 * a car model id and the row position.
 */
public class TerraceScreenFatherAdapter extends RecyclerView.Adapter<TerraceScreenFatherHolder> {

    private Context mContext;
    private List<QueryScreenFirstListResponseBean.DataBean> mList;

    public TerraceScreenFatherAdapter(List<QueryScreenFirstListResponseBean.DataBean> list, Context context) {
        mList = list;
        mContext =context;
    }

    /**
     * Changes only the reference; the caller must notify the adapter for new rows to show.
     */
    public void setList(List<QueryScreenFirstListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public TerraceScreenFatherHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_screen_father_list_layout, viewGroup, false);
        TerraceScreenFatherHolder holder = new TerraceScreenFatherHolder(view,mContext);
        holder.setOnItemClickListener(new TerraceScreenFatherHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int carModelId, int position) {
                // No translation happens here; mListener must be set before a row is tapped.
                mListener.onItemClick(carModelId,position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceScreenFatherHolder holder, int i) {
        // Each row is given the element at its own position.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // Null counts as zero rows.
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

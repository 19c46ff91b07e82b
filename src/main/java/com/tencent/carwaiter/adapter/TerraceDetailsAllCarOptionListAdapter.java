/*
 * Lists an activity's car models, one row per bean, with each row filled by its holder. setList
 * swaps the list reference only, so the caller has to notify the adapter, as
 * TerraceDetailsActivity does after reply 201. A null list, which that screen passes to the
 * constructor, shows zero rows.
 */
package com.tencent.carwaiter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceDetailsAllCarOptionListHolder;
import com.tencent.carwaiter.bean.response.QueryCarOptionByActivityIDResponseBean;

import java.util.List;

/**
 * The car models of an activity on its details screen, one name a row.
 */
public class TerraceDetailsAllCarOptionListAdapter extends RecyclerView.Adapter<TerraceDetailsAllCarOptionListHolder> {

    private List<QueryCarOptionByActivityIDResponseBean.DataBean> mList;

    public TerraceDetailsAllCarOptionListAdapter(List<QueryCarOptionByActivityIDResponseBean.DataBean> list) {
        mList = list;
    }

    public void setList(List<QueryCarOptionByActivityIDResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public TerraceDetailsAllCarOptionListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_details_all_car_option_list_layout, viewGroup, false);
        return new TerraceDetailsAllCarOptionListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceDetailsAllCarOptionListHolder holder, int i) {
        // Position i maps straight to index i of the current list.
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}

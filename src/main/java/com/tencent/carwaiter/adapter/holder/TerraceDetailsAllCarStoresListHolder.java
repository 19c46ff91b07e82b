/*
 * Binds one province and city group of stores. It shows a header with the province and city names
 * and a nested list of that group's stores. The child adapter and layout manager are created once
 * in the constructor, and each bind only swaps the data. Store taps in the nested list pass up
 * through this holder's listener, so the chain runs from child holder to child adapter to this
 * holder to whoever set mChildListener.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.TerraceDetailsAllCarStoresChildListAdapter;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;

import java.util.List;

public class TerraceDetailsAllCarStoresListHolder extends RecyclerView.ViewHolder{
    private TerraceDetailsAllCarStoresChildListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTvProvince, mTvCity;
    private Context mContext;
    private OnChildItemClickListener mChildListener;

    public TerraceDetailsAllCarStoresListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mRecyclerView = itemView.findViewById(R.id.terrace_details_car_stores_child_list);
        mTvProvince = itemView.findViewById(R.id.item_terrace_all_car_stores_province);
        mTvCity = itemView.findViewById(R.id.item_terrace_all_car_stores_city);
        // The adapter starts with a null list and is reused for every group this holder shows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TerraceDetailsAllCarStoresChildListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void updateUI(List<AllCarStoresResponseBean.DataBean> list, String pName, String cName) {
        // A null or empty list hides the row, so a previous bind's header and stores are not shown.
        if (list == null || list.size() == 0) {
            //表示没有门店,不显示头部
            itemView.setVisibility(View.GONE);
        } else {
            //表示有门店，要显示头部,并将省名和城市名取出
            itemView.setVisibility(View.VISIBLE);
            // An empty province or city falls back to the same fixed label for both fields.
            mTvProvince.setText(TextUtils.isEmpty(pName)? "全国" : pName);
            mTvCity.setText(TextUtils.isEmpty(cName)? "全国" : cName);
            // The list is swapped and then notifyDataSetChanged is called. Without that call the
            // nested list would keep drawing the previous group's stores.
            mAdapter.setList(list);
            mAdapter.notifyDataSetChanged();

            // A new forwarding listener is set on every bind. It reads mChildListener at click
            // time, so a listener registered after binding still receives the taps.
            mAdapter.setOnChildItemClickListener(new TerraceDetailsAllCarStoresChildListAdapter.OnChildItemClickListener() {
                @Override
                public void onChildItemClick(int storeID, String storeName) {
                    mChildListener.onChildItemClick(storeID, storeName);
                }
            });
        }
    }

    /**
     * Registers the outer callback that receives the store id and name forwarded from the nested
     * list.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.mChildListener = listener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int storeID, String storeName);
    }
}

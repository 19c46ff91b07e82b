/*
 * Binds one date group. It shows the group's date header and a nested RecyclerView whose child
 * adapter lists that group's records. The Context passed at construction feeds both the layout
 * manager and the child adapter.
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
import com.tencent.carwaiter.adapter.MineTakeOutRecordChildListAdapter;
import com.tencent.carwaiter.bean.response.MineTakeOutRecordBean;

public class MineTakeOutRecordFatherListHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecyclerView;
    private MineTakeOutRecordChildListAdapter mAdapter;
    private TextView mTvDate;
    private Context mContext;
    public MineTakeOutRecordFatherListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mRecyclerView = itemView.findViewById(R.id.mine_take_out_record_child_list);
        mTvDate = itemView.findViewById(R.id.mine_take_out_record_date);
    }

    public void updateUI(MineTakeOutRecordBean bean) {
        if (bean != null) {
            // A fresh layout manager and a fresh child adapter are built on every bind. A recycled
            // row therefore drops the previous group's adapter completely instead of refreshing
            // it.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new MineTakeOutRecordChildListAdapter(bean.getDataBeans(), mContext);
            mRecyclerView.setAdapter(mAdapter);
            // A null or empty date shows an empty header.
            mTvDate.setText(TextUtils.isEmpty(bean.getDate())?"" : bean.getDate());
        }
    }
}

/*
 * Adapter for a bank picker: one row per QueryBankListResponseBean.DataBean, each bound through
 * ChooseOpenBankHolder.updateUI. A tap on a row gives the holder's id and name to a single
 * listener set with setOnItemClickListener.
 */
package com.tencent.carwaiter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.ChooseOpenBankHolder;
import com.tencent.carwaiter.bean.response.QueryBankListResponseBean;

import java.util.List;

/**
 * Description: 选择开户银行Adapter
 */

public class ChooseOpenBankAdapter extends RecyclerView.Adapter<ChooseOpenBankHolder> {

    /**
     * Held by reference; setList swaps it without notifying, so the caller refreshes the view.
     */
    private List<QueryBankListResponseBean.DataBean> mList;

    private OnItemClickListener mListener;

    public void setList(List<QueryBankListResponseBean.DataBean> list) {
        mList = list;
    }

    public ChooseOpenBankAdapter(List<QueryBankListResponseBean.DataBean> list) {
        mList = list;
    }


    @NonNull
    @Override
    public ChooseOpenBankHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the generic store-choice row layout for bank rows.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_choose_list_item_layout, viewGroup, false);
        ChooseOpenBankHolder chooseOpenBankHolder = new ChooseOpenBankHolder(view);
        chooseOpenBankHolder.setOnItemClickListener(new ChooseOpenBankHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name) {
                // Called without a null check, so the listener must be set before any row can be
                // tapped.
                mListener.onItemClick(id, name);
            }
        });
        return chooseOpenBankHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseOpenBankHolder chooseOpenBankHolder, int i) {
        chooseOpenBankHolder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Gets the id and name chosen in the holder.
         */
        void onItemClick(int id, String bankName);
    }
}

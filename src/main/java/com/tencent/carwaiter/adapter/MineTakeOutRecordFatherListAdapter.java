/*
 * Binds each date group of withdrawal records to a holder built with this adapter's context. The
 * holder gets the whole group bean and shows its records. The list is kept by reference, and a
 * null list shows nothing.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.MineTakeOutRecordFatherListHolder;
import com.tencent.carwaiter.bean.response.MineTakeOutRecordBean;

import java.util.List;

/**
 * Withdrawal records grouped by date; each group shows its records through a child list.
 */
public class MineTakeOutRecordFatherListAdapter extends RecyclerView.Adapter<MineTakeOutRecordFatherListHolder> {

    private List<MineTakeOutRecordBean> mList;
    private Context mContext;

    public MineTakeOutRecordFatherListAdapter(List<MineTakeOutRecordBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public MineTakeOutRecordFatherListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_take_out_father_list_layout, viewGroup, false);
        // The holder gets the context stored in this adapter, not the parent view's context.
        return new MineTakeOutRecordFatherListHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull MineTakeOutRecordFatherListHolder holder, int i) {
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding only runs when a list is present.
        return mList == null ? 0 : mList.size();
    }
}

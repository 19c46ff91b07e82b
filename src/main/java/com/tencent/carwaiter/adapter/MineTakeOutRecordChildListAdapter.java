/*
 * Renders take-out record entries, one holder per element, each built with the context and filled
 * by updateUI. No click callback is attached here, so rows raise no events through this adapter.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.MineTakeOutRecordChildListHolder;
import com.tencent.carwaiter.bean.response.MineTakeOutRecordBean;

import java.util.List;

public class MineTakeOutRecordChildListAdapter extends RecyclerView.Adapter<MineTakeOutRecordChildListHolder> {

    private List<MineTakeOutRecordBean.DataBean> mList;
    private Context mContext;

    public MineTakeOutRecordChildListAdapter(List<MineTakeOutRecordBean.DataBean> list, Context context) {
        mList =list;
        mContext =context;
    }

    /**
     * Replaces the reference only; the adapter must be notified for the change to show.
     */
    public void setList(List<MineTakeOutRecordBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public MineTakeOutRecordChildListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_take_out_child_list_layout, viewGroup, false);
        // Unlike most adapters in this package, no listener is set on the holder.
        return new MineTakeOutRecordChildListHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull MineTakeOutRecordChildListHolder holder, int i) {

        // i stays below getItemCount, so get cannot go past the end.
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }
}

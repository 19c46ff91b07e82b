/*
 * Lists bill entries from a bill list response, and each row's holder is given the context and
 * renders one bill through updateUI. A click hands the whole bill data object up to the adapter's
 * listener rather than an id. The receiver therefore gets every field of the tapped bill without a
 * further lookup in the list.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.MineBillListHolder;
import com.tencent.carwaiter.bean.response.QueryBillListResponseBean;

import java.util.List;

public class MineBillListAdapter extends RecyclerView.Adapter<MineBillListHolder> {

    private List<QueryBillListResponseBean.DataBean> mList;
    private Context mContext;

    public MineBillListAdapter(Context context, List<QueryBillListResponseBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps the reference only; a notify call on the adapter is needed for the rows to redraw.
     */
    public void setList(List<QueryBillListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public MineBillListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_bill_list_layout, viewGroup, false);
        MineBillListHolder holder = new MineBillListHolder(view, mContext);
        holder.setOnItemClickListener(new MineBillListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(QueryBillListResponseBean.DataBean data) {
                // Passes along the same data object the holder was bound with; the listener is
                // read when the click happens.
                mListener.onItemClick(data);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MineBillListHolder holder, int i) {

        // The element at i is the one later returned by this row's click.
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        // Null gives zero rows, e.g. before the first response is loaded.
        return mList == null ? 0 : mList.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(QueryBillListResponseBean.DataBean data);
    }
}

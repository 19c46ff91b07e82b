/*
 * Shows car model entries from a car model query response, one row per list element, with each
 * row's view built by its holder and filled through the holder's updateUI. Each holder gets its
 * own click callback once, when created in onCreateViewHolder, and that callback relays to the
 * single listener stored in this adapter. So a listener has to be set before any row is clicked,
 * and a null list simply shows no rows.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.IssueCarFindCarModelThirdListHolder;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;

import java.util.List;

/**
 * Adapter for third-level car model rows. A row click is passed on as a car model id and name to
 * the listener set on this adapter.
 */
public class IssueCarFindCarModelThirdListAdapter extends RecyclerView.Adapter<IssueCarFindCarModelThirdListHolder> {

    private Context mContext;
    private List<QueryCarModelListResponseBean.DataBean> mList;

    public IssueCarFindCarModelThirdListAdapter(Context context, List<QueryCarModelListResponseBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only swaps the list reference; rows already on screen change only after one of the adapter's
     * notify methods is called.
     */
    public void setList(List<QueryCarModelListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public IssueCarFindCarModelThirdListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_model_third_list_layout, viewGroup,false);
        IssueCarFindCarModelThirdListHolder holder = new IssueCarFindCarModelThirdListHolder(view, mContext);
        holder.setOnItemClickListener(new IssueCarFindCarModelThirdListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int carModelId, String carModelName) {
                // mListener is read when the click happens, not when the holder is made, so a
                // listener set after the holder was created is still used.
                mListener.onItemClick(carModelId, carModelName);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IssueCarFindCarModelThirdListHolder holder, int i) {

        // Position i stays in range because getItemCount reports the same list's size.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mList == null ? 0 : mList.size();
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public interface OnItemClickListener{
        void onItemClick(int carModelId, String carModelName);
    }

}

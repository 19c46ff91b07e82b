/*
 * Shows the user's activity entries from a user activity query response, one holder per element,
 * filled by the holder's updateUI. Each holder gets a details-click callback when created, and it
 * relays the activity id and picture type to the adapter's single listener. The list can be
 * replaced through setList, and a null list yields no rows.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.MineActivityListHolder;
import com.tencent.carwaiter.bean.response.QueryUserActivityListResponseBean;

import java.util.List;

public class MineActivityListAdapter extends RecyclerView.Adapter<MineActivityListHolder> {

    private List<QueryUserActivityListResponseBean.DataBean> mList;
    private Context mContext;

    public MineActivityListAdapter(List<QueryUserActivityListResponseBean.DataBean> list, Context context) {
        mList =list;
        mContext = context;
    }

    /**
     * Replaces only the reference; the view updates after the caller notifies the adapter.
     */
    public void setList(List<QueryUserActivityListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public MineActivityListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mine_activity_list_item_layout, viewGroup, false);
        MineActivityListHolder holder = new MineActivityListHolder(view);
        holder.setOnItemDetailsClickListener(new MineActivityListHolder.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int id, int picType) {
                // The holder's id arrives here and is passed on as activityId without change;
                // mListener is looked up at click time.
                mListener.onItemClick(id,picType);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MineActivityListHolder holder, int i) {

        // i is bounded by getItemCount, which uses this same list.
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * One listener serves every row, and it must be set before a row's details are clicked.
     */
    private OnItemDetailsClickListener mListener;

    public void setOnItemDetailsClickListener(OnItemDetailsClickListener listener) {
        mListener = listener;
    }

    public interface OnItemDetailsClickListener{
        void onItemClick(int activityId, int picType);
    }

}

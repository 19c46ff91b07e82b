/*
 * Adapter for the first level of a car model picker: one row per
 * QueryCarModelListResponseBean.DataBean, bound through
 * IssueCarFindCarModelFirstListHolder.updateUI. Each holder is created with a callback that passes
 * the tapped row's id, name and position to one adapter-level listener. The list is replaced by
 * reference with setList, and the caller must refresh the view afterwards.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.IssueCarFindCarModelFirstListHolder;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;

import java.util.List;

public class IssueCarFindCarModelFirstListAdapter extends RecyclerView.Adapter<IssueCarFindCarModelFirstListHolder>{

    private Context mContext;
    /**
     * Shared by reference with the caller; a null list shows no rows.
     */
    private List<QueryCarModelListResponseBean.DataBean> mList;

    private OnItemClickListener mListener;

    public void setList(List<QueryCarModelListResponseBean.DataBean> list) {
        mList = list;
    }

    public IssueCarFindCarModelFirstListAdapter(Context context, List<QueryCarModelListResponseBean.DataBean> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public IssueCarFindCarModelFirstListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the first-level row layout, which differs from the one used by the second-level
        // adapter.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_model_first_list_layout,viewGroup,false);
        // The constructor context, not the parent's, is given to each holder.
        IssueCarFindCarModelFirstListHolder issueCarFindCarModelFirstListHolder = new IssueCarFindCarModelFirstListHolder(view,mContext);
        issueCarFindCarModelFirstListHolder.setOnItemClickListener(new IssueCarFindCarModelFirstListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name, int position) {
                // The position is the value the holder reports, so the receiver can tell which row
                // was picked; the listener must already be set because it is called without a null
                // check.
                mListener.onItemClick(id,name,position);
            }
        });
        return issueCarFindCarModelFirstListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IssueCarFindCarModelFirstListHolder issueCarFindCarModelFirstListHolder, int i) {
        // Each bind sends one item to the holder, which keeps it for later clicks.
        issueCarFindCarModelFirstListHolder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int id, String name, int position);
    }
}

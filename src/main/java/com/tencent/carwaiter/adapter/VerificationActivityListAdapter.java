/*
 * Shows activity entries from an activity list response, and each holder is created with the
 * context and bound with one element. Every holder gets two callbacks when created: a details
 * click carrying activity id and picture type, and a row click carrying activity id and title.
 * Each goes to its own adapter listener, mListener or mItemListener, and each is read at click
 * time, so the two must be set separately.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.VerificationActivityListHolder;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;

import java.util.List;

public class VerificationActivityListAdapter extends RecyclerView.Adapter<VerificationActivityListHolder> {


    private Context mContext;
    private List<ActivityListResponseBean.DataBean> mList;

    /**
     * Replaces the reference only; rows redraw after a notify call.
     */
    public void setList(List<ActivityListResponseBean.DataBean> list) {
        mList = list;
    }

    public VerificationActivityListAdapter(Context context, List<ActivityListResponseBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    @NonNull
    @Override
    public VerificationActivityListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_verification_activity_list_layout, viewGroup, false);
        VerificationActivityListHolder holder = new VerificationActivityListHolder(view, mContext);
        holder.setOnDetailsClickListener(new VerificationActivityListHolder.OnDetailsClickListener() {
            @Override
            public void onClick(int activityId, int picType) {
                // Details clicks go to mListener, which is separate from the row listener.
                mListener.onClick(activityId, picType);
            }
        });
        holder.setOnItemClickListener(new VerificationActivityListHolder.OnItemClickListener() {
            @Override
            public void onClick(int activityId, String activityTitle) {

                // Row clicks go to mItemListener with the title, not the picture type.
                mItemListener.onClick(activityId, activityTitle);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VerificationActivityListHolder holder, int i) {
        // The element at i supplies both the id and the title later reported on click.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // Null means no rows to show.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Receives only details clicks; set it through setOnDetailsClickListener before a details
     * click happens.
     */
    private OnDetailsClickListener mListener;

    public void setOnDetailsClickListener(OnDetailsClickListener l) {
        mListener = l;
    }

    public interface OnDetailsClickListener {
        void onClick(int activityId, int picType);
    }


    // 条目点击监听
    private OnItemClickListener mItemListener;

    /**
     * Setting this does not touch mListener; both listeners are needed when both kinds of click
     * are used.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        mItemListener = l;
    }

    public interface OnItemClickListener {
        void onClick(int activityId, String activityTitle);
    }
}

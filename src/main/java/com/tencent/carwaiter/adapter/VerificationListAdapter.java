/*
 * Feeds a RecyclerView with verification entries. Each row is inflated from one layout and bound
 * through VerificationListHolder.updateUI, which gets the adapter's current flag and that row's
 * list item. Row clicks travel from the holder to this adapter and on to the single listener set
 * here. The flag and the list are held together and replaced together by setList.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.VerificationListHolder;
import com.tencent.carwaiter.bean.response.QueryVerificationResponseBean;

import java.util.List;

public class VerificationListAdapter extends RecyclerView.Adapter<VerificationListHolder> {
    private String flag = "review";
    private List<QueryVerificationResponseBean.DataBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    /**
     * The list is kept by reference rather than copied, and the flag given here replaces the
     * "review" default.
     */
    public VerificationListAdapter(String flag, List<QueryVerificationResponseBean.DataBean> list, Context context) {
        this.flag = flag;
        mList = list;
        mContext = context;
    }

    /**
     * Only the stored flag and list change here; nothing is notified, so rows already on screen
     * keep their old binding until the caller refreshes the adapter.
     */
    public void setList(String flag, List<QueryVerificationResponseBean.DataBean> list) {
        this.flag = flag;
        mList = list;
    }

    @NonNull
    @Override
    public VerificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_verification_list_layout, parent, false);
        VerificationListHolder holder = new VerificationListHolder(view, mContext);
        // The relay reads mListener when a click happens, so setOnItemClickListener may be called
        // after holders exist, but it must be called before any row is tapped.
        holder.setOnItemClickListener(new VerificationListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int userinfoId) {
                mListener.onItemClick(userinfoId);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VerificationListHolder holder, int position) {
        holder.updateUI(flag, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from a null
        // list.
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}

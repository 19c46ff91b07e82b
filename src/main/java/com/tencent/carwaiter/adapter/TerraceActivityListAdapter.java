/*
 * Displays activity entries from an activity list response. The display type given to the
 * constructor is fixed for the adapter's lifetime and passed to every holder it creates, so all
 * rows of one adapter share it. Showing another type needs a new adapter. Clicks from each holder
 * carry an activity id and picture type and are forwarded to mItemClickListener.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceActivityListHolder;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;

import java.util.List;

public class TerraceActivityListAdapter extends RecyclerView.Adapter<TerraceActivityListHolder> {


    private List<ActivityListResponseBean.DataBean> mList;
    private Context mContext;
    private int type = 0; // 传给条目 holder 的展示类型
    public TerraceActivityListAdapter(Context context, List<ActivityListResponseBean.DataBean> list, int type) {
        mContext = context;
        mList = list;
        this.type = type;

    }

    /**
     * The type is kept when the list is swapped; only the data reference changes, and redraw needs
     * a notify call.
     */
    public void setList(List<ActivityListResponseBean.DataBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public TerraceActivityListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_activity_list_layout, viewGroup, false);
        TerraceActivityListHolder holder = new TerraceActivityListHolder(view, mContext, type);
        holder.setOnItemClickListener(new TerraceActivityListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int activityId, int picType) {
                // Reads mItemClickListener at click time, so setting it after rows exist still
                // works.
                mItemClickListener.onItemClick(activityId,picType);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceActivityListHolder holder, int i) {
        // Binding uses the element only; the type was fixed when the holder was created.
        holder.updateUI(mList.get(i));

    }

    @Override
    public int getItemCount() {
        // Null means no rows, e.g. before the first load.
        return mList == null ? 0 : mList.size();
    }


    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int activityId, int picType);
    }


}

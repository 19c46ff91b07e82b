/*
 * Shows a grid of image paths, one holder per entry. Each holder forwards its item click and
 * delete click, with the position, to listeners set on this adapter. Rows read mList by index, and
 * a null list counts as zero rows.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.IssueCarSourceImageListHolder;

import java.util.List;

/**
 * 发布车源的图片格子：每项是一张已选图片的路径，空或 null 的一项是添加按钮。
 */
public class IssueCarSourceImageListAdapter extends RecyclerView.Adapter<IssueCarSourceImageListHolder> {

    private Context mContext;
    private List<String> mList;

    /**
     * Keeps the given list reference, so later changes to that list show after a notify call.
     */
    public IssueCarSourceImageListAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps the reference only. The caller must notify the adapter to redraw.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    @NonNull
    @Override
    public IssueCarSourceImageListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_issue_car_source_image_list_layout, viewGroup, false);
        IssueCarSourceImageListHolder holder = new IssueCarSourceImageListHolder(view, mContext);
        // mItemListener is read when a click happens, not when the holder is made. It can be set
        // after rows exist but has to be set before the first tap.
        holder.setOnItemClickListener(new IssueCarSourceImageListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mItemListener.onItemClick(position);
            }
        });
        holder.setOnDeleteClickListener(new IssueCarSourceImageListHolder.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The delete listener works the same way, with the position supplied by the
                // holder.
                mDeleteListener.onDeleteClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IssueCarSourceImageListHolder holder, int i) {
        // updateUI receives the path at i as it stands, including a null or empty entry.
        holder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never reached while mList is null.
        return mList == null ? 0 : mList.size();
    }

    // 点击图片或添加按钮
    private OnItemClickListener mItemListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 删除图片
    private OnDeleteClickListener mDeleteListener;

    public void setOnDeleteClickListener(OnDeleteClickListener l) {
        mDeleteListener = l;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}

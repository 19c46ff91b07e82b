/*
 * Represents one slot in an image-picking grid. A non-empty path shows that local file; an empty
 * or null path shows an add icon and hides delete. Taps on the image and on delete each send the
 * current adapter position to their own listener.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.carwaiter.R;

import java.io.File;

public class IssueCarSourceImageListHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mImage;        // 图片
    private ImageView mImgDelete;    // 删除图片

    private OnItemClickListener mItemListener;
    private OnDeleteClickListener mDeleteListener;

    public IssueCarSourceImageListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mImage = itemView.findViewById(R.id.item_issue_image);
        mImgDelete = itemView.findViewById(R.id.item_issue_delete);
    }

    /**
     * imagePath is treated as a local file path and turned into a file URI, so it must point to a
     * file readable on the device.
     */
    public void updateUI(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            mImage.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
            mImage.setImageResource(R.mipmap.icon_add);
        }

        // This click is attached for both the add slot and real images; the receiver tells them
        // apart by what its own list holds at that position.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onItemClick(getAdapterPosition());
            }
        });

        // Both handlers are attached again on each bind and read the position at tap time, so they
        // stay correct after items are inserted or removed.
        mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteListener.onDeleteClick(getAdapterPosition());
            }
        });

        // Delete is hidden for the add slot, so onDeleteClick fires only for real images.
        if (TextUtils.isEmpty(imagePath)) {
            mImgDelete.setVisibility(View.GONE);
        } else {
            mImgDelete.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    /**
     * Both listeners are called without null checks and must be set before the slot can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mDeleteListener = listener;
    }
}

/*
 * Shows one activity's title in the list used to pick an activity for a verification. Tapping the
 * row gives the activity id and title to the item listener. Tapping the details text gives the
 * activity id and a picture type to the details listener. The owner sets both listeners, and they
 * are read at click time.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;

/**
 * Activity row when creating a verification: the row picks the activity, "查看详情" opens it.
 */
public class VerificationActivityListHolder extends RecyclerView.ViewHolder {
    private View mLayout;
    private TextView mTvTitle;//活动名称
    private TextView mTvDetails;//查看详情

    private OnDetailsClickListener mDetailsListener;
    private OnItemClickListener mItemListener;

    public VerificationActivityListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.item_verification_activity_layout);
        mTvTitle = itemView.findViewById(R.id.item_verification_activity_title);
        mTvDetails = itemView.findViewById(R.id.item_verification_activity_details);
    }

    public void updateUI(final ActivityListResponseBean.DataBean bean) {
        // With a null bean nothing is rebound, so the row keeps its previous title and listeners.
        if (bean != null) {
            mTvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw title, which can be null even though the row shows an empty
                    // string for it.
                    mItemListener.onClick(bean.getActivityId(), bean.getTitle());
                }
            });

            // The details click reads the first picture's type, as the activity lists do.
            mTvDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picType sent here is the same extra that TerraceDetailsActivity reads to
                    // request the activity's details.
                    mDetailsListener.onClick(bean.getActivityId(), bean.getListSmallTwoActivityPic().get(0).getPicType());
                }
            });
        }
    }

    public void setOnDetailsClickListener(OnDetailsClickListener listener) {
        this.mDetailsListener = listener;
    }

    public interface OnDetailsClickListener {
        void onClick(int activityId, int picType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int activityId, String activityTitle);
    }
}

/*
 * Binds one platform activity card. Glide loads the activity's first picture from the base image
 * URL joined with the picture path, and the card also shows the tag label and the rebate. The type
 * given to the constructor switches the card between an ended look and a bookable look. In the
 * bookable look, the book button reports the activity id and the first picture's type to the
 * registered listener.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;
import com.tencent.carwaiter.utils.NumFormat;

public class TerraceActivityListHolder extends RecyclerView.ViewHolder {
    private TextView mTvBook;
    private TextView mTag;//限时加急
    private TextView mTvRebates;//返点500元
    private ImageView mImgActivity, mImgActivityEnd;
    private RelativeLayout mLayoutBg;//背景
    private Context mContext;
    /**
     * Fixed at construction. A value of 0 gives the ended look, and any other value is treated as
     * the booking list.
     */
    private int type = 0; //0 已结束，1，预约列表
    private OnItemClickListener mItemClickListener;

    public TerraceActivityListHolder(@NonNull View itemView, Context context, int type) {
        super(itemView);
        mContext = context;
        this.type = type;
        mTvBook = itemView.findViewById(R.id.item_terrace_activity_btn);
        mImgActivity = itemView.findViewById(R.id.activity_img);
        mTag = itemView.findViewById(R.id.item_terrace_activity_now_list_tag);
        mTvRebates = itemView.findViewById(R.id.car_rebates);
        mImgActivityEnd = itemView.findViewById(R.id.item_terrace_activity_end);
        mLayoutBg = itemView.findViewById(R.id.fifty_bg);
    }

    public void updateUI(ActivityListResponseBean.DataBean bean) {
        if (bean != null) {
            // Requires a non-empty picture list, and the next line requires non-null dict data.
            // Neither is checked here.
            Glide.with(mContext).load(Constant.APP_BASE_IMAGE_URL + bean.getListSmallTwoActivityPic().get(0).getPic()).into(mImgActivity);
            mTag.setText(bean.getDictData().getDictLabel());
            mTvRebates.setText(NumFormat.doubleFormat(bean.getMiddleRebatesDecimal()));
            // The ended look shows the end badge and the background overlay. It hides the book
            // button with INVISIBLE, so the button keeps its space.
            if (type == 0) {
                mImgActivityEnd.setVisibility(View.VISIBLE);
                mLayoutBg.setVisibility(View.VISIBLE);
                mTvBook.setVisibility(View.INVISIBLE);
            } else {
                mImgActivityEnd.setVisibility(View.INVISIBLE);
                mLayoutBg.setVisibility(View.GONE);
                mTvBook.setVisibility(View.VISIBLE);

                // The click handler is attached only in booking mode. mItemClickListener is read
                // when the button is tapped.
                mTvBook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onItemClick(bean.getActivityId(), bean.getListSmallTwoActivityPic().get(0).getPicType());
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int activityId, int picType);
    }
}

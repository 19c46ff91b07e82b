/*
 * Binds one of the user's activity records into a list row. It shows the title, the per-vehicle
 * deposit, the end date, the rebate amount, the vehicle count and an optional tag, and it wires
 * the detail link to a callback. The adapter sets the callback through
 * setOnItemDetailsClickListener and calls updateUI on each bind. The click handler reads mListener
 * only when the link is tapped, so the listener must be set before the user can tap.
 */
package com.tencent.carwaiter.adapter.holder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryUserActivityListResponseBean;

public class MineActivityListHolder extends RecyclerView.ViewHolder {
    private TextView mTvTitle;//标题
    private TextView mTvCount;//车辆数量
    private TextView mTvDeposit;//保险金
    private TextView mTvLeftTime;//剩余时间
    private TextView mTvMoney;//返点金额
    private TextView mTvDetail;//查看详情
    private TextView mTvCancel;//取消预约
    private TextView mTvTag;//世纪大道/中山路

    private OnItemDetailsClickListener mListener;


    public MineActivityListHolder(@NonNull View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.item_mine_activity_title);
        mTvCount = itemView.findViewById(R.id.item_mine_activity_count);
        mTvDeposit = itemView.findViewById(R.id.item_mine_activity_deposit);
        mTvLeftTime = itemView.findViewById(R.id.item_mine_activity_left_time);
        mTvMoney = itemView.findViewById(R.id.item_mine_activity_money);
        mTvDetail = itemView.findViewById(R.id.item_mine_activity_details);
        mTvCancel = itemView.findViewById(R.id.item_mine_activity_cancel);
        mTvTag = itemView.findViewById(R.id.item_mine_activity_tag);
    }

    @SuppressLint("SetTextI18n")
    public void updateUI(QueryUserActivityListResponseBean.DataBean bean) {
        if (bean != null) {
            // An empty or null title still shows the label prefix on its own, so the view never
            // receives a null title.
            mTvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "活动名称：" : "活动名称：" + bean.getTitle());
            mTvDeposit.setText(String.valueOf(bean.getDeposit()) + "元/辆");
            // Keeps the first ten characters: for a value shaped like yyyy-MM-dd HH:mm:ss this
            // leaves yyyy-MM-dd. Only emptiness is checked, so a non-empty value must have at
            // least ten characters.
            mTvLeftTime.setText(TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime().substring(0, 10));
            mTvMoney.setText(String.valueOf(bean.getMiddleRebatesDecimal()));
            // When the order object is null, the count view is not touched during this bind.
            if (bean.getSmallTwoCarLockOrder() != null) {
                mTvCount.setText(String.valueOf(bean.getSmallTwoCarLockOrder().getCarNum()) + "辆");
            }
            // The detail click reads element 0, so the listener is attached only when the picture
            // list has at least one entry; otherwise a reused row drops the one it had.
            if (bean.getListSmallTwoActivityPic() != null &&
                    bean.getListSmallTwoActivityPic().size() > 0) {
                mTvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the activity id and the type of the first picture; the bean is
                        // the one captured at bind time.
                        mListener.onItemClick(bean.getActivityId(), bean.getListSmallTwoActivityPic().get(0).getPicType());
                    }
                });
            } else {
                mTvDetail.setOnClickListener(null);
            }
            // A null dict object hides the tag with INVISIBLE rather than GONE, so the tag keeps
            // its space in the row.
            if (bean.getDictData() != null) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(TextUtils.isEmpty(bean.getDictData().getDictLabel()) ? "" : bean.getDictData().getDictLabel());
            } else {
                mTvTag.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Stores the callback that the detail link invokes; it can be set before or after updateUI, as
     * long as it is set before a tap.
     */
    public void setOnItemDetailsClickListener(OnItemDetailsClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the activity id and the picture type taken from element 0 of the activity's picture
     * list.
     */
    public interface OnItemDetailsClickListener {
        void onItemClick(int activityId, int picType);
    }
}

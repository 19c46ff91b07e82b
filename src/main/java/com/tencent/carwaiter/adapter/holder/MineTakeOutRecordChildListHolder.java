/*
 * Binds one withdrawal record inside a day-grouped list. It shows a separator above every row
 * except the first, shows a day and time header only when the record's day flag is set, and shows
 * the expended amount. It also shows a status label whose text and color depend on the stream
 * status code. The Context is used only to resolve those colors.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.MineTakeOutRecordBean;
import com.tencent.carwaiter.utils.NumFormat;

public class MineTakeOutRecordChildListHolder extends RecyclerView.ViewHolder {
    private LinearLayout mHeadLayout;
    private TextView mTvDay, mTvTime, mTvMoney, mTvState;
    private View mLine, mAllLine;
    private Context mContext;

    public MineTakeOutRecordChildListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mHeadLayout = itemView.findViewById(R.id.head_layout);
        mTvDay = itemView.findViewById(R.id.item_take_out_children_month);
        mTvTime = itemView.findViewById(R.id.item_take_out_children_time);
        mTvMoney = itemView.findViewById(R.id.item_take_out_children_money);
        mTvState = itemView.findViewById(R.id.item_take_out_children_state);
        mLine = itemView.findViewById(R.id.layout_cut_offline);
        mAllLine = itemView.findViewById(R.id.all_cut_offline);
    }

    public void updateUI(MineTakeOutRecordBean.DataBean bean) {
        if (bean != null) {

            // getAdapterPosition gives this row's place in its own adapter, so only the first
            // record of the nested list hides its separator.
            if (getAdapterPosition() == 0) {
                //第一个不显示分割线
                mLine.setVisibility(View.GONE);
            } else {
                //显示分割线
                mLine.setVisibility(View.VISIBLE);
            }

            // A record without the flag hides the header with INVISIBLE, which keeps the header's
            // space. The full-width line uses GONE and gives up its space.
            if (bean.isDayShow() == true) {
                //显示头部
                mHeadLayout.setVisibility(View.VISIBLE);
                mAllLine.setVisibility(View.VISIBLE);
                // Characters 8–10 of a yyyy-MM-dd HH:mm:ss value are the day of the month. Only
                // emptiness is checked here, so a non-empty value must have at least ten
                // characters.
                mTvDay.setText(TextUtils.isEmpty(bean.getUpdateTime())? "" : bean.getUpdateTime().substring(8,10)+"日");
                // The length guard ensures characters 11–16, the HH:mm part, exist before they are
                // taken.
                if (!TextUtils.isEmpty(bean.getUpdateTime()) && bean.getUpdateTime().length() >= 16) {
                    mTvTime.setText(bean.getUpdateTime().substring(11,16));
                } else {
                    mTvTime.setText("");
                }
            } else {
                //不显示头部
                mAllLine.setVisibility(View.GONE);
                mHeadLayout.setVisibility(View.INVISIBLE);
            }

            mTvMoney.setText(NumFormat.doubleFormat(bean.getTodayExpend()));
            // Status 0 shows success, 1 shows failure and 2 shows under review. Any other code
            // leaves the label's previous text and color in place.
            if (bean.getStreamStatus() == 0) {
                //成功
                mTvState.setText("成功");
                mTvState.setTextColor(mContext.getResources().getColor(R.color.color_success_text));
            } else if (bean.getStreamStatus() == 1) {
                //失败
                mTvState.setText("失败");
                mTvState.setTextColor(mContext.getResources().getColor(R.color.color_failed_text));
            } else if (bean.getStreamStatus() == 2) {
                //审核中
                mTvState.setText("审核中");
                mTvState.setTextColor(mContext.getResources().getColor(R.color.color_check_text));
            }
        }
    }

}

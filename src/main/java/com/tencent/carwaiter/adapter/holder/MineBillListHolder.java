/*
 * Binds one bill entry. It formats the entry's update time as year, month and day text and shows
 * either an incoming amount with a plus sign in red or a withdrawal with a minus sign in green,
 * chosen by the account direction flag. The Context passed to the constructor is used only to
 * resolve those colors. Tapping the row hands the whole bean to a listener set through
 * setOnItemClickListener.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryBillListResponseBean;
import com.tencent.carwaiter.utils.NumFormat;

public class MineBillListHolder extends RecyclerView.ViewHolder {
    private TextView mTvDate, mTvContent, mTvMoney;
    private RelativeLayout mLayout;
    private Context mContext;

    private OnItemClickListener mListener;

    public MineBillListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mLayout =  itemView.findViewById(R.id.item_mine_bill_layout);
        mTvDate = itemView.findViewById(R.id.item_mine_bill_date);
        mTvContent = itemView.findViewById(R.id.item_mine_bill_content);
        mTvMoney = itemView.findViewById(R.id.item_mine_bill_money);
    }

    public void updateUI(QueryBillListResponseBean.DataBean bean) {
        if (bean != null) {
            // A null time becomes "", so the length check below skips all date and amount
            // formatting.
            String updateTime = TextUtils.isEmpty(bean.getUpdateTime())? "" : bean.getUpdateTime();
            if (updateTime.length() > 0) {
                // The indexes 0–4, 5–7 and 8–10 pick yyyy, MM and dd from a yyyy-MM-dd… string and
                // skip the separators. Any non-empty value must have at least ten characters.
                String year = updateTime.substring(0,4);
                String month = updateTime.substring(5,7);
                String day = updateTime.substring(8,10);
                mTvDate.setText(year+"年"+month+"月"+day+"日");
                // Direction 0 shows todayIncome and direction 1 shows todayExpend. Any other value
                // leaves the amount, color and content text unchanged. These branches sit inside
                // the time check, so a bill with no update time shows no amount either.
                if (bean.getAccountDir() == 0) {
                    //入账
                    mTvMoney.setText("+"+ NumFormat.doubleFormat(bean.getTodayIncome()));
                    mTvMoney.setTextColor(mContext.getResources().getColor(R.color.red));
                    mTvContent.setText("入账");
                } else if (bean.getAccountDir() == 1){
                    //提现
                    mTvMoney.setText("-"+NumFormat.doubleFormat(bean.getTodayExpend()));
                    mTvMoney.setTextColor(mContext.getResources().getColor(R.color.color_green_btn_bg));
                    mTvContent.setText("提现");
                }
            }

            // A new handler is attached on every bind and captures the current bean. mListener is
            // read when the row is tapped.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(bean);
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(QueryBillListResponseBean.DataBean bean);
    }
}

/*
 * Fills one verification row with the customer's name and phone, each blank when empty, and a
 * state label chosen by the flag the owner passes in. A tap on the row reports the bean's userinfo
 * id to the listener the owner set.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryVerificationResponseBean;

/**
 * One verification: the customer and a state that follows the list's flag ("review" is still
 * being checked, "already" is verified).
 */
public class VerificationListHolder extends RecyclerView.ViewHolder {
    private View mLayout;
    private TextView mTvName;//客户姓名
    private TextView mTvPhone;//客户电话
    private TextView mTvState;//核实状态
    private Context mContext;

    private OnItemClickListener mListener;

    public VerificationListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        // The context is kept to read the two state colors.
        mContext = context;
        mLayout = itemView.findViewById(R.id.item_verification_layout);
        mTvName = itemView.findViewById(R.id.item_verification_name);
        mTvPhone = itemView.findViewById(R.id.item_verification_phone);
        mTvState = itemView.findViewById(R.id.item_verification_state);
    }

    public void updateUI(String flag, final QueryVerificationResponseBean.DataBean bean) {
        // A null bean leaves the row as it was last bound.
        if (bean != null) {
            mTvName.setText(TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName());
            mTvPhone.setText(TextUtils.isEmpty(bean.getUserPhone()) ? "" : bean.getUserPhone());
            // Only the exact string "review" gives 审核中 in the check color. Any other flag, null
            // included, gives 已核实 in the success color; for example, "already" and "" both show
            // 已核实.
            if ("review".equals(flag)) {
                mTvState.setText("审核中");
                mTvState.setTextColor(mContext.getResources().getColor(R.color.color_check_text));
            } else {
                mTvState.setText("已核实");
                mTvState.setTextColor(mContext.getResources().getColor(R.color.color_success_text));
            }

            // Each bind replaces the listener, so a tap always reports the bean now shown.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(bean.getUserinfoId());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int userinfoId);
    }
}

/*
 * Shows a bank entry's dictionary label in a selection list and, when tapped, passes the entry's
 * dictionary code and label to a listener.
 */
package com.tencent.carwaiter.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryBankListResponseBean;

public class ChooseOpenBankHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private OnItemClickListener mListener;

    public ChooseOpenBankHolder(@NonNull View itemView) {
        super(itemView);

        mTvName = itemView.findViewById(R.id.choose_name);
    }

    public void updateUI(final QueryBankListResponseBean.DataBean bean) {
        if (bean != null) {
            // A null or empty label is displayed as an empty string.
            mTvName.setText(TextUtils.isEmpty(bean.getDictLabel()) ? "" : bean.getDictLabel());

            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is passed as the bean returns it, so it can be null even though an
                    // empty string was displayed.
                    mListener.onItemClick(bean.getDictCode(), bean.getDictLabel());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int code, String label);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}

/*
 * Shows one car model name in a selectable list, with a highlighted background when the bean is
 * marked selected. Taps report the model id, name and current adapter position. Unlike the
 * first-level list, it has no divider line to toggle.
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
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;

public class IssueCarFindCarModelSecondListHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private RelativeLayout mLayout;
    private Context mContext;
    private OnItemClickListener mListener;

    public IssueCarFindCarModelSecondListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvName = itemView.findViewById(R.id.second_model_name);
        mLayout = itemView.findViewById(R.id.second_model_layout);
    }

    public void updateUI(final QueryCarModelListResponseBean.DataBean bean) {
        if (bean != null) {
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());
            // The highlight follows isSelect on every bind, so a recycled holder never keeps
            // another row's selection colour.
            if (bean.isSelect()) {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_item_selected_bg));
            } else {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the receiver can clear the old
                    // selection and mark this row before refreshing.
                    mListener.onItemClick(bean.getCarmodelId(), bean.getCarmodelName(), getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String name, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}

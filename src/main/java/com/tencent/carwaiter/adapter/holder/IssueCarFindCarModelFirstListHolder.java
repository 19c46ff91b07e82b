/*
 * Shows one car model name in a selectable list. The background is taken from the bean's selected
 * flag, and the top row's divider is hidden. Taps report the model id, name and current adapter
 * position.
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

public class IssueCarFindCarModelFirstListHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private RelativeLayout mLayout;
    private View mLine;
    private Context mContext;
    private OnItemClickListener mListener;

    public IssueCarFindCarModelFirstListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvName = itemView.findViewById(R.id.first_model_name);
        mLayout = itemView.findViewById(R.id.first_model_layout);
        mLine = itemView.findViewById(R.id.first_model_line);
    }

    public void updateUI(final QueryCarModelListResponseBean.DataBean bean) {
        if (bean != null) {
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());
            // The position is read at bind time, so only the row bound at position 0 hides its
            // divider. A row that later moves to the top keeps its line until it is rebound.
            if (getAdapterPosition() == 0) {
                mLine.setVisibility(View.INVISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }

            // Selection lives on the bean itself, so moving the highlight means changing isSelect
            // on the beans and rebinding the affected rows.
            if (bean.isSelect()) {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_item_selected_bg));
            } else {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, which lets the receiver update exactly the
                    // row that was clicked.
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

/*
 * Shows one car model name in a selectable list. The top row's divider is hidden and the
 * background follows the bean's selected flag. Taps report only the model id and name, with no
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

public class IssueCarFindCarModelThirdListHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private RelativeLayout mLayout;
    private View mLine;
    private Context mContext;
    private OnItemClickListener mListener;

    public IssueCarFindCarModelThirdListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvName = itemView.findViewById(R.id.third_model_name);
        mLayout = itemView.findViewById(R.id.third_model_layout);
        mLine = itemView.findViewById(R.id.third_model_line);
    }

    public void updateUI(final QueryCarModelListResponseBean.DataBean bean) {
        if (bean != null) {
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());

            // This check uses the position at bind time; a row is redrawn with the correct divider
            // only when it is rebound.
            if (getAdapterPosition() == 0) {
                mLine.setVisibility(View.INVISIBLE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }

            // Selected beans get the highlight colour and all others get white, so every bind
            // resets a recycled holder's background.
            if (bean.isSelect()) {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_item_selected_bg));
            } else {
                mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No position is sent, so a receiver that needs to locate the row must find it
                    // from the id or name.
                    mListener.onItemClick(bean.getCarmodelId(), bean.getCarmodelName());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}

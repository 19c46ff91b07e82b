/*
 * Shows one car model name in a filter list. The text color reflects whether the model is
 * selected, and a tap reports the model id and the row's current position to a listener. The
 * Context is used only to resolve the two colors.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;

public class TerraceScreenChildHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private Context mContext;

    private OnItemClickListener mListener;

    public TerraceScreenChildHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvName = itemView.findViewById(R.id.item_terrace_screen_child_name);
    }

    public void updateUI(QueryCarModelListResponseBean.DataBean bean) {
        if (bean != null) {
            // Both branches set a color, so a recycled row never keeps the selection color from an
            // earlier bind.
            if (bean.isSelect()) {
                //选中字体变蓝
                mTvName.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            } else {
                //没选中字体变黑
                mTvName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName())? "" : bean.getCarmodelName());

            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, not captured at bind time, so it
                    // reflects any later moves. While the holder is being removed, RecyclerView
                    // returns NO_POSITION (-1).
                    mListener.onItemClick(bean.getCarmodelId(), getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int carModelID, int position);
    }
}

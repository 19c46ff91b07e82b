/*
 * Draws one first-level row from a bean: its name, blank when empty, on a white background or,
 * when isSelect is true, the selected color. A tap reports the bean's car model id and the
 * holder's adapter position to the listener the adapter set.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryScreenFirstListResponseBean;

/**
 * First-level row of the filter screen; the selected row gets the highlight background.
 */
public class TerraceScreenFatherHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private Context mContext;

    private OnItemClickListener mListener;

    public TerraceScreenFatherHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;
        mTvName = itemView.findViewById(R.id.item_terrace_screen_father_name);
    }

    public void updateUI(final QueryScreenFirstListResponseBean.DataBean bean) {
        // A null bean leaves the row untouched, keeping the last bound text, color and listener.
        if (bean != null) {
            // Both branches set a color, so a recycled row never keeps the previous bean's
            // highlight.
            if (bean.isSelect()) {
                //选中背景变蓝
                mTvName.setBackgroundColor(mContext.getResources().getColor(R.color.color_item_selected_bg));
            } else {
                mTvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());

            // A new listener is set on every bind, so a tap always reports the bean now shown.
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, which gives the row's current
                    // position.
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

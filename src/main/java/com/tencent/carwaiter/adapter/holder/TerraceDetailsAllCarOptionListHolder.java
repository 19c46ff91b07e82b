/*
 * Shows the name of one car model option, or an empty name when the bean has none.
 */
package com.tencent.carwaiter.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.QueryCarOptionByActivityIDResponseBean;

public class TerraceDetailsAllCarOptionListHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private RelativeLayout mLayout;

    public TerraceDetailsAllCarOptionListHolder(@NonNull View itemView) {
        super(itemView);
        mTvName = itemView.findViewById(R.id.item_car_option_name);
        mLayout = itemView.findViewById(R.id.item_car_option_layout);
    }

    public void updateUI(QueryCarOptionByActivityIDResponseBean.DataBean bean) {
        if (bean != null) {
            // A null or empty model name is shown as an empty string rather than passed through as
            // null.
            mTvName.setText(TextUtils.isEmpty(bean.getCarmodelName())? "" : bean.getCarmodelName());
        }
    }
}

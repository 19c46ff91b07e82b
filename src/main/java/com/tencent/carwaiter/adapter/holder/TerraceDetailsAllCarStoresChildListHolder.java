/*
 * Binds one store row with its name, detailed address and phone number under a fixed label.
 * Tapping the row reports the store's id and its nameabbr value to a listener set through
 * setOnChildItemClickListener. Null or empty text fields are shown as empty strings.
 */
package com.tencent.carwaiter.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;

public class TerraceDetailsAllCarStoresChildListHolder extends RecyclerView.ViewHolder {
    private TextView mTvTitle, mTvAddress, mTvPhone;
    private LinearLayout mLayout;
    private OnChildItemClickListener mChildListener;

    public TerraceDetailsAllCarStoresChildListHolder(@NonNull View itemView) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.layout);
        mTvTitle = itemView.findViewById(R.id.terrace_details_title);
        mTvAddress = itemView.findViewById(R.id.terrace_details_address);
        mTvPhone = itemView.findViewById(R.id.terrace_details_phone_number);
    }

    public void updateUI(AllCarStoresResponseBean.DataBean bean) {
        if (bean != null) {
            mTvTitle.setText(TextUtils.isEmpty(bean.getName())? "" : bean.getName());
            mTvAddress.setText(TextUtils.isEmpty(bean.getDetailedaddress())? "" : bean.getDetailedaddress());
            // The phone number is stored as a long, and 0 means no number, so only the label is
            // shown. Any other value is appended as plain decimal digits. Because the value is
            // numeric, a leading zero cannot appear.
            if (bean.getTelephone() == 0L) {
                mTvPhone.setText("联系电话：");
            } else {
                mTvPhone.setText("联系电话：" + bean.getTelephone());
            }

            // A new handler capturing the current bean is attached on every bind. mChildListener
            // is read when the row is tapped.
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is the nameabbr value, passed into the parameter the
                    // interface calls storeName.
                    mChildListener.onChildItemClick(bean.getId(), bean.getNameabbr());
                }
            });
        }
    }

    /**
     * Stores the callback used by the row click. It must be set before the row can be tapped.
     */
    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.mChildListener = listener;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int storeID, String storeName);
    }
}

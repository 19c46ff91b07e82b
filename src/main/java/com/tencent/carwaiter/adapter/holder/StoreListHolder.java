/*
 * Shows one store name and passes that name to a listener when it is tapped.
 */
package com.tencent.carwaiter.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.carwaiter.R;

public class StoreListHolder extends RecyclerView.ViewHolder {
    private TextView mTvName;
    private OnItemClickListener mListener;

    public StoreListHolder(@NonNull View itemView) {
        super(itemView);
        mTvName = itemView.findViewById(R.id.choose_name);
    }

    public void updateUI(String name) {
        mTvName.setText(name);
        // Each bind attaches a new handler that captures the current name. mListener is read at
        // tap time, so setOnItemClickListener must be called before the user can tap.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(name);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String storeName);
    }
}

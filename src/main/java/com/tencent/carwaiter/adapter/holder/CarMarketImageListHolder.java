/*
 * Shows one car-market image, loaded from its URL with Glide. A tap on the image reports the
 * holder's adapter position to a listener, with null for the list and view arguments, so the
 * receiver must supply those itself.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.R;

import java.util.List;

public class CarMarketImageListHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private ImageView mImage;
    private OnImageItemClickListener mImageItemClickListener;

    public CarMarketImageListHolder(@NonNull View itemView, Context context) {
        super(itemView);
        mContext = context;

        mImage = itemView.findViewById(R.id.item_car_market_list_image);
    }

    /**
     * A null URL skips both the load and the click binding, so a reused holder keeps the previous
     * image and click handler.
     */
    public void updateUI(final String imageUrl) {
        if (imageUrl != null) {
            Glide.with(mContext).load(imageUrl).into(mImage);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects any moves since binding.
                    mImageItemClickListener.onImageClick(getAdapterPosition(), null, null);
                }
            });
        }
    }

    public interface OnImageItemClickListener {
        void onImageClick(int position, List<String> lists, ViewGroup view);
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        mImageItemClickListener = listener;
    }
}

/*
 * RecyclerView adapter that shows one image row per string in a list and passes image clicks up to
 * a single listener. Every holder is created with a callback that calls the adapter's listener
 * with the adapter's current list, and each bind hands one string to the holder's updateUI.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.CarMarketImageListHolder;

import java.util.List;

public class CarMarketImageListAdapter extends RecyclerView.Adapter<CarMarketImageListHolder> {

    private Context mContext;
    private List<String> mList;

    /**
     * Must be set before any image is tapped, because the holder callback calls it without a null
     * check.
     */
    private OnImageItemClickListener mImageItemClickListener;

    /**
     * Only swaps the reference and does not notify, so the caller must trigger a refresh
     * afterwards.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    public CarMarketImageListAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }


    @NonNull
    @Override
    public CarMarketImageListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_market_list_image_item_layout,viewGroup,false);
        CarMarketImageListHolder carMarketImageListHolder = new CarMarketImageListHolder(view,mContext);
        carMarketImageListHolder.setOnImageItemClickListener(new CarMarketImageListHolder.OnImageItemClickListener() {
            @Override
            public void onImageClick(int position, List<String> list, ViewGroup thumbViewContainer) {
                // Passes the adapter's own mList rather than the list the holder supplied, so the
                // receiver always sees the full current list.
                mImageItemClickListener.onImageClick(position,mList,thumbViewContainer);
            }
        });
        return carMarketImageListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CarMarketImageListHolder carMarketImageListHolder, int i) {
        carMarketImageListHolder.updateUI(mList.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter may be built before data arrives.
        return mList == null ? 0 : mList.size();
    }


    public void setOnImageItemClickListener(OnImageItemClickListener itemClickListener){
        mImageItemClickListener = itemClickListener;
    }

    public interface OnImageItemClickListener{
        void onImageClick(int position,List<String> list,ViewGroup thumbViewContainer);
    }
}

/*
 * Shows the whole store list, together with a province name and a city name, inside one row whose
 * holder receives all three values at once. The names are set only through setList, so rows bound
 * after the constructor but before setList receive them as null. Store clicks inside that row
 * reach this adapter's child listener as an id and a store name.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.TerraceDetailsAllCarStoresListHolder;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;

import java.util.List;

public class TerraceDetailsAllCarStoresListAdapter extends RecyclerView.Adapter<TerraceDetailsAllCarStoresListHolder> {

    private Context mContext;
    private List<AllCarStoresResponseBean.DataBean> mList;
    private String mProName;
    private String mCityName;

    public TerraceDetailsAllCarStoresListAdapter(Context context, List<AllCarStoresResponseBean.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Sets the list and both names together; they reach the holder at the next bind, after the
     * adapter is notified.
     */
    public void setList(List<AllCarStoresResponseBean.DataBean> list, String pName, String cName) {
        mList = list;
        mProName = pName;
        mCityName = cName;
    }

    @NonNull
    @Override
    public TerraceDetailsAllCarStoresListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terrace_details_all_car_stores_list_layout, viewGroup, false);
        TerraceDetailsAllCarStoresListHolder holder = new TerraceDetailsAllCarStoresListHolder(view, mContext);
        holder.setOnChildItemClickListener(new TerraceDetailsAllCarStoresListHolder.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int id, String storeName) {
                // Relays the id and store name unchanged; the listener is read at click time.
                mChildListener.onChildItemClick(id,storeName);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TerraceDetailsAllCarStoresListHolder holder, int i) {
        // Passes the full list instead of one element, since the only position is 0.
        holder.updateUI(mList, mProName, mCityName);

    }

    // 整个列表只由一个条目展示
    @Override
    public int getItemCount() {
        // Even an empty non-null list gives one row: null gives 0, and a list of 5 stores still
        // gives 1.
        return mList == null ? 0 : 1;
    }



    /**
     * Must be set before a store inside the row is clicked.
     */
    private OnChildItemClickListener mChildListener;

    public void setOnChildItemClickListener(OnChildItemClickListener l) {
        mChildListener = l;
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(int id, String storeName);
    }



}

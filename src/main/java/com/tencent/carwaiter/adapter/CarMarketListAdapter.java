/*
 * Adapter for the car market feed: it chooses one of three row layouts from each item's type and
 * picture keys, and builds a CarMarketListHolder for that layout. Each holder gets callbacks that
 * pass item, user info, delete, report and (for layout one only) image clicks on to listeners
 * stored in the adapter. onBindViewHolder hands the item and the adapter-wide delete flag to the
 * holder. The list is held by reference and replaced with setList without notification, so the
 * caller refreshes after changing it.
 */
package com.tencent.carwaiter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.holder.CarMarketListHolder;
import com.tencent.carwaiter.bean.response.QueryAllCarMarketListResponseBean;

import java.util.List;

/**
 * Description: 车市列表Adapter
 */

public class CarMarketListAdapter extends RecyclerView.Adapter<CarMarketListHolder> {

    /**
     * View type values; getItemViewType returns them and onCreateViewHolder uses them to pick the
     * layout file.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;

    private Context mContext;
    private List<QueryAllCarMarketListResponseBean.DataBean> mList;

    private OnItemClickListener mItemClickListener;
    private OnUserInfoClickListener mUserInfoClickListener;
    private OnImageItemClickListener mImageItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    private OnItemReportClickListener mItemReportClickListener;

    /**
     * Fixed at construction and passed to every bind, so it applies to all rows.
     */
    private boolean mCanDelete = false;

    public void setList(List<QueryAllCarMarketListResponseBean.DataBean> list) {
        mList = list;
    }

    /**
     * The same context is passed to every holder this adapter creates.
     */
    public CarMarketListAdapter(Context context, List<QueryAllCarMarketListResponseBean.DataBean> list, boolean canDelete) {
        mContext = context;
        mList = list;
        mCanDelete = canDelete;
    }

    /**
     * 获取布局的类型
     */
    @Override
    public int getItemViewType(int position) {
        // type为1用第二种布局，type为0且图片只有一张时用第三种布局，其余用第一种布局
        if (mList.get(position).getType() == 0) {
            // Java's split drops trailing empty pieces, so "a.jpg," gives one piece and picks
            // TYPE_THREE, while "a.jpg" (no comma), "a,b" (two pieces) and "," (zero pieces) all
            // fall through to TYPE_ONE.
            if (mList.get(position).getPicKeys() != null && mList.get(position).getPicKeys().contains(",") &&
                    mList.get(position).getPicKeys().split(",").length == 1) {
                return TYPE_THREE;
            }
            // A type 0 item that does not match the single-key test.
            return TYPE_ONE;
        } else if (mList.get(position).getType() == 1) {
            return TYPE_TWO;
        }
        // Any type other than 0 or 1 also uses layout one.
        return TYPE_ONE;
    }

    @NonNull
    @Override
    public CarMarketListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CarMarketListHolder carMarketListHolder;
        if (i == TYPE_ONE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_market_layout_one, viewGroup, false);
            // The view type is passed to the holder along with the context, so one holder class
            // serves all three layouts.
            carMarketListHolder = new CarMarketListHolder(view, mContext, i);
            carMarketListHolder.setOnItemClickListener(new CarMarketListHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    // All the forwarding callbacks call the adapter's listeners without null
                    // checks, so each setter must be called before the list can be clicked.
                    mItemClickListener.onItemClick(id);
                }
            });
            carMarketListHolder.setOnUserInfoClickListener(new CarMarketListHolder.OnUserInfoClickListener() {
                @Override
                public void onUserInfoClick(int id, int userId) {

                    mUserInfoClickListener.onUserInfoClick(id, userId);
                }
            });
            // Only layout one and the fallback branch wire an image listener; layouts two and
            // three never forward image clicks.
            carMarketListHolder.setOnImageItemClickListener(new CarMarketListHolder.OnImageItemClickListener() {
                @Override
                public void onImageClick(int position, List<String> list, ViewGroup thumbViewContainer) {
                    mImageItemClickListener.onImageClick(position, list, thumbViewContainer);
                }
            });
            carMarketListHolder.setOnItemDeleteClickListener(new CarMarketListHolder.OnItemDeleteClickListener() {
                @Override
                public void onDeleteClick(int id, int position) {
                    mItemDeleteClickListener.onDeleteClick(id, position);
                }
            });
            carMarketListHolder.setOnItemReportClickListener(new CarMarketListHolder.OnItemReportClickListener() {
                @Override
                public void onReportClick(int id, int position, boolean canComplain) {
                    // The holder decides canComplain, and the adapter passes it through unchanged.
                    mItemReportClickListener.onReportClick(id, position, canComplain);
                }
            });
        } else if (i == TYPE_TWO) {
            // Layout two is for type 1 items and wires four listeners: item, user info, delete and
            // report.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_market_layout_two, viewGroup, false);
            carMarketListHolder = new CarMarketListHolder(view, mContext, i);
            carMarketListHolder.setOnItemClickListener(new CarMarketListHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    mItemClickListener.onItemClick(id);
                }
            });
            carMarketListHolder.setOnUserInfoClickListener(new CarMarketListHolder.OnUserInfoClickListener() {
                @Override
                public void onUserInfoClick(int id, int userId) {

                    mUserInfoClickListener.onUserInfoClick(id, userId);
                }
            });
            carMarketListHolder.setOnItemDeleteClickListener(new CarMarketListHolder.OnItemDeleteClickListener() {
                @Override
                public void onDeleteClick(int id, int position) {
                    mItemDeleteClickListener.onDeleteClick(id, position);
                }
            });
            carMarketListHolder.setOnItemReportClickListener(new CarMarketListHolder.OnItemReportClickListener() {
                @Override
                public void onReportClick(int id, int position, boolean canComplain) {
                    mItemReportClickListener.onReportClick(id, position, canComplain);
                }
            });
        } else if(i == TYPE_THREE){
            // Layout three is for the single-picture case and wires the same four listeners as
            // layout two.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_market_layout_three, viewGroup, false);
            carMarketListHolder = new CarMarketListHolder(view, mContext, i);
            carMarketListHolder.setOnItemClickListener(new CarMarketListHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    mItemClickListener.onItemClick(id);
                }
            });
            carMarketListHolder.setOnUserInfoClickListener(new CarMarketListHolder.OnUserInfoClickListener() {
                @Override
                public void onUserInfoClick(int id, int userId) {

                    mUserInfoClickListener.onUserInfoClick(id, userId);
                }
            });
            carMarketListHolder.setOnItemDeleteClickListener(new CarMarketListHolder.OnItemDeleteClickListener() {
                @Override
                public void onDeleteClick(int id, int position) {
                    mItemDeleteClickListener.onDeleteClick(id, position);
                }
            });
            carMarketListHolder.setOnItemReportClickListener(new CarMarketListHolder.OnItemReportClickListener() {
                @Override
                public void onReportClick(int id, int position, boolean canComplain) {
                    mItemReportClickListener.onReportClick(id, position, canComplain);
                }
            });
        } else {
            // Any other view type value is handled exactly like TYPE_ONE, using layout one with
            // all five listeners.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_market_layout_one, viewGroup, false);
            carMarketListHolder = new CarMarketListHolder(view, mContext, i);
            carMarketListHolder.setOnItemClickListener(new CarMarketListHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int id) {
                    mItemClickListener.onItemClick(id);
                }
            });
            carMarketListHolder.setOnUserInfoClickListener(new CarMarketListHolder.OnUserInfoClickListener() {
                @Override
                public void onUserInfoClick(int id, int userId) {

                    mUserInfoClickListener.onUserInfoClick(id, userId);
                }
            });
            carMarketListHolder.setOnImageItemClickListener(new CarMarketListHolder.OnImageItemClickListener() {
                @Override
                public void onImageClick(int position, List<String> list, ViewGroup thumbViewContainer) {
                    mImageItemClickListener.onImageClick(position, list, thumbViewContainer);
                }
            });
            carMarketListHolder.setOnItemDeleteClickListener(new CarMarketListHolder.OnItemDeleteClickListener() {
                @Override
                public void onDeleteClick(int id, int position) {
                    mItemDeleteClickListener.onDeleteClick(id, position);
                }
            });
            carMarketListHolder.setOnItemReportClickListener(new CarMarketListHolder.OnItemReportClickListener() {
                @Override
                public void onReportClick(int id, int position, boolean canComplain) {
                    mItemReportClickListener.onReportClick(id, position, canComplain);
                }
            });
        }

        return carMarketListHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CarMarketListHolder carMarketListHolder, int i) {
        // The holder gets the canDelete flag on every bind, since a recycled view may be reused
        // for any item.
        carMarketListHolder.updateUI(mList.get(i), mCanDelete);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnUserInfoClickListener(OnUserInfoClickListener userInfoClickListener) {
        mUserInfoClickListener = userInfoClickListener;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener itemClickListener) {
        mImageItemClickListener = itemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener itemClickListener) {
        mItemDeleteClickListener = itemClickListener;
    }

    public void setOnItemReportClickListener(OnItemReportClickListener itemClickListener) {
        mItemReportClickListener = itemClickListener;
    }

    /**
     * Each adapter-level listener below matches a holder callback one-to-one, so what the holder
     * passes reaches the screen unchanged.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public interface OnUserInfoClickListener {
        void onUserInfoClick(int id, int userId);
    }

    public interface OnImageItemClickListener {
        void onImageClick(int position, List<String> list, ViewGroup thumbViewContainer);
    }

    public interface OnItemDeleteClickListener {
        void onDeleteClick(int id, int position);
    }

    public interface OnItemReportClickListener {
        void onReportClick(int id, int position, boolean canComplain);
    }
}

/*
 * Binds one car-market post in one of three layouts, chosen by the type fixed at construction: a
 * three-column nested image grid, a text label with the car model name, or a single image. The
 * author name, description, city, date and avatar are filled the same way for every type. The row
 * then shows either a delete action or a report action, depending on canDelete and on whether the
 * post's author is the logged-in user. Each tap is forwarded to one of five listeners set by the
 * owner, carrying the post id and, where needed, the current adapter position.
 */
package com.tencent.carwaiter.adapter.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.CarMarketImageListAdapter;
import com.tencent.carwaiter.adapter.CarMarketListAdapter;
import com.tencent.carwaiter.bean.response.QueryAllCarMarketListResponseBean;
import com.tencent.carwaiter.utils.DateUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CarMarketListHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private CarMarketImageListAdapter mAdapter;
    private ImageView mImage;
    private XCRoundImageView mImgHead;
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvLocation;
    private TextView mTvTag;
    private TextView mTvDelete;
    private TextView mTvImageText;
    private List<String> mImageUrls;
    private LinearLayout mUserLayout;
    private LinearLayout mLocationLayout;
    private LinearLayout mLayout;
    /**
     * mType is fixed for the holder's life and decides which views exist. mRecyclerView and
     * mAdapter are created only for TYPE_ONE, and mTvImageText is looked up only for TYPE_TWO.
     */
    private int mType;

    private OnItemClickListener mItemClickListener;
    private OnUserInfoClickListener mUserInfoClickListener;
    private OnImageItemClickListener mImageItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    private TextView mTvReport;
    private OnItemReportClickListener mItemReportClickListener;

    public CarMarketListHolder(@NonNull View itemView, Context context, int type) {
        super(itemView);
        mContext = context;
        mType = type;

        if (mType == CarMarketListAdapter.TYPE_ONE) {
            mRecyclerView = itemView.findViewById(R.id.item_car_market_list);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // The nested adapter starts with no list; updateUI supplies one on each bind.
            mAdapter = new CarMarketImageListAdapter(null, mContext);
            mRecyclerView.setAdapter(mAdapter);
        } else if (mType == CarMarketListAdapter.TYPE_TWO) {
            mTvImageText = itemView.findViewById(R.id.item_car_market_list_image_text);
        }

        // These common views are looked up for every type; mImage is drawn into only for
        // TYPE_THREE.
        mImage = itemView.findViewById(R.id.item_car_market_list_image);
        mImgHead = itemView.findViewById(R.id.item_car_market_list_head_img);
        mTvTitle = itemView.findViewById(R.id.item_car_market_list_title);
        mTvName = itemView.findViewById(R.id.item_car_market_list_name);
        mTvTime = itemView.findViewById(R.id.item_car_market_list_time);
        mTvLocation = itemView.findViewById(R.id.item_car_market_list_location);
        mTvTag = itemView.findViewById(R.id.item_car_market_list_tag);
        mTvDelete = itemView.findViewById(R.id.item_car_market_list_delete);
        mTvReport = itemView.findViewById(R.id.item_car_market_list_report);
        mUserLayout = itemView.findViewById(R.id.item_car_market_list_user_layout);
        mLocationLayout = itemView.findViewById(R.id.item_car_market_list_location_layout);
        mLayout = itemView.findViewById(R.id.item_car_market_list_item_layout);
    }

    public void updateUI(final QueryAllCarMarketListResponseBean.DataBean bean, boolean canDelete) {
        if (bean != null) {
            if (mType == CarMarketListAdapter.TYPE_ONE) {
                // When picKeys is empty, the grid is not touched, so a recycled TYPE_ONE holder
                // keeps the previous post's images.
                if (!TextUtils.isEmpty(bean.getPicKeys())) {
                    // Each comma-separated key becomes a full URL. For example, picKeys
                    // "a.jpg,b.jpg" gives two entries: APP_BASE_IMAGE_URL+"a.jpg" and
                    // APP_BASE_IMAGE_URL+"b.jpg".
                    String[] picKeys = bean.getPicKeys().split(",");
                    mImageUrls = new ArrayList<>();
                    for (int i = 0; i < picKeys.length; i++) {
                        mImageUrls.add(Constant.APP_BASE_IMAGE_URL + picKeys[i]);
                    }
                    mAdapter.setList(mImageUrls);
                    mAdapter.notifyDataSetChanged();
                    // The relay passes on the inner adapter's position and list, but it swaps the
                    // inner view argument for this holder's grid RecyclerView.
                    mAdapter.setOnImageItemClickListener(new CarMarketImageListAdapter.OnImageItemClickListener() {
                        @Override
                        public void onImageClick(int position, List<String> lists, ViewGroup view) {
                            mImageItemClickListener.onImageClick(position, lists, mRecyclerView);
                        }
                    });
                }
            } else if (mType == CarMarketListAdapter.TYPE_TWO) {
                mTvImageText.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());
            } else if (mType == CarMarketListAdapter.TYPE_THREE) {
                // All commas are stripped and the result is used as one key, so "x.jpg," loads
                // APP_BASE_IMAGE_URL+"x.jpg". Unlike TYPE_ONE, picKeys is not checked for null or
                // empty here.
                Glide.with(mContext).load(Constant.APP_BASE_IMAGE_URL + bean.getPicKeys().replace(",", "")).into(mImage);
            }

            mTvName.setText(TextUtils.isEmpty(bean.getUserInfoName()) ? "" : bean.getUserInfoName());
            mTvTitle.setText(TextUtils.isEmpty(bean.getDescs()) ? "" : bean.getDescs());

            // INVISIBLE rather than GONE keeps the location area's space, so rows with and without
            // a city line up the same.
            if (TextUtils.isEmpty(bean.getCityName())) {
                mLocationLayout.setVisibility(View.INVISIBLE);
            } else {
                mLocationLayout.setVisibility(View.VISIBLE);
                mTvLocation.setText(bean.getCityName());
            }

            // updateTime is divided by 1000 before formatting, and only the first 10 characters of
            // the formatted text are shown. The formatted string must therefore have at least 10
            // characters, or substring throws.
            mTvTime.setText(DateUtils.formatTime(bean.getUpdateTime() / 1000L).substring(0, 10));
            Glide.with(mContext).load(Constant.APP_BASE_IMAGE_URL + bean.getHeadImage()).into(mImgHead);

            // Only TYPE_TWO rows open the post on a whole-row tap. Other types rely on their image
            // callbacks and the user area.
            if (mType == CarMarketListAdapter.TYPE_TWO) {
                mLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(bean.getId());
                    }
                });
            }

            mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post id and the author's user id are sent together, so the receiver can
                    // identify both.
                    mUserInfoClickListener.onUserInfoClick(bean.getId(), bean.getUserinfoId());
                }
            });

            // In delete mode the report action is always hidden. Otherwise delete is hidden, and
            // report is shown only for posts by other users.
            if (canDelete) {
                mTvReport.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);

                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at tap time, so the receiver can remove the
                        // right row even after earlier rows were removed.
                        mItemDeleteClickListener.onDeleteClick(bean.getId(), getAdapterPosition());
                    }
                });
            } else {
                // 如果是当前登陆用户发的内容不能举报
                if (SharedPreferencesUtil.getUserID(mContext).equals(String.valueOf(bean.getUserinfoId()))) {
                    mTvReport.setVisibility(View.GONE);
                } else {
                    mTvReport.setVisibility(View.VISIBLE);
                }
                mTvDelete.setVisibility(View.GONE);

                // The report handler is attached even when the report view is hidden. hasComplain
                // equal to 1 sends canComplain false; any other value, for example 0, sends true.
                mTvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getHasComplain() == 1) {
                            mItemReportClickListener.onReportClick(bean.getId(), getAdapterPosition(), false);
                        } else {
                            mItemReportClickListener.onReportClick(bean.getId(), getAdapterPosition(), true);
                        }
                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    public interface OnItemDeleteClickListener {
        // position=当前数据的位置
        void onDeleteClick(int id, int position);
    }

    /**
     * uid carries the post author's user id, taken from getUserinfoId.
     */
    public interface OnUserInfoClickListener {
        void onUserInfoClick(int id, int uid);
    }

    public interface OnImageItemClickListener {
        void onImageClick(int position, List<String> lists, ViewGroup view);
    }

    public interface OnItemReportClickListener {
        // position=当前数据的位置
        void onReportClick(int id, int position, boolean canComplain);
    }

    /**
     * Every listener here is called without a null check, so each one must be set before its view
     * can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnUserInfoClickListener(OnUserInfoClickListener listener) {
        mUserInfoClickListener = listener;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        mImageItemClickListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        mItemDeleteClickListener = listener;
    }

    public void setOnItemReportClickListener(OnItemReportClickListener listener) {
        mItemReportClickListener = listener;
    }
}

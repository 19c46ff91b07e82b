/*
 * Lists one user's market posts and lets the viewer open them, view their images, complain about
 * them or, on their own page, delete them. getUserCarMarketList runs in every onResume, so the
 * list loads on first show and again on each return. Its reply (code 200) replaces mList
 * wholesale. A delete stores the row's position in deletePosition before posting, and the 300
 * reply removes that row locally without reloading. Other reply codes go to RequestUtils.fail.
 */
package com.tencent.carwaiter.activity.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.CarMarketListAdapter;
import com.tencent.carwaiter.bean.request.QueryDeleteUserCarMarketRequestBean;
import com.tencent.carwaiter.bean.request.QueryUserCarMarketListRequestBean;
import com.tencent.carwaiter.bean.response.QueryAllCarMarketListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.PhotoLoader;
import com.tencent.carwaiter.utils.RequestUtils;

import indi.liyi.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页：the posts of the user in the "id" extra. Started from the mine tab with "type" 1, it is
 * the signed-in user's own page, where a post can be deleted.
 */
public class CarMarketUserPageActivity extends BaseActivity {

    @BindView(R.id.user_page_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageViewer)
    ImageViewer mImageViewer;

    private CarMarketListAdapter mAdapter;
    /**
     * Backing list handed to the adapter through setList; only the handler changes it, on the main
     * thread.
     */
    private List<QueryAllCarMarketListResponseBean.DataBean> mList = new ArrayList<>();
    /**
     * Both are read from the extras in initViews; type is passed to the adapter as true only when
     * it equals 1.
     */
    private int userId = 0, type = 0;
    /**
     * Position of the row whose delete was clicked last; the 300 reply reads it to know which row
     * to remove.
     */
    private int deletePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_market_user_page_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list after coming back from the
        // details or complaint screen; onResume also follows onCreate, so the first load happens
        // here too.
        getUserCarMarketList();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("个人主页");
        // Read in initViews because the adapter flag below depends on type.
        userId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        // PhotoLoader supplies image loading to the full-screen viewer.
        mImageViewer.imageLoader(new PhotoLoader());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list; the first 200 reply sets mList.
        mAdapter = new CarMarketListAdapter(this, null, type == 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new CarMarketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent(CarMarketUserPageActivity.this, CarMarketDetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mAdapter.setOnUserInfoClickListener(new CarMarketListAdapter.OnUserInfoClickListener() {
            @Override
            public void onUserInfoClick(int id, int userId) {
                // Every row is this page's user.
            }
        });
        mAdapter.setOnImageItemClickListener(new CarMarketListAdapter.OnImageItemClickListener() {
            @Override
            public void onImageClick(int position, List<String> images, ViewGroup viewGroup) {
                // Opens the full-screen viewer over the tapped row's images, starting at the given
                // position and tied to the row's view group.
                mImageViewer.overlayStatusBar(false)
                        .imageData(images)
                        .bindViewGroup(viewGroup)
                        .watch(position);
            }
        });
        mAdapter.setOnItemReportClickListener(new CarMarketListAdapter.OnItemReportClickListener() {
            @Override
            public void onReportClick(int id, int position, boolean canComplain) {
                // This page has no report menu: the post's complaint screen opens directly.
                Intent intent = new Intent(CarMarketUserPageActivity.this, CarMarketComplainActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemDeleteClickListener(new CarMarketListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onDeleteClick(int id, int position) {
                // Saved before the request so the 300 reply can find the row; a second delete
                // clicked before the first reply overwrites it.
                deletePosition = position;
                deleteCarMarket(id);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The image viewer gets each key first; the activity handles the key only when the viewer
        // returns false.
        return mImageViewer.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    QueryAllCarMarketListResponseBean bean = (QueryAllCarMarketListResponseBean) msg.obj;
                    // Clearing and then adding keeps the same list instance the adapter holds; a
                    // null data field leaves the list empty.
                    mList.clear();
                    if (bean.getData() != null) {
                        mList.addAll(bean.getData());
                    }
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 300:
                    // Removes the row locally instead of reloading, at the position saved when
                    // delete was clicked.
                    mList.remove(deletePosition);
                    mAdapter.notifyItemRemoved(deletePosition);
                    // Rebinds the rows after the removed one so they show their new positions;
                    // e.g. with 5 rows, deleting position 1 leaves 4 and rebinds the range (1, 3).
                    mAdapter.notifyItemRangeChanged(deletePosition, mList.size() - deletePosition);
                    Toast.makeText(CarMarketUserPageActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    RequestUtils.fail(CarMarketUserPageActivity.this, msg);
                    break;
            }
        }
    };

    /**
     * 用户发布的车市列表
     */
    private void getUserCarMarketList() {
        QueryUserCarMarketListRequestBean bean = new QueryUserCarMarketListRequestBean();
        QueryUserCarMarketListRequestBean.DataBean dataBean = new QueryUserCarMarketListRequestBean.DataBean();
        dataBean.setUserId(userId);
        bean.setData(dataBean);
        // Reply code 200 is the list case in the handler.
        RequestUtils.post(this, bean, Constant.APP_QUERY_USER_CAR_MARKET_LIST_URL, QueryAllCarMarketListResponseBean.class, handler, 200);
    }

    /**
     * 删除自己发布的车源
     */
    private void deleteCarMarket(int id) {
        QueryDeleteUserCarMarketRequestBean bean = new QueryDeleteUserCarMarketRequestBean();
        QueryDeleteUserCarMarketRequestBean.DataBean dataBean = new QueryDeleteUserCarMarketRequestBean.DataBean();
        dataBean.setId(id);
        bean.setData(dataBean);
        // SendSMSResponseBean serves only as the reply type; code 300 routes the reply to the row
        // removal.
        RequestUtils.post(this, bean, Constant.APP_DELETE_USER_CAR_MARKET_URL, SendSMSResponseBean.class, handler, 300);
    }
}

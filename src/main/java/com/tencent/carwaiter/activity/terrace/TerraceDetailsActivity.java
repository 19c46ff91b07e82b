/*
 * Shows the details screen of one activity. On create it sends three posts keyed by the activity
 * id: the details, the car models at level 3, and the stores for the current province and city.
 * One Handler applies each reply by its what code (200, 201 or 202) and passes any other code to
 * RequestUtils.fail. Picking a region in the dialog rewrites province and city and re-sends only
 * the store query. Tapping a store opens TerraceQuotaPayActivity with the activity id and the
 * store's id and name.
 */
package com.tencent.carwaiter.activity.terrace;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.TerraceDetailsAllCarOptionListAdapter;
import com.tencent.carwaiter.adapter.TerraceDetailsAllCarStoresListAdapter;
import com.tencent.carwaiter.bean.request.QueryActivityDetailsRequestBean;
import com.tencent.carwaiter.bean.request.QueryAllCarStoresRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarOptionByActivityIdRequestBean;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;
import com.tencent.carwaiter.bean.response.QueryActivityDetailsResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarOptionByActivityIDResponseBean;
import com.tencent.carwaiter.utils.NumFormat;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情：活动、适用车型、按省市的门店；点击门店去预约名额
 */
public class TerraceDetailsActivity extends BaseActivity {
    /**
     * Set to the latest created instance in onCreate; nothing in this class clears it.
     */
    public static TerraceDetailsActivity instance;

    @BindView(R.id.terrace_details_img)
    ImageView mImgActivity;
    @BindView(R.id.terrace_details_activity_title)
    TextView mTvTitle;
    @BindView(R.id.terrace_details_activity_info)
    TextView mTvInfo;
    @BindView(R.id.terrace_details_car_option_list)
    RecyclerView mRecyclerViewOption;
    @BindView(R.id.terrace_details_region)
    TextView mTvRegion;
    @BindView(R.id.terrace_details_car_stores_list)
    RecyclerView mRecyclerViewStores;

    private TerraceDetailsAllCarOptionListAdapter mOptionAdapter;
    private TerraceDetailsAllCarStoresListAdapter mStoresAdapter;
    /**
     * Set only from a reply that arrived while province was empty, which is the nationwide list. A
     * filtered reply never replaces it, so the region dialog keeps offering every region.
     */
    private List<AllCarStoresResponseBean.DataBean> mAllStores = new ArrayList<>();//活动的全部门店，切换地区时从中取省市
    /**
     * Read from the "id" extra in initData, or 0 when there is no intent. It goes into all three
     * requests and into the store click's intent.
     */
    private int activityId;
    /**
     * Read from the "picType" extra, or 0 when there is no intent. It is used only in the details
     * request.
     */
    private int picType;
    /**
     * An empty province and city mean nationwide. The region dialog always sets both together, and
     * getStoreList sends them as they are.
     */
    private String province = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_details_layout);
        ButterKnife.bind(this);
        instance = this;
        // initViews creates the adapters and listeners that the Handler fills with the replies to
        // the posts initData sends.
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("活动详情");

        mRecyclerViewOption.setLayoutManager(new LinearLayoutManager(this));
        // Starts with a null list, which the adapter counts as zero rows until reply 201 sets one.
        mOptionAdapter = new TerraceDetailsAllCarOptionListAdapter(null);
        mRecyclerViewOption.setAdapter(mOptionAdapter);

        mRecyclerViewStores.setLayoutManager(new LinearLayoutManager(this));
        mStoresAdapter = new TerraceDetailsAllCarStoresListAdapter(this, null);
        mRecyclerViewStores.setAdapter(mStoresAdapter);
        // The row supplies storeId and storeName. activityId is read from this screen when the
        // click happens.
        mStoresAdapter.setOnChildItemClickListener(new TerraceDetailsAllCarStoresListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int storeId, String storeName) {
                Intent intent = new Intent(TerraceDetailsActivity.this, TerraceQuotaPayActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The id arrives under the extra "id" and is sent on to the next screen as
            // "activityId".
            activityId = intent.getIntExtra("id", 0);
            picType = intent.getIntExtra("picType", 0);
        }

        QueryActivityDetailsRequestBean bean = new QueryActivityDetailsRequestBean();
        QueryActivityDetailsRequestBean.DataBean dataBean = new QueryActivityDetailsRequestBean.DataBean();
        dataBean.setId(activityId);
        dataBean.setPicType(picType);
        bean.setData(dataBean);
        // The last argument is the what code the Handler switches on. 200, 201 and 202 tell the
        // three replies apart.
        RequestUtils.post(this, bean, Constant.APP_ACTIVITY_DETAILS_URL, QueryActivityDetailsResponseBean.class, handler, 200);

        QueryCarOptionByActivityIdRequestBean optionBean = new QueryCarOptionByActivityIdRequestBean();
        QueryCarOptionByActivityIdRequestBean.DataBean optionData = new QueryCarOptionByActivityIdRequestBean.DataBean();
        optionData.setActivityId(activityId);
        // TerraceQuotaPayActivity sends the same level 3 for its model list.
        optionData.setCarmodelLevel(3);
        optionBean.setData(optionData);
        RequestUtils.post(this, optionBean, Constant.APP_QUERY_OPTION_BY_ACTIVITY_ID_URL, QueryCarOptionByActivityIDResponseBean.class, handler, 201);

        getStoreList();
    }

    @Override
    protected void initListener() {
        mTvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap from mAllStores: "全国" first, then each distinct "province
                // city" pair in store order, with duplicates dropped by contains. Example: stores
                // in A X, A X and B Y give 全国, A X, B Y.
                final List<String> regions = new ArrayList<>();
                regions.add("全国");
                for (AllCarStoresResponseBean.DataBean store : mAllStores) {
                    if (!regions.contains(store.getProvince() + " " + store.getCity())) {
                        regions.add(store.getProvince() + " " + store.getCity());
                    }
                }
                new android.app.AlertDialog.Builder(TerraceDetailsActivity.this)
                        .setTitle("选择地区")
                        .setItems(regions.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is 全国 and clears both fields. Any other entry is split
                                // at the space, part 0 becoming the province and part 1 the city,
                                // and the store list is then fetched again.
                                province = which == 0 ? "" : regions.get(which).split(" ")[0];
                                city = which == 0 ? "" : regions.get(which).split(" ")[1];
                                getStoreList();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 活动在所选省市的门店（没选为全国）
     */
    private void getStoreList() {
        QueryAllCarStoresRequestBean bean = new QueryAllCarStoresRequestBean();
        QueryAllCarStoresRequestBean.DataBean dataBean = new QueryAllCarStoresRequestBean.DataBean();
        dataBean.setActivityId(activityId);
        dataBean.setProvince(province);
        dataBean.setCity(city);
        bean.setData(dataBean);
        RequestUtils.post(this, bean, Constant.APP_ADDRESS_PROVINCE_CITY_URL, AllCarStoresResponseBean.class, handler, 202);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Reply 200 carries the details. Only the first picture of
                    // getListSmallTwoActivityPic is loaded, prefixed with APP_BASE_IMAGE_URL. When
                    // that list is null or empty, the image view is left as it is.
                    QueryActivityDetailsResponseBean.DataBean bean = ((QueryActivityDetailsResponseBean) msg.obj).getData();
                    if (bean.getListSmallTwoActivityPic() != null && bean.getListSmallTwoActivityPic().size() > 0) {
                        Glide.with(TerraceDetailsActivity.this).load(Constant.APP_BASE_IMAGE_URL + bean.getListSmallTwoActivityPic().get(0).getPic()).into(mImgActivity);
                    }
                    mTvTitle.setText(bean.getTitle());
                    // Both amounts go through NumFormat.doubleFormat, and the end time shows only
                    // its first 10 characters.
                    mTvInfo.setText("返点：" + NumFormat.doubleFormat(bean.getMiddleRebatesDecimal()) + "元"
                            + "\n保证金：" + NumFormat.doubleFormat(bean.getDeposit()) + "元/辆"
                            + "\n截止日期：" + bean.getEndTime().substring(0, 10)
                            + "\n剩余名额：" + bean.getFreeQuota() + "个");
                    break;
                case 201:
                    // The adapter only swaps its list reference, so notifyDataSetChanged is needed
                    // to redraw.
                    mOptionAdapter.setList(((QueryCarOptionByActivityIDResponseBean) msg.obj).getData());
                    mOptionAdapter.notifyDataSetChanged();
                    break;
                case 202:
                    List<AllCarStoresResponseBean.DataBean> stores = ((AllCarStoresResponseBean) msg.obj).getData();
                    // Only a nationwide reply refreshes mAllStores. For example, after picking B Y
                    // the reply lists only B Y stores, and mAllStores keeps every region.
                    if (province.isEmpty()) {
                        mAllStores = stores;
                    }
                    // The adapter receives the current province and city along with the stores.
                    mStoresAdapter.setList(stores, province, city);
                    mStoresAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Every code other than 200, 201 and 202 goes to RequestUtils.fail with the
                    // whole message.
                    RequestUtils.fail(TerraceDetailsActivity.this, msg);
                    break;
            }
        }
    };
}

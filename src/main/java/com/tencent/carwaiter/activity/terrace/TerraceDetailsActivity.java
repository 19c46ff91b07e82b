package com.tencent.carwaiter.activity.terrace;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.adapter.TerraceDetailsAllCarOptionListAdapter;
import com.tencent.carwaiter.adapter.TerraceDetailsAllCarStoresListAdapter;
import com.tencent.carwaiter.bean.request.BaseRequestBean;
import com.tencent.carwaiter.bean.request.QueryActivityDetailsRequestBean;
import com.tencent.carwaiter.bean.request.QueryAllCarStoresRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarOptionByActivityIdRequestBean;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;
import com.tencent.carwaiter.bean.response.QueryActivityDetailsResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarOptionByActivityIDResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.BaseRequestParamUtils;
import com.tencent.carwaiter.utils.NumFormat;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 活动详情：活动、适用车型、按省市的门店；点击门店去预约名额
 */
public class TerraceDetailsActivity extends BaseActivity {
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
    private List<AllCarStoresResponseBean.DataBean> mAllStores = new ArrayList<>();//活动的全部门店，切换地区时从中取省市
    private int id;
    private int picType;
    private String province = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_details_layout);
        ButterKnife.bind(this);
        instance = this;
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("活动详情");

        mRecyclerViewOption.setLayoutManager(new LinearLayoutManager(this));
        mOptionAdapter = new TerraceDetailsAllCarOptionListAdapter(null);
        mRecyclerViewOption.setAdapter(mOptionAdapter);

        mRecyclerViewStores.setLayoutManager(new LinearLayoutManager(this));
        mStoresAdapter = new TerraceDetailsAllCarStoresListAdapter(this, null);
        mRecyclerViewStores.setAdapter(mStoresAdapter);
        mStoresAdapter.setOnChildItemClickListener(new TerraceDetailsAllCarStoresListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int storeId, String address) {
                Intent intent = new Intent(TerraceDetailsActivity.this, TerraceQuotaPayActivity.class);
                intent.putExtra("activityId", id);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", address);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            picType = intent.getIntExtra("picType", 0);
        }

        QueryActivityDetailsRequestBean bean = new QueryActivityDetailsRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(bean);
        QueryActivityDetailsRequestBean.DataBean dataBean = new QueryActivityDetailsRequestBean.DataBean();
        dataBean.setId(id);
        dataBean.setPicType(picType);
        bean.setData(dataBean);
        post(Constant.APP_ACTIVITY_DETAILS_URL, bean, QueryActivityDetailsResponseBean.class, 200);

        QueryCarOptionByActivityIdRequestBean optionBean = new QueryCarOptionByActivityIdRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(optionBean);
        QueryCarOptionByActivityIdRequestBean.DataBean optionData = new QueryCarOptionByActivityIdRequestBean.DataBean();
        optionData.setActivityId(id);
        optionData.setCarmodelLevel(3);
        optionBean.setData(optionData);
        post(Constant.APP_QUERY_OPTION_BY_ACTIVITY_ID_URL, optionBean, QueryCarOptionByActivityIDResponseBean.class, 201);

        getStoreList();
    }

    @Override
    protected void initListener() {
        mTvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        BaseRequestParamUtils.setBaseBeanParam(bean);
        QueryAllCarStoresRequestBean.DataBean dataBean = new QueryAllCarStoresRequestBean.DataBean();
        dataBean.setActivityId(id);
        dataBean.setProvince(province);
        dataBean.setCity(city);
        bean.setData(dataBean);
        post(Constant.APP_ADDRESS_PROVINCE_CITY_URL, bean, AllCarStoresResponseBean.class, 202);
    }

    private void post(String url, BaseRequestBean bean, final Class<?> responseClass, final int what) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bean));
        Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .url(url)
                .post(body)
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----TerraceDetails", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                SendSMSResponseBean responseBean = new Gson().fromJson(resp, SendSMSResponseBean.class);
                if ("0".equals(responseBean.getStatus())) {
                    handler.obtainMessage(what, new Gson().fromJson(resp, responseClass)).sendToTarget();
                } else if ("400".equals(responseBean.getStatus())) {
                    handler.obtainMessage(10001, responseBean.getMsg()).sendToTarget();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    QueryActivityDetailsResponseBean.DataBean bean = ((QueryActivityDetailsResponseBean) msg.obj).getData();
                    if (bean.getListSmallTwoActivityPic() != null && bean.getListSmallTwoActivityPic().size() > 0) {
                        Glide.with(TerraceDetailsActivity.this).load(Constant.APP_BASE_IMAGE_URL + bean.getListSmallTwoActivityPic().get(0).getPic()).into(mImgActivity);
                    }
                    mTvTitle.setText(bean.getTitle());
                    mTvInfo.setText("返点：" + NumFormat.doubleFormat(bean.getMiddleRebatesDecimal()) + "元"
                            + "\n保证金：" + NumFormat.doubleFormat(bean.getDeposit()) + "元/辆"
                            + "\n截止日期：" + bean.getEndTime().substring(0, 10)
                            + "\n剩余名额：" + bean.getFreeQuota() + "个");
                    break;
                case 201:
                    mOptionAdapter.setList(((QueryCarOptionByActivityIDResponseBean) msg.obj).getData());
                    mOptionAdapter.notifyDataSetChanged();
                    break;
                case 202:
                    List<AllCarStoresResponseBean.DataBean> stores = ((AllCarStoresResponseBean) msg.obj).getData();
                    if (province.isEmpty()) {
                        mAllStores = stores;
                    }
                    mStoresAdapter.setList(stores, province, city);
                    mStoresAdapter.notifyDataSetChanged();
                    break;
                case 10001:
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(TerraceDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                        //提示需要登录时 清除用户信息并跳转到登录界面
                        if (message.contains("登录")) {
                            SharedPreferencesUtil.clear(TerraceDetailsActivity.this);
                            Intent intentLogin = new Intent(TerraceDetailsActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };
}

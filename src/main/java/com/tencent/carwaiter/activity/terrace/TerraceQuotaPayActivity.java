package com.tencent.carwaiter.activity.terrace;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.adapter.TerraceScreenChildAdapter;
import com.tencent.carwaiter.bean.request.BaseRequestBean;
import com.tencent.carwaiter.bean.request.MakerLockCarRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarOptionByActivityIdRequestBean;
import com.tencent.carwaiter.bean.response.MakerLockCarResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.BaseRequestParamUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 名额支付：在所选门店为活动的一个车型预约名额，押金由服务端按活动计算
 */
public class TerraceQuotaPayActivity extends BaseActivity {
    public static TerraceQuotaPayActivity instance;

    @BindView(R.id.quota_pay_store)
    TextView mTvStore;
    @BindView(R.id.quota_pay_car_model_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.quota_pay_count)
    EditText mEtCount;
    @BindView(R.id.quota_pay_btn)
    TextView mTvPay;

    private TerraceScreenChildAdapter mAdapter;
    private List<QueryCarModelListResponseBean.DataBean> mList;
    private int activityId;
    private int storeId;
    private int carmodelId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_quota_pay_layout);
        ButterKnife.bind(this);
        instance = this;
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("名额支付");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TerraceScreenChildAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TerraceScreenChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
                carmodelId = id;
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getIntExtra("activityId", 0);
            storeId = intent.getIntExtra("storeId", 0);
            mTvStore.setText("门店：" + intent.getStringExtra("storeName"));
        }

        QueryCarOptionByActivityIdRequestBean bean = new QueryCarOptionByActivityIdRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(bean);
        QueryCarOptionByActivityIdRequestBean.DataBean dataBean = new QueryCarOptionByActivityIdRequestBean.DataBean();
        dataBean.setActivityId(activityId);
        dataBean.setCarmodelLevel(3);
        bean.setData(dataBean);
        post(Constant.APP_QUERY_OPTION_BY_ACTIVITY_ID_URL, bean, QueryCarModelListResponseBean.class, 200);
    }

    @Override
    protected void initListener() {
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = mEtCount.getText().toString().trim();
                MakerLockCarRequestBean bean = new MakerLockCarRequestBean();
                BaseRequestParamUtils.setBaseBeanParam(bean);
                MakerLockCarRequestBean.DataBean dataBean = new MakerLockCarRequestBean.DataBean();
                dataBean.setActivityId(activityId);
                dataBean.setCarmodelId(carmodelId);
                dataBean.setStoreId(storeId);
                dataBean.setCarNum(TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count));
                bean.setData(dataBean);
                post(Constant.APP_MARKING_LOCK_CAR_URL, bean, MakerLockCarResponseBean.class, 201);
            }
        });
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
                Log.e("----TerraceQuotaPay", "error: " + e.toString());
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
                    mList = ((QueryCarModelListResponseBean) msg.obj).getData();
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 201:
                    MakerLockCarResponseBean.DataBean order = ((MakerLockCarResponseBean) msg.obj).getData();
                    Intent intent = new Intent(TerraceQuotaPayActivity.this, TerraceQuotaPayResultActivity.class);
                    intent.putExtra("carCount", order.getCarNum());
                    intent.putExtra("money", order.getMoney());
                    startActivity(intent);
                    break;
                case 10001:
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(TerraceQuotaPayActivity.this, message, Toast.LENGTH_SHORT).show();
                        //提示需要登录时 清除用户信息并跳转到登录界面
                        if (message.contains("登录")) {
                            SharedPreferencesUtil.clear(TerraceQuotaPayActivity.this);
                            Intent intentLogin = new Intent(TerraceQuotaPayActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };
}

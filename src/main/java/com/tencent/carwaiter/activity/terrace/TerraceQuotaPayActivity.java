/*
 * Books quota for one activity at one store. It reads the activity id, store id and store name
 * from the intent, posts for the activity's car models at level 3 and lists them. Tapping a row
 * makes it the only selected one and remembers its id. The pay button posts the activity, car
 * model, store and typed count as a lock request. The Handler, keyed by what code 200 or 201,
 * either shows the models or opens TerraceQuotaPayResultActivity with the returned car count and
 * money.
 */
package com.tencent.carwaiter.activity.terrace;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.TerraceScreenChildAdapter;
import com.tencent.carwaiter.bean.request.MakerLockCarRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarOptionByActivityIdRequestBean;
import com.tencent.carwaiter.bean.response.MakerLockCarResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.List;

/**
 * 名额支付：在所选门店为活动的一个车型预约名额，押金由服务端按活动计算
 */
public class TerraceQuotaPayActivity extends BaseActivity {
    /**
     * Set to the latest created instance in onCreate.
     */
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
    /**
     * The same list object the adapter shows, so select flags changed here appear after
     * notifyDataSetChanged. Only reply 200 sets it.
     */
    private List<QueryCarModelListResponseBean.DataBean> mList;
    private int activityId;
    private int storeId;
    /**
     * Stays 0 until a row is tapped, and the pay request then sends that 0.
     */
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
                // Sets select to true only at the tapped position, so exactly one row is
                // highlighted. For example, tapping position 2 of 4 leaves the flags false, false,
                // true, false.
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
            // Shows the name passed by TerraceDetailsActivity after the "门店：" label.
            mTvStore.setText("门店：" + intent.getStringExtra("storeName"));
        }

        QueryCarOptionByActivityIdRequestBean bean = new QueryCarOptionByActivityIdRequestBean();
        QueryCarOptionByActivityIdRequestBean.DataBean dataBean = new QueryCarOptionByActivityIdRequestBean.DataBean();
        dataBean.setActivityId(activityId);
        dataBean.setCarmodelLevel(3);
        bean.setData(dataBean);
        // Same URL and level as the details screen's option query, but the reply is parsed as
        // QueryCarModelListResponseBean.
        RequestUtils.post(this, bean, Constant.APP_QUERY_OPTION_BY_ACTIVITY_ID_URL, QueryCarModelListResponseBean.class, handler, 200);
    }

    @Override
    protected void initListener() {
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed. An empty field sends 0 cars; otherwise Integer.parseInt
                // reads the number.
                String count = mEtCount.getText().toString().trim();
                MakerLockCarRequestBean bean = new MakerLockCarRequestBean();
                MakerLockCarRequestBean.DataBean dataBean = new MakerLockCarRequestBean.DataBean();
                dataBean.setActivityId(activityId);
                dataBean.setCarmodelId(carmodelId);
                dataBean.setStoreId(storeId);
                dataBean.setCarNum(TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count));
                bean.setData(dataBean);
                // The request reads carmodelId at the moment of the tap, so the last row the user
                // picked is the one sent.
                RequestUtils.post(TerraceQuotaPayActivity.this, bean, Constant.APP_MARKING_LOCK_CAR_URL, MakerLockCarResponseBean.class, handler, 201);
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
                    // mList and the adapter share one list object, so selection edits made in the
                    // click listener reach the rows.
                    mList = ((QueryCarModelListResponseBean) msg.obj).getData();
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 201:
                    // The result screen gets the car count and money from the server's reply, not
                    // the count typed here.
                    MakerLockCarResponseBean.DataBean order = ((MakerLockCarResponseBean) msg.obj).getData();
                    Intent intent = new Intent(TerraceQuotaPayActivity.this, TerraceQuotaPayResultActivity.class);
                    intent.putExtra("carCount", order.getCarNum());
                    intent.putExtra("money", order.getMoney());
                    startActivity(intent);
                    break;
                default:
                    // Every other what code is handed to RequestUtils.fail.
                    RequestUtils.fail(TerraceQuotaPayActivity.this, msg);
                    break;
            }
        }
    };
}

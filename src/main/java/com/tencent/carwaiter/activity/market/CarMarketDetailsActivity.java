/*
 * Shows one market post. initData posts the "id" extra to the details URL under reply code 200.
 * The handler then fills the name, time, description, car model, city and head image from the
 * reply's data. Any other reply code goes to RequestUtils.fail. There are no listeners, so the
 * screen only displays.
 */
package com.tencent.carwaiter.activity.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.request.QueryDeleteUserCarMarketRequestBean;
import com.tencent.carwaiter.bean.response.QueryAllCarMarketListResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarMarketDetailsResponseBean;
import com.tencent.carwaiter.utils.DateUtils;
import com.tencent.carwaiter.views.XCRoundImageView;
import com.tencent.carwaiter.utils.RequestUtils;

/**
 * 车源详情：started with the post's "id" (from a car-find row of the market list).
 */
public class CarMarketDetailsActivity extends BaseActivity {

    @BindView(R.id.details_head_img)
    XCRoundImageView mImgHead;
    @BindView(R.id.details_name)
    TextView mTvName;
    @BindView(R.id.details_time)
    TextView mTvTime;
    @BindView(R.id.details_desc)
    TextView mTvDesc;
    @BindView(R.id.details_car_model)
    TextView mTvCarModel;
    @BindView(R.id.details_location)
    TextView mTvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_market_details_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("车源详情");
    }

    @Override
    protected void initData() {
        QueryDeleteUserCarMarketRequestBean bean = new QueryDeleteUserCarMarketRequestBean();
        QueryDeleteUserCarMarketRequestBean.DataBean dataBean = new QueryDeleteUserCarMarketRequestBean.DataBean();
        // A missing extra sends id 0.
        dataBean.setId(getIntent().getIntExtra("id", 0));
        bean.setData(dataBean);
        RequestUtils.post(this, bean, Constant.APP_QUERY_CAR_MARKET_DETAILS_URL, QueryCarMarketDetailsResponseBean.class, handler, 200);
    }

    @Override
    protected void initListener() {
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The views are filled once, when the reply arrives; until then they keep whatever the
            // layout gives them.
            if (msg.what == 200) {
                QueryAllCarMarketListResponseBean.DataBean bean = ((QueryCarMarketDetailsResponseBean) msg.obj).getData();
                // Null or empty text fields become "", so setText never receives null; the same
                // rule holds for the description, model and city below.
                mTvName.setText(TextUtils.isEmpty(bean.getUserInfoName()) ? "" : bean.getUserInfoName());
                // The update time is divided by 1000L before formatting; integer division drops
                // the last three digits, e.g. 123456 becomes 123.
                mTvTime.setText(DateUtils.formatTime(bean.getUpdateTime() / 1000L));
                mTvDesc.setText(TextUtils.isEmpty(bean.getDescs()) ? "" : bean.getDescs());
                mTvCarModel.setText(TextUtils.isEmpty(bean.getCarmodelName()) ? "" : bean.getCarmodelName());
                mTvLocation.setText(TextUtils.isEmpty(bean.getCityName()) ? "" : bean.getCityName());
                // The head image path is appended to APP_BASE_IMAGE_URL, and Glide loads the
                // result asynchronously into the round image view.
                Glide.with(CarMarketDetailsActivity.this).load(Constant.APP_BASE_IMAGE_URL + bean.getHeadImage()).into(mImgHead);
            } else {
                RequestUtils.fail(CarMarketDetailsActivity.this, msg);
            }
        }
    };
}

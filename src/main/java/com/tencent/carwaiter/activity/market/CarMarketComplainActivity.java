/*
 * Sends a complaint about one market post. initData reads the post id from the "id" extra, and the
 * button click checks the trimmed reason and posts it with that id under reply code 200. The
 * handler shows a success toast and closes the screen when that code comes back. Any other reply
 * code goes to RequestUtils.fail.
 */
package com.tencent.carwaiter.activity.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.request.ComplainCarMarketRequestBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;

/**
 * 投诉车源：started with the post's "id"; sends the typed reason and closes on success.
 */
public class CarMarketComplainActivity extends BaseActivity {

    @BindView(R.id.complain_edit)
    EditText mEtComplain;
    @BindView(R.id.complain_btn)
    TextView mTvComplain;

    /**
     * Set once in initData and sent as it is, so a missing extra sends 0.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_market_complain_layout);
        ButterKnife.bind(this);
        // These three run after bind, so the bound views exist when they are used.
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("投诉");
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initListener() {
        mTvComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, so "   " shows the prompt and sends
                // nothing.
                if (TextUtils.isEmpty(mEtComplain.getText().toString().trim())) {
                    Toast.makeText(CarMarketComplainActivity.this, "请输入投诉原因！", Toast.LENGTH_SHORT).show();
                } else {
                    ComplainCarMarketRequestBean bean = new ComplainCarMarketRequestBean();
                    ComplainCarMarketRequestBean.DataBean dataBean = new ComplainCarMarketRequestBean.DataBean();
                    dataBean.setId(id);
                    // The text is trimmed again here, so the server gets the reason without
                    // leading or trailing spaces.
                    dataBean.setContent(mEtComplain.getText().toString().trim());
                    bean.setData(dataBean);
                    // The 200 passed here is the code the handler checks for success, so the two
                    // values must match.
                    RequestUtils.post(CarMarketComplainActivity.this, bean, Constant.APP_COMPLAINT_USER_CAR_MARKET_URL,
                            SendSMSResponseBean.class, handler, 200);
                }
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so its callbacks run there and can
     * show toasts and call finish directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the success code closes the screen, so after a failure the typed reason stays
            // for another try.
            if (msg.what == 200) {
                Toast.makeText(CarMarketComplainActivity.this, "投诉成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                RequestUtils.fail(CarMarketComplainActivity.this, msg);
            }
        }
    };
}

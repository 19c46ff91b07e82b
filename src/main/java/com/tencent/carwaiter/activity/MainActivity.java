/*
 * Hosts three tabs in a paged view and, at start, sends three asynchronous requests: one for user
 * info and two for dictionary URLs. A tab click restyles all three tab icons and labels and
 * switches to the matching page, and key presses are offered to the fragment at index 1 first.
 * Every request uses the same signed envelope as the login screen and sends the stored token. User
 * info reaches shared preferences through handler code 200, while the dictionary values are
 * written straight into static fields of Constant from the callback.
 */
package com.tencent.carwaiter.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.adapter.TabFragmentAdapter;
import com.tencent.carwaiter.bean.request.GetUserInfoByTokenRequestBean;
import com.tencent.carwaiter.bean.request.QueryImageUrlRequestBean;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.bean.response.QueryImageUrlResponseBean;
import com.tencent.carwaiter.fragment.MarketFragment;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.CustomViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.main_tab_terrace_layout)
    LinearLayout mLayoutTerrace;
    @BindView(R.id.main_tab_market_layout)
    LinearLayout mLayoutMarket;
    @BindView(R.id.main_tab_business_layout)
    LinearLayout mLayoutBusiness;
    @BindView(R.id.main_tab_mine_layout)
    LinearLayout mLayoutMine;
    @BindView(R.id.main_tab_terrace_img)
    ImageView mImgTerrace;
    @BindView(R.id.main_tab_terrace_text)
    TextView mTvTerrace;
    @BindView(R.id.main_tab_market_img)
    ImageView mImgMarket;
    @BindView(R.id.main_tab_market_text)
    TextView mTvMarket;
    @BindView(R.id.main_tab_business_img)
    ImageView mImgBusiness;
    @BindView(R.id.main_tab_business_text)
    TextView mTvBusiness;
    @BindView(R.id.main_tab_mine_img)
    ImageView mImgMine;
    @BindView(R.id.main_tab_mine_text)
    TextView mTvMine;
    @BindView(R.id.main_tab_viewpager)
    CustomViewPager mTabViewPager;
    /**
     * Created in initViews; onKeyDown reads page 1 from it, so it must exist before any key event.
     */
    private TabFragmentAdapter mTabAdapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The Unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        mTabAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mTabViewPager.setAdapter(mTabAdapter);
        mTabViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initData() {
        // The three requests run in parallel and may finish in any order; each uses the token the
        // login screens stored.
        getUserInfoByToken();
        getDictUrl("activity_process_url_test");
        getDictUrl("image_base_url");
    }

    @Override
    protected void initListener() {
        mLayoutTerrace.setOnClickListener(this);
        mLayoutMarket.setOnClickListener(this);
        mLayoutMine.setOnClickListener(this);
    }

    /**
     * Each case sets all three icons and labels, so exactly one tab looks selected. Page indexes
     * follow the tab order: terrace 0, market 1, mine 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_terrace_layout:
                mImgTerrace.setBackgroundResource(R.mipmap.icon_terrace_selected);
                mImgMarket.setBackgroundResource(R.mipmap.icon_car_market_normal);
                mImgMine.setBackgroundResource(R.mipmap.icon_mine_normal);
                mTvTerrace.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
                mTvMarket.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                mTvMine.setTextColor(getResources().getColor(R.color.color_tab_text_normal));

                mTabViewPager.setCurrentItem(0);
                break;
            case R.id.main_tab_market_layout:
                mImgTerrace.setBackgroundResource(R.mipmap.icon_terrace_normal);
                mImgMarket.setBackgroundResource(R.mipmap.icon_car_market_selected);
                mImgMine.setBackgroundResource(R.mipmap.icon_mine_normal);
                mTvTerrace.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                mTvMarket.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
                mTvMine.setTextColor(getResources().getColor(R.color.color_tab_text_normal));

                mTabViewPager.setCurrentItem(1);
                break;
            case R.id.main_tab_mine_layout:
                mImgTerrace.setBackgroundResource(R.mipmap.icon_terrace_normal);
                mImgMarket.setBackgroundResource(R.mipmap.icon_car_market_normal);
                mImgMine.setBackgroundResource(R.mipmap.icon_mine_selected);
                mTvTerrace.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                mTvMarket.setTextColor(getResources().getColor(R.color.color_tab_text_normal));
                mTvMine.setTextColor(getResources().getColor(R.color.color_tab_text_selected));

                mTabViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Assumes that adapter item 1 is a MarketFragment, because the cast fails otherwise.
        // Because of the short-circuit, the activity's default key handling runs only when the
        // fragment returns false.
        if (mTabAdapter.getItem(1) != null) {
            MarketFragment marketFragment = (MarketFragment) mTabAdapter.getItem(1);
            return marketFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 200:
                    // Stores the raw response JSON, not the parsed bean, so readers of this
                    // preference must parse it again.
                    SharedPreferencesUtil.setUserInfo(MainActivity.this, (String) msg.obj);
                    break;
            }

        }
    };

    /**
     * Sends the stored token twice, as the header and inside the data body, in the same signed
     * envelope used for login.
     */
    private void getUserInfoByToken() {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        GetUserInfoByTokenRequestBean body = new GetUserInfoByTokenRequestBean();
        body.setAppId("your-app-id");
        body.setMsgId(random);
        body.setReqTime(reqTime);
        body.setSign(MD5Utils.md5("your-app-id" + random + reqTime + "your-app-secret"));

        GetUserInfoByTokenRequestBean.DataBean data = new GetUserInfoByTokenRequestBean.DataBean();
        data.setToken(SharedPreferencesUtil.getUserToken(this));

        body.setData(data);
        String param = new Gson().toJson(body);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(Constant.APP_USER_INFO_BY_TOKEN_URL)
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserInfo", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----getUserInfo", "success: " + resp);
                GetUserInfoByTokenResponseBean responseBean = RequestUtils.parse(resp, GetUserInfoByTokenResponseBean.class);
                // The null checks come before equals, so a missing status or a non-zero status
                // drops the response silently; network failures are only logged.
                if (responseBean != null && responseBean.getStatus() != null && responseBean.getStatus().equals("0")) {
                    Message message = new Message();
                    message.what = 200;
                    message.obj = resp;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * dictLabel is final because the callback captures it to decide which Constant field receives
     * the result. Each call asks for one entry of dictionary type "small_two_api_config" with
     * status 0.
     */
    private void getDictUrl(final String dictLabel) {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        QueryImageUrlRequestBean body = new QueryImageUrlRequestBean();
        body.setAppId("your-app-id");
        body.setMsgId(random);
        body.setReqTime(reqTime);
        body.setSign(MD5Utils.md5("your-app-id" + random + reqTime + "your-app-secret"));

        QueryImageUrlRequestBean.DataBean data = new QueryImageUrlRequestBean.DataBean();
        data.setDictLabel(dictLabel);
        data.setDictType("small_two_api_config");
        data.setStatus(0);

        body.setData(data);
        String param = new Gson().toJson(body);
        Log.e("getH5Url", "param:   " + param);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .url(Constant.APP_GET_IMAGE_BASE_URL)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getH5Url", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----getH5Url", "success: " + resp);
                QueryImageUrlResponseBean responseBean = RequestUtils.parse(resp, QueryImageUrlResponseBean.class);
                // Only the first entry's dictValue is used. If the status is not "0" or the list
                // is empty, the default stays in value and is still written below.
                String value = "";
                if (responseBean != null && responseBean.getStatus() != null && responseBean.getStatus().equals("0")
                        && responseBean.getData() != null && responseBean.getData().size() > 0) {
                    value = responseBean.getData().get(0).getDictValue();
                }
                // The label must match exactly; any other label, such as
                // "activity_process_url_test" here, goes to APP_BASE_H5_URL.
                if (dictLabel.equals("image_base_url")) {
                    Constant.APP_BASE_IMAGE_URL = value;
                } else {
                    Constant.APP_BASE_H5_URL = value;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached the binding step, so the check avoids a null
        // dereference when the activity is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

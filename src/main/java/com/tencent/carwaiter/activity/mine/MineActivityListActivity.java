/*
 * Shows the signed-in user's activities in a list under two tabs: valid verifications (type 1) and
 * refunded verifications (type 2). The list reloads whenever a tab is chosen. The starting tab
 * comes from the launching intent, and the shared type field drives both the tab styling and the
 * request body. getUserActivityList posts a signed JSON request as a background OkHttp call, and
 * its callback turns the reply into Handler messages (200 list, 201 no data, 10001 server
 * message), so views are only touched on the main thread. Tapping a list item opens
 * TerraceDetailsActivity with the item's id and picture type.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;
import com.tencent.carwaiter.adapter.MineActivityListAdapter;
import com.tencent.carwaiter.bean.request.QueryUserActivityListRequestBean;
import com.tencent.carwaiter.bean.response.QueryUserActivityListResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineActivityListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.valid_verification_text)
    TextView mTvValid;
    @BindView(R.id.valid_verification_line)
    View mValidLine;
    @BindView(R.id.valid_verification_layout)
    RelativeLayout mValidLayout;

    @BindView(R.id.refund_text)
    TextView mTvRefund;
    @BindView(R.id.refund_line)
    View mRefundLine;
    @BindView(R.id.refund_layout)
    RelativeLayout mRefundLayout;

    @BindView(R.id.mine_activity_verification_list)
    RecyclerView mRecyclerView;
    /**
     * Starts with a null list; the handler replaces its contents each time a reply for the current
     * tab arrives.
     */
    private MineActivityListAdapter mAdapter;

    /**
     * Set from the intent, then overwritten by tab clicks; the request builder and the handler
     * both read it, all on the main thread.
     */
    private int type;     //如果type==1 为有效核销 type==2为退款核销

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_activity_list_layout);
        // Binding must follow setContentView and come before the init methods below, which all use
        // the bound fields.
        ButterKnife.bind(this);

        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的活动");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineActivityListAdapter(null, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailsClickListener(new MineActivityListAdapter.OnItemDetailsClickListener() {
            @Override
            public void onItemClick(int activityId, int picType) {
                Intent intent = new Intent(MineActivityListActivity.this, TerraceDetailsActivity.class);
                // The keys "id" and "picType" are what the opened screen has to read these values
                // under.
                intent.putExtra("id", activityId);
                intent.putExtra("picType", picType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves type at 0, which takes the else branch below and gets the
            // refund styling, while the request still sends 0.
            type = intent.getIntExtra("type", 0);
        }

        // The chosen tab gets 22sp text and its underline, and the other drops to 15sp with its
        // line hidden, just as onClick does for the same tab.
        if (type == 1) {
            mTvValid.setTextSize(22);
            mValidLine.setVisibility(View.VISIBLE);
            mRefundLine.setVisibility(View.GONE);
            mTvRefund.setTextSize(15);
        } else {
            mTvValid.setTextSize(15);
            mValidLine.setVisibility(View.GONE);
            mRefundLine.setVisibility(View.VISIBLE);
            mTvRefund.setTextSize(22);
        }
        // The first load runs only here, after type is known, because the request body copies
        // type.
        getUserActivityList();
    }

    @Override
    protected void initListener() {
        mValidLayout.setOnClickListener(this);
        mRefundLayout.setOnClickListener(this);
    }

    /**
     * 请求个人活动列表
     */
    private void getUserActivityList() {

        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        QueryUserActivityListRequestBean bean = new QueryUserActivityListRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random); // 随机数
        bean.setReqTime(reqTime); // 当前时间
        // The sign is the MD5 of appId, nonce, request time and the app key joined in that order,
        // so each call gets a fresh signature from its own nonce and time.
        bean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + Constant.APP_KEY));
        QueryUserActivityListRequestBean.DataBean dataBean = new QueryUserActivityListRequestBean.DataBean();
        // The user id is read from stored user info, so this screen expects a logged-in user.
        dataBean.setUserId(SharedPreferencesUtil.getUserInfo(this).getData().getId());
        dataBean.setType(type);
        bean.setData(dataBean);
        String param = new Gson().toJson(bean);
        Log.e("getUserActivityList", "param:   " + param);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url("https://api.example/adviser-service/caractivity/queryCurrentAndPublishedByUserId")
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .post(body)
                .build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, which is why
        // they only post messages to handler and never touch views.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserActivityList", "error: " + e.toString());
                handler.sendEmptyMessage(201);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into one string, and the HTTP status code is never
                // checked; only the status field inside the JSON decides the outcome.
                String resp = response.body().string();
                Log.e("----getUserActivityList", "success: " + resp);
                QueryUserActivityListResponseBean responseBean =
                        RequestUtils.parse(resp, QueryUserActivityListResponseBean.class);
                // Status "0" posts 200 with the bean, and "400" posts 10001 with the server text.
                // Any other status posts nothing, so the list stays unchanged. A failed parse or
                // missing status counts as failure (201).
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getStatus().equals("0")) {
                        Message message = new Message();
                        message.what = 200;
                        message.obj = responseBean;
                        // arg1 records the type this request was sent with, read back from
                        // dataBean rather than the field, because the field may change while the
                        // call is in flight.
                        message.arg1 = dataBean.getType();
                        handler.sendMessage(message);
                    } else if (responseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = responseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(201);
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
                    // A reply for the tab no longer shown is dropped.
                    if (msg.obj != null && msg.arg1 == type) {
                        QueryUserActivityListResponseBean bean = (QueryUserActivityListResponseBean) msg.obj;
                        // A reply with null data clears the list and shows the no-data toast, so
                        // rows from the previous tab do not stay on screen.
                        if (bean.getData() != null) {
                            mAdapter.setList(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MineActivityListActivity.this, "暂无数据！",
                                    Toast.LENGTH_SHORT).show();
                            mAdapter.setList(null);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Network failures and unparseable replies only show a toast; the list keeps
                // whatever it last displayed.
                case 201:
                    Toast.makeText(MineActivityListActivity.this, "暂无数据！",
                            Toast.LENGTH_SHORT).show();
                    break;
                case 10001:
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(MineActivityListActivity.this, message, Toast.LENGTH_SHORT).show();
                        //提示需要登录时 清除用户信息并跳转到登录界面
                        if (message.contains("登录")) {
                            SharedPreferencesUtil.clear(MineActivityListActivity.this);
                            Intent intentLogin = new Intent(MineActivityListActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Example: tapping the refund tab sets type to 2 and fetches, so the reply carries arg1 2.
        // If the valid tab is tapped before that reply arrives, type is 1 and the handler drops
        // it.
        switch (view.getId()) {
            case R.id.refund_layout:
                mTvValid.setTextSize(15);
                mValidLine.setVisibility(View.GONE);
                mRefundLine.setVisibility(View.VISIBLE);
                mTvRefund.setTextSize(22);
                // type must change before getUserActivityList runs, because that method copies it
                // into the request body.
                type = 2;
                getUserActivityList();
                break;
            case R.id.valid_verification_layout:
                mTvValid.setTextSize(22);
                mValidLine.setVisibility(View.VISIBLE);
                mRefundLine.setVisibility(View.GONE);
                mTvRefund.setTextSize(15);
                type = 1;
                getUserActivityList();
                break;
        }
    }
}

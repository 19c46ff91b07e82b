/*
 * Shows the signed-in user's bound bank card number and lets the user go to the add-card screen to
 * add or replace it. Every onResume builds a signed JSON request that carries the stored user id
 * and posts it with the shared OkHttp client. On the OkHttp callback thread, the reply becomes a
 * message code for the handler: 200 card found, 201 no card, 202 failure, or 10001 server message.
 * The handler is the only place views change: it fills or hides the card row, asks the user to add
 * a card, shows toasts, or clears the stored session and goes back to login.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.bean.request.QueryUserBankCardRequestBean;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.bean.response.QueryUserBankCardResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 我的银行卡
 */
public class MineWalletBankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and shows the account number of the first returned
     * card; null until bind has run.
     */
    @BindView(R.id.mine_bank_card_num)
    TextView mTvBankCardNum;
    @BindView(R.id.mine_bank_card_change)
    TextView mTvBankCardChange;
    /**
     * Row holding the card number; hidden on empty or failed lookups and shown again only when a
     * 200 reply with at least one card arrives.
     */
    @BindView(R.id.bank_card_layout)
    LinearLayout mLayoutBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_bank_card_layout);
        // Must run after setContentView so the bound ids exist in the inflated layout, and before
        // initListener, which uses mTvBankCardChange.
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的银行卡");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvBankCardChange.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in initData makes the row refresh each time the user comes
        // back, including from the add-card screen opened below.
        getUserBankCard();
    }

    //获取当前用户是否绑定银行卡
    private void getUserBankCard() {
        // A new nonce and millisecond timestamp are made for each request; both go into the body
        // and into the signature, so every call is signed again.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        QueryUserBankCardRequestBean queryUserBankCardRequestBean = new QueryUserBankCardRequestBean();
        queryUserBankCardRequestBean.setAppId(Constant.APP_ID);
        queryUserBankCardRequestBean.setMsgId(random);
        queryUserBankCardRequestBean.setReqTime(reqTime);
        // The signature is the MD5 of app id, nonce and time joined in that order, followed by a
        // fixed key; the same three values are also set on the bean, and changing their order
        // would change the hash.
        queryUserBankCardRequestBean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_KEY"));


        // If no user info is stored, the data part stays unset and the request goes out without a
        // user id.
        GetUserInfoByTokenResponseBean userInfo = SharedPreferencesUtil.getUserInfo(this);
        if (userInfo != null && userInfo.getData() != null) {
            QueryUserBankCardRequestBean.DataBean dataBean = new QueryUserBankCardRequestBean.DataBean();
            dataBean.setUserId(userInfo.getData().getId());
            queryUserBankCardRequestBean.setData(dataBean);
        }

        String param = new Gson().toJson(queryUserBankCardRequestBean);
        Log.e("getUserBankCard", "param:   " + param);
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        // The token header is read from stored preferences on each call; a server reply with
        // status "400" is routed to case 10001 below.
        Request request = new Request.Builder()
                .url(Constant.APP_QUERY_USER_BANK_CARD_URL)
                .addHeader("token", SharedPreferencesUtil.getUserToken(MineWalletBankCardActivity.this))
                .post(body)
                .build();
        // 请求加入调度
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserBankCard", "error: " + e.toString());
                // Network errors are posted to the handler instead of touching views here, because
                // OkHttp calls this callback off the main thread.
                handler.sendEmptyMessage(202);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole reply body in one go; the parsed bean, not the raw
                // stream, is what the handler receives.
                String resp = response.body().string();
                Log.e("----getUserBankCard", "success: " + resp);
                QueryUserBankCardResponseBean queryUserBankCardResponseBean = RequestUtils.parse(resp, QueryUserBankCardResponseBean.class);
                // A reply that does not parse or has no status counts as failure (202). Status "0"
                // with a non-empty list gives 200, and "0" with a null or empty list gives 201.
                // Status "400" forwards the server message as 10001, and any other status posts
                // nothing.
                if (queryUserBankCardResponseBean != null && queryUserBankCardResponseBean.getStatus() != null) {
                    if (queryUserBankCardResponseBean.getStatus().equals("0")) {
                        if (queryUserBankCardResponseBean.getData() != null && queryUserBankCardResponseBean.getData().size() > 0) {
                            Message message = new Message();
                            message.what = 200;
                            // The whole bean travels in obj so that the handler can read the card
                            // list on the main thread.
                            message.obj = queryUserBankCardResponseBean;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(201);
                        }
                    } else if (queryUserBankCardResponseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = queryUserBankCardResponseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        });
    }

    /**
     * Built with no looper argument, so it attaches to the looper of the thread that creates the
     * activity, the main thread, and handleMessage may change views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    //返回当前用户银行卡信息
                    QueryUserBankCardResponseBean queryUserBankCardResponseBean = (QueryUserBankCardResponseBean) msg.obj;
                    // The list is checked again before use; only element 0 is shown, even when the
                    // server returns several cards.
                    if (queryUserBankCardResponseBean.getData() != null && queryUserBankCardResponseBean.getData().size() > 0) {
                        mTvBankCardNum.setText(queryUserBankCardResponseBean.getData().get(0).getBankAccountNo());
                        mLayoutBankCard.setVisibility(View.VISIBLE);
                    }
                    break;
                case 201:
                    //当前用户银行卡信息为空
                    mLayoutBankCard.setVisibility(View.GONE);
                    // A new dialog is built for every empty result; the positive button opens the
                    // add-card screen, and coming back from there runs onResume and a new query.
                    AlertDialog dialog = new AlertDialog(MineWalletBankCardActivity.this).builder();
                    dialog.setMsg("请先添加银行卡")
                            .setPositiveButton("去填加", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MineWalletBankCardActivity.this, MineWalletAddBankCardActivity.class);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dialog is a local read inside the anonymous listener, so it must
                            // stay effectively final.
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case 202:
                    mLayoutBankCard.setVisibility(View.GONE);
                    Toast.makeText(MineWalletBankCardActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    break;
                case 10001:
                    if (msg.obj != null) {
                        String responseMsg = (String) msg.obj;
                        Toast.makeText(MineWalletBankCardActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        // Only a message containing "登录" is treated as a lost session. Stored
                        // preferences are cleared, the login screen is started, and then every
                        // activity tracked by AtyContainer is finished; other 10001 messages only
                        // show the toast.
                        if (responseMsg.contains("登录")) {
                            SharedPreferencesUtil.clear(MineWalletBankCardActivity.this);
                            Intent intentLogin = new Intent(MineWalletBankCardActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_bank_card_change:
                // setGone is called before setMsg. "确定" is passed to setNegativeButton and opens
                // the add-card screen, then dismisses. "取消" on the positive button only dismisses.
                AlertDialog dialog = new AlertDialog(this).builder();
                dialog.setGone().setMsg("是否确定修改银行卡信息")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MineWalletBankCardActivity.this, MineWalletAddBankCardActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
}

/*
 * Shows the signed-in user's wallet totals and a paged list of account stream entries, and opens a
 * detail screen for a tapped entry. onCreate binds the views, then initViews sets up the list,
 * initData starts the wallet request and the first bill page, and initListener hooks up
 * pull-to-refresh and load-more. Both requests run on OkHttp worker threads and report back only
 * through handler, which updates the views on the thread that created the activity. The page field
 * is shared by the listener, the request body and handler, which reads it again to choose between
 * refresh and load-more handling.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.adapter.MineBillListAdapter;
import com.tencent.carwaiter.bean.request.GetUserInfoByTokenRequestBean;
import com.tencent.carwaiter.bean.response.QueryBillListResponseBean;
import com.tencent.carwaiter.bean.response.QueryUserWalletResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.NumFormat;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineBillActivity extends BaseActivity {

    @BindView(R.id.min_bill_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.mine_bill_balance_num)
    TextView mTvBalance;

    @BindView(R.id.mine_bill_income_num)
    TextView mTvIncome;

    @BindView(R.id.mine_bill_out_take_num)
    TextView mTvOutTake;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private MineBillListAdapter mAdapter;

    /**
     * 1-based page number sent with each bill request. Load-more raises it before the request and
     * refresh resets it to 1; handler reads it again when the reply arrives to decide whether to
     * replace or append rows.
     */
    private int page = 1;
    
    /**
     * Rows gathered across pages. The same list instance is handed to the adapter after every
     * change; it is cleared for a first page and appended to for later ones.
     */
    private List<QueryBillListResponseBean.DataBean> mList = new ArrayList<>();
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bill_layout);
        // Binding must come before initViews, because the @BindView fields stay null until
        // ButterKnife.bind assigns them.
        ButterKnife.bind(this);
        // Order matters here: initViews creates mAdapter, which handler uses, so the requests in
        // initData start only after the adapter exists.
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的流水");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with a null list; rows arrive later through setList calls made by
        // handler.
        mAdapter = new MineBillListAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MineBillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(QueryBillListResponseBean.DataBean bean) {
                Intent intent = new Intent(MineBillActivity.this, MineBillDetailsActivity.class);
                // The tapped row is passed whole as the "bean" extra, and MineBillDetailsActivity
                // reads it back with getSerializableExtra. DataBean therefore has to stay
                // Serializable.
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests are independent and run concurrently, so their replies can reach
        // handler in either order.
        getUserWallet();
        getBillList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for by raising page first; if that request fails, case
                // 302 lowers it back so the same page is asked for again.
                page++;
                getBillList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, but the shown rows are replaced only when the
                // reply arrives in handler.
                page = 1;
                getBillList();
            }
        });
    }

    /**
     * Message codes: 200 wallet data, 201 wallet status absent, 300 bill page, 301 empty page, 302
     * bill request failed, 10001 server message for status "400".
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Built with the no-argument constructor while the activity is being created, this Handler
        // uses the main thread's looper. Every case below therefore runs on the main thread and
        // may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        // The three wallet amounts are formatted by NumFormat.doubleFormat before
                        // display. When data is null the fields keep their previous text.
                        QueryUserWalletResponseBean queryUserWalletResponseBean = (QueryUserWalletResponseBean) msg.obj;
                        if (queryUserWalletResponseBean.getData() != null) {
                            mTvBalance.setText(NumFormat.doubleFormat(queryUserWalletResponseBean.getData().getBalance()));
                            mTvIncome.setText(NumFormat.doubleFormat(queryUserWalletResponseBean.getData().getTotalIncome()));
                            mTvOutTake.setText(NumFormat.doubleFormat(queryUserWalletResponseBean.getData().getTotalExpend()));
                        }
                    }
                    break;
                case 201:
                    if ("403".equals(msg.obj)) {

                    }
                    break;
                case 300:
                    if (msg.obj != null) {
                        // The current page decides which indicator to stop: page 1 comes from
                        // initData or onRefresh, and later pages come from onLoadMore.
                        if (page == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        QueryBillListResponseBean queryBillListResponseBean = (QueryBillListResponseBean) msg.obj;
                        if (queryBillListResponseBean.getData() != null && queryBillListResponseBean.getData().size() > 0) {
                            // A page with fewer than 20 rows is taken as the last one. For
                            // example, page 3 returning 7 rows appends them and turns off
                            // load-more, while exactly 20 rows keeps load-more on.
                            if (queryBillListResponseBean.getData().size() < 20) {
                                mRefreshLayout.setNoMoreData(true);
                            } else {
                                mRefreshLayout.setNoMoreData(false);
                            }
                            if (page == 1) {
                                // Clearing before adding keeps a refresh from showing the old rows
                                // twice.
                                mList.clear();
                                mList.addAll(queryBillListResponseBean.getData());
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mList.addAll(queryBillListResponseBean.getData());
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mRefreshLayout.setNoMoreData(true);
                            mAdapter.setList(null);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mRefreshLayout.setNoMoreData(true);
                        mAdapter.setList(null);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case 301:
                    // An empty page after the first only ends the loading; the rows shown stay.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setNoMoreData(true);
                        break;
                    }
                    // On the first page an empty reply stops the refresh indicator, shows a toast
                    // and empties the list.
                    mRefreshLayout.finishRefresh();
                    Toast.makeText(MineBillActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                    mAdapter.setList(null);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 302:
                    Toast.makeText(MineBillActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    // A failed page after the first only ends the loading and is asked for again
                    // next time; the rows shown stay.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                        page--;
                        break;
                    }
                    // A failed first page also empties the list instead of keeping stale rows.
                    mRefreshLayout.finishRefresh();
                    mAdapter.setList(null);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 10001:
                    // Both indicators are stopped because status "400" can answer the wallet
                    // request or any bill page, and the page state alone does not say which one.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (msg.obj != null) {
                        String responseMsg = (String) msg.obj;
                        Toast.makeText(MineBillActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        // When the server text contains 登录, the stored preferences are cleared and
                        // the login screen is started before AtyContainer finishes its tracked
                        // activities, so the new screen is already on its way when the rest close.
                        if (responseMsg.contains("登录") ) {
                            SharedPreferencesUtil.clear(MineBillActivity.this);
                            Intent intentLogin = new Intent(MineBillActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Requests wallet totals. Posts 200 only for status "0" with data, 10001 for "400", and 201
     * when the reply or its status is absent. Any other status posts nothing.
     */
    private void getUserWallet() {
        //生成随机字符串
        String nonce_str = RandomTextUtils.getNonce_str();
        //生成当前时间戳
        String reqTime = String.valueOf(System.currentTimeMillis());

        // The envelope carries the app id, a random nonce as msgId and the millisecond timestamp.
        // The sign is the MD5 of app id, nonce, timestamp and a fixed string joined in that order,
        // so a change to any of these values must also be made in the sign.
        GetUserInfoByTokenRequestBean getUserInfoByTokenRequestBean = new GetUserInfoByTokenRequestBean();
        getUserInfoByTokenRequestBean.setAppId("APP_ID_PLACEHOLDER");
        getUserInfoByTokenRequestBean.setMsgId(nonce_str);
        getUserInfoByTokenRequestBean.setReqTime(reqTime);

        getUserInfoByTokenRequestBean.setSign(MD5Utils.md5("APP_ID_PLACEHOLDER" + nonce_str + reqTime + "APP_SECRET_PLACEHOLDER"));

        GetUserInfoByTokenRequestBean.DataBean requestDataBean = new GetUserInfoByTokenRequestBean.DataBean();
        // The stored user token is sent twice, once in the JSON data and once as the "token"
        // header.
        requestDataBean.setToken(SharedPreferencesUtil.getUserToken(MineBillActivity.this));
        getUserInfoByTokenRequestBean.setData(requestDataBean);

        Gson gson = new Gson();
        String param = gson.toJson(getUserInfoByTokenRequestBean);
        Log.e("getUserWallet", "param:   " + param);


        // Uses the shared OkHttpClient held by OkHttpUtils rather than building a new client for
        // each call.
        OkHttpClient httpClient = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        Request request = new Request.Builder()
                .url("https://api.example/adviser-service/account/query")
                .addHeader("token", SharedPreferencesUtil.getUserToken(MineBillActivity.this))
                .post(body)
                .build();

        Call call = httpClient.newCall(request);

        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // results go through handler instead of touching views directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is only logged; no message is posted and the wallet fields
                // keep their text.
                Log.e("----getUserWallet", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole reply body into memory and can be called only once per
                // response.
                String resp = response.body().string();
                Log.e("----getUserWallet", "success: " + resp);
                // RequestUtils.parse turns the JSON into the bean; a null result falls to the else
                // branch and posts 201.
                QueryUserWalletResponseBean queryUserWalletResponseBean = RequestUtils.parse(resp, QueryUserWalletResponseBean.class);
                if (queryUserWalletResponseBean != null && queryUserWalletResponseBean.getStatus() != null) {
                    if (queryUserWalletResponseBean.getStatus().equals("0")) {
                        if (queryUserWalletResponseBean.getData() != null) {
                            Message message = new Message();
                            message.what = 200;
                            message.obj = queryUserWalletResponseBean;
                            handler.sendMessage(message);
                        }
                    } else if (queryUserWalletResponseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        //错误回调数据
                        message.obj = queryUserWalletResponseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    Message message = new Message();
                    message.what = 201;
                    message.obj = queryUserWalletResponseBean == null ? null : queryUserWalletResponseBean.getStatus();
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Uses the same signed envelope as getUserWallet, plus streamType "0" and the current page.
     * Posts 300 with rows, 301 for status "0" with an empty list, 10001 for "400", and 302 when
     * the request fails or the reply has no or another status.
     */
    private void getBillList() {
        //生成随机字符串
        String nonce_str = RandomTextUtils.getNonce_str();
        //生成当前时间戳
        String reqTime = String.valueOf(System.currentTimeMillis());

        GetUserInfoByTokenRequestBean getUserInfoByTokenRequestBean = new GetUserInfoByTokenRequestBean();
        getUserInfoByTokenRequestBean.setAppId("APP_ID_PLACEHOLDER");
        getUserInfoByTokenRequestBean.setMsgId(nonce_str);
        getUserInfoByTokenRequestBean.setReqTime(reqTime);

        getUserInfoByTokenRequestBean.setSign(MD5Utils.md5("APP_ID_PLACEHOLDER" + nonce_str + reqTime + "APP_SECRET_PLACEHOLDER"));

        GetUserInfoByTokenRequestBean.DataBean requestDataBean = new GetUserInfoByTokenRequestBean.DataBean();
        requestDataBean.setToken(SharedPreferencesUtil.getUserToken(MineBillActivity.this));
        // streamType is always "0", and page is read here at call time, so it matches the value
        // the listener just set.
        requestDataBean.setStreamType("0");
        requestDataBean.setPage(page);
        getUserInfoByTokenRequestBean.setData(requestDataBean);

        Gson gson = new Gson();
        String param = gson.toJson(getUserInfoByTokenRequestBean);
        Log.e("getBillList", "param:   " + param);


        OkHttpClient httpClient = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);

        Request request = new Request.Builder()
                .url("https://api.example/adviser-service/account/stream/queryListByPage")
                .addHeader("token", SharedPreferencesUtil.getUserToken(MineBillActivity.this))
                .post(body)
                .build();

        Call call = httpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getBillList", "error: " + e.toString());
                // A transport failure is posted as 302 with no object, which handler treats the
                // same as an unusable reply.
                handler.sendEmptyMessage(302);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----getBillList", "success: " + resp);
                QueryBillListResponseBean queryBillListResponseBean = RequestUtils.parse(resp, QueryBillListResponseBean.class);
                if (queryBillListResponseBean != null && queryBillListResponseBean.getStatus() != null) {
                    if (queryBillListResponseBean.getStatus().equals("0")) {
                        // A status "0" reply is split by row count: rows go out as 300 carrying
                        // the bean, while null or empty data goes out as 301 with no object.
                        if (queryBillListResponseBean.getData() != null && queryBillListResponseBean.getData().size() > 0) {
                            Message message = new Message();
                            message.what = 300;
                            message.obj = queryBillListResponseBean;
                            handler.sendMessage(message);
                        } else {
                            handler.sendEmptyMessage(301);
                        }
                    } else if (queryBillListResponseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        //错误回调数据
                        message.obj = queryBillListResponseBean.getMsg();
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(302);
                    }
                } else {
                    Message message = new Message();
                    message.what = 302;
                    // The status, or null, rides along as obj, but handler's 302 case reads only
                    // page, not obj.
                    message.obj = queryBillListResponseBean == null ? null : queryBillListResponseBean.getStatus();
                    handler.sendMessage(message);
                }
            }
        });
    }
}

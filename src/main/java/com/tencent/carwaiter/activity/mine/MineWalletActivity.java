/*
 * Shows the wallet totals and the withdrawal records, and submits withdrawal requests. onResume
 * posts two token-only queries: wallet (200) and records (300). The screen therefore refreshes
 * every time it returns to the front, including after the bank card and bill screens. The records
 * reply is regrouped by month into mList, the same list the adapter was given, before the adapter
 * is told to redraw. A successful withdrawal (500) clears the amount and repeats both queries.
 */
package com.tencent.carwaiter.activity.mine;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.MineTakeOutRecordFatherListAdapter;
import com.tencent.carwaiter.bean.request.GetUserInfoByTokenRequestBean;
import com.tencent.carwaiter.bean.request.ReflectRequestBean;
import com.tencent.carwaiter.bean.response.MineTakeOutRecordBean;
import com.tencent.carwaiter.bean.response.QueryBillListResponseBean;
import com.tencent.carwaiter.bean.response.QueryUserWalletResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.DateUtils;
import com.tencent.carwaiter.utils.NumFormat;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：余额、收入、提现，提现记录
 */
public class MineWalletActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mine_wallet_balance_num)
    TextView mTvBalance;
    @BindView(R.id.mine_wallet_income_num)
    TextView mTvIncome;
    @BindView(R.id.mine_wallet_expend_num)
    TextView mTvExpend;
    @BindView(R.id.mine_wallet_take_out_money)
    EditText mEtMoney;
    @BindView(R.id.mine_wallet_take_out_btn)
    TextView mTvTakeOut;
    @BindView(R.id.mine_wallet_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.mine_wallet_bill)
    TextView mTvBill;
    @BindView(R.id.mine_take_out_record_list)
    RecyclerView mRecyclerView;

    private MineTakeOutRecordFatherListAdapter mAdapter;
    /**
     * The adapter holds this exact list, so the list is only cleared and refilled, never
     * reassigned.
     */
    private List<MineTakeOutRecordBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("我的钱包");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineTakeOutRecordFatherListAdapter(mList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTvTakeOut.setOnClickListener(this);
        mTvBankCard.setOnClickListener(this);
        mTvBill.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here rather than in
        // the empty initData.
        getUserWallet();
        getTakeOutRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_wallet_take_out_btn:
                // Only an empty amount is stopped here. Any other trimmed text is sent unchanged
                // as the money string.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    ReflectRequestBean requestBean = new ReflectRequestBean();
                    ReflectRequestBean.DataBean dataBean = new ReflectRequestBean.DataBean();
                    dataBean.setMoney(mEtMoney.getText().toString().trim());
                    requestBean.setData(dataBean);
                    // The reply is parsed as SendSMSResponseBean and comes back as message 500.
                    RequestUtils.post(this, requestBean, Constant.APP_REFLECT_URL, SendSMSResponseBean.class, handler, 500);
                }
                break;
            case R.id.mine_wallet_bank_card:
                startActivity(new Intent(this, MineWalletBankCardActivity.class));
                break;
            case R.id.mine_wallet_bill:
                startActivity(new Intent(this, MineBillActivity.class));
                break;
        }
    }

    private void getUserWallet() {
        RequestUtils.post(this, tokenRequest(), Constant.APP_QUERY_USER_WALLET_URL, QueryUserWalletResponseBean.class, handler, 200);
    }

    private void getTakeOutRecord() {
        RequestUtils.post(this, tokenRequest(), Constant.APP_QUERY_STREAM_LIST_URL, QueryBillListResponseBean.class, handler, 300);
    }

    /**
     * Builds a new request on every call with just the token read from SharedPreferences, so each
     * query uses the token saved at that moment.
     */
    private GetUserInfoByTokenRequestBean tokenRequest() {
        GetUserInfoByTokenRequestBean requestBean = new GetUserInfoByTokenRequestBean();
        GetUserInfoByTokenRequestBean.DataBean dataBean = new GetUserInfoByTokenRequestBean.DataBean();
        dataBean.setToken(SharedPreferencesUtil.getUserToken(this));
        requestBean.setData(dataBean);
        return requestBean;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    QueryUserWalletResponseBean walletResponseBean = (QueryUserWalletResponseBean) msg.obj;
                    // With no data, the three totals keep their previous text. Otherwise each
                    // amount is formatted by NumFormat.doubleFormat.
                    if (walletResponseBean.getData() != null) {
                        mTvBalance.setText(NumFormat.doubleFormat(walletResponseBean.getData().getBalance()));
                        mTvIncome.setText(NumFormat.doubleFormat(walletResponseBean.getData().getTotalIncome()));
                        mTvExpend.setText(NumFormat.doubleFormat(walletResponseBean.getData().getTotalExpend()));
                    }
                    break;
                case 300:
                    QueryBillListResponseBean billListResponseBean = (QueryBillListResponseBean) msg.obj;
                    // groupByMonth rebuilds mList completely before notifyDataSetChanged, and both
                    // run on the main thread.
                    groupByMonth(billListResponseBean.getData());
                    mAdapter.notifyDataSetChanged();
                    break;
                case 500:
                    Toast.makeText(MineWalletActivity.this, "提现申请已提交", Toast.LENGTH_SHORT).show();
                    // Both queries run again, so the balance and the record list show the new
                    // request without leaving the screen.
                    mEtMoney.setText("");
                    getUserWallet();
                    getTakeOutRecord();
                    break;
                default:
                    RequestUtils.fail(MineWalletActivity.this, msg);
                    break;
            }
        }
    };

    //提现记录按月分组（新的在前），每天的第一条显示日期
    private void groupByMonth(List<QueryBillListResponseBean.DataBean> rows) {
        // Rows are grouped in the order given, without sorting. A new group starts whenever a
        // row's month string differs from the last group's, so a month that reappears later opens
        // a second group. Example: rows with months M1, M1, M2 and days d1, d1, d2 give group M1
        // with day shown then hidden, and group M2 with day shown.
        mList.clear();
        String lastDay = "";
        // A null rows leaves mList empty after the clear.
        for (int i = 0; rows != null && i < rows.size(); i++) {
            QueryBillListResponseBean.DataBean row = rows.get(i);
            String month = DateUtils.getStringDate(row.getUpdateTime());
            if (mList.isEmpty() || !mList.get(mList.size() - 1).getDate().equals(month)) {
                MineTakeOutRecordBean group = new MineTakeOutRecordBean();
                group.setDate(month);
                group.setDataBeans(new ArrayList<MineTakeOutRecordBean.DataBean>());
                mList.add(group);
            }
            String day = DateUtils.getDateDay(row.getUpdateTime());
            MineTakeOutRecordBean.DataBean bean = new MineTakeOutRecordBean.DataBean();
            bean.setUpdateTime(row.getUpdateTime());
            bean.setTodayExpend(row.getTodayExpend());
            bean.setStreamStatus(row.getStreamStatus());
            // The first row of every group always shows its day, even when it shares the day of
            // the previous group's last row, because lastDay carries across groups.
            bean.setDayShow(mList.get(mList.size() - 1).getDataBeans().isEmpty() || !day.equals(lastDay));
            lastDay = day;
            mList.get(mList.size() - 1).getDataBeans().add(bean);
        }
    }
}

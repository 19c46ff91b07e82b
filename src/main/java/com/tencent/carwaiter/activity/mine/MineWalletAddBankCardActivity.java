/*
 * Lets the user pick an opening bank from a list sent by the server, enter a card number and
 * holder name, and submit them to add a bank card. onCreate binds the views, then fetches the bank
 * list under request code 300 into the adapter. Tapping the bank field shows the list, and picking
 * an item stores its code and name and hides the list again. Submitting checks the three inputs
 * and posts them under code 200. One Handler receives both replies on the main thread and closes
 * the screen on 200.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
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
import com.tencent.carwaiter.adapter.ChooseOpenBankAdapter;
import com.tencent.carwaiter.bean.request.AddBankCardRequestBean;
import com.tencent.carwaiter.bean.request.QueryImageUrlRequestBean;
import com.tencent.carwaiter.bean.response.QueryBankListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;

/**
 * 添加（修改）银行卡：开户银行、卡号、持卡人
 */
public class MineWalletAddBankCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.add_bank_card_bank_name)
    TextView mTvBankName;
    @BindView(R.id.add_bank_card_bank_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_bank_card_num)
    EditText mEtCardNum;
    @BindView(R.id.add_bank_card_user_name)
    EditText mEtUserName;
    @BindView(R.id.add_bank_card_commit)
    TextView mTvCommit;

    private ChooseOpenBankAdapter mAdapter;
    /**
     * Code of the chosen bank. It stays 0 until an item is picked, so the submit check uses
     * mBankName, not this value, to tell whether a bank was chosen.
     */
    private int mBankCode;
    private String mBankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet_add_bank_card_layout);
        // Binding must come before initViews, which uses mRecyclerView and mTvBankName.
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("添加银行卡");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no list; the 300 reply later supplies the banks through setList.
        mAdapter = new ChooseOpenBankAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChooseOpenBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String bankName) {
                mBankCode = id;
                mBankName = bankName;
                mTvBankName.setText(bankName);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        //查询开户银行列表
        QueryImageUrlRequestBean requestBean = new QueryImageUrlRequestBean();
        QueryImageUrlRequestBean.DataBean dataBean = new QueryImageUrlRequestBean.DataBean();
        dataBean.setDictType("bank_list");
        requestBean.setData(dataBean);
        // The handler field is built when the object is constructed, before onCreate runs, so it
        // is non-null here. Its 300 case casts msg.obj to QueryBankListResponseBean.
        RequestUtils.post(this, requestBean, Constant.APP_QUERY_BANK_URL, QueryBankListResponseBean.class, handler, 300);
    }

    @Override
    protected void initListener() {
        mTvBankName.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_card_bank_name:
                // Only shows the list; picking an item hides it again.
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.add_bank_card_commit:
                // Checks run in this order and stop at the first failure, each with its own toast.
                // The card number and name are trimmed, so blank or whitespace-only input counts
                // as empty.
                if (TextUtils.isEmpty(mBankName)) {
                    Toast.makeText(this, "请选择开户银行", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtCardNum.getText().toString().trim())) {
                    Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    AddBankCardRequestBean requestBean = new AddBankCardRequestBean();
                    AddBankCardRequestBean.DataBean dataBean = new AddBankCardRequestBean.DataBean();
                    dataBean.setBankCode(mBankCode);
                    dataBean.setBankAccountNo(mEtCardNum.getText().toString().trim());
                    dataBean.setAccountName(mEtUserName.getText().toString().trim());
                    requestBean.setData(dataBean);
                    RequestUtils.post(this, requestBean, Constant.APP_ADD_BANK_CARD_URL, SendSMSResponseBean.class, handler, 200);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    Toast.makeText(MineWalletAddBankCardActivity.this, "银行卡添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 300:
                    // Replaces the adapter's data with the fetched banks and redraws the list.
                    mAdapter.setList(((QueryBankListResponseBean) msg.obj).getData());
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Any what value other than 200 and 300 is handed to RequestUtils.fail with
                    // the whole message.
                    RequestUtils.fail(MineWalletAddBankCardActivity.this, msg);
                    break;
            }
        }
    };
}

/*
 * Lists verification records for the logged-in user and shows one record's details in a dialog.
 * The intent extra "tag" chooses the list: "already" requests status 1, and anything else,
 * including no extra, requests status 0. onCreate binds the view, builds an adapter with that tag,
 * fetches the list under code 200 and registers the item click, which fetches details under code
 * 300. One Handler receives both replies on the main thread.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.VerificationListAdapter;
import com.tencent.carwaiter.bean.request.QueryVerificationDetailsRequestBean;
import com.tencent.carwaiter.bean.request.QueryVerificationRequestBean;
import com.tencent.carwaiter.bean.response.QueryVerificationDetailsResponseBean;
import com.tencent.carwaiter.bean.response.QueryVerificationResponseBean;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.utils.RequestUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 核实列表：extra "tag" 为 "already" 时是已核实的，否则是审核中的；点击一条显示其详情
 */
public class VerificationActivity extends BaseActivity {
    @BindView(R.id.verification_list)
    RecyclerView mRecyclerView;

    private VerificationListAdapter mAdapter;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("核实");
        // Read before the adapter is built, because both the adapter and the list request depend
        // on it.
        tag = getIntent().getStringExtra("tag");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VerificationListAdapter(tag, null, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        QueryVerificationRequestBean bean = new QueryVerificationRequestBean();
        QueryVerificationRequestBean.DataBean dataBean = new QueryVerificationRequestBean.DataBean();
        // Precondition: stored user info and its data must exist, because the id is read through
        // them without checks.
        dataBean.setUserId(SharedPreferencesUtil.getUserInfo(this).getData().getId());
        // Writing "already".equals(tag) keeps a null tag valid; it simply yields status 0.
        dataBean.setStatus("already".equals(tag) ? 1 : 0);
        bean.setData(dataBean);
        RequestUtils.post(this, bean, Constant.APP_QUERY_VERIFICATION_LIST_URL, QueryVerificationResponseBean.class, handler, 200);
    }

    @Override
    protected void initListener() {
        // Set in initListener, after initViews has created mAdapter.
        mAdapter.setOnItemClickListener(new VerificationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                QueryVerificationDetailsRequestBean bean = new QueryVerificationDetailsRequestBean();
                QueryVerificationDetailsRequestBean.DataBean dataBean = new QueryVerificationDetailsRequestBean.DataBean();
                // The id the adapter reports is sent as the userinfo id of the details request.
                dataBean.setUserinfoId(id);
                bean.setData(dataBean);
                RequestUtils.post(VerificationActivity.this, bean, Constant.APP_QUERY_VERIFICATION_DETAILS_URL,
                        QueryVerificationDetailsResponseBean.class, handler, 300);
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
                    // Passes tag again with the new data and redraws the list.
                    mAdapter.setList(tag, ((QueryVerificationResponseBean) msg.obj).getData());
                    mAdapter.notifyDataSetChanged();
                    break;
                case 300:
                    QueryVerificationDetailsResponseBean.DataBean details = ((QueryVerificationDetailsResponseBean) msg.obj).getData();
                    // Builds a plain dialog from the detail fields. Status 1 reads 已核实 and any
                    // other value 审核中; the confirm button has no listener, so tapping it only
                    // closes the dialog.
                    new AlertDialog.Builder(VerificationActivity.this)
                            .setTitle("核实详情")
                            .setMessage("活动：" + details.getTitle() + "\n门店：" + details.getStoreName()
                                    + "\n客户姓名：" + details.getUserName() + "\n客户手机号：" + details.getUserPhone()
                                    + "\n提交时间：" + details.getCreateTime() + "\n状态：" + (details.getStatus() == 1 ? "已核实" : "审核中"))
                            .setPositiveButton("确定", null)
                            .show();
                    break;
                default:
                    // Any what value other than 200 and 300 goes to RequestUtils.fail.
                    RequestUtils.fail(VerificationActivity.this, msg);
                    break;
            }
        }
    };
}

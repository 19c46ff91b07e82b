/*
 * Lets the user publish a car-find post. The model is chosen in three dependent lists: initData
 * loads level 1, a level 1 click requests level 2 for that entry, and a level 2 click requests
 * level 3. A level 3 click stores carmodelId, shows the model and hides the chooser. Replies come
 * back as 100 + level, so each lands in its own list. check() enables publishing only when a model
 * is chosen and the description is not empty; the text watcher and the model click both call it.
 */
package com.tencent.carwaiter.activity.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.adapter.IssueCarFindCarModelFirstListAdapter;
import com.tencent.carwaiter.adapter.IssueCarFindCarModelSecondListAdapter;
import com.tencent.carwaiter.adapter.IssueCarFindCarModelThirdListAdapter;
import com.tencent.carwaiter.bean.request.QueryCarModelOptionRequestBean;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 发布寻车：a car model chosen through brand, series and model lists, and a description of at most
 * 100 characters, published as a type 1 post.
 */
public class IssueCarFindActivity extends BaseActivity {

    @BindView(R.id.title_issue_btn)
    TextView mTvIssue;
    @BindView(R.id.issue_car_model_layout)
    RelativeLayout mCarModelLayout;
    @BindView(R.id.issue_car_model_text)
    TextView mTvCarModel;
    @BindView(R.id.issue_edit)
    EditText mEtIssue;
    @BindView(R.id.car_model_choose_layout)
    LinearLayout mChooseLayout;
    @BindView(R.id.car_model_first_list)
    RecyclerView mFirstRecyclerView;
    @BindView(R.id.car_model_second_list)
    RecyclerView mSecondRecyclerView;
    @BindView(R.id.car_model_third_list)
    RecyclerView mThirdRecyclerView;

    private IssueCarFindCarModelFirstListAdapter mFirstAdapter;
    private IssueCarFindCarModelSecondListAdapter mSecondAdapter;
    private IssueCarFindCarModelThirdListAdapter mThirdAdapter;
    /**
     * Backing lists given to the three adapters in initViews; the handler refills them in place,
     * so the adapters keep the same instances.
     */
    private List<QueryCarModelListResponseBean.DataBean> mFirstList = new ArrayList<>();
    private List<QueryCarModelListResponseBean.DataBean> mSecondList = new ArrayList<>();
    private List<QueryCarModelListResponseBean.DataBean> mThirdList = new ArrayList<>();
    /**
     * Id of the chosen level 3 entry; 0 means none is chosen yet and keeps publishing off.
     */
    private int carmodelId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_car_find_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("发布寻车");
        mTvIssue.setVisibility(View.VISIBLE);

        mFirstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFirstAdapter = new IssueCarFindCarModelFirstListAdapter(this, mFirstList);
        mFirstRecyclerView.setAdapter(mFirstAdapter);
        mSecondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSecondAdapter = new IssueCarFindCarModelSecondListAdapter(this, mSecondList);
        mSecondRecyclerView.setAdapter(mSecondAdapter);
        mThirdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mThirdAdapter = new IssueCarFindCarModelThirdListAdapter(this, mThirdList);
        mThirdRecyclerView.setAdapter(mThirdAdapter);
    }

    @Override
    protected void initData() {
        // Added in initData, so every later edit runs check() again.
        mEtIssue.addTextChangedListener(textWatcher);
        // Level 1 has no parent, so parentId is 0; the reply arrives as 101.
        getCarModelList(1, 0);
    }

    @Override
    protected void initListener() {
        mFirstAdapter.setOnItemClickListener(new IssueCarFindCarModelFirstListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name, int position) {
                // Marks only the clicked row as selected.
                select(mFirstList, position);
                mFirstAdapter.notifyDataSetChanged();
                // The third list is cleared at once because its models belong to the earlier
                // series; the second list is replaced only when the 102 reply arrives.
                mThirdList.clear();
                mThirdAdapter.notifyDataSetChanged();
                getCarModelList(2, id);
            }
        });
        mSecondAdapter.setOnItemClickListener(new IssueCarFindCarModelSecondListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String name, int position) {
                select(mSecondList, position);
                mSecondAdapter.notifyDataSetChanged();
                // Reply 103 replaces the third list with the models of the clicked series.
                getCarModelList(3, id);
            }
        });
        mThirdAdapter.setOnItemClickListener(new IssueCarFindCarModelThirdListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, String carModel) {
                // A model chosen earlier is simply replaced.
                carmodelId = id;
                mTvCarModel.setText(carModel);
                mChooseLayout.setVisibility(View.GONE);
                check();
            }
        });
        mCarModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the model row toggles the chooser between shown and gone.
                mChooseLayout.setVisibility(mChooseLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mTvIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布寻车
                issueCarFind();
            }
        });
        // Must run after setOnClickListener, because setting a click listener makes a view
        // clickable; without this call the button would stay clickable before any model is chosen.
        check();
    }

    /**
     * Sets the select flag on every entry so only the one at position is true; a position outside
     * the list clears them all.
     */
    private void select(List<QueryCarModelListResponseBean.DataBean> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    /**
     * Publishing is on only with a chosen car model and a description.
     */
    private void check() {
        // The description is not trimmed here, so spaces alone count as text.
        if (carmodelId != 0 && !TextUtils.isEmpty(mEtIssue.getText().toString())) {
            mTvIssue.setClickable(true);
            // The blue or gray background only shows the state; setClickable is what blocks the
            // click.
            mTvIssue.setBackgroundResource(R.mipmap.icon_issue_blue);
        } else {
            mTvIssue.setBackgroundResource(R.mipmap.icon_issue_gray);
            mTvIssue.setClickable(false);
        }
    }

    /**
     * 描述变化时检查能否发布（布局限定最多100字）
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only afterTextChanged acts; the other two callbacks are required by the interface
            // and do nothing.
            check();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                case 102:
                case 103:
                    // 101-103 carry the options of levels 1-3.
                    QueryCarModelListResponseBean bean = (QueryCarModelListResponseBean) msg.obj;
                    // The code picks the list: 101 the first, 102 the second, 103 the third.
                    List<QueryCarModelListResponseBean.DataBean> list = msg.what == 101 ? mFirstList : msg.what == 102 ? mSecondList : mThirdList;
                    list.clear();
                    // A null data field leaves the chosen list empty.
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
                    }
                    // All three adapters are notified, whichever list changed.
                    mFirstAdapter.notifyDataSetChanged();
                    mSecondAdapter.notifyDataSetChanged();
                    mThirdAdapter.notifyDataSetChanged();
                    break;
                case 200:
                    Intent intent = new Intent(IssueCarFindActivity.this, IssueResultActivity.class);
                    // "success" is 1 when the reply carries data and 0 otherwise, and "from" is
                    // set to 1.
                    intent.putExtra("success", ((SendSMSResponseBean) msg.obj).getData() != null ? 1 : 0);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    // The publish screen closes in both cases and the result screen replaces it.
                    finish();
                    break;
                default:
                    RequestUtils.fail(IssueCarFindActivity.this, msg);
                    break;
            }
        }
    };

    /**
     * 车型选项：level 1 brands, 2 series of a brand, 3 models of a series.
     */
    private void getCarModelList(int level, int parentId) {
        QueryCarModelOptionRequestBean bean = new QueryCarModelOptionRequestBean();
        QueryCarModelOptionRequestBean.DataBean dataBean = new QueryCarModelOptionRequestBean.DataBean();
        dataBean.setCarmodelLevel(level);
        dataBean.setParentId(parentId);
        bean.setData(dataBean);
        // The reply code is 100 + level, e.g. level 2 gives 102, which matches the handler's
        // cases.
        RequestUtils.post(this, bean, Constant.APP_QUERY_OPTION_LIST_URL, QueryCarModelListResponseBean.class, handler, 100 + level);
    }

    /**
     * Posts the description, type "1", the user id and the car model as one form, as the car
     * source screen does.
     */
    private void issueCarFind() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("descs", mEtIssue.getText().toString());
        builder.addFormDataPart("type", "1");
        // The user id comes from the stored sign-in info.
        builder.addFormDataPart("userinfoId", String.valueOf(SharedPreferencesUtil.getUserInfo(this).getData().getId()));
        // Sent as text, e.g. id 57 becomes "57".
        builder.addFormDataPart("carmodelId", String.valueOf(carmodelId));
        // send takes an already built body instead of a request bean; reply code 200 opens the
        // result screen.
        RequestUtils.send(this, builder.build(), Constant.APP_ISSUE_CAR_SOURCE_URL, SendSMSResponseBean.class, handler, 200);
    }
}

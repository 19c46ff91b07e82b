package com.tencent.carwaiter.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;
import com.tencent.carwaiter.adapter.TerraceActivityListAdapter;
import com.tencent.carwaiter.adapter.TerraceScreenChildAdapter;
import com.tencent.carwaiter.adapter.TerraceScreenFatherAdapter;
import com.tencent.carwaiter.bean.request.BaseRequestBean;
import com.tencent.carwaiter.bean.request.QueryActivityListRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarModelOptionRequestBean;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;
import com.tencent.carwaiter.bean.response.QueryScreenFirstListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.BaseRequestParamUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TerraceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_text)
    TextView mTvTitle;
    @BindView(R.id.terrace_activity_now_list)
    RecyclerView mRecyclerViewNow;
    @BindView(R.id.terrace_activity_pass_list)
    RecyclerView mRecyclerViewPass;
    @BindView(R.id.screen_child_list)
    RecyclerView mRecyclerViewChild;
    @BindView(R.id.screen_father_list)
    RecyclerView mRecyclerViewFather;
    @BindView(R.id.screen_btn)
    TextView mBtnScreen;
    @BindView(R.id.screen_layout)
    RelativeLayout mLayoutScreen;
    @BindView(R.id.screen_fifty_transparency_view)
    View mScreenEmptyView;
    @BindView(R.id.terrace_screen_commit_btn)
    TextView mTvCommit;
    @BindView(R.id.terrace_screen_reset_btn)
    TextView mTvReset;
    @BindView(R.id.terrace_activity_now_empty_image)
    ImageView mNowEmptyImage;
    @BindView(R.id.terrace_activity_pass_empty_image)
    ImageView mPassEmptyImage;
    @BindView(R.id.search_screen_edit)
    EditText mEtScreenSearch;

    private Unbinder unbinder;
    private TerraceActivityListAdapter mNowAdapter, mPassAdapter;
    private TerraceScreenFatherAdapter mFatherAdapter;
    private TerraceScreenChildAdapter mChildAdapter;
    private List<QueryScreenFirstListResponseBean.DataBean> mFatherList;//品牌
    private List<QueryCarModelListResponseBean.DataBean> mChildList;//车系
    private int carmodelId = 0;//筛选的车型：选中的车系，没选车系时为选中的品牌
    private String carmodelName = "";//搜索的车型名称

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terrace_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("平台");
        initView();
        return view;
    }

    private void initView() {
        mRecyclerViewNow.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNowAdapter = new TerraceActivityListAdapter(getActivity(), null, 1);
        mRecyclerViewNow.setAdapter(mNowAdapter);
        mNowAdapter.setOnItemClickListener(new TerraceActivityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int activityId, int picType) {
                Intent intent = new Intent(getActivity(), TerraceDetailsActivity.class);
                intent.putExtra("id", activityId);
                intent.putExtra("picType", picType);
                startActivity(intent);
            }
        });
        mRecyclerViewPass.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPassAdapter = new TerraceActivityListAdapter(getActivity(), null, 0);
        mRecyclerViewPass.setAdapter(mPassAdapter);

        mRecyclerViewFather.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFatherAdapter = new TerraceScreenFatherAdapter(mFatherList, getActivity());
        mRecyclerViewFather.setAdapter(mFatherAdapter);
        mFatherAdapter.setOnItemClickListener(new TerraceScreenFatherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                for (int i = 0; i < mFatherList.size(); i++) {
                    mFatherList.get(i).setSelect(i == position);
                }
                mFatherAdapter.notifyDataSetChanged();
                carmodelId = id;
                getScreenOptionList(2, id, 203);
            }
        });
        mRecyclerViewChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChildAdapter = new TerraceScreenChildAdapter(mChildList, getActivity());
        mRecyclerViewChild.setAdapter(mChildAdapter);
        mChildAdapter.setOnItemClickListener(new TerraceScreenChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                for (int i = 0; i < mChildList.size(); i++) {
                    mChildList.get(i).setSelect(i == position);
                }
                mChildAdapter.notifyDataSetChanged();
                carmodelId = id;
            }
        });

        mBtnScreen.setOnClickListener(this);
        mScreenEmptyView.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // 每次创建视图都重新加载（切到别的 tab 时视图会被销毁，lazyLoad 只调用一次）
        getActivityList();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_btn:
                if (mLayoutScreen.getVisibility() == View.VISIBLE) {
                    mLayoutScreen.setVisibility(View.GONE);
                } else {
                    mLayoutScreen.setVisibility(View.VISIBLE);
                    if (mFatherList == null) {
                        getScreenOptionList(1, 0, 202);
                    }
                }
                break;
            case R.id.screen_fifty_transparency_view:
                mLayoutScreen.setVisibility(View.GONE);
                break;
            case R.id.terrace_screen_reset_btn:
                if (mFatherList != null) {
                    for (QueryScreenFirstListResponseBean.DataBean bean : mFatherList) {
                        bean.setSelect(false);
                    }
                    mFatherAdapter.notifyDataSetChanged();
                }
                mChildList = null;
                mChildAdapter.setList(null);
                mChildAdapter.notifyDataSetChanged();
                mEtScreenSearch.setText("");
                carmodelId = 0;
                break;
            case R.id.terrace_screen_commit_btn:
                carmodelName = mEtScreenSearch.getText().toString().trim();
                mLayoutScreen.setVisibility(View.GONE);
                getActivityList();
                break;
        }
    }

    /**
     * 当前活动和往期活动列表，按筛选的车型
     */
    private void getActivityList() {
        QueryActivityListRequestBean bean = new QueryActivityListRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(bean);
        QueryActivityListRequestBean.DataBean dataBean = new QueryActivityListRequestBean.DataBean();
        dataBean.setCarmodelId(carmodelId);
        dataBean.setCarmodelName(carmodelName);
        bean.setData(dataBean);
        post(Constant.APP_ACTIVITY_LIST_NOW_URL, bean, ActivityListResponseBean.class, 200);
        post(Constant.APP_ACTIVITY_LIST_PAST_URL, bean, ActivityListResponseBean.class, 201);
    }

    /**
     * 筛选选项：carmodelLevel 1 为品牌（左侧列表），2 为该品牌的车系（右侧列表）
     */
    private void getScreenOptionList(int carmodelLevel, int parentId, int what) {
        QueryCarModelOptionRequestBean bean = new QueryCarModelOptionRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(bean);
        QueryCarModelOptionRequestBean.DataBean dataBean = new QueryCarModelOptionRequestBean.DataBean();
        dataBean.setCarmodelLevel(carmodelLevel);
        dataBean.setParentId(parentId);
        bean.setData(dataBean);
        post(Constant.APP_QUERY_OPTION_LIST_URL, bean, what == 202 ? QueryScreenFirstListResponseBean.class : QueryCarModelListResponseBean.class, what);
    }

    private void post(String url, BaseRequestBean bean, final Class<?> responseClass, final int what) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bean));
        Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .url(url)
                .post(body)
                .build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----TerraceFragment", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                SendSMSResponseBean responseBean = new Gson().fromJson(resp, SendSMSResponseBean.class);
                if ("0".equals(responseBean.getStatus())) {
                    handler.obtainMessage(what, new Gson().fromJson(resp, responseClass)).sendToTarget();
                } else if ("400".equals(responseBean.getStatus())) {
                    handler.obtainMessage(10001, responseBean.getMsg()).sendToTarget();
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
                    List<ActivityListResponseBean.DataBean> nowList = ((ActivityListResponseBean) msg.obj).getData();
                    mNowEmptyImage.setVisibility(nowList == null || nowList.size() == 0 ? View.VISIBLE : View.GONE);
                    mNowAdapter.setList(nowList);
                    mNowAdapter.notifyDataSetChanged();
                    break;
                case 201:
                    List<ActivityListResponseBean.DataBean> passList = ((ActivityListResponseBean) msg.obj).getData();
                    mPassEmptyImage.setVisibility(passList == null || passList.size() == 0 ? View.VISIBLE : View.GONE);
                    mPassAdapter.setList(passList);
                    mPassAdapter.notifyDataSetChanged();
                    break;
                case 202:
                    mFatherList = ((QueryScreenFirstListResponseBean) msg.obj).getData();
                    mFatherAdapter.setList(mFatherList);
                    mFatherAdapter.notifyDataSetChanged();
                    break;
                case 203:
                    mChildList = ((QueryCarModelListResponseBean) msg.obj).getData();
                    mChildAdapter.setList(mChildList);
                    mChildAdapter.notifyDataSetChanged();
                    break;
                case 10001:
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        //提示需要登录时 清除用户信息并跳转到登录界面
                        if (message.contains("登录")) {
                            SharedPreferencesUtil.clear(getActivity());
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

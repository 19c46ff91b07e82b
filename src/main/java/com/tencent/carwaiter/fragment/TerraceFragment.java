/*
 * Shows the platform tab: a list of current activities, a list of past ones, and a filter panel of
 * car models with a search box. onCreateView binds the views and initView wires the adapters;
 * getActivityList then posts two requests whose replies come back to handler as what 200 and 201.
 * Opening the panel the first time fetches the top-level options (202), and tapping one fetches
 * its children (203). Commit reloads both lists with the chosen carmodelId and the search text.
 * The tap handlers, the click switch and handler all share carmodelId, carmodelName, mFatherList
 * and mChildList.
 */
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;
import com.tencent.carwaiter.adapter.TerraceActivityListAdapter;
import com.tencent.carwaiter.adapter.TerraceScreenChildAdapter;
import com.tencent.carwaiter.adapter.TerraceScreenFatherAdapter;
import com.tencent.carwaiter.bean.request.QueryActivityListRequestBean;
import com.tencent.carwaiter.bean.request.QueryCarModelOptionRequestBean;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;
import com.tencent.carwaiter.bean.response.QueryCarModelListResponseBean;
import com.tencent.carwaiter.bean.response.QueryScreenFirstListResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class TerraceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so
     * they are only valid while the view exists.
     */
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
    View mScreenMaskView;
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
    /**
     * Both list adapters start with a null list, and handler fills them later; the third argument
     * differs, 1 for the current list and 0 for the past one.
     */
    private TerraceActivityListAdapter mNowAdapter, mPassAdapter;
    private TerraceScreenFatherAdapter mFatherAdapter;
    private TerraceScreenChildAdapter mChildAdapter;
    /**
     * These lists live on the fragment, not on the view, so when the view is recreated, initView
     * builds the new adapters from whatever was loaded before.
     */
    private List<QueryScreenFirstListResponseBean.DataBean> mFatherList;//品牌
    private List<QueryCarModelListResponseBean.DataBean> mChildList;//车系
    /**
     * The last tap wins: brand id 5 sets 5, a child id 12 then sets 12, and another brand 7 sets 7
     * again; the activity lists only change on commit.
     */
    private int carmodelId = 0;//筛选的车型：选中的车系，没选车系时为选中的品牌
    private String carmodelName = "";//搜索的车型名称

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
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
        // Only the current list gets a click listener here; a tap opens TerraceDetailsActivity
        // with the row's id and picType as extras.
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
        // mFatherList is null on the first view and holds the earlier list on a recreated one.
        mFatherAdapter = new TerraceScreenFatherAdapter(mFatherList, getActivity());
        mRecyclerViewFather.setAdapter(mFatherAdapter);
        mFatherAdapter.setOnItemClickListener(new TerraceScreenFatherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Marks only the tapped position as selected and clears any earlier pick; rows
                // exist only after reply 202 has set mFatherList, so it isn't null here.
                for (int i = 0; i < mFatherList.size(); i++) {
                    mFatherList.get(i).setSelect(i == position);
                }
                mFatherAdapter.notifyDataSetChanged();
                carmodelId = id;
                // Fetches the tapped brand's children as level 2; the old child list stays on
                // screen until reply 203 replaces it.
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
                // A child tap only replaces carmodelId; no request is sent until commit.
                carmodelId = id;
            }
        });

        mBtnScreen.setOnClickListener(this);
        mScreenMaskView.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // 每次创建视图都重新加载（切到别的 tab 时视图会被销毁）
        getActivityList();
    }

    /**
     * Left empty, so nothing loads from here; the lists load from initView instead.
     */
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
                    // The top-level options load only while mFatherList is null, so a failed fetch
                    // leaves it null and the next opening tries again.
                    if (mFatherList == null) {
                        getScreenOptionList(1, 0, 202);
                    }
                }
                break;
            // Tapping the mask hides the panel but keeps the picks and sends nothing, so a later
            // commit still uses them.
            case R.id.screen_fifty_transparency_view:
                mLayoutScreen.setVisibility(View.GONE);
                break;
            case R.id.terrace_screen_reset_btn:
                // Reset clears the brand marks, drops the child list and the search text, and sets
                // carmodelId back to 0, but reloads nothing; carmodelName keeps its old value
                // until the next commit reads the now empty box.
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
                // trim turns a box of only spaces into an empty name; getActivityList sends both
                // carmodelId and carmodelName.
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
        QueryActivityListRequestBean.DataBean dataBean = new QueryActivityListRequestBean.DataBean();
        dataBean.setCarmodelId(carmodelId);
        dataBean.setCarmodelName(carmodelName);
        bean.setData(dataBean);
        // The same bean goes to both URLs; the replies may come in either order, and each what
        // code fills only its own list.
        RequestUtils.post(getActivity(), bean, Constant.APP_ACTIVITY_LIST_NOW_URL, ActivityListResponseBean.class, handler, 200);
        RequestUtils.post(getActivity(), bean, Constant.APP_ACTIVITY_LIST_PAST_URL, ActivityListResponseBean.class, handler, 201);
    }

    /**
     * 筛选选项：carmodelLevel 1 为品牌（左侧列表），2 为该品牌的车系（右侧列表）
     */
    private void getScreenOptionList(int carmodelLevel, int parentId, int what) {
        QueryCarModelOptionRequestBean bean = new QueryCarModelOptionRequestBean();
        QueryCarModelOptionRequestBean.DataBean dataBean = new QueryCarModelOptionRequestBean.DataBean();
        dataBean.setCarmodelLevel(carmodelLevel);
        dataBean.setParentId(parentId);
        bean.setData(dataBean);
        // Only what 202 parses as QueryScreenFirstListResponseBean; any other code, such as 203
        // from a brand tap with level 2 and parentId 5, parses as QueryCarModelListResponseBean.
        RequestUtils.post(getActivity(), bean, Constant.APP_QUERY_OPTION_LIST_URL, what == 202 ? QueryScreenFirstListResponseBean.class : QueryCarModelListResponseBean.class, handler, what);
    }

    /**
     * The Handler takes the Looper of the thread that builds the fragment, so messages sent from
     * the OkHttp callback run on that thread, where the views can be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the page's view is gone (another tab is shown) is dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    List<ActivityListResponseBean.DataBean> nowList = ((ActivityListResponseBean) msg.obj).getData();
                    // The empty image shows when the list is null or has no rows, and hides
                    // otherwise.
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
                    // The list is stored in the field so the button's null check and the tap loops
                    // see the loaded rows.
                    mFatherList = ((QueryScreenFirstListResponseBean) msg.obj).getData();
                    mFatherAdapter.setList(mFatherList);
                    mFatherAdapter.notifyDataSetChanged();
                    break;
                case 203:
                    mChildList = ((QueryCarModelListResponseBean) msg.obj).getData();
                    mChildAdapter.setList(mChildList);
                    mChildAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Codes 400 and 10001 from RequestUtils land here; fail may clear the session,
                    // open login and finish every tracked activity.
                    RequestUtils.fail(getActivity(), msg);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null; handler's getView check keeps late replies from
        // using them.
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Shows a paged, pull-to-refresh list of car market posts with two pop-up menus over it: one for
 * posting a listing and one for reporting or hiding a post. getCarMarketList and shieldCarMarket
 * send signed JSON POSTs on OkHttp's background threads and turn each reply into a Message code
 * (200, 300, 400, 401 or 10001). The main-thread handler is the only place that touches the views,
 * mList and the adapter. The field offset is shared by onResume, the refresh listener and the
 * handler: it picks the page to request and decides whether a reply replaces or extends the list.
 * reportId and reportPosition carry the tapped post from the adapter's report callback to the menu
 * clicks and to the row removal after a shield.
 */
package com.tencent.carwaiter.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.market.CarMarketComplainActivity;
import com.tencent.carwaiter.activity.market.CarMarketDetailsActivity;
import com.tencent.carwaiter.activity.market.CarMarketUserPageActivity;
import com.tencent.carwaiter.activity.market.IssueCarFindActivity;
import com.tencent.carwaiter.activity.market.IssueCarSourceActivity;
import com.tencent.carwaiter.adapter.CarMarketListAdapter;
import com.tencent.carwaiter.bean.request.QueryAllCarMarketListRequestBean;
import com.tencent.carwaiter.bean.request.QueryDeleteUserCarMarketRequestBean;
import com.tencent.carwaiter.bean.response.QueryAllCarMarketListResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.PhotoLoader;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import indi.liyi.viewer.ImageViewer;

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

/**
 * The view fields are filled by ButterKnife in onCreateView and set back to null in onDestroyView,
 * so they are usable only between those two calls.
 */
public class MarketFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.car_market_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.title_issue_layout)
    LinearLayout mTitleIssueLayout;

    @BindView(R.id.issue_source_layout)
    RelativeLayout mIssueSourceLayout;

    @BindView(R.id.issue_find_layout)
    RelativeLayout mIssueFindLayout;

    @BindView(R.id.issue_cancel_layout)
    RelativeLayout mIssueCancelLayout;

    @BindView(R.id.issue_layout)
    RelativeLayout mIssueLayout;

    @BindView(R.id.complaint_layout)
    LinearLayout mComplaintLayout;

    @BindView(R.id.shield_layout)
    LinearLayout mShieldLayout;

    @BindView(R.id.report_cancel_layout)
    RelativeLayout mReportCancelLayout;

    @BindView(R.id.report_layout)
    RelativeLayout mReportLayout;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.imageViewer)
    ImageViewer mImageViewer;

    private CarMarketListAdapter mAdapter;
    private Unbinder unbinder;
    /**
     * Page number sent as the request's offset: 0 for the first page, raised by one per load-more,
     * so the third request made by scrolling sends 2.
     */
    private int offset = 0;
    /**
     * Page size sent with each request; a reply with fewer rows than this is treated as the last
     * page.
     */
    private int rows = 20;
    /**
     * Kept in step with the visibility of mIssueLayout so a tap on the title button can toggle it.
     */
    private boolean isIssueMenuShown = false;
    /**
     * Kept in step with the visibility of mReportLayout for the toggle on the cancel button.
     */
    private boolean isReportShow = false;

    public static Fragment newInstance() {
        return new MarketFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_market_layout, container, false);
        // Binding must happen before initView and initListener, which dereference the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        titleText.setText("车市");

        initView();
        initListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, including after returning from the screens it starts,
        // the first page is requested again and replaces the list.
        offset = 0;
        getCarMarketList(offset,rows);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // The viewer needs a loader before watch is called from the image click callback.
        mImageViewer.imageLoader(new PhotoLoader());

        mTitleIssueLayout.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; the handler's 200 case hands it mList once a page
        // arrives.
        mAdapter = new CarMarketListAdapter(getActivity(),null,false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CarMarketListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent(getActivity(), CarMarketDetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });

        mAdapter.setOnUserInfoClickListener(new CarMarketListAdapter.OnUserInfoClickListener() {
            @Override
            public void onUserInfoClick(int id,int userId) {
                Intent intent = new Intent(getActivity(), CarMarketUserPageActivity.class);
                intent.putExtra("id",userId);
                startActivity(intent);
            }
        });

        mAdapter.setOnImageItemClickListener(new CarMarketListAdapter.OnImageItemClickListener(){
            @Override
            public void onImageClick(int position, List<String> images, ViewGroup viewGroup) {
                Log.e("onImageClick","onImageClick ---- position: "+position
                        +"   "
                        +"list:  "+images.size()
                        +" viewGroup: "+viewGroup);
                mImageViewer.overlayStatusBar(false)
                        .imageData(images)
                        .bindViewGroup(viewGroup)
                        .watch(position);
            }
        });

        mAdapter.setOnItemReportClickListener(new CarMarketListAdapter.OnItemReportClickListener() {
            @Override
            public void onReportClick(int id,int position,boolean canComplain) {
                reportId = id;
                reportPosition = position;

                if (!canComplain){
                    mComplaintLayout.setVisibility(View.GONE);
                }else {
                    mComplaintLayout.setVisibility(View.VISIBLE);
                }

                mReportLayout.setVisibility(View.VISIBLE);
                isReportShow = true;
            }
        });

        // Every menu view routes to onClick, which tells them apart by view id.
        mIssueSourceLayout.setOnClickListener(this);
        mIssueFindLayout.setOnClickListener(this);
        mIssueCancelLayout.setOnClickListener(this);
        mTitleIssueLayout.setOnClickListener(this);
        mComplaintLayout.setOnClickListener(this);
        mShieldLayout.setOnClickListener(this);
        mReportCancelLayout.setOnClickListener(this);

    }

    /**
     * Set only by the report callback and read by onClick and by the handler's 300 case; both stay
     * 0 until a post is first reported.
     */
    private int reportId = 0;
    private int reportPosition = 0;
    /**
     * 初始化数据
     */
    private void initListener() {
        // Load-more raises offset before requesting; refresh resets it to 0, which also tells the
        // handler to replace the list.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset++;
                getCarMarketList(offset,rows);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getCarMarketList(offset,rows);
            }
        });
    }

    /**
     * Holds every page loaded since the last first-page reply; the adapter is given this same
     * list.
     */
    private List<QueryAllCarMarketListResponseBean.DataBean> mList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the page's view is gone (the screen was closed) is dropped.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {

                        // Stops whichever spinner matches the page, judged by the field offset as
                        // it is when the reply is handled.
                        if (offset == 0){
                            mRefreshLayout.finishRefresh();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }

                        QueryAllCarMarketListResponseBean bean = (QueryAllCarMarketListResponseBean) msg.obj;
                        if (bean.getData() != null && bean.getData().size() > 0){

                            Log.e("size","size   "+bean.getData().size());

                            // With rows 20, a reply of 13 posts turns load-more off; a full 20
                            // keeps it on for another page.
                            if (bean.getData().size() < rows){
                                mRefreshLayout.setNoMoreData(true);
                            }else {
                                mRefreshLayout.setNoMoreData(false);
                            }

                            // A first-page reply replaces the list and any later page is appended
                            // to it; both paths give the adapter the same mList.
                            if (offset == 0){
                                mList.clear();
                                mList.addAll(bean.getData());
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();
                            }else {
                                mList.addAll(bean.getData());
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();
                            }

                        }else {
                            // An empty page ends paging; on the first page it also clears the
                            // rows, and on later pages it keeps them.
                            mRefreshLayout.setNoMoreData(true);
                            if (offset == 0){
                                mAdapter.setList(null);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // A reply with no payload clears the rows whatever page was asked for.
                        mRefreshLayout.setNoMoreData(true);
                        mAdapter.setList(null);
                        mAdapter.notifyDataSetChanged();
                    }

                    break;
                case 300:
                    // Removes the row saved by the report callback. With 10 rows and
                    // reportPosition 3, 9 are left and rows 3 to 8 (count 6) are rebound, so their
                    // stored positions shift down by one.
                    mList.remove(reportPosition);
                    mAdapter.notifyItemRemoved(reportPosition);
                    mAdapter.notifyItemRangeChanged(reportPosition, mList.size()-reportPosition);
                    Toast.makeText(getActivity(),"屏蔽成功！",Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    // Both spinners are stopped because the failure does not say which request was
                    // running; load-more stays off until a later full page turns it back on.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(true);
                    // A failed further page keeps the rows shown.
                    if (offset == 0){
                        mAdapter.setList(null);
                        mAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getActivity(),"请求失败！",Toast.LENGTH_SHORT).show();
                    break;
                // A failed shield only shows a toast; the row stays in the list.
                case 401:
                    Toast.makeText(getActivity(),"请求失败！",Toast.LENGTH_SHORT).show();
                    break;
                // Status "400" from either request arrives here with the server's message, which
                // is shown as a toast.
                case 10001:
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                        // A message mentioning login (登录) clears the stored preferences and starts
                        // the login screen, then finishes every activity AtyContainer tracks.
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
    protected void lazyLoad() {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returns false once the views are unbound and mImageViewer is null; otherwise the viewer
        // decides whether it used the key.
        return mImageViewer != null && mImageViewer.onKeyDown(keyCode, event);
    }

    /**
     * 车市列表
     */
    private void getCarMarketList(int offset, int rows){
        // The nonce doubles as msgId, and reqTime is the current time in milliseconds; both feed
        // the signature.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());

        QueryAllCarMarketListRequestBean bean = new QueryAllCarMarketListRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        // The signature is the MD5 of APP_ID, the nonce, reqTime and a fixed suffix joined with no
        // separators.
        bean.setSign(MD5Utils.md5(Constant.APP_ID+ random + reqTime + "YOUR_SIGN_SECRET"));

        QueryAllCarMarketListRequestBean.DataBean dataBean = new QueryAllCarMarketListRequestBean.DataBean();
        // These parameters shadow the fields, so the request sends the values passed in; the
        // handler later reads the field.
        dataBean.setOffset(offset);
        dataBean.setRows(rows);
        bean.setData(dataBean);

        String param = new Gson().toJson(bean);
        Log.e("getCarMarketList","param:   "+param);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        // The user's stored token goes in the "token" header of the POST.
        final Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .url("https://api.example/adviser-service/carmarket/queryAllCarMarket")
                .post(body)
                .build();

        // OkHttp runs these callbacks off the main thread, so they only post messages to handler
        // and never touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getCarMarketList", "error: " + e.toString());
                handler.sendEmptyMessage(400);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, then logged and parsed.
                final String resp = response.body().string();
                Log.e("----getCarMarketList", "success: " + resp);

                QueryAllCarMarketListResponseBean responseBean = RequestUtils.parse(resp,QueryAllCarMarketListResponseBean.class);

                // Status "0" maps to 200 with the bean, "400" maps to 10001 with the server
                // message, and any other status, an unparsed reply or a missing status maps to
                // 400.
                if (responseBean != null && responseBean.getStatus() != null){
                    if (responseBean.getStatus().equals("0")){
                        Message message = new Message();
                        message.what = 200;
                        message.obj = responseBean;
                        handler.sendMessage(message);
                    }else if (responseBean.getStatus().equals("400")){
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = responseBean.getMsg();
                        handler.sendMessage(message);
                    }else {
                        handler.sendEmptyMessage(400);
                    }
                }else {
                    handler.sendEmptyMessage(400);
                }
            }
        });
    }

    /**
     * 屏蔽车市
     */
    private void shieldCarMarket(int id){
        // Signed exactly as in getCarMarketList; only the data part, the post id, differs.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());

        QueryDeleteUserCarMarketRequestBean bean = new QueryDeleteUserCarMarketRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        bean.setSign(MD5Utils.md5(Constant.APP_ID+ random + reqTime + "YOUR_SIGN_SECRET"));

        QueryDeleteUserCarMarketRequestBean.DataBean dataBean = new QueryDeleteUserCarMarketRequestBean.DataBean();
        dataBean.setId(id);
        bean.setData(dataBean);

        String param = new Gson().toJson(bean);
        Log.e("shieldCarMarket","param:   "+param);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .url("https://api.example/adviser-service/carmarket/addCarMarketBlacklist")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----shieldCarMarket", "error: " + e.toString());
                handler.sendEmptyMessage(401);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String resp = response.body().string();
                Log.e("----shieldCarMarket", "success: " + resp);

                // SendSMSResponseBean is used here only for its status and msg.
                SendSMSResponseBean responseBean = RequestUtils.parse(resp,SendSMSResponseBean.class);

                if (responseBean != null && responseBean.getStatus() != null){
                    // On success the handler's 300 case removes the row at reportPosition as it
                    // stands when the reply arrives.
                    if (responseBean.getStatus().equals("0")){
                        Message message = new Message();
                        message.what = 300;
                        message.obj = responseBean;
                        handler.sendMessage(message);
                    }else if (responseBean.getStatus().equals("400")){
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = responseBean.getMsg();
                        handler.sendMessage(message);
                    }else {
                        // Any non-success status other than "400" reports failure as 401, which
                        // only shows a toast.
                        handler.sendEmptyMessage(401);
                    }
                }else {
                    handler.sendEmptyMessage(401);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The title button toggles the posting menu, driven by the isIssueMenuShown flag.
            case R.id.title_issue_layout:
                if (isIssueMenuShown){
                    isIssueMenuShown = false;
                    mIssueLayout.setVisibility(View.GONE);
                }else {
                    mIssueLayout.setVisibility(View.VISIBLE);
                    isIssueMenuShown = true;
                }
                break;
            case R.id.complaint_layout:
                // Opens the complaint screen for the remembered post and closes the report menu.
                Intent intent = new Intent(getActivity(), CarMarketComplainActivity.class);
                intent.putExtra("id",reportId);
                startActivity(intent);
                isReportShow = false;
                mReportLayout.setVisibility(View.GONE);
                break;
            case R.id.shield_layout:
                // The menu closes at once; the row is removed only after the server confirms, in
                // the handler's 300 case.
                shieldCarMarket(reportId);
                isReportShow = false;
                mReportLayout.setVisibility(View.GONE);
                break;
            case R.id.report_cancel_layout:
                // Toggles the report menu instead of only closing it, so the flag and visibility
                // stay paired.
                if (isReportShow){
                    isReportShow = false;
                    mReportLayout.setVisibility(View.GONE);
                }else {
                    isReportShow = true;
                    mReportLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.issue_source_layout:
                // Both posting choices open their screen and close the menu; the list reloads
                // through onResume on return.
                Intent intentSource = new Intent(getActivity(), IssueCarSourceActivity.class);
                startActivity(intentSource);
                isIssueMenuShown = false;
                mIssueLayout.setVisibility(View.GONE);
                break;
            case R.id.issue_find_layout:
                isIssueMenuShown = false;
                Intent intentFind = new Intent(getActivity(), IssueCarFindActivity.class);
                startActivity(intentFind);
                mIssueLayout.setVisibility(View.GONE);
                break;
            case R.id.issue_cancel_layout:
                // Closes the posting menu without opening anything.
                isIssueMenuShown = false;
                mIssueLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null; replies that arrive afterwards are stopped by
        // the getView check at the top of the handler.
        unbinder.unbind();
    }
}

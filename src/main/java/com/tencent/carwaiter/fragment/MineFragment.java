/*
 * Shows the signed-in user's "mine" page: name, avatar, audit state and entries to verification,
 * wallet, bill, activity, market, invite and logout screens. Each onResume sends three signed JSON
 * POST requests through the shared OkHttp client, for user info, wallet and bank card. Their
 * callbacks run off the UI thread, so any reply that must touch the UI is posted as a numbered
 * message to the handler. The bank-card reply only sets a flag, and the wallet reply sets a flag
 * and may also post a message. onClick then reads the cached userInfo and those two flags to
 * choose between opening a screen and showing a dialog. Most entries are gated on audit status
 * thresholds of 2 or 4.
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
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.activity.market.CarMarketUserPageActivity;
import com.tencent.carwaiter.activity.mine.CreateVerificationActivity;
import com.tencent.carwaiter.activity.mine.MineActivityListActivity;
import com.tencent.carwaiter.activity.mine.MineAuthenticationActivity;
import com.tencent.carwaiter.activity.mine.MineBillActivity;
import com.tencent.carwaiter.activity.mine.MineInviteActivity;
import com.tencent.carwaiter.activity.mine.MinePerfectUserInfoActivity;
import com.tencent.carwaiter.activity.mine.MineWalletAddBankCardActivity;
import com.tencent.carwaiter.activity.mine.MineWalletLoginActivity;
import com.tencent.carwaiter.activity.mine.MineWalletResetPasswordActivity;
import com.tencent.carwaiter.activity.mine.MineWalletSetPasswordActivity;
import com.tencent.carwaiter.activity.mine.VerificationActivity;
import com.tencent.carwaiter.bean.request.GetUserInfoByTokenRequestBean;
import com.tencent.carwaiter.bean.request.LogoutRequestBean;
import com.tencent.carwaiter.bean.request.QueryUserBankCardRequestBean;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.bean.response.QueryUserBankCardResponseBean;
import com.tencent.carwaiter.bean.response.QueryUserWalletResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.MD5Utils;
import com.tencent.carwaiter.utils.RandomTextUtils;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.AlertDialog;
import com.tencent.carwaiter.views.XCRoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.user_head_image)
    XCRoundImageView mImgHead;
    @BindView(R.id.mine_user_name)
    TextView mTvUserName;
    @BindView(R.id.attestation_user_info_layout)
    RelativeLayout mLayoutAttestation;
    @BindView(R.id.complete_user_info_text)
    TextView mTvComplete;
    @BindView(R.id.complete_user_info_layout)
    RelativeLayout mLayoutComplete;
    @BindView(R.id.create_verification_layout)
    LinearLayout mLayoutCreate;
    @BindView(R.id.mine_already_layout)
    LinearLayout mLayoutAlready;
    @BindView(R.id.mine_review_layout)
    LinearLayout mLayoutReview;
    @BindView(R.id.mine_wallet_layout)
    LinearLayout mLayoutWallet;
    @BindView(R.id.mine_activity_layout)
    LinearLayout mLayoutActivity;
    @BindView(R.id.user_attestation_tag)
    LinearLayout mLayoutAuthTag;
    @BindView(R.id.user_attestation_complete_text)
    TextView mTvAuthComplete;
    @BindView(R.id.user_attestation_text)
    TextView mTvAuthStatus;
    @BindView(R.id.mine_bill_layout)
    RelativeLayout mLayoutBill;
    @BindView(R.id.mine_car_market_layout)
    RelativeLayout mLayoutMarket;
    @BindView(R.id.mine_invite_layout)
    LinearLayout mLayoutInvite;
    @BindView(R.id.mine_logout_btn)
    TextView mTvLogout;

    private Unbinder unbinder;
    /**
     * Stays null until the first 200 message arrives. The click handlers below read its data, so
     * until a user-info reply has been handled those gated entries only show the failure toast.
     */
    private GetUserInfoByTokenResponseBean userInfo = null;
    /**
     * Set to true only by a wallet reply with status "0" and non-null data, and set to false by a
     * reply whose status is missing or not "0". onClick reads it to choose between the wallet
     * login screen and the set-password dialog.
     */
    private boolean isWalletPassword = false;
    /**
     * True only when the last bank-card reply had a status and a non-empty data list. It starts
     * false and is set to false on any other parsed reply. onClick reads it before opening the
     * create-verification screen.
     */
    private boolean isBindBankCard = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the page's view is gone (another tab is shown) is dropped.
            if (getView() == null) {
                return;
            }
            // Each case matches a code posted by one of the request callbacks below: 200/202/10001
            // come from getUserInfoByToken, 1000/1001/10001 from logout, and 301 from
            // getUserWallet.
            switch (msg.what) {
                // user info loaded
                case 200:
                    // The raw JSON reply is saved first and then read back through
                    // SharedPreferencesUtil. The field therefore holds whatever that utility
                    // parses from the stored copy, and getUserBankCard and the market entry read
                    // the same stored copy.
                    SharedPreferencesUtil.setUserInfo(getActivity(), (String) msg.obj);
                    userInfo = SharedPreferencesUtil.getUserInfo(getActivity());
                    // Stops here when the stored copy cannot be read or has no data. The field may
                    // then be non-null with null data, and the gated clicks in onClick still show
                    // the failure toast.
                    if (userInfo == null || userInfo.getData() == null) {
                        break;
                    }

                    // Audit status 0 shows only the complete-profile prompt and leaves the name,
                    // audit labels and hint text untouched. Any other value goes to the else
                    // branch, which fills in the name and adjusts the labels for statuses 4 and 2.
                    if (userInfo.getData().getAudltStatus() == 0) {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.builder()
                                .setMsg("请先完善个人资料")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), MinePerfectUserInfoActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.show();
                                    }
                                })
                                .show();
                    } else {
                        // Clears the hint beside the complete-profile entry once the status is
                        // past 0. An empty or null username shows as an empty string rather than
                        // the text "null".
                        mTvComplete.setText("");
                        mTvUserName.setText(TextUtils.isEmpty(userInfo.getData().getUsername()) ? "" : userInfo.getData().getUsername());
                        // Status 4 hides the audit tag, clears its text and shows the success
                        // label in the success colour. Status 2 below shows the failure label. For
                        // any other non-zero status, such as 1 or 3, the labels stay as the layout
                        // left them.
                        if (userInfo.getData().getAudltStatus() == 4) {
                            mLayoutAuthTag.setVisibility(View.INVISIBLE);
                            mTvAuthComplete.setText("");
                            mTvAuthStatus.setText("已认证");
                            mTvAuthStatus.setTextColor(getResources().getColor(R.color.color_success_text));

                        }
                        // This check is separate from the status-4 check above, and the two values
                        // are exclusive, so at most one label update runs for a given reply.
                        if (userInfo.getData().getAudltStatus() == 2) {
                            mLayoutAuthTag.setVisibility(View.INVISIBLE);
                            mTvAuthStatus.setText("认证失败");
                            mTvAuthStatus.setTextColor(getResources().getColor(R.color.color_auth_failed_text));
                        }
                    }
                    // Invite entry visibility follows whether the server returned an invite value.
                    // This runs for every status, including 0, after the dialog has been shown.
                    if (!TextUtils.isEmpty(userInfo.getData().getInvitataionYard())) {
                        mLayoutInvite.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutInvite.setVisibility(View.INVISIBLE);
                    }
                    // getActivity() is checked because Glide.with needs a live context. The head
                    // image path from the server is relative and is joined to the app's image base
                    // URL before loading into the round image view.
                    if (getActivity() != null && !TextUtils.isEmpty(userInfo.getData().getHeadImage())) {
                        Glide.with(getActivity())
                                .load(Constant.APP_BASE_IMAGE_URL + userInfo.getData().getHeadImage())
                                .into(mImgHead);
                    }
                    break;
                // Posted when the user-info reply cannot be parsed or has no status. A reply with
                // any status other than "0" or "400" posts nothing, so the page stays as it was.
                case 202:
                    Toast.makeText(getActivity(), "获取用户信息失败！", Toast.LENGTH_SHORT).show();
                    break;
                // logout succeeded
                case 1000:
                    Toast.makeText(getActivity(), "退出成功！", Toast.LENGTH_SHORT).show();
                    // Clears all stored preferences, including the token read by every request
                    // here, before opening the login screen. A later resume of this page would
                    // then send an empty or missing token.
                    SharedPreferencesUtil.clear(getActivity());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    // Replies after the view is gone are dropped above, so the activity is still
                    // there to finish.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                // Posted by logout on a network failure or an unparsable reply. The user stays on
                // this page with stored data intact.
                case 1001:
                    Toast.makeText(getActivity(), "用户退出失败！", Toast.LENGTH_SHORT).show();
                    break;
                // server answered with status 400; a message about login means the session is gone
                case 10001:
                    // msg.obj is the server's msg text for a "400" status. It is null when the
                    // reply had none, in which case no toast is shown and nothing is cleared.
                    if (msg.obj != null) {
                        String message = (String) msg.obj;
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        // When the text mentions login, the stored data is cleared and the login
                        // screen is started before AtyContainer finishes its tracked activities.
                        // The new screen is therefore launched while a host activity still exists.
                        if (message.contains("登录")) {
                            SharedPreferencesUtil.clear(getActivity());
                            Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
                // Posted by getUserWallet for any status other than "0". obj is that status as
                // text, and it becomes "null" when the reply or its status was missing.
                case 301:
                    // Only status "403" opens the dialog, and its positive button goes to the
                    // reset-password screen. Other statuses, including "null", only leave
                    // isWalletPassword false, so a later wallet click shows its own set-password
                    // dialog.
                    if (((String) msg.obj).equals("403")) {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.builder()
                                .setMsg("为确保您的钱包安全，初次操作请先设置密码")
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intentPassword = new Intent(getActivity(), MineWalletResetPasswordActivity.class);
                                        startActivity(intentPassword);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    break;
            }
        }
    };

    /**
     * Takes no arguments. All state is loaded from the network and from SharedPreferences once the
     * view exists.
     */
    public static Fragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);

        // Binding must happen before initViews and initListeners, because both read the @BindView
        // fields. The Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);

        initViews();
        initData();
        initListeners();
        return view;
    }

    private void initViews() {
        mTitle.setText("我的");
    }

    /**
     * Empty: no data is loaded here. All loading happens in onResume, so it repeats each time the
     * page comes back to the foreground.
     */
    private void initData() {
    }

    /**
     * The four ungated views in onClick (attestation, complete profile, invite, logout) are
     * registered here along with the gated ones. The gate in onClick depends only on which view
     * was clicked, not on the order of these calls.
     */
    private void initListeners() {
        mLayoutComplete.setOnClickListener(this);
        mLayoutCreate.setOnClickListener(this);
        mLayoutAlready.setOnClickListener(this);
        mLayoutReview.setOnClickListener(this);
        mLayoutBill.setOnClickListener(this);
        mLayoutWallet.setOnClickListener(this);
        mLayoutActivity.setOnClickListener(this);
        mLayoutMarket.setOnClickListener(this);
        mLayoutAttestation.setOnClickListener(this);
        mLayoutInvite.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests are started together and finish in any order. getUserBankCard reads
        // the stored user info before this call's reply is saved, so on a first visit it may use
        // an older copy or none at all.
        getUserInfoByToken();
        getUserWallet();
        getUserBankCard();
    }

    /**
     * Empty: this fragment loads its data in onResume rather than through BaseFragment's lazy-load
     * hook.
     */
    @Override
    protected void lazyLoad() {
    }

    private void getUserInfoByToken() {
        // A fresh nonce and time on each call make the MD5 signature differ per request. The nonce
        // is also sent as msgId.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        GetUserInfoByTokenRequestBean bean = new GetUserInfoByTokenRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        // sign = md5(appId + nonce + time + secret)
        bean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_SECRET"));
        GetUserInfoByTokenRequestBean.DataBean dataBean = new GetUserInfoByTokenRequestBean.DataBean();
        // The token is sent twice, in the JSON data and in the "token" header, and both are read
        // from SharedPreferences at call time.
        dataBean.setToken(SharedPreferencesUtil.getUserToken(getActivity()));
        bean.setData(dataBean);
        String param = new Gson().toJson(bean);
        Log.e("getUserInfo", "requesting user info");

        // Reuses the OkHttpUtils singleton's client, so these calls share its connection pool and
        // timeouts rather than creating a client per request.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url("https://api.carwaiter.example/adviser-service/user/userInfoByToken")
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .post(body)
                .build();

        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so they must not
        // touch views directly and instead post to the handler.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserInfo", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read once. The same string is both parsed here and passed whole
                // to the handler, which stores it.
                String resp = response.body().string();
                Log.e("----getUserInfo", "success: " + resp);
                GetUserInfoByTokenResponseBean responseBean = RequestUtils.parse(resp, GetUserInfoByTokenResponseBean.class);
                // Status "0" posts 200 with the full JSON and "400" posts 10001 with the server
                // text. A reply that fails to parse or lacks a status posts 202.
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getStatus().equals("0")) {
                        Message message = new Message();
                        message.what = 200;
                        message.obj = resp;
                        handler.sendMessage(message);
                    } else if (responseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = responseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(202);
                }
            }
        });
    }

    /**
     * This uses the same request bean and signing as getUserInfoByToken, with only the URL
     * changed. Its reply sets isWalletPassword, and a status other than "0" is posted as 301.
     */
    private void getUserWallet() {
        // Builds a user-info request bean on purpose: its appId, msgId, reqTime, sign and token
        // fields are what the wallet query receives.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        GetUserInfoByTokenRequestBean bean = new GetUserInfoByTokenRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        bean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_SECRET"));
        GetUserInfoByTokenRequestBean.DataBean dataBean = new GetUserInfoByTokenRequestBean.DataBean();
        dataBean.setToken(SharedPreferencesUtil.getUserToken(getActivity()));
        bean.setData(dataBean);
        String param = new Gson().toJson(bean);
        Log.e("getUserWallet", "requesting wallet");

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url("https://api.carwaiter.example/adviser-service/account/query")
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .post(body)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserWallet", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----getUserWallet", "success: " + resp);
                QueryUserWalletResponseBean responseBean = RequestUtils.parse(resp, QueryUserWalletResponseBean.class);
                // Status "0" with null data leaves the flag at its previous value. A failure in
                // onFailure also leaves it unchanged. Only a missing or non-"0" status resets it
                // to false, and that status goes to 301 ("403": the password is still to be set).
                if (responseBean != null && responseBean.getStatus() != null && responseBean.getStatus().equals("0")) {
                    // Status "0" with non-null data is the only way the flag becomes true. Any
                    // other reply or a failure leaves it false or unchanged, so the wallet entry
                    // then shows the set-password dialog.
                    if (responseBean.getData() != null) {
                        isWalletPassword = true;
                    }
                } else {
                    isWalletPassword = false;
                    Message message = new Message();
                    message.what = 301;
                    // The ternary has type String, so String.valueOf gives the text "null" when
                    // the reply or its status is missing. The handler's equals call therefore gets
                    // a non-null value.
                    message.obj = String.valueOf(responseBean == null ? null : responseBean.getStatus());
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Unlike the token-only requests, the bank-card query sends a user id taken from the stored
     * user info, and its result is kept only in isBindBankCard.
     */
    private void getUserBankCard() {
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        QueryUserBankCardRequestBean bean = new QueryUserBankCardRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        bean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_SECRET"));
        // This local shadows the field on purpose for this request. It reads the stored copy
        // written by an earlier 200 message, not the in-memory field.
        GetUserInfoByTokenResponseBean userInfo = SharedPreferencesUtil.getUserInfo(getActivity());
        if (userInfo != null && userInfo.getData() != null) {
            QueryUserBankCardRequestBean.DataBean dataBean = new QueryUserBankCardRequestBean.DataBean();
            dataBean.setUserId(userInfo.getData().getId());
            bean.setData(dataBean);
        }
        // When no stored user info exists, setData is never called and the bean is serialised
        // without its data part.
        String param = new Gson().toJson(bean);
        Log.e("getUserBankCard", "param:   " + param);

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url("https://api.carwaiter.example/adviser-service/account/bank/query")
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .post(body)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----getUserBankCard", "error: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----getUserBankCard", "success: " + resp);
                QueryUserBankCardResponseBean responseBean = RequestUtils.parse(resp, QueryUserBankCardResponseBean.class);
                // A parsed reply with a status sets the flag from whether the data list has at
                // least one card. Note that status "0" is not checked here, so an error status
                // with no data also gives false.
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getData() != null && responseBean.getData().size() > 0) {
                        isBindBankCard = true;
                    } else {
                        isBindBankCard = false;
                    }
                } else {
                    isBindBankCard = false;
                }
            }
        });
    }

    /**
     * The reply is parsed only for status and msg. Status "0" posts 1000 and "400" posts 10001
     * with the server text. A failed request or a missing reply or status posts 1001. Any other
     * status posts nothing, so the user stays signed in.
     */
    private void logout() {
        // The same signing scheme as the other requests, with a logout bean carrying the current
        // token.
        String random = RandomTextUtils.getNonce_str();
        String reqTime = String.valueOf(System.currentTimeMillis());
        LogoutRequestBean bean = new LogoutRequestBean();
        bean.setAppId(Constant.APP_ID);
        bean.setMsgId(random);
        bean.setReqTime(reqTime);
        bean.setSign(MD5Utils.md5(Constant.APP_ID + random + reqTime + "YOUR_SIGN_SECRET"));
        LogoutRequestBean.DataBean dataBean = new LogoutRequestBean.DataBean();
        dataBean.setToken(SharedPreferencesUtil.getUserToken(getActivity()));
        bean.setData(dataBean);
        String param = new Gson().toJson(bean);
        Log.e("logout", "requesting logout");

        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url("https://api.carwaiter.example/adviser-service/login/loginOut")
                .addHeader("token", SharedPreferencesUtil.getUserToken(getActivity()))
                .post(body)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----logout", "error: " + e.toString());
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----logout", "success: " + resp);
                SendSMSResponseBean responseBean = RequestUtils.parse(resp, SendSMSResponseBean.class);
                // A status of "0" posts 1000, which clears the stored data and moves to the login
                // screen.
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getStatus().equals("0")) {
                        handler.sendEmptyMessage(1000);
                    } else if (responseBean.getStatus().equals("400")) {
                        Message message = new Message();
                        message.what = 10001;
                        message.obj = responseBean.getMsg();
                        handler.sendMessage(message);
                    }
                } else {
                    handler.sendEmptyMessage(1001);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the attestation, complete-profile, invite and logout views skip the user-info
        // check. Every other entry dereferences userInfo.getData() below, so the check must come
        // before the switch.
        boolean gated = view != mLayoutAttestation && view != mLayoutComplete && view != mLayoutInvite && view != mTvLogout;
        if (gated && (userInfo == null || userInfo.getData() == null)) {
            Toast.makeText(getActivity(), "获取用户信息失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Routing uses the view id. Gated entries compare the stored audit status with 4 or 2 and
        // show a dialog pointing to the authentication screen when it is too low.
        switch (view.getId()) {
            case R.id.attestation_user_info_layout:
                Intent intentAuth = new Intent(getActivity(), MineAuthenticationActivity.class);
                startActivity(intentAuth);
                break;
            case R.id.complete_user_info_layout:
                Intent intentUserInfo = new Intent(getActivity(), MinePerfectUserInfoActivity.class);
                startActivity(intentUserInfo);
                break;
            case R.id.create_verification_layout:
                // Creating a verification needs the highest threshold. For example, status 3
                // passes the status-2 gates elsewhere but gets the not-verified dialog here. At
                // status 4 or above, a bound bank card is also required.
                if (userInfo.getData().getAudltStatus() < 4) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    // Reads the flag set by the last bank-card reply. If that reply has not
                    // arrived yet, the flag is still false and the add-bank-card dialog appears.
                    if (isBindBankCard) {
                        Intent intent = new Intent(getActivity(), CreateVerificationActivity.class);
                        startActivity(intent);
                    } else {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.builder()
                                .setMsg("请先添加银行卡")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), MineWalletAddBankCardActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.show();
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.mine_already_layout:
                // The already-verified and review lists open only at audit status 2 or above. They
                // share VerificationActivity and differ only in the "tag" extra.
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    Intent intentAlready = new Intent(getActivity(), VerificationActivity.class);
                    intentAlready.putExtra("tag", "already");
                    startActivity(intentAlready);
                }
                break;
            case R.id.mine_review_layout:
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    Intent intentReview = new Intent(getActivity(), VerificationActivity.class);
                    intentReview.putExtra("tag", "review");
                    startActivity(intentReview);
                }
                break;
            case R.id.mine_wallet_layout:
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    // When no wallet reply with data has arrived, the set-password dialog opens
                    // MineWalletSetPasswordActivity. The 301 handler uses the reset-password
                    // screen instead.
                    if (isWalletPassword) {
                        Intent intentWallet = new Intent(getActivity(), MineWalletLoginActivity.class);
                        startActivity(intentWallet);
                    } else {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.builder()
                                .setMsg("为确保您的钱包安全，初次操作请先设置密码")
                                .setPositiveButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intentPassword = new Intent(getActivity(), MineWalletSetPasswordActivity.class);
                                        startActivity(intentPassword);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.mine_activity_layout:
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    Intent intentActivity = new Intent(getActivity(), MineActivityListActivity.class);
                    // The "type" extra of 1 is passed unchanged to the activity list screen, which
                    // decides what it means.
                    intentActivity.putExtra("type", 1);
                    startActivity(intentActivity);
                }
                break;
            case R.id.mine_bill_layout:
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    Intent intentBill = new Intent(getActivity(), MineBillActivity.class);
                    startActivity(intentBill);
                }
                break;
            case R.id.mine_car_market_layout:
                if (userInfo.getData().getAudltStatus() < 2) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder()
                            .setMsg("您还未通过认证，请先通过认证后再进行操作")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), MineAuthenticationActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.show();
                                }
                            })
                            .show();
                } else {
                    Intent intentMarket = new Intent(getActivity(), CarMarketUserPageActivity.class);
                    // The id comes from the stored copy rather than the field. It exists here
                    // because the gate above has already passed, which needs a stored copy with
                    // data.
                    intentMarket.putExtra("id", SharedPreferencesUtil.getUserInfo(getActivity()).getData().getId());
                    intentMarket.putExtra("type", 1);
                    startActivity(intentMarket);
                }
                break;
            case R.id.mine_invite_layout:
                Intent intentInvite = new Intent(getActivity(), MineInviteActivity.class);
                startActivity(intentInvite);
                break;
            case R.id.mine_logout_btn:
                // Logging out goes through the network first. The local data is cleared only when
                // the 1000 message arrives.
                logout();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be used. The handler's getView() check
        // stops later replies from reaching them.
        unbinder.unbind();
    }
}

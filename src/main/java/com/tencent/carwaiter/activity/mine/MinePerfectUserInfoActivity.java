/*
 * Edits the user's profile: name, store, province and city are filled in from the saved user info,
 * and a head image is uploaded on its own as soon as it is picked. initData also requests the full
 * province-city tree. It arrives as message 100 and fills mProvinces for the two pick dialogs.
 * Saving posts the text fields to one of two URLs, chosen from the saved audit status. The reply,
 * message 200, replaces the saved user info and closes the screen. All three requests report to
 * one handler and are told apart by the what codes 100, 200 and 300.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.request.GetUserInfoByTokenRequestBean;
import com.tencent.carwaiter.bean.request.PerfectUserInfoRequestBean;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.bean.response.QueryProvinceCityResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.views.XCRoundImageView;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 完善个人资料：头像、姓名、所在门店、省份和城市。
 * 审核状态为 0 时第一次提交（完善信息），之后为修改信息。
 */
public class MinePerfectUserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.perfect_user_head_image)
    XCRoundImageView mImgHead;
    @BindView(R.id.perfect_user_name)
    EditText mEtName;
    @BindView(R.id.perfect_user_store)
    EditText mEtStore;
    @BindView(R.id.perfect_user_province)
    TextView mTvProvince;
    @BindView(R.id.perfect_user_city)
    TextView mTvCity;
    @BindView(R.id.perfect_user_save_btn)
    TextView mTvSave;

    /**
     * 全部省份，每个省份的 children 为其下城市
     */
    private List<QueryProvinceCityResponseBean.DataBean> mProvinces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_perfect_user_info_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("完善信息");
    }

    @Override
    protected void initData() {
        // 已保存过的资料回填到界面上
        GetUserInfoByTokenResponseBean.DataBean userInfo = SharedPreferencesUtil.getUserInfo(this).getData();
        mEtName.setText(userInfo.getUsername());
        mEtStore.setText(userInfo.getStoreName());
        mTvProvince.setText(userInfo.getProvince());
        mTvCity.setText(userInfo.getCity());
        if (!TextUtils.isEmpty(userInfo.getHeadImage())) {
            // The stored value is appended to APP_BASE_IMAGE_URL to form the load address, as in
            // the 300 case. With an empty value the view keeps the image the layout gives it.
            Glide.with(this).load(Constant.APP_BASE_IMAGE_URL + userInfo.getHeadImage()).into(mImgHead);
        }
        // Until this reply arrives, mProvinces is empty. The province dialog then has no rows, and
        // a city tap shows the choose-province toast.
        getProvinceCity();
    }

    @Override
    protected void initListener() {
        mImgHead.setOnClickListener(this);
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.perfect_user_head_image:
                PictureSelector.create(MinePerfectUserInfoActivity.this, 1).selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.perfect_user_province:
                choose(mProvinces, mTvProvince);
                break;
            case R.id.perfect_user_city:
                // 城市从所选省份的城市中选择
                for (QueryProvinceCityResponseBean.DataBean province : mProvinces) {
                    // Matching uses the exact name. A province filled in from saved info offers
                    // cities only if its text equals a name in the loaded list. The return skips
                    // the toast below.
                    if (province.getName().equals(mTvProvince.getText().toString())) {
                        choose(province.getChildren(), mTvCity);
                        return;
                    }
                }
                Toast.makeText(this, "请先选择省份！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.perfect_user_save_btn:
                // Name and store are trimmed before the empty check. Province and city can only be
                // set from the dialogs or saved info, so they are checked as they are.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim()) || TextUtils.isEmpty(mEtStore.getText().toString().trim())
                        || TextUtils.isEmpty(mTvProvince.getText()) || TextUtils.isEmpty(mTvCity.getText())) {
                    Toast.makeText(this, "请完善个人资料！", Toast.LENGTH_SHORT).show();
                } else {
                    saveUserInfo();
                }
                break;
        }
    }

    /**
     * 弹出列表选择，选中的名称显示在 target 上；重新选择省份后需重新选择城市
     */
    private void choose(List<QueryProvinceCityResponseBean.DataBean> list, final TextView target) {
        // names keeps the list order, so the index which from the dialog maps straight back to
        // that position. An empty list gives a dialog with no rows.
        final String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        new android.app.AlertDialog.Builder(this)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        target.setText(names[which]);
                        // Picking a province clears the city, so a city from the old province
                        // cannot be saved with the new one. The empty city then fails the check in
                        // onClick until a new city is picked.
                        if (target == mTvProvince) {
                            mTvCity.setText("");
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the head image tap starts request code 1. resultCode is not read, and with no
        // Intent nothing is uploaded.
        if (requestCode == 1 && data != null) {
            uploadHeadImage(data.getStringExtra("image_Path"));
        }
    }

    //查询全部省-市列表
    private void getProvinceCity() {
        GetUserInfoByTokenRequestBean bean = new GetUserInfoByTokenRequestBean();
        GetUserInfoByTokenRequestBean.DataBean dataBean = new GetUserInfoByTokenRequestBean.DataBean();
        // The tree is fetched with only the user token in the request.
        dataBean.setToken(SharedPreferencesUtil.getUserToken(this));
        bean.setData(dataBean);
        RequestUtils.post(this, bean, Constant.APP_ADDRESS_PROVINCE_CITY_URL, QueryProvinceCityResponseBean.class, handler, 100);
    }

    //上传头像
    private void uploadHeadImage(String path) {
        File file = new File(path);
        // The image goes up at once in a single part named file. The save request carries only
        // text, so the head image is never part of it.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        RequestUtils.send(this, body, Constant.APP_UPDATE_USER_HEAD_INFO_URL, SendSMSResponseBean.class, handler, 300);
    }

    //保存资料：审核状态为 0 时完善信息，否则修改信息
    private void saveUserInfo() {
        PerfectUserInfoRequestBean bean = new PerfectUserInfoRequestBean();
        PerfectUserInfoRequestBean.DataBean dataBean = new PerfectUserInfoRequestBean.DataBean();
        dataBean.setToken(SharedPreferencesUtil.getUserToken(this));
        dataBean.setUsername(mEtName.getText().toString().trim());
        dataBean.setStoreName(mEtStore.getText().toString().trim());
        dataBean.setProvince(mTvProvince.getText().toString());
        dataBean.setCity(mTvCity.getText().toString());
        bean.setData(dataBean);

        // For example, a saved audit status of 0 posts to APP_PERFECT_USER_INFO_URL, while 2 or 4
        // posts to APP_UPDATE_USER_INFO_URL.
        String url = SharedPreferencesUtil.getUserInfo(this).getData().getAudltStatus() == 0
                ? Constant.APP_PERFECT_USER_INFO_URL : Constant.APP_UPDATE_USER_INFO_URL;
        // 回复原样保存为用户信息
        RequestUtils.post(this, bean, url, JsonObject.class, handler, 200);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The list is replaced, not appended to, so choose and the city loop always
                    // read the latest reply.
                    mProvinces = ((QueryProvinceCityResponseBean) msg.obj).getData();
                    break;
                case 300:
                    Toast.makeText(MinePerfectUserInfoActivity.this, "头像上传成功！", Toast.LENGTH_SHORT).show();
                    // The reply's data is appended to APP_BASE_IMAGE_URL and shown. This case does
                    // not change the saved user info.
                    Glide.with(MinePerfectUserInfoActivity.this).load(Constant.APP_BASE_IMAGE_URL + ((SendSMSResponseBean) msg.obj).getData()).into(mImgHead);
                    break;
                case 200:
                    // 保存后的用户信息，我的页面返回时会重新获取
                    SharedPreferencesUtil.setUserInfo(MinePerfectUserInfoActivity.this, msg.obj.toString());
                    Toast.makeText(MinePerfectUserInfoActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    RequestUtils.fail(MinePerfectUserInfoActivity.this, msg);
                    break;
            }
        }
    };
}

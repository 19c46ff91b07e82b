/*
 * Creates a verification request. initData loads the activities with quota for the signed-in user
 * (reply 200). Choosing an activity in the dialog stores activityId, clears the chosen store and
 * loads that activity's stores (reply 300); choosing a store maps its name back to storeId. The
 * picture selector returns an image path through onActivityResult. The next button checks that
 * every field is filled, then that the rules are accepted, and only then posts a multipart form
 * (reply 600), which closes the screen on success.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.terrace.TerraceDetailsActivity;
import com.tencent.carwaiter.adapter.StoreListAdapter;
import com.tencent.carwaiter.adapter.VerificationActivityListAdapter;
import com.tencent.carwaiter.bean.request.QueryAllCarStoresRequestBean;
import com.tencent.carwaiter.bean.request.QueryUserActivityListRequestBean;
import com.tencent.carwaiter.bean.response.ActivityListResponseBean;
import com.tencent.carwaiter.bean.response.AllCarStoresResponseBean;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.tencent.carwaiter.utils.RequestUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建核实：在有名额的活动中选活动和门店，填写客户姓名、手机号，上传凭证，同意规则后提交审核
 */
public class CreateVerificationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.check_box)
    ImageView mImgCheckBox;
    @BindView(R.id.next_btn)
    TextView mTvNext;
    @BindView(R.id.choose_activity_layout)
    RelativeLayout mChooseActivityLayout;
    @BindView(R.id.choose_stores_layout)
    RelativeLayout mChooseStoresLayout;
    @BindView(R.id.activity_name)
    TextView mTvActivityName;
    @BindView(R.id.stores_name)
    TextView mTvStoresName;
    @BindView(R.id.verification_rule_text)
    TextView mTvRule;
    @BindView(R.id.edit_user_name)
    EditText mEtUserName;
    @BindView(R.id.edit_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.choose_hint_layout)
    LinearLayout mHintLayout;
    @BindView(R.id.choose_image)
    ImageView mChooseImage;
    @BindView(R.id.choose_image_layout)
    RelativeLayout mImageLayout;

    /**
     * Both adapters start with null lists and are filled by the 200 and 300 replies.
     */
    private VerificationActivityListAdapter mActivityAdapter;
    private StoreListAdapter mStoreAdapter;
    /**
     * The chosen activity's stores as last loaded; used to map a clicked name back to its id.
     */
    private List<AllCarStoresResponseBean.DataBean> mStores;
    /**
     * The dialog most recently opened by showList; item clicks in either list dismiss it.
     */
    private Dialog mDialog;
    private int activityId;//0 为未选择
    /**
     * 0 until a store is picked, and reset to 0 whenever the activity changes.
     */
    private int storeId;
    /**
     * Null until an image is picked; submitting requires it.
     */
    private String mImagePath;
    /**
     * Toggled by the check box; starts false.
     */
    private boolean isAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_verification_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("创建核实");
        mActivityAdapter = new VerificationActivityListAdapter(this, null);
        mStoreAdapter = new StoreListAdapter(null);
    }

    @Override
    protected void initData() {
        QueryUserActivityListRequestBean bean = new QueryUserActivityListRequestBean();
        QueryUserActivityListRequestBean.DataBean dataBean = new QueryUserActivityListRequestBean.DataBean();
        // The user id comes from the stored sign-in info.
        dataBean.setUserId(SharedPreferencesUtil.getUserInfo(this).getData().getId());
        bean.setData(dataBean);
        RequestUtils.post(this, bean, Constant.APP_ACTIVITY_LIST_HAVE_QUOTA_URL, ActivityListResponseBean.class, handler, 200);
    }

    @Override
    protected void initListener() {
        mChooseActivityLayout.setOnClickListener(this);
        mChooseStoresLayout.setOnClickListener(this);
        mImageLayout.setOnClickListener(this);
        mImgCheckBox.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mActivityAdapter.setOnDetailsClickListener(new VerificationActivityListAdapter.OnDetailsClickListener() {
            @Override
            public void onClick(int activityId, int picType) {
                Intent intent = new Intent(CreateVerificationActivity.this, TerraceDetailsActivity.class);
                intent.putExtra("id", activityId);
                intent.putExtra("picType", picType);
                startActivity(intent);
            }
        });
        mActivityAdapter.setOnItemClickListener(new VerificationActivityListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int selectedActivityId, String activityTitle) {
                // Closes the list dialog opened by showList before applying the choice.
                mDialog.dismiss();
                activityId = selectedActivityId;
                mTvActivityName.setText(activityTitle);
                // 换了活动要重新选门店
                storeId = 0;
                mTvStoresName.setText("");
                // Loads the stores of the newly chosen activity; reply 300 replaces mStores and
                // the store names.
                QueryAllCarStoresRequestBean bean = new QueryAllCarStoresRequestBean();
                QueryAllCarStoresRequestBean.DataBean dataBean = new QueryAllCarStoresRequestBean.DataBean();
                dataBean.setActivityId(selectedActivityId);
                bean.setData(dataBean);
                RequestUtils.post(CreateVerificationActivity.this, bean, Constant.APP_ADDRESS_PROVINCE_CITY_URL,
                        AllCarStoresResponseBean.class, handler, 300);
            }
        });
        mStoreAdapter.setOnItemClickListener(new StoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String storeName) {
                mDialog.dismiss();
                // The match is by name because the store adapter holds only names; if two stores
                // share a name, the id of the last one is kept.
                for (AllCarStoresResponseBean.DataBean store : mStores) {
                    if (storeName.equals(store.getName())) {
                        storeId = store.getId();
                    }
                }
                mTvStoresName.setText(storeName);
            }
        });
    }

    /** 在对话框里显示活动或门店列表，点一条即选中 */
    private void showList(RecyclerView.Adapter adapter) {
        // Each call builds a new list view and dialog; the adapter keeps its data across them.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mDialog = new AlertDialog.Builder(this).setView(list).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_activity_layout:
                showList(mActivityAdapter);
                break;
            case R.id.choose_stores_layout:
                // Stores depend on the activity, so the store list opens only after an activity is
                // chosen.
                if (activityId == 0) {
                    Toast.makeText(this, "请先选择活动！", Toast.LENGTH_SHORT).show();
                } else {
                    showList(mStoreAdapter);
                }
                break;
            case R.id.choose_image_layout:
                // The chosen image comes back in onActivityResult.
                PictureSelector.create(this, 1).selectPicture(false, 200, 120, 5, 3);
                break;
            case R.id.check_box:
                isAgree = !isAgree;
                // Resource 0 removes the check mark when agreement is turned off.
                mImgCheckBox.setImageResource(isAgree ? R.drawable.shape_success_icon : 0);
                break;
            case R.id.next_btn:
                // Every field must be set: an activity, a store, a non-blank name, a phone of
                // exactly 11 characters after trimming, and an image; e.g. a 10-digit number shows
                // the prompt.
                if (activityId == 0 || storeId == 0 || TextUtils.isEmpty(mEtUserName.getText().toString().trim())
                        || mEtUserPhone.getText().toString().trim().length() != 11 || mImagePath == null) {
                    Toast.makeText(this, "请填写完整的核实信息！", Toast.LENGTH_SHORT).show();
                } else if (!isAgree) {
                    // Agreement is checked only after the fields, so an incomplete form shows the
                    // first prompt even when the rules are not accepted.
                    Toast.makeText(this, "请先阅读并同意核销规则！", Toast.LENGTH_SHORT).show();
                } else {
                    createVerification();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means nothing came back, and the current image stays.
        if (data == null) {
            return;
        }
        // The "image_Path" extra becomes the image to upload; the hint is hidden and the picked
        // file is previewed.
        mImagePath = data.getStringExtra("image_Path");
        mHintLayout.setVisibility(View.GONE);
        Glide.with(this).load(new File(mImagePath)).into(mChooseImage);
    }

    //提交核实
    private void createVerification() {
        File file = new File(mImagePath);
        // The image goes in the "file" part under its own file name with type image/jpeg, next to
        // the ids, name and phone as text parts.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("activityId", String.valueOf(activityId))
                .addFormDataPart("storeId", String.valueOf(storeId))
                .addFormDataPart("userName", mEtUserName.getText().toString().trim())
                .addFormDataPart("userPhone", mEtUserPhone.getText().toString().trim())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // Reply code 600 is the success case in the handler.
        RequestUtils.send(this, body, Constant.APP_CREATE_VERIFICATION_URL, SendSMSResponseBean.class, handler, 600);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    mActivityAdapter.setList(((ActivityListResponseBean) msg.obj).getData());
                    mActivityAdapter.notifyDataSetChanged();
                    break;
                case 300:
                    // mStores is replaced before the names are built, so each name's position
                    // matches its store's position.
                    mStores = ((AllCarStoresResponseBean) msg.obj).getData();
                    List<String> names = new ArrayList<>();
                    for (AllCarStoresResponseBean.DataBean store : mStores) {
                        names.add(store.getName());
                    }
                    mStoreAdapter.setList(names);
                    mStoreAdapter.notifyDataSetChanged();
                    break;
                case 600:
                    Toast.makeText(CreateVerificationActivity.this, "提交成功，请等待审核！", Toast.LENGTH_SHORT).show();
                    // Closes only on success; after a failure the form stays filled for another
                    // try.
                    finish();
                    break;
                default:
                    RequestUtils.fail(CreateVerificationActivity.this, msg);
                    break;
            }
        }
    };
}

/*
 * Collects a real name, an ID number and photos of both sides of the ID card, then sends them in
 * one multipart upload and shows the server's verdict. Tapping a card image opens the picture
 * selector with request code 1 or 2. onActivityResult stores the returned path in mFrontPath or
 * mBackPath and shows a preview. Commit sends only when both paths are set and the text checks
 * pass. The reply comes back to handler as message 200, and the screen then closes whatever the
 * result.
 */
package com.tencent.carwaiter.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.carwaiter.Constant;
import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;
import com.tencent.carwaiter.utils.RequestUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 实名认证：真实姓名、身份证号和身份证正反面照片，由服务端审核身份证号，
 * 通过为 4（已认证），不通过为 2（认证失败）
 */
public class MineAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.auth_real_name)
    EditText mEtName;
    @BindView(R.id.auth_id_card)
    EditText mEtIdCard;
    @BindView(R.id.auth_id_card_front)
    ImageView mImgFront;
    @BindView(R.id.auth_id_card_back)
    ImageView mImgBack;
    @BindView(R.id.auth_commit_btn)
    TextView mTvCommit;

    /**
     * 本次选择的身份证正反面照片，两张都选择后才能提交
     */
    private String mFrontPath;
    private String mBackPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_authentication_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setBackBtn();
        setActivityTitle("实名认证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mImgFront.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_id_card_front:
                // onActivityResult uses the request code passed here to tell which side was
                // picked, so the codes here and there must stay in step.
                PictureSelector.create(MineAuthenticationActivity.this, 1).selectPicture(false, 200, 120, 5, 3);
                break;
            case R.id.auth_id_card_back:
                PictureSelector.create(MineAuthenticationActivity.this, 2).selectPicture(false, 200, 120, 5, 3);
                break;
            case R.id.auth_commit_btn:
                // Both texts are trimmed before the check, so a name of only spaces counts as
                // empty. An ID of 17 characters plus a trailing space is rejected. Only the ID's
                // length is tested here.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim()) || mEtIdCard.getText().toString().trim().length() != 18
                        || mFrontPath == null || mBackPath == null) {
                    Toast.makeText(this, "请填写完整的认证信息！", Toast.LENGTH_SHORT).show();
                } else {
                    authUserOcrInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent there is no path to read, so any earlier path and preview stay as they
        // were. resultCode is not consulted.
        if (data == null) {
            return;
        }
        // 1 为正面，2 为反面
        String path = data.getStringExtra("image_Path");
        if (requestCode == 1) {
            mFrontPath = path;
            Glide.with(this).load(new File(path)).into(mImgFront);
        } else if (requestCode == 2) {
            mBackPath = path;
            Glide.with(this).load(new File(path)).into(mImgBack);
        }
    }

    //提交实名认证
    private void authUserOcrInfo() {
        // The texts are trimmed again here, so the server gets the same values that passed the
        // check in onClick.
        File front = new File(mFrontPath);
        File back = new File(mBackPath);
        // The upload endpoint receives the part names realName, idCard, frontFile and backFile, so
        // renaming one changes the request. Both images are declared as image/jpeg.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("realName", mEtName.getText().toString().trim())
                .addFormDataPart("idCard", mEtIdCard.getText().toString().trim())
                .addFormDataPart("frontFile", front.getName(), RequestBody.create(MediaType.parse("image/jpeg"), front))
                .addFormDataPart("backFile", back.getName(), RequestBody.create(MediaType.parse("image/jpeg"), back))
                .build();
        // The reply is parsed into GetUserInfoByTokenResponseBean and delivered to handler with
        // what 200, which selects the success branch below.
        RequestUtils.send(this, body, Constant.APP_AUTH_USER_OCR_INFO_URL, GetUserInfoByTokenResponseBean.class, handler, 200);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    // Only status 4 counts as success. Any other status, such as 2, gets the
                    // failure toast.
                    if (((GetUserInfoByTokenResponseBean) msg.obj).getData().getAudltStatus() == 4) {
                        Toast.makeText(MineAuthenticationActivity.this, "认证成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MineAuthenticationActivity.this, "认证失败，请核对身份信息！", Toast.LENGTH_SHORT).show();
                    }
                    // Reached for both outcomes, so after a rejection the user must reopen the
                    // screen, and the picked photos go with this instance.
                    finish();
                    break;
                default:
                    // Any other what goes to RequestUtils.fail, and the screen stays open with its
                    // inputs.
                    RequestUtils.fail(MineAuthenticationActivity.this, msg);
                    break;
            }
        }
    };
}

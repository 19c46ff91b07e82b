/*
 * Lets the user attach up to nine compressed photos and a text of at most 100 characters, then
 * posts them as one multipart form and opens IssueResultActivity with the outcome. mList backs the
 * image grid: it holds the picked file paths followed by one trailing empty slot ("" at first,
 * null afterwards), and that slot is no longer added once nine paths are held. Tapping a slot
 * opens the picture selector, onActivityResult hands the picked file to zipImage, and the
 * compression callback writes the result into the slot saved in mPosition. check() runs after
 * every change to the text or the images and enables the publish button only when both are
 * present. The network callbacks never touch views; they post codes to handler, which shows a
 * toast, opens the result screen or sends the user to log in.
 */
package com.tencent.carwaiter.activity.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.activity.BaseActivity;
import com.tencent.carwaiter.activity.LoginActivity;
import com.tencent.carwaiter.adapter.IssueCarSourceImageListAdapter;
import com.tencent.carwaiter.bean.response.SendSMSResponseBean;
import com.tencent.carwaiter.utils.AtyContainer;
import com.tencent.carwaiter.utils.RequestUtils;
import com.tencent.carwaiter.utils.SharedPreferencesUtil;
import com.wildma.pictureselector.PictureSelector;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IssueCarSourceActivity extends BaseActivity{

    @BindView(R.id.issue_edit)
    EditText mEtIssue;
    @BindView(R.id.issue_text_count)
    TextView mTvIssueTextCount;
    @BindView(R.id.title_issue_btn)
    TextView mTvIssue;
    @BindView(R.id.issue_list)
    RecyclerView mRecyclerView;
    private IssueCarSourceImageListAdapter mAdapter;
    /**
     * Image paths in grid order plus at most one trailing empty slot. The size is 1 when no image
     * is held and never goes above 9; for example, two picks give [p1, p2, null].
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Path returned by the selector; it is only read inside onActivityResult.
     */
    private String pickedImagePath;
    /**
     * Slot index of the last tap, kept until compression finishes so the result lands in that
     * slot.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_car_source_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {
        setActivityTitle("发布车源");
        setBackBtn();

        mTvIssue.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The starting trailing slot gives the grid one tile to tap before any image exists.
        mList.add("");
        mAdapter = new IssueCarSourceImageListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnDeleteClickListener(new IssueCarSourceImageListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                mList.remove(position);
                // A non-null last entry means the list was full with nine paths, so removing one
                // must bring back the trailing slot; for example, nine paths minus one become
                // eight paths plus null.
                if (mList.get(mList.size() - 1) != null){
                    mList.add(null);
                    // Told as added after the nine held before the removal, which is told below.
                    mAdapter.notifyItemInserted(mList.size());
                }
                for (int i = 0; i < mList.size(); i++) {
                    Log.e("delete", "----  " + i + "   " + mList.get(i) + "\n");
                }
                // Every row from the removed position to the end has moved up one index, so the
                // whole range is rebound.
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, mList.size() - position);
                // Deleting the only image leaves just the slot (size 1), which disables
                // publishing.
                check();
            }
        });
        mAdapter.setOnItemClickListener(new IssueCarSourceImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Request code 1 is the one case handled in onActivityResult.
                PictureSelector.create(IssueCarSourceActivity.this, 1).selectPicture(false, 200, 300, 2, 3);
                mPosition = position;
                check();
            }
        });
    }

    @Override
    protected void initData() {
        // textWatcher is a field initializer, so it already exists when this runs.
        mEtIssue.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initListener() {
        mTvIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布车源
                issueCarSource();
            }
        });
        // setOnClickListener makes the view clickable again, so check() must run after it to
        // restore the disabled state while the form is empty.
        check();
    }

    private void issueCarSource() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With nine paths there is no trailing slot and every entry is sent; otherwise the last
        // entry is the slot and the loop stops before it, so [p1, p2, null] sends p1 and p2 as
        // repeated "files" parts.
        if (mList.size() == 9 && mList.get(mList.size() - 1) != null){
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i) != null){
                    File imageFile = new File(mList.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    builder.addFormDataPart("files", imageFile.getName(), requestBody);
                    Log.e("path", "mFile.path:  " + imageFile.getPath());
                }
            }
        }else {
            for (int i = 0; i < mList.size() - 1; i++) {
                if (mList.get(i) != null){
                    File imageFile = new File(mList.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                    builder.addFormDataPart("files", imageFile.getName(), requestBody);
                    Log.e("path", "mFile.path:  " + imageFile.getPath());
                }
            }
        }

        // Text fields sent next to the images: the description, a fixed type of "0", and the user
        // id taken from the stored user info.
        builder.addFormDataPart("descs", mEtIssue.getText().toString());
        builder.addFormDataPart("type", "0");
        builder.addFormDataPart("userinfoId", String.valueOf(SharedPreferencesUtil.getUserInfo(this).getData().getId()));
        Log.e("multipartBody", "userId:" + SharedPreferencesUtil.getUserInfo(this).getData().getId());
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url("https://api.carwaiter.example/adviser-service/carmarket/publishCar")
                .addHeader("token", SharedPreferencesUtil.getUserToken(this))
                .post(body)
                .build();

        // enqueue runs the call off the main thread, so both callbacks reach the UI only through
        // handler messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----issueCarSource", "error: " + e.toString());
                handler.sendEmptyMessage(202);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resp = response.body().string();
                Log.e("----issueCarSource", "success: " + resp);
                // Status "0" becomes code 200 with the bean; any other status becomes 10001 with
                // the server message; an unparsed body or a missing status becomes 202.
                SendSMSResponseBean responseBean = RequestUtils.parse(resp, SendSMSResponseBean.class);
                if (responseBean != null && responseBean.getStatus() != null) {
                    if (responseBean.getStatus().equals("0")){
                        Message msg = new Message();
                        msg.what = 200;
                        msg.obj = responseBean;
                        handler.sendMessage(msg);
                    }else {
                        Message msg = new Message();
                        msg.what = 10001;
                        msg.obj = responseBean.getMsg();
                        handler.sendMessage(msg);
                    }

                }else {
                    Message msg = new Message();
                    msg.what = 202;
                    msg.obj = responseBean;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Created by a field initializer while the activity is built on the main thread, so
     * handleMessage runs there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (msg.obj != null) {
                        SendSMSResponseBean bean = (SendSMSResponseBean) msg.obj;
                        // Non-null data is reported as success 1, otherwise as 0; "from" 0 tells
                        // IssueResultActivity that a car source was posted, and finish() closes
                        // this form.
                        if (bean.getData() != null) {
                            Intent intent = new Intent(IssueCarSourceActivity.this, IssueResultActivity.class);
                            intent.putExtra("success", 1);
                            intent.putExtra("from",0);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(IssueCarSourceActivity.this, IssueResultActivity.class);
                            intent.putExtra("success", 0);
                            intent.putExtra("from",0);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case 202:
                    //请求失败
                    Toast.makeText(IssueCarSourceActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
                    break;
                case 400:
                    Intent intent = new Intent(IssueCarSourceActivity.this, IssueResultActivity.class);
                    intent.putExtra("success", 0);
                    intent.putExtra("from",0);
                    startActivity(intent);
                    finish();
                    break;
                case 10001:
                    if (msg.obj != null){
                        String message = (String) msg.obj;
                        Toast.makeText(IssueCarSourceActivity.this, message, Toast.LENGTH_SHORT).show();
                        // A server message containing 登录 (login) clears the stored preferences,
                        // opens the login screen and finishes every activity held by AtyContainer.
                        if (message.contains("登录")){
                            SharedPreferencesUtil.clear(IssueCarSourceActivity.this);
                            Intent intentLogin = new Intent(IssueCarSourceActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                            AtyContainer.getInstance().finishAllActivity();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A result without data is ignored, which leaves the list unchanged.
                if (data != null) {
                    Log.e("onActivityResult", "-----  position: " + mPosition + "\n" + "size:  " + mList.size());
                    pickedImagePath = data.getStringExtra("image_Path");
                    zipImage(new File(pickedImagePath));
                }
                break;
        }
    }

    private void check() {
        // Publishing needs at least one image (size above 1, since the trailing slot is always
        // counted) and a non-empty text of at most 100 characters; for example, one photo with 20
        // characters enables the button.
        if (mList.size() > 1 && !TextUtils.isEmpty(mEtIssue.getText().toString()) && mEtIssue.getText().toString().length() <= 100) {
            mTvIssue.setClickable(true);
            mTvIssue.setBackgroundResource(R.mipmap.icon_issue_blue);
        } else {
            if (TextUtils.isEmpty(mEtIssue.getText().toString())){
                // The watcher skips the count when the text is empty, so the counter is reset to 0
                // only here.
                mTvIssueTextCount.setText("0");
            }
            mTvIssue.setBackgroundResource(R.mipmap.icon_issue_gray);
            mTvIssue.setClickable(false);
        }
    }

    /**
     * 监听文本输入的长度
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
            if (!TextUtils.isEmpty(mEtIssue.getText())) {
                if (mEtIssue.getText().length() > 100){
                    // setText fires this watcher again with exactly 100 characters, which skips
                    // truncation, so the recursion ends after one round.
                    mEtIssue.setText(mEtIssue.getText().subSequence(0,100));
                    Toast.makeText(IssueCarSourceActivity.this, "最多输入100个字！", Toast.LENGTH_SHORT).show();
                }
                mTvIssueTextCount.setText(String.valueOf(mEtIssue.getText().toString().length()));
            }
            check();
        }
    };

    /**
     * 利用鲁班压缩图片
     */
    private void zipImage(File photo) {
        String rootPath = "";
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // 获取根目录
            File sdDir = Environment.getExternalStorageDirectory();
            rootPath = sdDir.toString();
            Log.e("main", "得到的根目录路径:" + sdDir);
        }
        // 压缩图片的保存目录
        File compressDir = new File(rootPath + "/CarImage");
        if (!compressDir.exists()) {
            // mkdir creates only the last directory level.
            compressDir.mkdir();
        }

        // ignoreBy(1000) sets the size under which Luban skips compressing the file.
        Luban.with(this).load(photo)
                .ignoreBy(1000)
                .setTargetDir(rootPath + "/CarImage")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("onStart", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("onSuccess", "onSuccess");
                        // A tap on the trailing slot turns it into the new path and appends a
                        // fresh slot while fewer than nine entries exist; [p1, null] tapped at 1
                        // gives [p1, p2, null], and eight paths plus the slot give nine paths. A
                        // tap on an existing image replaces that path in place.
                        if (mPosition == mList.size() - 1) {
                            mList.remove(mPosition);
                            mList.add(mPosition, file.getPath());
                            if (mList.size() < 9) {
                                mList.add(null);
                            }
                            mAdapter.setList(mList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mList.set(mPosition, file.getPath());
                            mAdapter.setList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            Log.e("select", "----  " + i + "   " + mList.get(i) + "\n");
                        }
                        check();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is written, so the list and the grid stay as they
                        // were.
                        Log.e("onError", "onError" + e);
                        Toast.makeText(IssueCarSourceActivity.this, "图片压缩失败！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }
}

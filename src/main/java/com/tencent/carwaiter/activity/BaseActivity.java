/*
 * Base for the app's screens: on creation it registers each activity with the shared AtyContainer,
 * and it offers helpers that reveal and wire the title, back and share views of the current
 * layout.
 */
package com.tencent.carwaiter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.carwaiter.R;
import com.tencent.carwaiter.utils.AtyContainer;

/**
 * Subclasses must call setContentView before any title helper, because each helper looks its view
 * up in the current layout. The three abstract init methods are never called here, so each
 * subclass calls them itself, as LoginActivity does after binding.
 */
public abstract class BaseActivity extends AppCompatActivity {


    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //加入Activity管理器
        AtyContainer.getInstance().addActivity(BaseActivity.this);

    }




    /**
     * 设置标题
     *
     * @param titleStr
     */
    public void setActivityTitle(String titleStr) {
        // An empty or null title clears the text but still shows the view.
        TextView title = findViewById(R.id.title_text);
        title.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(titleStr)) {
            title.setText("");
        } else {
            title.setText(titleStr);
        }
    }


    /**
     * 设置返回按钮
     */
    public void setBackBtn() {
        ImageView titleReturnBtn = findViewById(R.id.title_back_btn);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleReturnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * 设置分享按钮
     */
    public void setShareBtn() {
        ImageView titleShareBtn = findViewById(R.id.title_share_btn);
        titleShareBtn.setVisibility(View.VISIBLE);
        titleShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}

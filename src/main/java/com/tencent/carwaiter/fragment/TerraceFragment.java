package com.tencent.carwaiter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.carwaiter.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class TerraceFragment extends BaseFragment {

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

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terrace_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText("平台");
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Builds the three home fragments once in the constructor and returns them by position, so the tab
 * order is the order in which they are added.
 */
package com.tencent.carwaiter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.carwaiter.fragment.MarketFragment;
import com.tencent.carwaiter.fragment.MineFragment;
import com.tencent.carwaiter.fragment.TerraceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页三个 tab：平台、车市、我的。每页只创建一次，getItem 总是返回同一个实例。
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
        // Positions are 0 for TerraceFragment, 1 for MarketFragment and 2 for MineFragment.
        // getItem with any other position throws from List.get.
        mFragments.add(new TerraceFragment());
        mFragments.add(MarketFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

/*
 * A ViewPager that never takes touch: both touch hooks return false, so a swipe neither intercepts
 * the children's events nor moves pages, and pages change only through calls from code.
 */
package com.tencent.carwaiter.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的 ViewPager：不能滑动，只由底部的 tab 切换页面
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

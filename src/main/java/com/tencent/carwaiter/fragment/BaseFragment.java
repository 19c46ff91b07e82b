/*
 * An abstract Fragment base that only requires subclasses to implement lazyLoad; this class never
 * calls it.
 */
package com.tencent.carwaiter.fragment;

import android.support.v4.app.Fragment;

/**
 * 首页各 tab 的基类，每个 tab 实现 lazyLoad
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void lazyLoad();
}

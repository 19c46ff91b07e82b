/*
 * Lets the picture viewer load each image by handing src to Glide, scoped to the target view's
 * context.
 */
package com.tencent.carwaiter.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import indi.liyi.viewer.ImageLoader;

/**
 * 大图浏览用 Glide 加载图片
 */
public class PhotoLoader implements ImageLoader {

    @Override
    public void displayImage(String src, ImageView imageView) {
        Glide.with(imageView.getContext()).load(src).into(imageView);
    }
}

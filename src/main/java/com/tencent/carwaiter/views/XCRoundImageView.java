/*
 * Clips an ImageView's drawing to a circle centred in the view, with a radius of half the shorter
 * side, rebuilt on every draw so that it follows size changes.
 */
package com.tencent.carwaiter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView：图片裁成控件内最大的圆
 */
public class XCRoundImageView extends ImageView {
    private Path mPath = new Path();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // For a 100x60 view the circle is centred at (50, 30) with radius 30, so the strips left
        // and right of the circle are cut away.
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}

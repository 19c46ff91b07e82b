// Stand-in for the indi.liyi.viewer image viewer (ImageViewer), which no registry serves: a view
// laid over the screen that shows the pictures of a list full size, one page each, starting at
// the one tapped. It opens with a zoom out of the tapped thumbnail; a tap or Back closes it.
package indi.liyi.viewer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageViewer extends FrameLayout {
    private final ViewPager mPager;
    private ImageLoader mLoader;
    private boolean mOverlayStatusBar;
    private List<String> mImages;
    private ViewGroup mThumbs;

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Closed, it stays laid out (so it knows its size for the zoom) but is neither drawn nor
        // touched.
        setVisibility(INVISIBLE);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageViewer imageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    /**
     * Whether the viewer hides the status bar while it is open.
     */
    public ImageViewer overlayStatusBar(boolean overlay) {
        mOverlayStatusBar = overlay;
        return this;
    }

    public ImageViewer imageData(List<String> images) {
        mImages = images;
        return this;
    }

    /**
     * The view holding the thumbnails, one child per picture, that the viewer zooms out of.
     */
    public ImageViewer bindViewGroup(ViewGroup thumbs) {
        mThumbs = thumbs;
        return this;
    }

    public void watch(int position) {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView: no pinch zoom or drag-to-close, both of which the library's
                // viewer offers.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                container.addView(imageView);
                mLoader.displayImage(mImages.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        if (mOverlayStatusBar) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
        }

        View thumb = mThumbs.getChildAt(position);
        if (thumb != null) {
            int[] from = new int[2];
            int[] to = new int[2];
            thumb.getLocationInWindow(from);
            getLocationInWindow(to);
            mPager.setPivotX(0);
            mPager.setPivotY(0);
            mPager.setTranslationX(from[0] - to[0]);
            mPager.setTranslationY(from[1] - to[1]);
            mPager.setScaleX((float) thumb.getWidth() / getWidth());
            mPager.setScaleY((float) thumb.getHeight() / getHeight());
            mPager.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(250).start();
        }
    }

    /**
     * For the host's onKeyDown: Back closes an open viewer. Answers true only when it did.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            close();
            return true;
        }
        return false;
    }

    private void close() {
        // Snaps shut with no animation back into the thumbnail, unlike the library's viewer, which
        // plays one on exit.
        mPager.animate().cancel();
        mPager.setTranslationX(0);
        mPager.setTranslationY(0);
        mPager.setScaleX(1);
        mPager.setScaleY(1);
        setVisibility(INVISIBLE);
        if (mOverlayStatusBar) {
            setSystemUiVisibility(0);
        }
        mPager.setAdapter(null);
    }
}

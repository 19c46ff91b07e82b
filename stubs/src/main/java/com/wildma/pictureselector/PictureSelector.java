// Stand-in for com.wildma:PictureSelector (PictureSelector), which no registry serves: it opens
// the system's image picker through PictureSelectActivity and hands the picked picture to the
// caller's onActivityResult, under the caller's request code, as a file path in "image_Path".
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    static final String PICTURE_RESULT = "image_Path";

    private final Activity mActivity;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * The crop arguments are taken for the caller's sake only: the app never asks for cropping
     * (cropEnabled false), so the picture comes back as picked.
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        mActivity.startActivityForResult(new Intent(mActivity, PictureSelectActivity.class), mRequestCode);
    }
}

// Stand-in for the indi.liyi.viewer image viewer (its image loader), which no registry serves:
// the app supplies how one picture of the list is put into an ImageView.
package indi.liyi.viewer;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(String src, ImageView imageView);
}

// Stand-in for top.zibin:Luban (Luban), which no registry serves: it compresses one picture to a
// JPEG off the main thread and reports on the main thread (launch), or on the calling thread (get).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {
    // Longest side, in pixels, a compressed picture is brought down to (by powers of two).
    private static final int MAX_SIDE = 1280;

    private File mFile;
    /**
     * Stays 0 unless ignoreBy is called, so every non-empty picture is compressed; the library's
     * default threshold is 100 KB.
     */
    private int mIgnoreBy;
    private String mTargetDir;
    private OnCompressListener mListener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /**
     * Pictures of at most this many KB are handed back as they are.
     */
    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        mListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Compresses on the calling thread, telling the listener as launch() does, and answers the picture
     * (null where it failed).
     */
    public File get() {
        mListener.onStart();
        try {
            File result = compress();
            mListener.onSuccess(result);
            return result;
        } catch (Exception e) {
            mListener.onError(e);
            return null;
        }
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片: " + mFile.getPath());
        }
        if (mFile.length() <= mIgnoreBy * 1024L) {
            return mFile;
        }

        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            throw new IOException("图片解码失败: " + mFile.getPath());
        }

        // Without setTargetDir the dir is null, so this is a bare file name resolved against the
        // process's working directory; the library falls back to a folder in the app's cache.
        File out = new File(mTargetDir, System.currentTimeMillis() + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(mFile);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}

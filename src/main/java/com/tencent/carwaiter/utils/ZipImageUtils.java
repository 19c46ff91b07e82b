/*
 * Compresses a photo with Luban into a CarImage folder on external storage and returns the
 * compressed file. The listener's onSuccess stores the result in a one-element array, and the
 * method returns that slot after get() finishes.
 */
package com.tencent.carwaiter.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ZipImageUtils {

    public static File zipImage(Context context, File photo){
        // The one-element array lets the anonymous listener assign the result, because captured
        // locals must be effectively final. It stays null unless onSuccess runs before the return.
        final File[] photoFile = new File[1];
        String photoDir = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        // When no storage is mounted, photoDir stays empty, so the folder path becomes "/CarImage"
        // at the filesystem root.
        if (sdCardExist)
        {
                File sdDir = Environment.getExternalStorageDirectory();//获取根目录
                photoDir = sdDir.toString();
                Log.e("main", "得到的根目录路径:" + sdDir);
        }
        File destDir = new File(photoDir + "/CarImage");
        if (!destDir.exists()) {
            // mkdir creates only one directory level, and its result is ignored.
            destDir.mkdir();
        }
        Luban.with(context)
                .load(photo)
                .ignoreBy(1000)           // 不压缩的阀值，单位为K
                .setTargetDir(photoDir + "/CarImage")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("onStart", "onStart");
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("onSuccess", "onSuccess");
                        // 压缩成功后调用，返回压缩后的图片文件
                        photoFile[0] = file;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过去出现问题时调用
                        Log.e("onError", "onError" + e);
                    }
                }).get();//同步压缩，返回前已得到压缩后的图片
        return photoFile[0];
    }
}

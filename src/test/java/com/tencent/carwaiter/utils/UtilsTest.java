/*
 * Checks two utilities under Robolectric. The base request parameters must sign a bean with an MD5
 * over its app id, message id, request time and a fixed secret string. ZipImageUtils.zipImage must
 * return a result for a small JPEG.
 */
package com.tencent.carwaiter.utils;

import android.os.Environment;

import com.tencent.carwaiter.bean.request.SendSMSRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void baseParamsSignTheGivenBean() {
        SendSMSRequestBean bean = new SendSMSRequestBean();
        BaseRequestParamUtils.setBaseBeanParam(bean);
        assertEquals(MD5Utils.md5(bean.getAppId() + bean.getMsgId() + bean.getReqTime() + "YOUR_SIGN_SECRET"), bean.getSign());
    }

    /**
     * ImageIO writes a real 40 by 30 JPEG into the app cache, so zipImage gets a picture it can
     * decode.
     */
    @Test
    public void zipImageAnswersThePicture() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        assertNotNull(ZipImageUtils.zipImage(RuntimeEnvironment.getApplication(), photo));
    }
}

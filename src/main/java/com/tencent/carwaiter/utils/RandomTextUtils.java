/*
 * Builds a 32-character string by drawing each character uniformly from the 62 letters and digits
 * in CHARS, with a fresh Random on every call.
 */
package com.tencent.carwaiter.utils;

import java.util.Random;

public class RandomTextUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 32位随机字符串（字母和数字），用作请求的 msgId
     */
    public static String getNonce_str() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

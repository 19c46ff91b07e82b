/*
 * Persists app flags and user data in one private SharedPreferences file. Generic boolean and
 * string getters and setters wrap the file access, and named helpers map each user value (login
 * flag, privacy consent, account, token, id, user-info JSON, passwords) to a fixed key. Passwords
 * pass through hashPassword before they are written, so the matching getters return the stored
 * salt-and-digest string. Every write uses commit, so the data is on disk when the call returns.
 */
package com.tencent.carwaiter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.carwaiter.bean.response.GetUserInfoByTokenResponseBean;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SharedPreferencesUtil {
    public static final String SP_FILE_NAME = "com.tencent.carwaiter";

    /**
     * Returns defValue when the key is absent; a key stored with a non-boolean value makes
     * getBoolean throw ClassCastException.
     */
    public static Boolean checkSharedPreferences(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void saveSharedPreferences(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Missing keys read as the empty string, never null, which is why callers test the result with
     * TextUtils.isEmpty.
     */
    public static String checkSharedPreferences(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static void saveSharedPreferences(Context context, String key, String value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including login state, token and privacy consent, not
        // just user data.
        SharedPreferences prefs = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }



    /**
     * Key names under which each value is stored; renaming one orphans data already saved under
     * the old name.
     */
    private static String IS_LOGIN = "login_flag";
    private static String USER_TOKEN = "user_token";
    private static String USER_ID = "user_id";
    private static String USER_INFO = "user_info";
    private static String USER_WALLET_PASSWORD = "user_wallet_password";
    private static String USER_ACCOUNT = "user_account";
    private static String USER_PASSWORD = "user_password";
    private static String USER_PRIVACY = "user_privacy";
    public static void setLoginState(Context context, boolean isLogin) {
        saveSharedPreferences(context, IS_LOGIN, isLogin);
    }
    public static boolean checkLogin(Context context) {
        return checkSharedPreferences(context, IS_LOGIN, false);
    }

    public static void setPrivacyState(Context context, boolean isAgree) {
        saveSharedPreferences(context, USER_PRIVACY, isAgree);
    }
    public static boolean checkPrivacyState(Context context) {
        return checkSharedPreferences(context, USER_PRIVACY, false);
    }

    public static void setUserAccount(Context context, String account) {
        saveSharedPreferences(context, USER_ACCOUNT, account);
    }
    public static String getUserAccount(Context context) {
        return checkSharedPreferences(context, USER_ACCOUNT);
    }
    //只保存密码加盐的摘要，不保存明文
    public static void setUserPassword(Context context, String password) {
        saveSharedPreferences(context, USER_PASSWORD, hashPassword(password));
    }
    public static String getUserPassword(Context context) {
        // Returns "salt:digest", not the password. To check an input, derive PBKDF2 again with the
        // decoded salt and the same parameters, then compare the digests.
        return checkSharedPreferences(context, USER_PASSWORD);
    }

    public static void setUserInfo(Context context, String userInfo) {
        saveSharedPreferences(context, USER_INFO, userInfo);
    }

    public static GetUserInfoByTokenResponseBean getUserInfo(Context context) {
        String userInfo =  checkSharedPreferences(context, USER_INFO);
        Log.e("userInfo","userInfo:   " + userInfo);
        // An empty or absent entry yields null, so callers must check the result; malformed JSON
        // makes Gson throw JsonSyntaxException.
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }else  {
            return new Gson().fromJson(userInfo, GetUserInfoByTokenResponseBean.class);
        }
    }

    public static void setUserToken(Context context, String token) {
        saveSharedPreferences(context, USER_TOKEN, token);
    }
    public static String getUserToken(Context context) {
        return checkSharedPreferences(context, USER_TOKEN);
    }
    public static void setUserID(Context context, String id) {
        saveSharedPreferences(context, USER_ID, id);
    }
    public static String getUserID(Context context) {
        return checkSharedPreferences(context, USER_ID);
    }

    //只保存支付密码加盐的摘要，不保存明文
    public static void setUserWalletPassword(Context context, String walletPassword) {
        saveSharedPreferences(context, USER_WALLET_PASSWORD, hashPassword(walletPassword));
    }

    //随机盐的PBKDF2摘要，存为"盐:摘要"（Base64），无法从中还原密码
    private static String hashPassword(String password) {
        try {
            // A fresh 16-byte salt on each call means the same password stored twice gives
            // different strings, so a new hash can't be compared directly with a stored one.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // Uses 10000 iterations and a 256-bit key, so the digest is 32 bytes. Base64 gives 24
            // characters for the salt and 44 for the digest, 69 with the colon. A null password
            // throws NullPointerException here.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Algorithm or key-spec failures surface as an unchecked RuntimeException, so the
            // setters declare no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public static String getUserWalletPassword(Context context) {
        return checkSharedPreferences(context, USER_WALLET_PASSWORD);
    }
}

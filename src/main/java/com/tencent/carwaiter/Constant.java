/*
 * Holds the fixed endpoint addresses and app credentials used to build signed JSON POST requests.
 * Every endpoint is the base address plus a path, so they all move together when the base changes.
 * The login screen reads APP_ID, APP_KEY and the SMS and login endpoints when it builds and signs
 * its requests.
 */
package com.tencent.carwaiter;

public class Constant {
    /**
     * This and the endpoint fields are static final Strings built only from literals, so they are
     * compile-time constants that Java copies into every class using them; changing the base means
     * recompiling those classes, not just this one.
     */
    public static final String APP_BASE_URL = "https://api.service.example/adviser-service";
    /**
     * Unlike the endpoint fields, this and the next field are not final, so other code can assign
     * them at run time, and readers see whatever was last assigned.
     */
    public static String APP_BASE_H5_URL = "";//H5地址
    public static String APP_BASE_IMAGE_URL = "";//图片地址
    /**
     * Sent as appId in every request and also placed first in the MD5 sign input, so the appId
     * field and the sign must agree.
     */
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * Appended last to the sign input (APP_ID + nonce + timestamp + APP_KEY), and in the shown
     * requests it is never sent as its own field.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Used by the login screen's sendSMS, which posts a signed JSON envelope with the phone number
     * in its data part.
     */
    public static final String APP_GET_SMS_CODE_URL = APP_BASE_URL + "/login/sendSms";//获取短信验证码
    public static final String APP_LOGIN_WITH_SMS_CODE_URL = APP_BASE_URL + "/login/verifySms";//短信验证码登录接口
    public static final String APP_LOGIN_WITH_PASSWORD_URL = APP_BASE_URL + "/login/verifyPas";//密码登录接口
    public static final String APP_REGISTER_URL = APP_BASE_URL + "/login/register";//注册接口
    public static final String APP_AUTH_USER_OCR_INFO_URL = APP_BASE_URL + "/user/authUserOcrInfo";//用户实名认证
    public static final String APP_PERFECT_USER_INFO_URL = APP_BASE_URL + "/user/userInfo";//完善用户信息
    public static final String APP_UPDATE_USER_INFO_URL = APP_BASE_URL + "/user/userUpdate";//修改用户信息
    public static final String APP_RESET_PASSWORD_URL = APP_BASE_URL + "/login/reloadPas";//找回密码
    public static final String APP_QUERY_OPTION_LIST_URL = APP_BASE_URL + "/carmodel/queryByParams";//查询选项列表
    public static final String APP_QUERY_OPTION_BY_ACTIVITY_ID_URL = APP_BASE_URL + "/carmodel/queryByActivityIdAndCarmodelLevel";//根据活动id查询车型
    public static final String APP_ACTIVITY_LIST_NOW_URL = APP_BASE_URL + "/caractivity/queryCurrentAndPublished";//当前活动列表
    public static final String APP_ACTIVITY_LIST_PAST_URL = APP_BASE_URL + "/caractivity/queryPastAndPublished";//往期活动列表
    public static final String APP_ADDRESS_PROVINCE_CITY_URL = APP_BASE_URL + "/region/queryAllCarMarket";//查询全部省-市列表
    public static final String APP_QUERY_CAR_MARKET_LIST_URL = APP_BASE_URL + "/carmarket/queryAllCarMarket";//查询车市源列表
    public static final String APP_QUERY_CAR_MARKET_DETAILS_URL = APP_BASE_URL + "/carmarket/queryCarMarketById";//查询车市源详情
    /**
     * Resolves to the same path as APP_QUERY_BANK_URL, but the two are separate constants, so
     * editing one does not change the other.
     */
    public static final String APP_GET_IMAGE_BASE_URL = APP_BASE_URL + "/carvendor/list";//获取图片根路径
    public static final String APP_MARKING_LOCK_CAR_URL = APP_BASE_URL + "/lockCar/makerLockCar";//下单
    public static final String APP_COMPLAINT_USER_CAR_MARKET_URL = APP_BASE_URL + "/carmarket/complain";//投诉别人发布的车源
    public static final String APP_SHIELD_USER_CAR_MARKET_URL = APP_BASE_URL + "/carmarket/addCarMarketBlacklist";//屏蔽别人发布的车源
    public static final String APP_LOGIN_WALLET_URL = APP_BASE_URL + "/account/login";//钱包登录
    public static final String APP_SET_WALLET_PASSWORD_URL = APP_BASE_URL + "/account/add";//设置钱包密码
    public static final String APP_UPDATE_WALLET_PASSWORD_SMS_URL = APP_BASE_URL + "/account/sendAccountSms";//更新钱包-发送验证码
    public static final String APP_UPDATE_WALLET_PASSWORD_URL = APP_BASE_URL + "/account/updatePassWord";//更新钱包密码
    public static final String APP_QUERY_USER_WALLET_URL = APP_BASE_URL + "/account/query";//查询用户钱包
    /**
     * Same path as APP_ACTIVITY_LIST_HAVE_QUOTA_URL, kept as two constants with identical values.
     */
    public static final String APP_QUERY_USER_ACTIVITY_LIST_URL = APP_BASE_URL + "/caractivity/queryCurrentAndPublishedByUserId";//查询用户参加的活动列表
    public static final String APP_QUERY_PAY_CAR_URL = APP_BASE_URL + "/lockCar/queryPayCar";//查询已支付车辆列表
    public static final String APP_QUERY_USER_CAR_MARKET_LIST_URL = APP_BASE_URL + "/carmarket/queryCarMarketByUserIdAndType";//查询用户发布的车源列表
    public static final String APP_DELETE_USER_CAR_MARKET_URL = APP_BASE_URL + "/carmarket/deletePublishedCarById";//删除已发布的车源
    public static final String APP_ISSUE_CAR_SOURCE_URL = APP_BASE_URL + "/carmarket/publishCar";//发布车源
    public static final String APP_USER_INFO_BY_TOKEN_URL = APP_BASE_URL + "/user/userInfoByToken";//通过Token查询用户信息
    public static final String APP_UPDATE_USER_HEAD_INFO_URL = APP_BASE_URL + "/user/updateHeadUserInfo";//更新用户头像信息
    public static final String APP_QUERY_USER_BANK_CARD_URL = APP_BASE_URL + "/account/bank/query";//查询用户银行卡信息
    public static final String APP_ADD_BANK_CARD_URL = APP_BASE_URL + "/account/bank/add";//添加用户银行卡
    public static final String APP_QUERY_USER_OCR_INFO_URL = APP_BASE_URL + "/user/userOcrAueryByToken";//查询用户实名认证信息
    public static final String APP_QUERY_BANK_URL = APP_BASE_URL + "/carvendor/list";//查询银行信息
    public static final String APP_REFLECT_URL = APP_BASE_URL + "/account/stream/reflect";//提现
    /**
     * Shares its trailing note with the next constant, but the two resolve to different paths, so
     * choose between them by path, not by note.
     */
    public static final String APP_QUERY_STREAM_LIST_URL = APP_BASE_URL + "/account/stream/query";//查询用户收益流水
    public static final String APP_QUERY_STREAM_LIST_BY_PAGE_URL = APP_BASE_URL + "/account/stream/queryListByPage";//查询用户收益流水
    public static final String APP_ACTIVITY_LIST_HAVE_QUOTA_URL = APP_BASE_URL + "/caractivity/queryCurrentAndPublishedByUserId";//查询用户有名额的活动列表
    public static final String APP_ACTIVITY_DETAILS_URL = APP_BASE_URL + "/caractivity/queryCurrentAndPublishedById";//查询用户活动详情
    public static final String APP_QUERY_VERIFICATION_LIST_URL = APP_BASE_URL + "/carprofit/queryByUserIdAndStatus";//查询核实列表
    public static final String APP_QUERY_VERIFICATION_DETAILS_URL = APP_BASE_URL + "/carprofit/detail";//查询核实详情
    public static final String APP_QUERY_VERIFICATION_LIST_BY_PAGE_URL = APP_BASE_URL + "/carprofit/queryListByPage";//查询首页利润种子列表
    public static final String APP_CREATE_VERIFICATION_URL = APP_BASE_URL + "/carprofit/add";//创建核实
    public static final String APP_LOGOUT_URL = APP_BASE_URL + "/login/loginOut";//注销

}

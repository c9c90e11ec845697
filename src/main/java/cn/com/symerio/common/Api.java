package cn.com.symerio.common;

import android.content.Context;

import cn.com.symerio.intr.OnRequestDataListener;

import org.json.JSONObject;

/**
 * API address and paths. Paths are relative to baseUrl, which is a setting (tests point it at
 * their own server).
 */
public class Api extends QuestionPost {
    public static String baseUrl = "http://127.0.0.1:8080/";
    /**
     * Opened by the update dialog.
     */
    public static String downloadUrl = "http://127.0.0.1:8080/download";

    public static String coinMarket = "coin/market";
    public static String gradeListUrl = "grade/list";
    public static String openGradeListUrl = "grade/open";
    public static String userGradeListUrl = "user/grade/list";
    public static String collectGradeUrl = "grade/collect";
    public static String collectionList = "user/collection";
    public static String candyListUrl = "candy/list";
    public static String userCandyListUrl = "user/candy/list";
    public static String candySignUrl = "candy/sign";
    public static String marketListUrl = "market/list";
    public static String walletUrl = "wallet/list";
    public static String login = "user/login";
    public static String register = "user/register";
    public static String sendCode = "user/sendCode";
    public static String forgetPw = "user/forget";
    public static String updatePw = "user/updatePw";
    public static String versionUrl = "app/version";

    /**
     * Posts json to baseUrl + url; the listener gets the "data" object or the error.
     */
    public static void getReQuest(String url, Context context, JSONObject json, OnRequestDataListener listener) {
        postJsonRequest(baseUrl + url, context, json, listener);
    }
}

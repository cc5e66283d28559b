/*
 * Builds a fixed splash ad response as a JSON string for testing, based on the splash type from
 * TadDebugUtil. A negative type, or any error while building, gives an empty string. The response
 * has ret 0 and an index entry with today's date from TadUtil and a rot/loc pair. It has one order
 * whose oid equals that rot value. Type 2 adds an H5 resource and its duration, type 1 adds a
 * video id and its duration, and any other type adds neither.
 */
package com.tencent.tads.utility;

import com.tencent.adcore.utility.SLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 为了测试做的一些hack.
 */
public class TadTestHelper {

    public static final String TAG = "TadTestHelper";

    /**
     * 获取测试用的开屏广告返回报文.
     *
     * @return JSON格式的测试用广告返回报文
     */
    public static String getTestSplashResponse() {
        int splashType = TadDebugUtil.getAdSplashType();
        SLog.d(TAG, "getTestSplashResponse invoked: splashType = " + splashType);
        // A negative type switches the test response off; callers get an empty string, not null.
        if (splashType < 0) {
            return "";
        }

        JSONObject responseJson = new JSONObject();

        try {
            // 广告返回成功
            responseJson.put("ret", 0);

            JSONArray indexJson = new JSONArray();
            JSONObject indexChildJson = new JSONObject();
            // 配置刷新日期
            indexChildJson.put("channel", TadUtil.getTodayDate());
            JSONObject splashJson = new JSONObject();
            splashJson.put("rot", "112639210");
            splashJson.put("loc", "KBS_APP_Splash");
            indexChildJson.put("splash", splashJson);
            indexJson.put(indexChildJson);
            responseJson.put("index", indexJson);

            JSONArray orderJson = new JSONArray();

            JSONObject orderChildJson = new JSONObject();
            orderChildJson.put("oid", 112639210);
            orderChildJson.put("cid", 111371280);
            // 图片链接
            orderChildJson.put("resource_url0", "http://static.example/website/201612/KBS_APP_Splash_cf181334031e40cca88fabe6431f4101_0.jpg?md5=68f7001fb8127dfd3ada679f12e6bb0f");
            // sub_type repeats the requested type, so it always matches the extra fields added by
            // the branch below.
            orderChildJson.put("sub_type", splashType);
            // 图片的停留时长
            orderChildJson.put("timelife", 5);
            orderChildJson.put("full_screen_click", "1");
            orderChildJson.put("icon", "跳过广告");
            // url信息
            orderChildJson.put("url", "http://ads.example/lab/InputTest/index2.html");

            if (splashType == 2) {
                // H5资源
                orderChildJson.put("resource_url1", "http://static.example/website/201611/shhs_ANS_20161125150654128.zip?md5=6a6847f175f594203b74a467d0da3da2");
                // h5页停留时长
                orderChildJson.put("h5_timelife", 5);
            } else if (splashType == 1) {
                // 视频信息
                orderChildJson.put("video", "j02008fj4a3");
                // 视频页停留
                orderChildJson.put("video_timelife", 5);
            }
            orderJson.put(orderChildJson);
            responseJson.put("order", orderJson);
        } catch (Throwable e) {
            return "";
        }

        return responseJson.toString();
    }

}

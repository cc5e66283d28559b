/*
 * Maps a Wire request message to its tRPC route by reading three public static String fields,
 * PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME, from the request's class through
 * reflection. getTrpcUrl builds one path string "/package.service/method". The getTrpcRoute
 * overloads build a pair of the service id "package.service" and that same path, and the Message
 * overload just forwards its class name to the String overload. Each result shape has its own
 * cache keyed by class name, filled only once all three fields are found non-empty, so a class
 * that fails is reflected again on every call.
 */
package com.tencent.qqlive.route.v3.pb;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.tencent.qqlive.route.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrpcHelper {

    private static final String TAG = "TrpcHelper_debug";

    /**
     * Class name to path string for getTrpcUrl. Each get and put is synchronized, but the
     * miss-then-put sequence is not, so two threads that miss at once may both reflect and both
     * put.
     */
    static Map<String, String> trpcConfigsCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Class name to (service id, method path) pairs for getTrpcRoute, kept apart from
     * trpcConfigsCache because the value shape differs.
     */
    static Map<String, Pair<String, String>> trpcConfigsCacheForQmf = Collections.synchronizedMap(new HashMap<>());

    @Nullable
    public static Pair<String, String> getTrpcRoute(@Nullable Message<?, ?> req) {

        // A null request yields null here, whereas getTrpcUrl answers a null request with an empty
        // string.
        if (req == null) {
            return null;
        }
        String bussinessReqClassName = req.getClass().getName();

        return getTrpcRoute(bussinessReqClassName);
    }

    public static String getTrpcUrl(@Nullable Message<?, ?> req) {
        String trpcPath = "";

        if (req == null) {
            return trpcPath;
        }
        String bussinessReqClassName = req.getClass().getName();
        try {
            // On a cache miss this assigns null, so any failure below (missing class or field, or
            // an empty field) returns null rather than the empty string set above.
            trpcPath = trpcConfigsCache.get(bussinessReqClassName);

            if (!TextUtils.isEmpty(trpcPath)) {
                Log.d(TAG, "trpcPath exist: " + trpcPath + ", bussinessReqClassName: " + bussinessReqClassName);
                return trpcPath;
            }

            Class<?> clz = Class.forName(bussinessReqClassName);
            // getField finds only public fields, and the target argument to get is ignored because
            // these are read as static values.
            String packageName = (String) clz.getField("PB_PACKAGE_NAME").get(clz);
            String serviceName = (String) clz.getField("PB_SERVICE_NAME").get(clz);
            String methodName = (String) clz.getField("PB_METHOD_NAME").get(clz);

            if (!TextUtils.isEmpty(packageName) &&
                    !TextUtils.isEmpty(serviceName) &&
                    !TextUtils.isEmpty(methodName)) {
                // Example: package "video.feed", service "FeedService" and method "GetFeed" give
                // "/video.feed.FeedService/GetFeed".
                trpcPath = "/" + packageName + "." + serviceName + "/" + methodName;
                trpcConfigsCache.put(bussinessReqClassName, trpcPath);
            }

        } catch (NoSuchFieldException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        }
        Log.d(TAG, "trpcPath: " + trpcPath + ", bussinessReqClassName: " + bussinessReqClassName);
        return trpcPath;
    }

    @Nullable
    public static Pair<String, String> getTrpcRoute(String bussinessReqClassName) {
        if (TextUtils.isEmpty(bussinessReqClassName)) {
            return null;
        }
        String wholeServiceId = "";
        String wholeMethodId = "";
        try {
            Pair<String, String> result = trpcConfigsCacheForQmf.get(bussinessReqClassName);

            if (result != null && !TextUtils.isEmpty(result.first) && !TextUtils.isEmpty(result.second)) {
                Log.d(TAG, "trpcPath exist  ServiceName: " + result.first +
                        ", MethodName: " + result.second);
                return result;
            }

            //packageName.serviceName    methodName
            Class<?> clz = Class.forName(bussinessReqClassName);
            String packageName = (String) clz.getField("PB_PACKAGE_NAME").get(clz);
            String serviceName = (String) clz.getField("PB_SERVICE_NAME").get(clz);
            String methodName = (String) clz.getField("PB_METHOD_NAME").get(clz);

            if (!TextUtils.isEmpty(packageName) &&
                    !TextUtils.isEmpty(serviceName) &&
                    !TextUtils.isEmpty(methodName)) {

                // With the same example values the pair is ("video.feed.FeedService",
                // "/video.feed.FeedService/GetFeed"), and its second half equals what getTrpcUrl
                // builds for that class.
                wholeServiceId = packageName + "." + serviceName;
                wholeMethodId = "/" + wholeServiceId + "/" + methodName;

                Pair<String, String> newPair = new Pair<>(wholeServiceId, wholeMethodId);

                Log.d(TAG, "trpcPath new to store " +
                        " bussinessReqClassName: " + bussinessReqClassName +
                        ", wholeServiceId: " + wholeServiceId +
                        ", wholeMethodId: " + wholeMethodId);

                trpcConfigsCacheForQmf.put(bussinessReqClassName, newPair);

                return newPair;
            }

        } catch (NoSuchFieldException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "trpcPath: " + e.getMessage() + ", bussinessReqClassName: " + bussinessReqClassName);
        }

        Log.d(TAG, "trpcPath: " + wholeMethodId + ", bussinessReqClassName: " + bussinessReqClassName);
        // Reached on any lookup failure or empty field; nothing is cached, so the next call
        // repeats the reflection.
        return null;
    }
}

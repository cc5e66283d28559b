/*
 * Resolves the service identity that protobuf requests carry in their public static
 * PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME fields, and builds log tags from request
 * classes. getServiceInterfaceInfo reads those fields by reflection and caches the derived pair
 * per request class. getServiceCmd and checkServiceInterfaceInfo both depend on that lookup: one
 * to turn the slash path into a dotted command, the other to report with -864 when the info is
 * missing.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;
import android.util.Pair;

import app.util.LogStringUtil;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class VBPBServiceInterfaceInfoManager {
    /**
     * Keyed by the request's fully qualified class name; only complete pairs are stored, so a
     * class lacking the fields is reflected on again on every call. The get and put are separate
     * steps, so two threads may both reflect and put the same pair.
     */
    private static Map<String, Pair<String, String>> mServiceInterfaceInfoMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Yields a tag such as "[FooRequest]", or an empty string for a null request or an anonymous
     * class, whose simple name is empty.
     */
    static String getLogTag(Message request) {
        if (request == null) {
            return "";
        }
        String className = request.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) {
            return "";
        }
        return LogStringUtil.concatThreeStrings("[", className, "]");
    }

    /**
     * 如果func不为空，则将/替换成.；否则从mServiceInterfaceInfoMap获取缓存的service interface信息
     * @param req request
     * @param func 可为空
     * @return server cmd，形式如：$PB_PACKAGE_NAME.$PB_SERVICE_NAME.$PB_METHOD_NAME
     */
    static String getServiceCmd(Message req, String func) {
        // Stays null on every failure path, so callers get null rather than an exception.
        String serviceCmd = null;
        if (!TextUtils.isEmpty(func)) {
            // func以/开头时，去掉开头的/，再将/替换成.
            if (func.startsWith("/")) {
                // A func of "/a.b.S/M" becomes "a.b.S.M"; a func without a leading slash is
                // returned unchanged, any slashes included.
                serviceCmd = func.substring(1).replace("/",".");
            }else {
                serviceCmd = func;
            }
        } else {
            if (req == null) {
                VBPBLog.e("NXNetwork_PB_ServiceInterface", LogStringUtil.concatStrings("getServiceCmd() request is null, func:", func));
                // func is empty on this branch, so the log shows no func value.
                return serviceCmd;
            }
            Pair<String, String> serviceInterfaceInfo = getServiceInterfaceInfo(req);
            if (serviceInterfaceInfo == null) {
                VBPBLog.e("NXNetwork_PB_ServiceInterface", LogStringUtil.newBuilderThreeStrings("getServiceCmd() serviceInterfaceInfo is null, func:", func, ",req class:").append(req.getClass().getName()).toString());
                return serviceCmd;
            }
            String func1 = serviceInterfaceInfo.second;
            if (TextUtils.isEmpty(func1)) {
                VBPBLog.e("NXNetwork_PB_ServiceInterface", LogStringUtil.concatStrings("getServiceCmd() func is empty, func:", func1));
                return null;
            }
            // Safe to drop the first character because a cached second value always begins with
            // "/", so "/a.b.S/M" gives "a.b.S/M" and then "a.b.S.M".
            String subFuncStr = func1.substring(1);
            if (TextUtils.isEmpty(subFuncStr)) {
                VBPBLog.e("NXNetwork_PB_ServiceInterface", LogStringUtil.concatStrings("getServiceCmd() subFuncStr is empty, func:", func1));
                return null;
            }
            serviceCmd = subFuncStr.replace("/", ".");
        }
        return serviceCmd;
    }

    /**
     * 返回pair：
     * 1、如果已经缓存，则从mServiceInterfaceInfoMap获取返回
     * 2、如果没缓存，则利用反射获取pb的PB_PACKAGE_NAME/PB_SERVICE_NAME/PB_METHOD_NAME，
     * 如果都获取得到，则拼接成
     * first：$PB_PACKAGE_NAME.$PB_SERVICE_NAME
     * second:/$PB_PACKAGE_NAME.$PB_SERVICE_NAME/$PB_METHOD_NAME
     * 如果其中一个没有获取到，则返回null
     * @param req request
     * @return 返回pair：first：$PB_PACKAGE_NAME.$PB_SERVICE_NAME; second:/$PB_PACKAGE_NAME.$PB_SERVICE_NAME/$PB_METHOD_NAME
     */
    static Pair<String, String> getServiceInterfaceInfo(Message req) {
        if (req == null) {
            return null;
        }
        String key = req.getClass().getName();
        try {
            // 先从缓存获取，如果没有才用反射
            Pair<String, String> serviceInterfaceInfo = mServiceInterfaceInfoMap.get(key);
            if (serviceInterfaceInfo != null && !TextUtils.isEmpty(serviceInterfaceInfo.first) && !TextUtils.isEmpty(serviceInterfaceInfo.second)) {
                return serviceInterfaceInfo;
            }
            Class classQQVideo = Class.forName(key);
            // The fields are static, so the argument passed to get is ignored; a missing field or
            // a non-String value throws and ends in the catch, returning null.
            String package_name = (String) classQQVideo.getField("PB_PACKAGE_NAME").get(classQQVideo);
            String service_name = (String) classQQVideo.getField("PB_SERVICE_NAME").get(classQQVideo);
            String method_name = (String) classQQVideo.getField("PB_METHOD_NAME").get(classQQVideo);

            if (!TextUtils.isEmpty(package_name) && !TextUtils.isEmpty(service_name) && !TextUtils.isEmpty(method_name)) {
                // With package "a.b", service "S" and method "M" this gives first "a.b.S" and
                // second "/a.b.S/M".
                String first = package_name + "." + service_name;
                String second = "/" + first + "/" + method_name;
                serviceInterfaceInfo = new Pair<>(first, second);
                mServiceInterfaceInfoMap.put(key, serviceInterfaceInfo);
                return serviceInterfaceInfo;
            }
        } catch (final Exception e) {
            // Reflection failures are only printed, not logged through VBPBLog, and are never
            // cached.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测request类里是否存在PB发送所需要的接口信息字段，不存在则返回-864。
     */
    static int checkServiceInterfaceInfo(Message req) {
        String callee = null;
        String func = null;
        // Returns 0 only when both halves of the reflected pair are non-empty; a null request also
        // yields -864.
        final Pair<String, String> serviceInterfaceInfo = VBPBServiceInterfaceInfoManager.getServiceInterfaceInfo(req);
        if (serviceInterfaceInfo != null) {
            callee = serviceInterfaceInfo.first;
            func = serviceInterfaceInfo.second;
        }

        if (isServiceInterfaceInfoEmpty(callee, func)) {
            // The literal text "null" keeps the log line readable when no request was given.
            String reqCls = "null";
            if (req != null) {
                reqCls = req.getClass().getName();
            }
            VBPBLog.e("NXNetwork_PB_ServiceInterface", LogStringUtil.newBuilderFiveMixed("service interface info is empty, callee:", callee, ",func:", func, ",req class:").append(reqCls).toString());
            return -864;
        }

        return 0;
    }

    private static boolean isServiceInterfaceInfoEmpty(String callee, String func) {
        return TextUtils.isEmpty(callee) || TextUtils.isEmpty(func);
    }
}

/*
 * Finds the Wire ProtoAdapter that decodes the response to a given request message class, caching
 * results in two static HashMaps shared without locking. getParser first checks adapters added
 * explicitly, then rewrites the request's canonical name into a response class name, loads that
 * class with Class.forName and reads its static ADAPTER field by reflection.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class VBPBParsers {

    /**
     * Keyed by request class; entries from add or addAll take precedence over reflection, and
     * reflective finds are stored here too.
     */
    private static Map<Class<? extends Message>, ProtoAdapter<? extends Message>> mParserMap =
            new HashMap<>();

    private static Map<Class<? extends Message>, Class<? extends Message>> mRequestResponMap =
            new HashMap<>();

    public static void add(Class<? extends Message> cls, ProtoAdapter<? extends Message> bytesParser) {
        mParserMap.put(cls, bytesParser);
    }

    public static void addAll(
            Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parserMap) {
        mParserMap.putAll(parserMap);
    }

    /**
     * A null result is not cached, so a failed lookup repeats the reflection, and its printed
     * exception, on every call.
     */
    static <T extends Message> ProtoAdapter<? extends Message> getParser(Class<T> cls) {
        ProtoAdapter<? extends Message> parser = mParserMap.get(cls);

        if (parser != null) {
            return parser;
        }

        // 通过解析消息类获取默认的Adapter
        parser = getProtoAdapter(cls);

        // 存入Parser缓存
        if (parser != null) {
            mParserMap.put(cls, parser);
        }

        return parser;
    }

    private static ProtoAdapter<? extends Message> getProtoAdapter(
            Class<? extends Message> bubbleRequestClass) {
        Class<? extends Message> responseClass = getResponseClass(bubbleRequestClass);
        if (responseClass == null) {
            return null;
        }
        // getStaticField yields null when the field is missing or unreadable, and getParser passes
        // that null on.
        return (ProtoAdapter<? extends Message>) getStaticField(responseClass, "ADAPTER");
    }

    static Class<? extends Message> getResponseClass(Class<? extends Message> request) {
        if (request == null) {
            return null;
        }

        // 获取请求类Class，已经存入缓存了直接获取返回
        Class<? extends Message> resClass = mRequestResponMap.get(request);
        if (resClass != null) {
            return resClass;
        }

        // 若未存入检索的map中
        // 将请求类名“旧”.Request替换为“旧”.Rsp
        String clsName = request.getCanonicalName();
        String reqClsName = getResponseClassName(clsName);
        // An unchanged name means no Request or Req token was found, as in a.b.Foo, so there is no
        // response class to load.
        if (reqClsName.equals(clsName)) {
            return null;
        }

        try {
            // 根据响应类名获取响应类Class
            resClass = (Class<? extends Message>) Class.forName(reqClsName);

            // 存入缓存
            mRequestResponMap.put(request, resClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return resClass;
    }

    /**
     * Only the last dot-separated segment changes. Examples: com.x.GetInfoRequest becomes
     * com.x.GetInfoResponse; com.x.ReqLogin becomes com.x.ResLogin (first Req only);
     * com.x.LoginReq becomes com.x.LoginRsp (every Req replaced).
     */
    private static String getResponseClassName(String requestClassName) {
        if (TextUtils.isEmpty(requestClassName)) {
            return null;
        }

        // 拆分包和名字
        String[] requestName = requestClassName.split("\\.");
        StringBuilder sb = new StringBuilder();

        int length = requestName.length;
        for (int i = 0; i < length; ++i) {
            if (i == length - 1) {
                // 先将Request替换为Response
                requestName[i] = requestName[i].replace("Request", "Response");

                if (!requestName[i].contains("Response")) {
                    if (requestName[i].startsWith("Req")) {
                        requestName[i] = requestName[i].replaceFirst("Req", "Res");
                    } else {
                        requestName[i] = requestName[i].replace("Req", "Rsp");
                    }
                }
            }

            if (i != 0) {
                sb.append(".");
            }
            sb.append(requestName[i]);
        }

        return sb.toString();
    }

    private static Object getStaticField(Class clazz, String filedName) {
        try {
            Field field = clazz.getDeclaredField(filedName);
            field.setAccessible(true);
            // For a static field the object argument is ignored, so passing the class works.
            return field.get(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

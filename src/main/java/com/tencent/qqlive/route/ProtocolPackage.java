/*
 * Serializes JCE structs to bytes for outgoing requests and parses response bytes back, with UTF-8
 * as the server encoding both ways. packageRequest puts a serialized body and a RouteConfig-built
 * head into a RequestCommand, and buildPostData serializes that command for sending. On the way
 * back, unPackageResponse decodes the outer ResponseCommand. unPackageJceResponse decodes a body
 * into a response class whose name comes from the request's class name. Failures are printed and
 * returned as null instead of being thrown.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.route.jce.ResponseCommand;
import com.tencent.qqlive.route.jce.SafeInfo;

import java.lang.reflect.Field;

/**
 * 通讯协议打包和解析类
 */
public class ProtocolPackage {
    public static final String ServerEncoding = "utf-8";

    private static int dpi = 0;

    public static final byte TokenKeyType_SKEY = 0x01;
    public static final byte TokenKeyType_LSKEY = 0x07;
    public static final byte TokenKeyType_Circle = 0x09;
    public static final byte TokenKeyType_QQ = 0x0A;      //对应QQ T票
    public static final byte TokenKeyType_OPENSDK = 0x0B; //对应openSdk说加的0x0B
    public static final byte TokenKeyType_WX = 0x64;  //对应WX accessToken
    public static final byte TokenKeyType_WX_CODE = 0x65;  //对应WX Code.

    public static final byte TokenKeyType_HUAWEI_TOKEN = 0x6c;

    /**
     * Null input gives null output. Otherwise this is the command encoded through
     * jceStructToUTF8Byte.
     */
    public static byte[] buildPostData(RequestCommand request) {
        byte[] postData = null;

        if (request == null)
            return postData;

        // 序列化为二进制字节流
        postData = jceStructToUTF8Byte(request);

        return postData;
    }

    /**
     * The response class name is the request's fully qualified name with its last seven characters
     * replaced by "Response". For example, com.x.GetFooRequest becomes com.x.GetFooResponse. The
     * class needs an accessible no-argument constructor. If the class is missing or cannot be
     * created, the result is null.
     */
    private static JceStruct createFromRequest(JceStruct jceRequest, ClassLoader classLoader) {
        JceStruct jceRsp = null;
        if (jceRequest == null)
            return null;

        String fullSimpleName = jceRequest.getClass().getName();
        String responseClassName = fullSimpleName.substring(0, fullSimpleName.length() - 7) + "Response";

        Class classObject;
        try {
            if (classLoader == null) {
                classObject = Class.forName(responseClassName);
            } else {
                classObject = Class.forName(responseClassName, true, classLoader);
            }
            jceRsp = (JceStruct) classObject.newInstance();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        } catch (InstantiationException e) {

            e.printStackTrace();
        }

        return jceRsp;
    }

    public static int getCmdId(JceStruct cmdRequest) {
        return RouteConfig.getRequestCmdId(cmdRequest);
    }

    /**
     * Reads an int field named errCode through reflection. getDeclaredField sees only fields
     * declared on the object's own class, not inherited ones. A null object, a missing field or a
     * non-int field all give 0.
     */
    public static int getErrCodeFromObject(Object object) {
        if (object == null)
            return 0;
        try {
            Field codeField = object.getClass().getDeclaredField("errCode");
            codeField.setAccessible(true);
            if (int.class.equals(codeField.getType()))
                return codeField.getInt(object);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    /**
     * The encoding is set explicitly so that strings are written the same way the unpack methods
     * read them.
     */
    public static byte[] jceStructToUTF8Byte(JceStruct jceStruct) {
        if (jceStruct == null)
            return null;
        JceOutputStream jceOutputStream = new JceOutputStream();//jce已支持直接设置编码
        jceOutputStream.setServerEncoding(ServerEncoding);
        jceStruct.writeTo(jceOutputStream);
        return jceOutputStream.toByteArray();
    }

    /**
     * Same as the six-argument packageRequest, with no SafeInfo passed to the head.
     */
    public static RequestCommand packageRequest(int seq, int cmd, JceStruct requestBody,
                                                int version, BusinessHead businessHead) {
        return packageRequest(seq, cmd, requestBody, version, businessHead, null);
    }

    /**
     * Returns null when either input is null, when no response instance can be created, or when
     * decoding throws, since any Throwable is caught.
     */
    public static JceStruct unPackageJceResponse(JceStruct requestBody, byte[] responseBuffer, ClassLoader classLoader) {
        if (requestBody == null || responseBuffer == null)
            return null;

        JceStruct bodyResponse = createFromRequest(requestBody, classLoader);
        if (bodyResponse == null) {
            return null;
        }

        try {
            JceInputStream is = new JceInputStream(responseBuffer);
            is.setServerEncoding(ServerEncoding);
            bodyResponse.readFrom(is);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }

        return bodyResponse;
    }

    /**
     * 回應用戶端解包
     */
    public static ResponseCommand unPackageResponse(byte[] responseBuffer) {
        // Buffers shorter than 4 bytes are rejected before decoding. Only Exception is caught
        // here, unlike the Throwable caught in unPackageJceResponse.
        if (responseBuffer == null || responseBuffer.length < 4)
            return null;

        ResponseCommand responseCmd = new ResponseCommand();

        try {
            JceInputStream is = new JceInputStream(responseBuffer);
            is.setServerEncoding(ServerEncoding);
            responseCmd.readFrom(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return responseCmd;
    }

    /**
     * The head comes from RouteConfig with the given seq, cmd, version and safe info. A null
     * businessHead leaves RequestCommand's own default in place.
     */
    public static RequestCommand packageRequest(int seq, int cmd, JceStruct requestBody,
                                                int version, BusinessHead businessHead, SafeInfo safeInfo) {
        if (requestBody == null)
            return null;

        RequestCommand request = new RequestCommand();

        request.head = RouteConfig.createRequestHead(seq, cmd, version, safeInfo);
        request.body = jceStructToUTF8Byte(requestBody);
        if (businessHead != null)
            request.businessHead = businessHead;
        return request;
    }
}

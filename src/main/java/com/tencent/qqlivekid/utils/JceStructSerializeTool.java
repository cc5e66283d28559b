/*
 * Builds a JCE struct of the requested class and fills it from a byte array, returning null for
 * null input.
 */
package com.tencent.qqlivekid.utils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/**
 * jce结构体序列化的工具类
 */

public class JceStructSerializeTool {

    public static <T extends JceStruct> T getJceStructFromBytes(byte[] byteData, Class<T> clazz) {
        if (byteData == null) {
            return null;
        }
        T result = null;
        try {
            // This needs an accessible no-arg constructor. If instantiation fails, the error is
            // printed and null is returned. Strings are read as UTF-8.
            result = clazz.newInstance();
            JceInputStream jceInputStream = new JceInputStream(byteData);
            jceInputStream.setServerEncoding("utf-8");
            result.readFrom(jceInputStream);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

}

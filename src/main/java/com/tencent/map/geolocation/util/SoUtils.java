/*
 * Declares static native entry points whose bodies live in native code; the Java class holds no
 * state and only passes arguments and results across.
 */
package com.tencent.map.geolocation.util;

public class SoUtils {
    public static native void fun_b(int first, int second, double[] values);

    public static native String fun_d(String input);

    public static native String[] fun_l();

    public static native int fun_o(byte[] data, int length);

    public static native double fun_r(double value, int first, int second);

    public static native int fun_v(String input);

    public static native int fun_w(String first, String second);

    public static native void fun_x(boolean enabled);
}

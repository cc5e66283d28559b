/*
 * Integer constants that label device categories, one distinct value from 0 to 3 each.
 */
package com.lanvenex.transmissionsdk.utils;

public class DeviceType {
    public static final int UNIVERSAL = 0;
    public static final int XIAO_MI = 1;
    public static final int ADB = 2;
    public static final int ALI_OS = 3;
}

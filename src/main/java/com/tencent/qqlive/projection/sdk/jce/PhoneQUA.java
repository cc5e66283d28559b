/*
 * Describes the reporting device as a JCE struct with tags 0 to 11: app version, screen size and
 * density, platform, network mode, player platform, name and guid. writeTo always writes every int
 * field and writes each string only when it is non-null, and readFrom reads the same tags in
 * ascending order. Int fields fall back to their current value when absent, and strings take
 * whatever the reader returns.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

// 设备上报的QUA信息
public final class PhoneQUA extends JceStruct {
    // 版本名
    public String versionName = "";
    // 版本号
    public String versionCode = "";
    // 屏幕宽度
    public int screenWidth = 0;
    // 屏幕高度
    public int screenHeight = 0;
    // 平台，默认值0
    public int platform = 0;
    // 系统版本
    public String platformVersion = "";
    // 默认值：0
    public int markerId = 0;
    // 网络模式，默认值0
    public int networkMode = 0;
    // 屏幕dpi
    public int densityDpi = 0;
    // 播放器平台
    public String playerPlatform = "";
    // 设备名
    public String phoneName = "";
    // 设备唯一标识
    public String phoneGuid = "";

    // 构造函数
    public PhoneQUA() {}

    // 构造函数
    public PhoneQUA(String versionName, String versionCode, int screenWidth, int screenHeight, int platform, String platformVersion, int markerId, int networkMode, int densityDpi, String playerPlatform, String phoneName, String phoneGuid) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.platform = platform;
        this.platformVersion = platformVersion;
        this.markerId = markerId;
        this.networkMode = networkMode;
        this.densityDpi = densityDpi;
        this.playerPlatform = playerPlatform;
        this.phoneName = phoneName;
        this.phoneGuid = phoneGuid;
    }

    // 序列化
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags follow declaration order from 0 to 11, and the peer matches fields by tag number
        // rather than by name. Any new field needs an unused tag in both writeTo and readFrom.
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 0);
        }
        if (this.versionCode != null) {
            jceOutputStream.write(this.versionCode, 1);
        }
        // screenWidth and screenHeight at tags 2 and 3 are written even when they are 0, so the
        // peer always receives them.
        jceOutputStream.write(this.screenWidth, 2);
        jceOutputStream.write(this.screenHeight, 3);
        jceOutputStream.write(this.platform, 4);
        if (this.platformVersion != null) {
            jceOutputStream.write(this.platformVersion, 5);
        }
        // markerId, networkMode and densityDpi take tags 6, 7 and 8, and are all written
        // unconditionally.
        jceOutputStream.write(this.markerId, 6);
        jceOutputStream.write(this.networkMode, 7);
        jceOutputStream.write(this.densityDpi, 8);
        if (this.playerPlatform != null) {
            jceOutputStream.write(this.playerPlatform, 9);
        }
        if (this.phoneName != null) {
            jceOutputStream.write(this.phoneName, 10);
        }
        if (this.phoneGuid != null) {
            jceOutputStream.write(this.phoneGuid, 11);
        }
    }

    // 反序列化
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Strings are read without a default, so a missing tag replaces the "" initial value with
        // the reader's result.
        this.versionName = jceInputStream.readString(0, false);
        this.versionCode = jceInputStream.readString(1, false);
        // Example: a stream that holds only tag 2 = 1080 sets screenWidth to 1080 and leaves
        // screenHeight at its prior value, which is 0 on a new instance.
        this.screenWidth = jceInputStream.read(this.screenWidth, 2, false);
        this.screenHeight = jceInputStream.read(this.screenHeight, 3, false);
        this.platform = jceInputStream.read(this.platform, 4, false);
        this.platformVersion = jceInputStream.readString(5, false);
        this.markerId = jceInputStream.read(this.markerId, 6, false);
        this.networkMode = jceInputStream.read(this.networkMode, 7, false);
        this.densityDpi = jceInputStream.read(this.densityDpi, 8, false);
        this.playerPlatform = jceInputStream.readString(9, false);
        this.phoneName = jceInputStream.readString(10, false);
        this.phoneGuid = jceInputStream.readString(11, false);
    }
}

/*
 * Fixed values shared by the SDK: the package to install, a top-level storage directory, asset
 * names, the adb key asset names, and the audio capture settings.
 */
package com.lanvenex.remotedevicehelp.sdk.utils;

import android.media.AudioFormat;

public class Constants {

    public static final String INSTALL_APP_NAME = "云视听极光";

    public static final String INSTALL_PACKAGE_NAME = "com.lanvenex.video";

    /**
     * 文件保存名字
     */
    public interface FileSaveName {


        /**
         * 顶层目录
         */
        String TOP_DIR = "remote_device_help";

        /**
         * asset目录下的远程apk名称
         */
        String REMOTE_APK_FILE = "kt.apk";
    }


    public interface AssetFileName {
        //adb 私钥
        String ADB_PRIVATE_KEY = "adbkey";

        //adb 公钥
        String ADB_PUB_KEY = "adbkey.pub";
    }

    /**
     * 语音音率
     */
    public static final int FREQUENCE = 16000;


    /**
     * 语音编码格式
     */
    public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;


    /**
     * Together with FREQUENCE and AUDIO_ENCODING this gives 16000 samples of 2 bytes each per
     * second, which is 32000 bytes of audio per second.
     */
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 一次的帧数
     */
    public static final int AUDIO_FRAME_SIZE = 5 * 1024;
}

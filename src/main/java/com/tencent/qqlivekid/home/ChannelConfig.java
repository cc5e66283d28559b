/*
 * Holds fixed channel ID strings. isHomeChannel matches only CHANNEL_HOME, so HOME_CHANNEL does
 * not count as home.
 */
package com.tencent.qqlivekid.home;

import android.text.TextUtils;

public class ChannelConfig {
    public static final String HOME_CHANNEL = "100186";
    public static final String CARTOON_CHANNEL = "100187";
    public static final String EDUCATION_CHANNEL = "100188";
    public static final String MUSIC_CHANNEL = "100189";
    public static final String CHANNEL_HOME = "110829";
    public static final String CHANNEL_LEARN = "110830";
    public static final String CHANNEL_WATCH = "110832";
    public static final String CHANNEL_LISTEN = "110833";
    
    /**
     * TextUtils.equals returns false for a null channel.
     */
    public static boolean isHomeChannel(String channel) {
        return TextUtils.equals(CHANNEL_HOME, channel);
    }
}

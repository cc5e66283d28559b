/*
 * Groups a string key and a set of integer type codes, plus an annotation Type for marking values
 * drawn from them.
 */
package com.tencent.qqlivekid.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DefinitionSource {
    public static final String DEF_SRC_KEY = "defnsrc";
    public static final int TYPE_UN_KNOW = 0;
    public static final int TYPE_PLAY_DEF_PRE_LOAD = 99;
    public static final int TYPE_PLAY_DEF_AUDIO = 100;
    public static final int TYPE_PLAY_DEF_AUTO = 1;
    public static final int TYPE_PLAY_DEF_CHANGING = 2;
    public static final int TYPE_PLAY_DEF_CHANGED = 3;
    public static final int TYPE_PLAY_DEF_MOBILE_NET = 4;
    public static final int TYPE_CAST_DEF_DEFAULT = 5;
    public static final int TYPE_CAST_DEF_CHANGED = 6;
    public static final int TYPE_PLAY_DEF_CACHE = 7;
    public static final int TYPE_DOWNLOAD_DEF_DEFAULT = 8;
    public static final int TYPE_DOWNLOAD_DEF_CHANGED = 9;
    /**
     * Source retention means the compiler discards this annotation, so it has no effect at run
     * time, and it declares no members that restrict values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}

package com.tencent.qqlive.mediaplayer.tvsubtitlenative;

class TVSubtitleNative$TVSubTitleNativeHolder {
    /**
     * The JVM runs class initialisation once and lazily, so this single instance is created on
     * first access.
     */
    static final TVSubtitleNative INSTANCE = new TVSubtitleNative();

    private TVSubtitleNative$TVSubTitleNativeHolder() {
    }
}

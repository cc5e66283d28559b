package com.tencent.qqlive.qadskin;

/**
 * The skin the host app shows: the light default, or dark.
 */
public enum QAdSkinType {
    DEFAULT,
    DARK
}

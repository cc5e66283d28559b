package com.tencent.qqlive.modules.vbrouter.facade.interfaces;

import android.net.Uri;

/**
 * Rewrites route paths before they are looked up.
 */
public interface IPathReplaceInterface {
    String forString(String path);

    Uri forUri(Uri uri);
}

package com.tencent.qqlivekid.view.viewtool;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.utils.ReflectionUtil;

/**
 * One poster item for the poster, star and theme cell views: its image, title and click action,
 * with its favourite, pay and download marks.
 */
public class CustomViewItem {
    public String mImg;
    public String mTitle;
    public Action mAction;
    public boolean mAttent;
    public boolean mPayFilter;
    public boolean mTransparent;
    public String mDownloadCount;
    /** -1 hides the download state. */
    public int mDownloadState = -1;
    public int mDownloadProgress = -1;

    /** The value of a key chain such as "CustomViewItem.mTitle", or "" when it leads nowhere. */
    public String getValueByKey(String keyChain) {
        return ReflectionUtil.getKeyChainValue(this, keyChain);
    }
}

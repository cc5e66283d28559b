package com.tencent.qqlive.qadview.qadimageview;

public class QAdCacheFileUtils {
}

/*
 * Holds local per-item state: favourite flag, download, VIP and channel fields.
 */
package com.tencent.qqlivekid.theme.protocol;

public class ModDataItemLocal {
    public String isfavorite = "0"; //是否订阅
    public Download download;
    public VIP vip;
    public String action_channel_type = "0";
    public String content_channel;
}

package com.tencent.qqlive.qadcore.productflavors;

import java.util.Map;

/**
 * A request of the old ad sdk (com.tencent.ads) for its offline ads: the video, the user and the
 * player's play mode (1 control, else normal).
 */
public class QAdOldSdkRequest {
    public String vid;
    public String cid;
    public String uin;
    public String loginCookie;
    public String fmt;
    public String mid;
    public String sdtform;
    public String platform;
    public String guid;
    public Map<String, String> requestInfoParamMap;
    public Map<String, Object> appInfoMap;
    public Map<String, String> reportInfoMap;
    public int playMode;
    public int live;
    public boolean isCached;
    public int vDura;
    public int pu;
}

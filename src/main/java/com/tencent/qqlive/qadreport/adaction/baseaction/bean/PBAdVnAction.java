package com.tencent.qqlive.qadreport.adaction.baseaction.bean;

import java.util.List;

/**
 * A vn (native canvas) ad action: the advertiser, the canvas content, and the landing page
 * preload.
 */
public class PBAdVnAction {
    public String advertiserId;
    public String vnCanvasContent;
    public boolean enablePreload;
    public List<String> destUrlList;
    public String creativeId;
}

/*
 * Carries a splash ad's click action as a JCE struct: an action URL, a click report type, a wxUrl,
 * and optional canvas, mini program and open-app items. writeTo and readFrom map the fields to
 * tags 1 to 6, and the two methods must keep the same tag numbers and types to stay compatible.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdActionInfo extends JceStruct {
    /**
     * These shared instances exist only as type templates, which tell JceInputStream.read which
     * struct class to decode for tags 3, 5 and 6. They are built once in the static block and are
     * not the values returned to callers.
     */
    static AdOpenCanvasItem cache_canvasInfo;
    static AdOpenMiniProgramItem cache_miniProgramInfo;
    static AdOpenAppItem cache_openAppInfo;
    public String actionUrl = "";
    public int clickReportType = 0;
    public AdOpenCanvasItem canvasInfo = null;
    public String wxUrl = "";
    public AdOpenMiniProgramItem miniProgramInfo = null;
    public AdOpenAppItem openAppInfo = null;

    static {
        cache_canvasInfo = new AdOpenCanvasItem();
        cache_miniProgramInfo = new AdOpenMiniProgramItem();
        cache_openAppInfo = new AdOpenAppItem();
    }

    public SplashAdActionInfo() {
    }

    public SplashAdActionInfo(String strActionUrl, int iClickReportType, AdOpenCanvasItem canvasInfo, String wxUrl, AdOpenMiniProgramItem miniProgramInfo, AdOpenAppItem adOpenAppItem) {
        this.actionUrl = strActionUrl;
        this.clickReportType = iClickReportType;
        this.canvasInfo = canvasInfo;
        this.wxUrl = wxUrl;
        this.miniProgramInfo = miniProgramInfo;
        this.openAppInfo = adOpenAppItem;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each null reference field is left out of the stream rather than written. Only
        // clickReportType is written unconditionally.
        if (this.actionUrl != null) {
            _os.write(this.actionUrl, 1);
        }
        _os.write(this.clickReportType, 2);
        if (this.canvasInfo != null) {
            _os.write(this.canvasInfo, 3);
        }
        if (this.wxUrl != null) {
            _os.write(this.wxUrl, 4);
        }
        if (this.miniProgramInfo != null) {
            _os.write(this.miniProgramInfo, 5);
        }
        if (this.openAppInfo != null) {
            _os.write(this.openAppInfo, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, so a missing tag does not fail the decode.
        this.actionUrl = _is.readString(1, false);
        // The current field value is passed in as the default for tag 2, so a stream without that
        // tag leaves clickReportType unchanged.
        this.clickReportType = _is.read(this.clickReportType, 2, false);
        this.canvasInfo = (AdOpenCanvasItem) _is.read(cache_canvasInfo, 3, false);
        this.wxUrl = _is.readString(4, false);
        this.miniProgramInfo = (AdOpenMiniProgramItem) _is.read(cache_miniProgramInfo, 5, false);
        this.openAppInfo = (AdOpenAppItem) _is.read(cache_openAppInfo, 6, false);
    }
}

/*
 * Bundles what accompanies an ad request at JCE tags 0 to 4: the device description from
 * AdPlatformInfo, a timestamp, a list of context strings, a version number and an AdFreeFlowItem.
 * All five tags are optional on read. The two numbers are always written, while object fields are
 * skipped when null. AdProfileRequest nests this struct under its tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdRequestInfo extends JceStruct
{
    public AdPlatformInfo platformInfo = null;
    /**
     * 时间戳
     */
    public long timestamps = 0;
    /**
     * 透传的上下文信息
     */
    public ArrayList<String> adRedirectContextList = null;
    /**
     * 版本号（单纯的versoinCode）
     */
    public int wxVersionCode = 0;
    /**
     * 广告免流信息
     */
    public AdFreeFlowItem freeFlowItem = null;
    public AdRequestInfo()
    {
    }

    public void readFrom(JceInputStream _is)
    {
        this.platformInfo = (AdPlatformInfo)_is.read(cache_platformInfo, 0, false);
        // Uses the long overload of read. The current value, 0 on a fresh instance, is kept when
        // tag 1 is absent.
        this.timestamps = _is.read(this.timestamps, 1, false);
        this.adRedirectContextList = (ArrayList<String>)_is.read(cache_adRedirectContextList, 2, false);
        this.wxVersionCode = _is.read(this.wxVersionCode, 3, false);
        this.freeFlowItem = (AdFreeFlowItem)_is.read(cache_freeFlowItem, 4, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.platformInfo != null)
        {
            _os.write(this.platformInfo, 0);
        }
        _os.write(this.timestamps, 1);
        if (this.adRedirectContextList != null)
        {
            _os.write(this.adRedirectContextList, 2);
        }
        _os.write(this.wxVersionCode, 3);
        if (this.freeFlowItem != null)
        {
            _os.write(this.freeFlowItem, 4);
        }
    }

    public AdRequestInfo(AdPlatformInfo platformInfo, long timestamps, ArrayList<String> adRedirectContextList, int wxVersionCode, AdFreeFlowItem freeFlowItem)
    {
        this.platformInfo = platformInfo;
        this.timestamps = timestamps;
        this.adRedirectContextList = adRedirectContextList;
        this.wxVersionCode = wxVersionCode;
        this.freeFlowItem = freeFlowItem;
    }

    /**
     * Templates for tags 0, 2 and 4: a fresh AdPlatformInfo, a one-string list giving the element
     * type, and a fresh AdFreeFlowItem. All are set up when the class loads.
     */
    static AdPlatformInfo cache_platformInfo = new AdPlatformInfo();
    static ArrayList<String> cache_adRedirectContextList;
    static AdFreeFlowItem cache_freeFlowItem;
    static
    {
        cache_adRedirectContextList = new ArrayList<String>();
        cache_adRedirectContextList.add("");
        cache_freeFlowItem = new AdFreeFlowItem();
    }
}

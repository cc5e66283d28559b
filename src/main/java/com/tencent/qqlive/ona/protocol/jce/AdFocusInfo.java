/*
 * Groups an ad strategy number, a list of AdFocusPoster entries and an SDK response record into
 * one JCE struct. All three tags are optional on read; adStrategy is always written, and the two
 * references are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdFocusInfo extends JceStruct {
    static ArrayList<AdFocusPoster> cache_adFocusPostor;
    static AdSdkResponseInfo cache_sdkResponseInfo;
    public int adStrategy = 0;
    public ArrayList<AdFocusPoster> adFocusPostor = null;
    public AdSdkResponseInfo sdkResponseInfo = null;

    static {
        cache_adFocusPostor = new ArrayList();
        // The one poster in this template gives the decoder the element type for the tag 1 list.
        cache_adFocusPostor.add(new AdFocusPoster());
        cache_sdkResponseInfo = new AdSdkResponseInfo();
    }

    public AdFocusInfo() {
    }

    public AdFocusInfo(int adStrategy, ArrayList<AdFocusPoster> adFocusPostor, AdSdkResponseInfo sdkResponseInfo) {
        this.adStrategy = adStrategy;
        this.adFocusPostor = adFocusPostor;
        this.sdkResponseInfo = sdkResponseInfo;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.adStrategy, 0);
        if (this.adFocusPostor != null) {
            _os.write(this.adFocusPostor, 1);
        }
        if (this.sdkResponseInfo != null) {
            _os.write((JceStruct) this.sdkResponseInfo, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.adStrategy = _is.read(this.adStrategy, 0, false);
        // An absent tag 1 or 2 yields null, so adFocusPostor and sdkResponseInfo must be
        // null-checked before use.
        this.adFocusPostor = (ArrayList) _is.read(cache_adFocusPostor, 1, false);
        this.sdkResponseInfo = (AdSdkResponseInfo) _is.read((JceStruct) cache_sdkResponseInfo, 2, false);
    }
}

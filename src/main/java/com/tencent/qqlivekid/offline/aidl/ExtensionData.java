/*
 * Holds extra per-record data as a JCE struct with tags 0 to 4, which DownloadRichRecord carries
 * in serialized form and uses for the VIP-check flag, the stream ratio and the video flag.
 */
package com.tencent.qqlivekid.offline.aidl;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtensionData extends JceStruct {
    private static final long serialVersionUID = -2198901040671655613L;

    public int needCheckVipFlag = 0;

    public String videoListDataKey = "";

    public String cacheDataKey = "";

    public float streamRatio = 0f;

    public byte videoFlag = 0;

    public ExtensionData() {
    }

    /**
     * Each field is read by its tag as optional, so a missing primitive keeps the value passed in
     * as its default; readFrom and writeTo must use the same tag for each field.
     */
    public void readFrom(JceInputStream _is) {
        this.needCheckVipFlag = _is.read(this.needCheckVipFlag, 0, false);
        this.videoListDataKey = _is.readString(1, false);
        this.cacheDataKey = _is.readString(2, false);
        this.streamRatio = _is.read(this.streamRatio, 3, false);
        this.videoFlag = _is.read(this.videoFlag, 4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.needCheckVipFlag, 0);
        // Null strings are skipped, so their tag is absent when read back.
        if (this.videoListDataKey != null) {
            _os.write(this.videoListDataKey, 1);
        }
        if (this.cacheDataKey != null) {
            _os.write(this.cacheDataKey, 2);
        }
        _os.write(this.streamRatio, 3);
        _os.write(this.videoFlag, 4);
    }

    public ExtensionData(int needCheckVipFlag, String videoListDataKey, String cacheDataKey, float streamRatio, byte videoFlag) {
        this.needCheckVipFlag = needCheckVipFlag;
        this.videoListDataKey = videoListDataKey;
        this.cacheDataKey = cacheDataKey;
        this.streamRatio = streamRatio;
        this.videoFlag = videoFlag;
    }
}

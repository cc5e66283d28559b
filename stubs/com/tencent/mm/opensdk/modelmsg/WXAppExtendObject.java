// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
    public byte[] fileData;

    @Override
    public int type() {
        return TYPE_APPDATA;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}

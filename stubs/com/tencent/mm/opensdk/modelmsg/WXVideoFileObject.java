// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;

    public WXVideoFileObject() {
    }

    public WXVideoFileObject(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int type() {
        return TYPE_VIDEO_FILE;
    }

    @Override
    public boolean checkArgs() {
        return filePath != null;
    }
}

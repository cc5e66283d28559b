// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String extInfo;

    @Override
    public int type() {
        return TYPE_URL;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}

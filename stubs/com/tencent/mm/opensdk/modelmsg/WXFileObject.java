// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXFileObject implements WXMediaMessage.IMediaObject {
    public byte[] fileData;
    public String filePath;
    private int contentLengthLimit = 10 * 1024 * 1024;

    public void setContentLengthLimit(int limit) {
        contentLengthLimit = limit;
    }

    @Override
    public int type() {
        return TYPE_FILE;
    }

    @Override
    public boolean checkArgs() {
        return (fileData != null && fileData.length <= contentLengthLimit) || filePath != null;
    }
}

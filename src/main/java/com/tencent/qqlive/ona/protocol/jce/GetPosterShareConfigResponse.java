/*
 * Poster-share configuration response with an error code, a has-config flag, a poster image URL, a
 * list of caption strings and a share URL, mapped to JCE tags 0 to 4. Only the error code is
 * required on read. The flag is always written, and the three object fields are written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPosterShareConfigResponse extends JceStruct {

    public int errCode = 0;

    /**
     * 是否有海报配置
     */
    public boolean hasConfig = false;

    /**
     * 海报图片URL
     */
    public String posterImgUrl = "";

    /**
     * Prototype list seeded with one empty string in the static block so the decoder knows that
     * tag 3 holds strings.
     */
    static ArrayList<String> cache_captionList = new ArrayList<>();

    /**
     * 海报文案列表
     */
    public ArrayList<String> captionList = null;

    /**
     * 分享URL
     */
    public String shareUrl = "";

    static {
        cache_captionList.add("");
    }

    public GetPosterShareConfigResponse() {
    }

    public GetPosterShareConfigResponse(int errCode, boolean hasConfig, String posterImgUrl, ArrayList<String> captionList, String shareUrl) {
        this.errCode = errCode;
        this.hasConfig = hasConfig;
        this.posterImgUrl = posterImgUrl;
        this.captionList = captionList;
        this.shareUrl = shareUrl;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // The flag is always written, while the image URL, caption list and share URL are each
        // skipped when null.
        jceOutputStream.write(this.hasConfig, 1);
        if (this.posterImgUrl != null) {
            jceOutputStream.write(this.posterImgUrl, 2);
        }
        if (this.captionList != null) {
            jceOutputStream.write(this.captionList, 3);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // A missing tag 1 keeps hasConfig at its prior value, which is false for a fresh instance,
        // so absence reads as no poster configuration.
        this.hasConfig = jceInputStream.read(this.hasConfig, 1, false);
        this.posterImgUrl = jceInputStream.readString(2, false);
        this.captionList = (ArrayList<String>) jceInputStream.read(cache_captionList, 3, false);
        this.shareUrl = jceInputStream.readString(4, false);
    }
}

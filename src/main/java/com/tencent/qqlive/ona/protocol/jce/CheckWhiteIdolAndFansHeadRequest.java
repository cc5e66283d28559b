/*
 * Request pairing a required AccountInfo at tag 0 with an optional VideoInfo at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckWhiteIdolAndFansHeadRequest extends JceStruct {
    /**
     * Static instances passed to the reader by readFrom as templates for the two nested struct
     * types; shared by all requests.
     */
    static AccountInfo cache_stIdolAccount = new AccountInfo();
    static VideoInfo cache_stVideoInfo = new VideoInfo();
    public AccountInfo stIdolAccount;
    public VideoInfo stVideoInfo;

    public CheckWhiteIdolAndFansHeadRequest() {
        this.stIdolAccount = null;
        this.stVideoInfo = null;
    }

    public CheckWhiteIdolAndFansHeadRequest(AccountInfo stIdolAccount, VideoInfo stVideoInfo) {
        this.stIdolAccount = null;
        this.stVideoInfo = null;
        this.stIdolAccount = stIdolAccount;
        this.stVideoInfo = stVideoInfo;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The account is always written and must be set, while a null video info is left out,
        // matching the required and optional flags used in readFrom.
        jceOutputStream.write(this.stIdolAccount, 0);
        if (this.stVideoInfo != null) {
            jceOutputStream.write(this.stVideoInfo, 1);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.stIdolAccount = (AccountInfo) jceInputStream.read(cache_stIdolAccount, 0, true);
        this.stVideoInfo = (VideoInfo) jceInputStream.read(cache_stVideoInfo, 1, false);
    }
}

/*
 * Picture-list request with two required identifiers and two optional key strings, which writeTo
 * writes as JCE tags 0 to 3. readFrom reads them back with tags 0 and 1 required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetPictureListRequest extends JceStruct {

    /**
     * must
     */
    public String targetId = "";

    /**
     * must
     */
    public String chapterId = "";

    /**
     * 可能为空
     */
    public String cKey = "";

    /**
     * option，可能为空
     */
    public String ckeyConfig = "";

    public GetPictureListRequest() {
    }

    public GetPictureListRequest(String targetId, String chapterId, String cKey, String ckeyConfig) {
        this.targetId = targetId;
        this.chapterId = chapterId;
        this.cKey = cKey;
        this.ckeyConfig = ckeyConfig;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // targetId and chapterId are written unguarded, matching their required reads, while cKey
        // and ckeyConfig are skipped when null.
        jceOutputStream.write(this.targetId, 0);
        jceOutputStream.write(this.chapterId, 1);
        if (this.cKey != null) {
            jceOutputStream.write(this.cKey, 2);
        }
        if (this.ckeyConfig != null) {
            jceOutputStream.write(this.ckeyConfig, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.targetId = jceInputStream.readString(0, true);
        this.chapterId = jceInputStream.readString(1, true);
        // The optional key strings are read with required set to false, so a request that omitted
        // them still decodes.
        this.cKey = jceInputStream.readString(2, false);
        this.ckeyConfig = jceInputStream.readString(3, false);
    }
}

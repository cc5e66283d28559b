/*
 * Encodes and decodes a response over JCE streams, holding an int errCode at tag 0 and an
 * ONABulletinBoardV2 at tag 1. readFrom and writeTo must use the same tag numbers. errCode is
 * required when reading, while introductionVideo may be absent and is only written when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomePageExtendDataResponse extends JceStruct {
    /**
     * Shared prototype passed to the stream so it knows which struct type to decode for tag 1.
     */
    static ONABulletinBoardV2 cache_introductionVideo = new ONABulletinBoardV2();

    public int errCode = 0;
    public DokiHomePageExtendDataResponse()
    {
        this.introductionVideo = null;
    }

    public DokiHomePageExtendDataResponse(int errCode, ONABulletinBoardV2 introductionVideo)
    {
        this.errCode = errCode;
        this.introductionVideo = introductionVideo;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.errCode =  jceInputStream.read(this.errCode, 0, true);
        this.introductionVideo = (ONABulletinBoardV2) jceInputStream.read(cache_introductionVideo, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.errCode, 0);
        if(null != this.introductionVideo)
        {
            jceOutputStream.write(this.introductionVideo, 1);
        }
    }

    public ONABulletinBoardV2 introductionVideo;
}

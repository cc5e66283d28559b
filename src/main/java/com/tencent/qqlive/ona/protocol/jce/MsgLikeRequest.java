/*
 * Request to set a like on the feed named by feedId, encoded at tags 0 to 4. It carries a one-byte
 * likeFlag, optional seq and dataKey strings and an optional star-info struct. feedId and likeFlag
 * are both required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MsgLikeRequest extends JceStruct {
    /**
     * Prototype that tells the stream which struct type to decode at tag 4.
     */
    static STStarInfo cache_userStarInfo = new STStarInfo();

    public String feedId = "";// 点赞的feedId
    /**
     * The meaning of each value is not defined here; the flag travels as a single byte at tag 1.
     */
    public byte likeFlag = 0;// 点赞的标识
    public String seq = "";
    public String dataKey = "";
    public STStarInfo userStarInfo = null;

    public MsgLikeRequest() {
    }

    public MsgLikeRequest(String feedId, byte likeFlag, String seq, String dataKey, STStarInfo userStarInfo) {
        this.feedId = feedId;
        this.likeFlag = likeFlag;
        this.seq = seq;
        this.dataKey = dataKey;
        this.userStarInfo = userStarInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(feedId, 0);
        jceOutputStream.write(likeFlag, 1);
        if (null != seq) {
            jceOutputStream.write(seq, 2);
        }
        if (null != dataKey) {
            jceOutputStream.write(dataKey, 3);
        }
        if (null != userStarInfo) {
            jceOutputStream.write(userStarInfo, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        feedId = jceInputStream.readString(0, true);
        likeFlag = jceInputStream.read(likeFlag, 1, true);
        seq = jceInputStream.readString(2, false);
        dataKey = jceInputStream.readString(3, false);
        userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 4, false);
    }
}

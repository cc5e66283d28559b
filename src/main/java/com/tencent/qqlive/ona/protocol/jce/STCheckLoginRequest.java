/*
 * Wraps the list of current login tokens under JCE tag 0, required on read and written
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STCheckLoginRequest extends JceStruct {
    static ArrayList<CurLoginToken> cache_vecLoginToken = new ArrayList<>();
    public ArrayList<CurLoginToken> vecLoginToken = null;

    public STCheckLoginRequest() {
    }

    public STCheckLoginRequest(ArrayList<CurLoginToken> vecLoginToken) {
        this.vecLoginToken = vecLoginToken;
    }

    static {
        // The single sample token tells the reader how to decode each element of the list; an
        // empty cache list would not carry that type.
        cache_vecLoginToken.add(new CurLoginToken());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vecLoginToken, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vecLoginToken = (ArrayList) jceInputStream.read(cache_vecLoginToken, 0, true);
    }
}

/*
 * Request carrying tk, ts, a list of integer coin types, strPf and two scene codes as tags 0 to 5.
 * Nothing is optional: writeTo writes every field without a null check, and readFrom marks every
 * tag as required. All six tags must be present for a decode to succeed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TransPropertyRequest extends JceStruct {
    /**
     * Prototype list for tag 2. Its single Integer 0 only tells the reader the element type.
     */
    static ArrayList<Integer> cache_vecCoinType = new ArrayList<>();
    public String tk = "";
    public String ts = "";
    public ArrayList<Integer> vecCoinType = null;
    public String strPf = "";
    public int iSceneType = 0;
    public int iSceneSubType = 0;

    static {
        cache_vecCoinType.add(0);
    }

    public TransPropertyRequest() {
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up when this
     * request is written.
     */
    public TransPropertyRequest(String tk, String ts, ArrayList<Integer> vecCoinType, String strPf, int iSceneType, int iSceneSubType) {
        this.tk = tk;
        this.ts = ts;
        this.vecCoinType = vecCoinType;
        this.strPf = strPf;
        this.iSceneType = iSceneType;
        this.iSceneSubType = iSceneSubType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tk, 0);
        jceOutputStream.write(this.ts, 1);
        jceOutputStream.write(this.vecCoinType, 2);
        jceOutputStream.write(this.strPf, 3);
        jceOutputStream.write(this.iSceneType, 4);
        jceOutputStream.write(this.iSceneSubType, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.tk = jceInputStream.readString(0, true);
        this.ts = jceInputStream.readString(1, true);
        this.vecCoinType = (ArrayList) jceInputStream.read(cache_vecCoinType, 2, true);
        this.strPf = jceInputStream.readString(3, true);
        this.iSceneType = jceInputStream.read(this.iSceneType, 4, true);
        this.iSceneSubType = jceInputStream.read(this.iSceneSubType, 5, true);
    }
}

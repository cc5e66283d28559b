/*
 * Names a program by its id and lists its CaptureStrategy entries, both required under JCE tags 0
 * and 1. writeTo writes both without null checks, so both must be set before serializing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptureProgram extends JceStruct {
    /**
     * A one-element sample list, shared by all instances, that tells the decoder to build
     * CaptureStrategy elements for tag 1.
     */
    static ArrayList<CaptureStrategy> cache_strategyList;
    public String programId;
    public ArrayList<CaptureStrategy> strategyList;

    static {
        CaptureProgram.cache_strategyList = new ArrayList<CaptureStrategy>();
        CaptureProgram.cache_strategyList.add(new CaptureStrategy());
    }

    /**
     * strategyList starts null, unlike programId, which starts as an empty string.
     */
    public CaptureProgram() {
        this.programId = "";
        this.strategyList = null;
    }

    public CaptureProgram(final String programId, final ArrayList<CaptureStrategy> strategyList) {
        this.programId = "";
        this.strategyList = null;
        this.programId = programId;
        this.strategyList = strategyList;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.programId = jceInputStream.readString(0, true);
        this.strategyList = (ArrayList<CaptureStrategy>)jceInputStream.read(CaptureProgram.cache_strategyList, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.programId, 0);
        jceOutputStream.write(this.strategyList, 1);
    }
}

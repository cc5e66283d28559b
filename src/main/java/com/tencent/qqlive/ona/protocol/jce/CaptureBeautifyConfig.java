/*
 * Wraps a list of CaptureProgram entries under JCE tag 0. readFrom requires that tag and writeTo
 * writes the list without a null check, so programList must be set first.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptureBeautifyConfig extends JceStruct {
    /**
     * A single-element sample list, shared by all instances, used only so that the decoder builds
     * CaptureProgram elements.
     */
    static ArrayList<CaptureProgram> cache_programList;
    public ArrayList<CaptureProgram> programList;

    static {
        CaptureBeautifyConfig.cache_programList = new ArrayList<CaptureProgram>();
        CaptureBeautifyConfig.cache_programList.add(new CaptureProgram());
    }

    public CaptureBeautifyConfig() {
        this.programList = null;
    }

    public CaptureBeautifyConfig(final ArrayList<CaptureProgram> programList) {
        this.programList = null;
        this.programList = programList;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.programList = (ArrayList<CaptureProgram>)jceInputStream.read(CaptureBeautifyConfig.cache_programList, 0, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.programList, 0);
    }
}

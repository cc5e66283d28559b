/*
 * Wraps a list of STBindDevInfo under JCE tag 1, required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STBindDevInfoArr extends JceStruct {
    static ArrayList<STBindDevInfo> cache_devInfos = new ArrayList<>();
    public ArrayList<STBindDevInfo> devInfos = null;

    public STBindDevInfoArr() {
    }

    public STBindDevInfoArr(ArrayList<STBindDevInfo> devInfos) {
        this.devInfos = devInfos;
    }

    static {
        // The one sample element lets the reader decode each list entry as STBindDevInfo; it is
        // shared by all instances.
        cache_devInfos.add(new STBindDevInfo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The list is written under tag 1 with no null check, matching the required read.
        jceOutputStream.write(this.devInfos, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.devInfos = (ArrayList) jceInputStream.read(cache_devInfos, 1, true);
    }
}

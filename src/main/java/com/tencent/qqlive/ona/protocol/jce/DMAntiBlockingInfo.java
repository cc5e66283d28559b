/*
 * Holds a support flag, a CDN address string, a list of integer frame rates, a default-state flag
 * and a slice duration, as JCE tags 0 to 4. The first three are written unconditionally and
 * required by readFrom. The last two are always written but optional on read. The static
 * one-element list tells the reader to decode tag 2 as a list of integers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMAntiBlockingInfo extends JceStruct {
    static ArrayList<Integer> cache_frameRateList;
    public boolean defaultState;
    public boolean isSupportAntiBlocking;
    public String cdnUrl;
    public ArrayList<Integer> frameRateList;
    public int sliceDuration;

    static {
        cache_frameRateList = new ArrayList<>();
        // The single 0 marks the element type as Integer; its value is never read as data.
        cache_frameRateList.add(0);
    }

    public DMAntiBlockingInfo() {
        this.isSupportAntiBlocking = false;
        this.cdnUrl = "";
        // frameRateList starts null, and writeTo writes it with no null check while readFrom
        // requires it, so it must be assigned before serializing.
        this.frameRateList = null;
        this.defaultState = false;
        this.sliceDuration = 0;
    }

    public DMAntiBlockingInfo(boolean isSupportAntiBlocking, String cdnUrl, ArrayList<Integer> frameRateList, boolean defaultState, int sliceDuration) {
        this.isSupportAntiBlocking = false;
        this.cdnUrl = "";
        this.frameRateList = null;
        this.defaultState = false;
        this.sliceDuration = 0;
        this.isSupportAntiBlocking = isSupportAntiBlocking;
        this.cdnUrl = cdnUrl;
        this.frameRateList = frameRateList;
        this.defaultState = defaultState;
        this.sliceDuration = sliceDuration;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isSupportAntiBlocking, 0);
        jceOutputStream.write(this.cdnUrl, 1);
        // Every tag is written unconditionally here, including cdnUrl and the list, so neither may
        // be null at this point.
        jceOutputStream.write(this.frameRateList, 2);
        jceOutputStream.write(this.defaultState, 3);
        jceOutputStream.write(this.sliceDuration, 4);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.isSupportAntiBlocking = jceInputStream.read(this.isSupportAntiBlocking, 0, true);
        this.cdnUrl = jceInputStream.readString(1, true);
        // This is a required list whose elements are decoded by the Integer template. The raw cast
        // to ArrayList is unchecked.
        this.frameRateList = (ArrayList) jceInputStream.read(cache_frameRateList, 2, true);
        // When tags 3 and 4 are absent, defaultState and sliceDuration keep their current values,
        // which are false and 0 on a fresh instance.
        this.defaultState = jceInputStream.read(this.defaultState, 3, false);
        this.sliceDuration = jceInputStream.read(this.sliceDuration, 4, false);
    }
}

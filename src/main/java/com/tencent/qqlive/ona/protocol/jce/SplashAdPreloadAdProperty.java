/*
 * Describes one preloaded splash order as a JCE struct: a nested SplashAdUID at tag 0, then string
 * and int fields at tags 1 to 10, all optional. readFrom and writeTo walk the tags in the same
 * ascending order. It is the element type of SplashAdPreloadIndex.splashProperties and the type of
 * that index's two single-order fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdPreloadAdProperty extends JceStruct {
    /**
     * Template telling the stream which struct class to decode at tag 0; it is created once and
     * shared by every instance.
     */
    static SplashAdUID cache_splashUID = new SplashAdUID();
    public SplashAdUID splashUID = null;
    public String effectiveTime = "";
    public String serverData = "";
    public int isIntraAd = 0;
    public String serverDataEx = "";
    /**
     * oid and cid are ints at tags 5 and 6, while newOid and newCid are separate string fields at
     * tags 9 and 10. Each pair is encoded independently of the other.
     */
    public int oid = 0;
    public int cid = 0;
    public String rot = "";
    public int isSuperPreview = 0;
    public String newOid = "";
    public String newCid = "";

    /**
     * Reads tags 0 to 10, none required. The int fields pass their own values as fallbacks, so a
     * stream missing tag 8 leaves isSuperPreview unchanged.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.splashUID = (SplashAdUID) jceInputStream.read(cache_splashUID, 0, false);
        this.effectiveTime = jceInputStream.readString(1, false);
        this.serverData = jceInputStream.readString(2, false);
        this.isIntraAd = jceInputStream.read(this.isIntraAd, 3, false);
        this.serverDataEx = jceInputStream.readString(4, false);
        this.oid = jceInputStream.read(this.oid, 5, false);
        this.cid = jceInputStream.read(this.cid, 6, false);
        this.rot = jceInputStream.readString(7, false);
        this.isSuperPreview = jceInputStream.read(this.isSuperPreview, 8, false);
        this.newOid = jceInputStream.readString(9, false);
        this.newCid = jceInputStream.readString(10, false);
    }

    /**
     * Omits splashUID and any null string, but always writes the four int fields, so tags 3, 5, 6
     * and 8 appear in every encoding.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        SplashAdUID splashUID = this.splashUID;
        if (splashUID != null) {
            jceOutputStream.write(splashUID, 0);
        }
        String effectiveTime = this.effectiveTime;
        if (effectiveTime != null) {
            jceOutputStream.write(effectiveTime, 1);
        }
        String serverData = this.serverData;
        if (serverData != null) {
            jceOutputStream.write(serverData, 2);
        }
        jceOutputStream.write(this.isIntraAd, 3);
        String serverDataEx = this.serverDataEx;
        if (serverDataEx != null) {
            jceOutputStream.write(serverDataEx, 4);
        }
        jceOutputStream.write(this.oid, 5);
        jceOutputStream.write(this.cid, 6);
        String rot = this.rot;
        if (rot != null) {
            jceOutputStream.write(rot, 7);
        }
        jceOutputStream.write(this.isSuperPreview, 8);
        String newOid = this.newOid;
        if (newOid != null) {
            jceOutputStream.write(newOid, 9);
        }
        String newCid = this.newCid;
        if (newCid != null) {
            jceOutputStream.write(newCid, 10);
        }
    }

    /**
     * Takes the fields in tag order and stores them as given, keeping the caller's splashUID
     * reference.
     */
    public SplashAdPreloadAdProperty(SplashAdUID splashUID, String effectiveTime, String serverData, int isIntraAd, String serverDataEx, int oid, int cid, String rot, int isSuperPreview, String newOid, String newCid) {
        this.splashUID = splashUID;
        this.effectiveTime = effectiveTime;
        this.serverData = serverData;
        this.isIntraAd = isIntraAd;
        this.serverDataEx = serverDataEx;
        this.oid = oid;
        this.cid = cid;
        this.rot = rot;
        this.isSuperPreview = isSuperPreview;
        this.newOid = newOid;
        this.newCid = newCid;
    }

    public SplashAdPreloadAdProperty() {
    }
}

/*
 * Packs a channel identifier with its list of module IDs, a refresh message and an operation type
 * for JCE transport at tags 0 to 3. readFrom decodes the nested structures through static
 * prototype objects, and writeTo skips the optional fields that are null. Only channelId is
 * required when reading.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelDataPack extends JceStruct implements Cloneable {

    /**
     * Prototype passed to the decoder so it knows to build a ChannelId for tag 0.
     */
    static ChannelId cache_channelId = new ChannelId();
    /**
     * Prototype list whose single element tells the decoder what type to build for each item of
     * the tag 1 list.
     */
    static ArrayList<ModId> cache_modIdList = new ArrayList<>();

    static {
        cache_modIdList.add(new ModId());
    }

    /**
     * Null until set or decoded; writeTo writes it at tag 0 without a null check.
     */
    public ChannelId channelId = null;
    public ArrayList<ModId> modIdList = null;
    public String refreshWording = "";

    /**
     * 操作类别
     */
    public byte optType = 0;

    public ChannelDataPack() {
    }

    public ChannelDataPack(ChannelId channelId, ArrayList<ModId> modIdList, String refreshWording, byte optType) {
        this.channelId = channelId;
        this.modIdList = modIdList;
        this.refreshWording = refreshWording;
        this.optType = optType;
    }

    /**
     * Copies the object through super.clone(); if that throws CloneNotSupportedException, the
     * method returns null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelDataPack";
    }

    public String className() {
        return "jce.ChannelDataPack";
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself, so equal objects always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required and fails decoding when absent; tags 1 to 3 are optional, and optType
        // keeps its current value when tag 3 is missing.
        this.channelId = (ChannelId) jceInputStream.read(cache_channelId, 0, true);
        this.modIdList = (ArrayList) jceInputStream.read(cache_modIdList, 1, false);
        this.refreshWording = jceInputStream.readString(2, false);
        this.optType = jceInputStream.read(this.optType, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.channelId, 0);
        // modIdList and refreshWording are written only when non-null, while channelId and the
        // byte optType are always written.
        ArrayList<ModId> modIdList = this.modIdList;
        if (modIdList != null) {
            jceOutputStream.write(modIdList, 1);
        }
        String refreshWording = this.refreshWording;
        if (refreshWording != null) {
            jceOutputStream.write(refreshWording, 2);
        }
        jceOutputStream.write(this.optType, 3);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.channelId, "channelId");
        jceDisplayer.display(this.modIdList, "modIdList");
        jceDisplayer.display(this.refreshWording, "refreshWording");
        jceDisplayer.display(this.optType, "optType");
    }

    /**
     * Each field but the last passes true, which puts a separator after its value; optType passes
     * false so the line ends without one.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.channelId, true);
        jceDisplayer.displaySimple(this.modIdList, true);
        jceDisplayer.displaySimple(this.refreshWording, true);
        jceDisplayer.displaySimple(this.optType, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Callers must pass null or a ChannelDataPack, since any other type fails this cast with
        // ClassCastException.
        ChannelDataPack jceTest = (ChannelDataPack) o;
        if (!JceUtil.equals(this.channelId, jceTest.channelId)) {
            return false;
        }
        if (!JceUtil.equals(this.modIdList, jceTest.modIdList)) {
            return false;
        }
        if (!JceUtil.equals(this.refreshWording, jceTest.refreshWording)) {
            return false;
        }
        if (!JceUtil.equals(this.optType, jceTest.optType)) {
            return false;
        }
        return true;
    }

    public ChannelId getChannelId() {
        return this.channelId;
    }

    public ArrayList<ModId> getModIdList() {
        return this.modIdList;
    }

    public byte getOptType() {
        return this.optType;
    }

    public String getRefreshWording() {
        return this.refreshWording;
    }

    public void setChannelId(ChannelId channelId) {
        this.channelId = channelId;
    }

    public void setModIdList(ArrayList<ModId> modIdList) {
        this.modIdList = modIdList;
    }

    public void setOptType(byte optType) {
        this.optType = optType;
    }

    public void setRefreshWording(String refreshWording) {
        this.refreshWording = refreshWording;
    }
}

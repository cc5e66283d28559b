/*
 * Pairs a server IP string with a network mode number as a Jce struct at tags 0 and 1. The IP is
 * required on read and the mode is optional, while writeTo writes both on every call. The clone,
 * display, equality and accessor methods walk the two fields in that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ServerInfo extends JceStruct implements Cloneable {
    public String ip;
    public int netMode;

    public ServerInfo() {
        this.ip = "";
        this.netMode = 0;
    }

    @Override
    public Object clone() {
        try {
            return (ServerInfo) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.ip, "ip");
        jceDisplayer.display(this.netMode, "netMode");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.ip, true);
        jceDisplayer.displaySimple(this.netMode, false);
    }

    /**
     * Returns false for null; otherwise true when ip and netMode both match through
     * JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ServerInfo serverInfo = (ServerInfo) o;
        return JceUtil.equals(this.ip, serverInfo.ip) && JceUtil.equals(this.netMode, serverInfo.netMode);
    }

    public String getIp() {
        return this.ip;
    }

    public int getNetMode() {
        return this.netMode;
    }

    /**
     * Each call prints a stack trace and returns 0, giving all instances the same hash.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ip = jceInputStream.readString(0, true);
        // If tag 1 is absent, the current netMode is returned as the read result, which is 0 on a
        // new object.
        this.netMode = jceInputStream.read(this.netMode, 1, false);
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ip, 0);
        jceOutputStream.write(this.netMode, 1);
    }

    /**
     * Starts from the empty defaults, then takes both arguments as given.
     */
    public ServerInfo(String ip, int netMode) {
        this.ip = "";
        this.netMode = 0;
        this.ip = ip;
        this.netMode = netMode;
    }

    public String className() {
        return "jce.ServerInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ServerInfo";
    }
}

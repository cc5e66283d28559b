/*
 * Describes one server endpoint as an ip string, an integer network mode and a host name under JCE
 * tags 0 to 2. ip is required on read and always written, while host is written only when
 * non-null.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ServerInfo extends JceStruct {
    public String host = "";
    public String ip = "";
    public int netMode = 0;

    public ServerInfo(String ip, int netMode, String host) {
        this.ip = ip;
        this.netMode = netMode;
        this.host = host;
    }

    public ServerInfo() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ip, 0);
        jceOutputStream.write(this.netMode, 1);
        if (this.host != null) {
            jceOutputStream.write(this.host, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // netMode falls back to its current value, 0 on a fresh instance, when tag 1 is absent.
        this.ip = jceInputStream.readString(0, true);
        this.netMode = jceInputStream.read(this.netMode, 1, false);
        this.host = jceInputStream.readString(2, false);
    }
}

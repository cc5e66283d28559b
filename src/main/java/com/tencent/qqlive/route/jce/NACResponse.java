/*
 * JCE response struct carrying an error code, IPv4 and IPv6 server lists, the client IPv6 string
 * and a speed-test server list under tags 0 to 4. readFrom decodes each list by passing a static
 * one-element prototype list, and writeTo skips any null reference field, so only the error code
 * is always written.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NACResponse extends JceStruct {
    public int errCode = 0;
    public ArrayList<ServerInfo> serverList = null;
    public ArrayList<ServerInfo> serverListv6 = null;
    public String cliIPv6 = "";
    public ArrayList<ServerInfo> netSpeedList = null;

    public NACResponse() {

    }

    public NACResponse(int errCode, ArrayList<ServerInfo> serverList, ArrayList<ServerInfo> serverListv6, String cliIPv6, ArrayList<ServerInfo> netSpeedList) {
        this.errCode = errCode;
        this.serverList = serverList;
        this.serverListv6 = serverListv6;
        this.cliIPv6 = cliIPv6;
        this.netSpeedList = netSpeedList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only the error code is read as required, and the other four tags may be absent.
        errCode = jceInputStream.read(errCode, 0, true);
        // The cache list is passed as the template argument for decoding the list at tag 1, and
        // the result is cast without a check.
        serverList = (ArrayList<ServerInfo>) jceInputStream.read(cache_serverList, 1, false);
        serverListv6 = (ArrayList<ServerInfo>) jceInputStream.read(cache_serverListv6, 2, false);
        cliIPv6 = jceInputStream.readString(3, false);
        netSpeedList = (ArrayList<ServerInfo>) jceInputStream.read(cache_netSpeedList, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != serverList) {
            jceOutputStream.write(serverList, 1);
        }
        if (null != serverListv6) {
            jceOutputStream.write(serverListv6, 2);
        }
        if (null != cliIPv6) {
            jceOutputStream.write(cliIPv6, 3);
        }
        if (null != netSpeedList) {
            jceOutputStream.write(netSpeedList, 4);
        }
    }

    /**
     * Each cache list holds one default ServerInfo, built once when the class loads and passed by
     * every readFrom call.
     */
    static ArrayList<ServerInfo> cache_serverList = new ArrayList<>();

    static {
        ServerInfo serverInfo = new ServerInfo();
        cache_serverList.add(serverInfo);
    }

    static ArrayList<ServerInfo> cache_serverListv6 = new ArrayList<>();

    static {
        ServerInfo serverInfo = new ServerInfo();
        cache_serverListv6.add(serverInfo);
    }

    static ArrayList<ServerInfo> cache_netSpeedList = new ArrayList<>();

    static {
        ServerInfo serverInfo = new ServerInfo();
        cache_netSpeedList.add(serverInfo);
    }

}

/*
 * Holds a reply made of an error code and a list of ServerInfo entries, and converts it to and
 * from the Jce tagged binary format on tags 0 and 1. readFrom and writeTo must agree on those tag
 * numbers. readFrom decodes the list against the static prototype built in the static block, which
 * runs when the class loads and so before any read. display and displaySimple render the same two
 * fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NACResponse extends JceStruct implements Cloneable {
    /**
     * Shared decode prototype for tag 1. It holds one blank ServerInfo so the reader knows which
     * element type to build.
     */
    static ArrayList<ServerInfo> cache_serverList;
    public int errCode;
    public ArrayList<ServerInfo> serverList;

    public NACResponse() {
        this.errCode = 0;
        this.serverList = null;
    }

    /**
     * Each field is set to its default and then to its argument, so a null serverList argument
     * stays null and writeTo later leaves tag 1 out.
     */
    public NACResponse(int errCode, ArrayList<ServerInfo> serverList) {
        this.errCode = 0;
        this.serverList = null;
        this.errCode = errCode;
        this.serverList = serverList;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same serverList instance as the
     * original.
     */
    public Object clone() {
        try {
            return (NACResponse)super.clone();
        }
        catch(CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.NACResponse";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.serverList, "serverList");
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
        // The true flag puts a separator after errCode; the last value gets false, so no separator
        // trails it.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.serverList, false);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }
        NACResponse other = (NACResponse)object;
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.serverList, other.serverList);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.NACResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public ArrayList<ServerInfo> getServerList() {
        return this.serverList;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // errCode is required, so a stream without tag 0 makes the read throw; the current value
        // is only passed as the default.
        this.errCode = inputStream.read(this.errCode, 0, true);
        // serverList is optional; the static prototype tells the stream what element type to
        // decode.
        this.serverList = (ArrayList<ServerInfo>)inputStream.read(NACResponse.cache_serverList, 1, false);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setServerList(ArrayList<ServerInfo> serverList) {
        this.serverList = serverList;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // errCode is always written, but the list only when non-null, so a null list travels as an
        // absent tag 1.
        outputStream.write(this.errCode, 0);
        ArrayList<ServerInfo> serverList = this.serverList;
        if(serverList != null) {
            outputStream.write(serverList, 1);
        }
    }

    static {
        // The prototype list needs one element because its only job is to show the reader the
        // element type.
        ArrayList<ServerInfo> list = new ArrayList<ServerInfo>();
        NACResponse.cache_serverList = list;
        list.add(new ServerInfo());
    }
}

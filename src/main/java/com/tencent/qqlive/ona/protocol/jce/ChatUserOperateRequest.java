/*
 * Sends the vuid string at tag 0 together with a list of ChatOperateItem operations at tag 1. Both
 * are written without null checks and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatUserOperateRequest extends JceStruct {
    static ArrayList<ChatOperateItem> cache_operates = new ArrayList();
    public String vuid = "";
    public ArrayList<ChatOperateItem> operates = null;

    static {
        // Gives the list template one entry so that tag 1 elements decode as ChatOperateItem
        // structs.
        cache_operates.add(new ChatOperateItem());
    }

    public ChatUserOperateRequest() {
    }

    public ChatUserOperateRequest(String vuid, ArrayList<ChatOperateItem> operates) {
        this.vuid = vuid;
        this.operates = operates;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vuid, 0);
        jceOutputStream.write(this.operates, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.vuid = jceInputStream.readString(0, true);
        this.operates = (ArrayList) jceInputStream.read(cache_operates, 1, true);
    }
}

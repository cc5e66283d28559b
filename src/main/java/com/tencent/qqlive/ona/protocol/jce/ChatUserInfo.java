/*
 * Serializes a list of ChatOperateItem entries under required JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatUserInfo extends JceStruct {
    static ArrayList<ChatOperateItem> cache_userOperates = new ArrayList();
    public ArrayList<ChatOperateItem> userOperates = null;

    static {
        // The single placeholder element is the entry the reader takes the element type from, so
        // each tag 0 list entry decodes as a ChatOperateItem struct.
        cache_userOperates.add(new ChatOperateItem());
    }

    public ChatUserInfo() {
    }

    public ChatUserInfo(ArrayList<ChatOperateItem> userOperates) {
        this.userOperates = userOperates;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userOperates, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.userOperates = (ArrayList) jceInputStream.read(cache_userOperates, 0, true);
    }
}

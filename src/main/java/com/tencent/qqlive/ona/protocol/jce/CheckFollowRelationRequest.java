/*
 * Sends a fromUserId string at tag 0 and the toUsers string list at tag 1. Both are written
 * without null checks and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckFollowRelationRequest extends JceStruct {
    static ArrayList<String> cache_toUsers = new ArrayList();
    public String fromUserId = "";
    public ArrayList<String> toUsers = null;

    static {
        // The empty-string entry marks the element type as String for decoding tag 1.
        cache_toUsers.add("");
    }

    public CheckFollowRelationRequest() {
    }

    public CheckFollowRelationRequest(String fromUserId, ArrayList<String> toUsers) {
        this.fromUserId = fromUserId;
        this.toUsers = toUsers;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fromUserId, 0);
        jceOutputStream.write(this.toUsers, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.fromUserId = jceInputStream.readString(0, true);
        this.toUsers = (ArrayList) jceInputStream.read(cache_toUsers, 1, true);
    }
}

/*
 * Response to a session message fetch: an error code and message, a list of MessageInfo items, a
 * page context for the next request, a has-next flag, an unread count and unread message, a
 * next-request interval and an extra message list, encoded as JCE tags 0 to 8. errCode and errMsg
 * are required on read and written unconditionally. The lists, pageContext and unReadMsgInfo are
 * skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SessionMessagesResInfo extends JceStruct {
    /**
     * List templates for tags 2 and 8, plus a struct template for tag 7; they are shared by all
     * instances and used only as type samples for the reader.
     */
    static ArrayList<MessageInfo> cache_extMsgList = new ArrayList();
    static ArrayList<MessageInfo> cache_msgList = new ArrayList();
    static MessageInfo cache_unReadMsgInfo = new MessageInfo();
    public ArrayList<MessageInfo> extMsgList = null;
    public int errCode = 0;
    public String errMsg = "";
    /**
     * hasNextPage starts true, so a payload lacking tag 4 that is read into a fresh instance still
     * reports that another page exists.
     */
    public boolean hasNextPage = true;
    public int nextMsgReqIntervalTime = 0;
    public String pageContext = "";
    public ArrayList<MessageInfo> msgList = null;
    public int unReadCount = 0;
    public MessageInfo unReadMsgInfo = null;

    public SessionMessagesResInfo(int errCode, String errMsg, ArrayList<MessageInfo> msgList, String pageContext, boolean hasNextPage, int unReadCount, int nextMsgReqIntervalTime, MessageInfo unReadMsgInfo, ArrayList<MessageInfo> extMsgList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.msgList = msgList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.unReadCount = unReadCount;
        this.nextMsgReqIntervalTime = nextMsgReqIntervalTime;
        this.unReadMsgInfo = unReadMsgInfo;
        this.extMsgList = extMsgList;
    }

    public SessionMessagesResInfo() {
    }

    static {
        // One sample MessageInfo in each list template tells the reader the element type;
        // cache_unReadMsgInfo needs no seeding because it is a struct, not a collection.
        cache_msgList.add(new MessageInfo());
        cache_extMsgList.add(new MessageInfo());
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // errMsg has no null check here, unlike pageContext, so it must be set before writing.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        if (this.msgList != null) {
            jceOutputStream.write(this.msgList, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.hasNextPage, 4);
        jceOutputStream.write(this.unReadCount, 5);
        jceOutputStream.write(this.nextMsgReqIntervalTime, 6);
        if (this.unReadMsgInfo != null) {
            jceOutputStream.write(this.unReadMsgInfo, 7);
        }
        if (this.extMsgList != null) {
            jceOutputStream.write(this.extMsgList, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.msgList = (ArrayList) jceInputStream.read(cache_msgList, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 4, false);
        this.unReadCount = jceInputStream.read(this.unReadCount, 5, false);
        this.nextMsgReqIntervalTime = jceInputStream.read(this.nextMsgReqIntervalTime, 6, false);
        this.unReadMsgInfo = (MessageInfo) jceInputStream.read(cache_unReadMsgInfo, 7, false);
        this.extMsgList = (ArrayList) jceInputStream.read(cache_extMsgList, 8, false);
    }
}

/*
 * Parses a server push of news content: after the header it reads a flag byte, a 4-byte news
 * sequence, a 2-byte length and that many bytes of UTF-8 text, kept as msgContent. The fields are
 * read in this fixed order, so the stream must sit just past the header when parseData is called.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 服务器数据推送协议解析
 * <p/>
 * 包头之后: cFlag(1byte) dwNewsSeq (4byte) wMsgLen(2byte) strContent(variable length)
 * <p/>
 * cFlag:一个字节<br/>
 * dwNewsSeq:当前推送新闻摘要通知的序列号 <br/>
 * wMsgLen：所发送新闻摘要json字符串长度 <br/>
 * strContent: 新闻摘要json字符串<br/>
 */

public class PushContentMsg extends com.tencent.qqlive.module.push.bean.BasePushMsg {

    private byte cFlag;
    private int dwNewsSeq;
    private short cMsgLen;

    private String msgContent;

    @Override
    public void parseData(DataInputStream dataInputStream) throws IOException {
        cFlag = dataInputStream.readByte();
        dwNewsSeq = dataInputStream.readInt();
        PushLog.i("PushContentMsg", "receive data seq : " + String.valueOf(dwNewsSeq));
        cMsgLen = dataInputStream.readShort();
        // The length is a signed short, so a value above 32767 reads as negative and, like zero,
        // leaves msgContent unset.
        if (cMsgLen > 0) {
            byte[] cStringContent = new byte[cMsgLen];
            dataInputStream.readFully(cStringContent);

            String content = new String(cStringContent, "UTF-8");
            PushLog.i("PushContentMsg", "receive data str: " + content);
            msgContent = content;
        }
    }

    /**
     * The byte is sign-extended, so a flag of 0xFF is returned as -1.
     */
    public int getFlag() {
        return cFlag;
    }

    public void setFlag(byte cFlag) {
        this.cFlag = cFlag;
    }

    public int getNewsSeq() {
        return dwNewsSeq;
    }


    public void setNewsSeq(int dwNewsSeq) {
        this.dwNewsSeq = dwNewsSeq;
    }

    public short getMsgLen() {
        return cMsgLen;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }


    @Override
    public String toString() {
        // The mask prints the sequence as unsigned, so -1 shows as 4294967295.
        return " msgContent:" + this.msgContent
                + " dwNewsSeq:" + (this.dwNewsSeq & 0xffffffffl)
                + " cMsgLen" + this.cMsgLen;
    }

}

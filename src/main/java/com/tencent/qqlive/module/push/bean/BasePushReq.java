/*
 * Base for outbound push requests: it keeps the header version, command and sequence with
 * chainable setters. Each subclass's getByteReq writes these after STX and the length, in the
 * frame drawn above. jceStructToUTF8Byte is the shared encoder subclasses use for their JCE body.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * data protocol standard
 * +-------+---------+---------+----------+-------+------------+
 * | STX   | wLength | wVersion| wCommand | SEQ:  |  commant JCE |  ETX  |
 * |1 byte | 2 byte  |  2byte  |   2 byte | 8byte |  Command len | 1 byte|
 * +------+----------+---------+----------+-------+-------------+
 */
public abstract class BasePushReq {

    protected short wVersion = 0x0106;
    protected short wCommand = 0x0101;
    /**
     * Written as the 8-byte SEQ field of the frame; it stays 1 until setSeq is called.
     */
    protected long dwSeq = 0x01;


    public short getVersion() {
        return wVersion;
    }

    public short getCommand() {
        return wCommand;
    }

    public long getDwSeq() {
        return dwSeq;
    }

    public BasePushReq setCommand(short command) {
        wCommand = command;
        return this;
    }


    public BasePushReq setVersion(short version) {
        this.wVersion = version;
        return this;
    }

    public BasePushReq setSeq(long seq) {
        this.dwSeq = seq;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(" wVersion:");
        result.append(wVersion);
        result.append(" wCommand:");
        result.append(wCommand);
        result.append(" dwSeq:");
        result.append(dwSeq);
        return result.toString();
    }

    /**
     * Returns null for a null struct, so callers must handle a missing body; otherwise it returns
     * the struct's JCE bytes with strings encoded as UTF-8.
     */
    static byte[] jceStructToUTF8Byte(JceStruct jceStruct) {
        if (jceStruct == null) {
            return null;
        }
        JceOutputStream jceOutStream = new JceOutputStream();
        jceOutStream.setServerEncoding("utf-8");
        jceStruct.writeTo(jceOutStream);
        return jceOutStream.toByteArray();
    }

    abstract public byte[] getByteReq();

}

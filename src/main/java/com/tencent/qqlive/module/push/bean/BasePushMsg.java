/*
 * Base for parsed inbound push frames: it holds the header fields (STX, length, version, command,
 * sequence, ETX) with chainable setters and leaves the body to each subclass's parseData. The
 * header values should be filled through the setters first, because subclasses size their body
 * reads from wLength. getJceStructFromBytes is the shared helper they use to turn body bytes into
 * a JCE struct decoded as UTF-8.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class BasePushMsg {

    /**
     * Total frame length including the 16 fixed bytes (1 STX + 2 length + 2 version + 2 command +
     * 8 sequence + 1 ETX); subclasses read wLength - 16 body bytes, so it must be set before
     * parseData.
     */
    protected short wLength = 83;
    protected short wVersion = 0x0106;
    protected short wCommand = 0x0101;
    protected long dwSeq = 0x01;   //请求流水号
    protected byte STX = 0x02;
    protected byte ETX = 0x03;


    public BasePushMsg setSTX(byte sTX) {
        STX = sTX;
        return this;
    }


    public BasePushMsg setETX(byte eTX) {
        ETX = eTX;
        return this;
    }

    public BasePushMsg setLength(short length) {
        wLength = length;
        return this;
    }

    public BasePushMsg setVersion(short version) {
        wVersion = version;
        return this;
    }


    public BasePushMsg setCommand(short command) {
        wCommand = command;
        return this;
    }

    /**
     * 父类返回Null,特定协议可以根据需要来填充具体请求链包头之后的数据
     */
    public byte[] getByteMessage() {
        return null;
    }

    public byte getSTX() {
        return STX;
    }

    public byte getETX() {
        return ETX;
    }

    public short getLength() {
        return wLength;
    }

    public short getVersion() {
        return wVersion;
    }

    public short getCommand() {
        return wCommand;
    }

    public void setNewsSeq(long newsSeq) {
        dwSeq = newsSeq;
    }

    public long getDwSeq() {
        return dwSeq;
    }


    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("STX:");
        result.append(STX);
        result.append(" wLength");
        result.append(wLength);
        result.append(" wVersion");
        result.append(wVersion);
        result.append(" wCommand");
        result.append(wCommand);
        result.append(" ETX");
        result.append(ETX);
        return result.toString();
    }

    /**
     * Creates the struct through its no-arg constructor and fills it from the bytes; yields null
     * for null input, or when the class can't be instantiated or its constructor isn't accessible.
     */
    static <T extends JceStruct> T getJceStructFromBytes(byte[] bytes, Class<T> jceStructClass) {
        if (bytes == null) {
            return null;
        }
        T jce = null;
        try {
            jce = jceStructClass.newInstance();
            JceInputStream jceInStream = new JceInputStream(bytes);
            jceInStream.setServerEncoding("utf-8");
            jce.readFrom(jceInStream);
            return jce;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return jce;
    }

    /**
     * 解析除包头以外的数据
     *
     * @param dataInputStream
     * @throws IOException
     */
    public abstract void parseData(DataInputStream dataInputStream) throws IOException;
}

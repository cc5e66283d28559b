/*
 * Holds the name and path of a mini program target as a JCE struct with two optional string tags,
 * 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniProgramInfo extends JceStruct {
    public String programName = "";// 跳转小程序的引用名
    public String path = "";// 跳转小程序的路径

    public MiniProgramInfo() {
    }

    public MiniProgramInfo(String programName, String path) {
        this.programName = programName;
        this.path = path;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Both fields are optional on the wire, so a null field is simply left out, and readFrom
        // accepts either tag being absent.
        if (null != programName) {
            jceOutputStream.write(programName, 0);
        }
        if (null != path) {
            jceOutputStream.write(path, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        programName = jceInputStream.readString(0, false);
        path = jceInputStream.readString(1, false);
    }
}

/*
 * Carries an error code and a scene id as two JCE integer fields, tags 0 and 1. writeTo always
 * emits both in tag order. readFrom insists on tag 0 but treats tag 1 as optional, so a sender may
 * leave the scene id out. equals compares both fields, and the display methods print them in the
 * same order for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SaveUserListDataResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public int sceneId = 0;

    public SaveUserListDataResponse() {
    }

    public SaveUserListDataResponse(int errCode, int sceneId) {
        this.errCode = errCode;
        this.sceneId = sceneId;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SaveUserListDataResponse response = (SaveUserListDataResponse) o;
        return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.sceneId, response.sceneId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        // Primitives are written unconditionally, so even a zero errCode reaches the stream.
        stream.write(this.errCode, 0);
        stream.write(this.sceneId, 1);
    }

    public void readFrom(JceInputStream stream) {
        // Required: decoding fails when tag 0 is missing from the input.
        this.errCode = stream.read(this.errCode, 0, true);
        // Optional: the current value, 0 on a fresh object, is handed to the reader as the default
        // for an absent tag 1.
        this.sceneId = stream.read(this.sceneId, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.sceneId, "sceneId");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // true appends a separator after errCode; the last field passes false so the line does not
        // end with one.
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.sceneId, false);
    }

    public String className() {
        return "jce.SaveUserListDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SaveUserListDataResponse";
    }
}

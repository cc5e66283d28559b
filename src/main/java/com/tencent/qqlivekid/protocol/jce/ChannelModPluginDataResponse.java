/*
 * Carries a reply made of an error code and an optional list of TempletLine entries, converted to
 * and from the Jce tagged binary form. readFrom and writeTo must use the same tags: errCode under
 * tag 0 and data under tag 1. The static cache_data prototype tells the reader what element type
 * the list holds. display and displaySimple render the same two fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ChannelModPluginDataResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    /**
     * Null is allowed here. writeTo then leaves out tag 1, which readFrom accepts because that tag
     * is optional.
     */
    public ArrayList<TempletLine> data = null;

    public ChannelModPluginDataResponse() {
    }

    public ChannelModPluginDataResponse(int errCode, ArrayList<TempletLine> data) {
        this.errCode = errCode;
        this.data = data;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<TempletLine> getData() {
        return data;
    }

    public void setData(ArrayList<TempletLine> data) {
        this.data = data;
    }

    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        // The comparison goes field by field through JceUtil. The lists count as equal only when
        // they hold equal entries in the same order.
        ChannelModPluginDataResponse channelModPluginDataResponse = (ChannelModPluginDataResponse) other;
        return JceUtil.equals(this.errCode, channelModPluginDataResponse.errCode) && JceUtil.equals(this.data, channelModPluginDataResponse.data);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {

            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so decoding fails when the stream lacks it. Tag 1 may be absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.data != null) {
            jceOutputStream.write(this.data, 1);
        }
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.data, "data");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // Passing true asks for a separator after the value, so only the last field passes false.
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.data, false);
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * Holds one default TempletLine, which tells the reader which struct to build for each list
     * element.
     */
    static ArrayList<TempletLine> cache_data = new ArrayList();

    static {
        // Static initializers run in source order, so cache_data already exists when this element
        // is added.
        TempletLine templetLine = new TempletLine();
        cache_data.add(templetLine);
    }

    public String className() {
        return "jce.ChannelModPluginDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ChannelModPluginDataResponse";
    }
}

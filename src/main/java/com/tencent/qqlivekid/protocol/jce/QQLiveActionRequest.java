/*
 * Carries an action request made of two URL strings and an int source, and serializes them as Jce
 * tags 0 to 2. Every field is optional here. writeTo skips null strings, and readFrom reads all
 * three tags with the required flag false, so none of the tags has to be present. equals compares
 * the fields one by one, and display and displaySimple print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QQLiveActionRequest extends JceStruct implements Cloneable {
    public String openOriUrl = "";
    public String actionUrl = "";
    public int source = 0;

    public QQLiveActionRequest() {
    }

    public QQLiveActionRequest(String openOriUrl, String actionUrl, int source) {
        this.openOriUrl = openOriUrl;
        this.actionUrl = actionUrl;
        this.source = source;
    }

    public String getOpenOriUrl() {
        return this.openOriUrl;
    }

    public void setOpenOriUrl(String openOriUrl) {
        this.openOriUrl = openOriUrl;
    }

    public String getActionUrl() {
        return this.actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            QQLiveActionRequest t = (QQLiveActionRequest) o;
            return JceUtil.equals(this.openOriUrl, t.openOriUrl) && JceUtil.equals(this.actionUrl, t.actionUrl) && JceUtil.equals(this.source, t.source);
        }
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

    public void writeTo(JceOutputStream _os) {
        // A null string is left out instead of written, which readFrom accepts because tags 0 and
        // 1 are read as optional.
        if (this.openOriUrl != null) {
            _os.write(this.openOriUrl, 0);
        }

        if (this.actionUrl != null) {
            _os.write(this.actionUrl, 1);
        }

        // source is a primitive, so it is written every time, even when it is 0.
        _os.write(this.source, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.openOriUrl = _is.readString(0, false);
        this.actionUrl = _is.readString(1, false);
        // Passing this.source as the default keeps the current value when tag 2 is absent, for
        // example 0 on a fresh object.
        this.source = _is.read(this.source, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.openOriUrl, "openOriUrl");
        _ds.display(this.actionUrl, "actionUrl");
        _ds.display(this.source, "source");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last one.
        _ds.displaySimple(this.openOriUrl, true);
        _ds.displaySimple(this.actionUrl, true);
        _ds.displaySimple(this.source, false);
    }

    public String className() {
        return "jce.QQLiveActionRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QQLiveActionRequest";
    }
}

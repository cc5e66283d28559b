/*
 * Pairs a dataKey string with an optional nested Action as a JCE struct. writeTo and readFrom use
 * tag 0 for dataKey and tag 1 for action. readFrom decodes the Action through the static
 * cache_action prototype.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONADetailsIntroduction extends JceStruct implements Cloneable {
    public String dataKey = "";

    public Action action = null;

    public ONADetailsIntroduction() {
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }


    /**
     * A null action is allowed here, and writeTo then omits tag 1.
     */
    public ONADetailsIntroduction(String dataKey, Action action) {
        this.dataKey = dataKey;
        this.action = action;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ONADetailsIntroduction other = (ONADetailsIntroduction) o;
        return (JceUtil.equals(this.dataKey, other.dataKey))
                && (JceUtil.equals(this.action, other.action));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
        _os.write(dataKey, 0);
        // Skipping a null action leaves tag 1 absent, which readFrom accepts because it reads that
        // tag as optional.
        if (null  != action) {
            _os.write(action, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        dataKey = _is.readString(0, true);
        // cache_action only gives the decoder the struct type to build for tag 1. It is shared by
        // every instance through the static field.
        action = (Action) _is.read(cache_action, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dataKey, "dataKey");
        _ds.display(action, "action");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(dataKey, true);
        _ds.displaySimple(action, false);

    }

    /**
     * A static prototype created once at class load and used only by readFrom for tag 1.
     */
    static Action cache_action = new Action();

    public String className() {
        return "jce.ONADetailsIntroduction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONADetailsIntroduction";
    }
}

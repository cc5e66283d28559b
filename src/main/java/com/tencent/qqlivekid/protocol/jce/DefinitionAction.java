/*
 * Holds an action code plus four optional strings and moves them through the JCE tagged binary
 * format. writeTo puts the code at tag 0 and each non-null string at tags 1 to 4, and readFrom
 * reads the same tags back, so the tag numbers in the two methods must stay paired. The two
 * display methods render the same five fields as text in the same order: one with field names, one
 * as a single separator-joined line.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DefinitionAction extends JceStruct implements Cloneable {
    /**
     * Serialized at tag 0, the only tag readFrom requires. On a read, its current value is passed
     * in as the fallback.
     */
    public int action = 0;

    public String actionOneApp = "";

    public String actionOneScheme = "";

    public String actionOneH5Url = "";

    public String actionOneLabel = "";

    public DefinitionAction() {
    }

    public DefinitionAction(int action, String actionOneApp, String actionOneScheme, String actionOneH5Url, String actionOneLabel) {
        this.action = action;
        this.actionOneApp = actionOneApp;
        this.actionOneScheme = actionOneScheme;
        this.actionOneH5Url = actionOneH5Url;
        this.actionOneLabel = actionOneLabel;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getActionOneApp() {
        return actionOneApp;
    }

    public void setActionOneApp(String actionOneApp) {
        this.actionOneApp = actionOneApp;
    }

    public String getActionOneScheme() {
        return actionOneScheme;
    }

    public void setActionOneScheme(String actionOneScheme) {
        this.actionOneScheme = actionOneScheme;
    }

    public String getActionOneH5Url() {
        return actionOneH5Url;
    }

    public void setActionOneH5Url(String actionOneH5Url) {
        this.actionOneH5Url = actionOneH5Url;
    }

    public String getActionOneLabel() {
        return actionOneLabel;
    }

    public void setActionOneLabel(String actionOneLabel) {
        this.actionOneLabel = actionOneLabel;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        DefinitionAction t = (DefinitionAction) other;
        return ( JceUtil.equals(this.action, t.action)

                && JceUtil.equals(this.actionOneApp, t.actionOneApp)

                && JceUtil.equals(this.actionOneScheme, t.actionOneScheme)

                && JceUtil.equals(this.actionOneH5Url, t.actionOneH5Url)

                && JceUtil.equals(this.actionOneLabel, t.actionOneLabel));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // super.clone() copies each field. The object holds only an int and immutable strings,
            // so the copy shares nothing that can change under the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is always written. The string tags after it are left out when null, so a reader
        // sees them as absent rather than as empty strings.
        _os.write(action, 0);
        if (null != actionOneApp) {
            _os.write(actionOneApp, 1);
        }
        if (null != actionOneScheme) {
            _os.write(actionOneScheme, 2);
        }
        if (null != actionOneH5Url) {
            _os.write(actionOneH5Url, 3);
        }
        if (null != actionOneLabel) {
            _os.write(actionOneLabel, 4);
        }
    }

    /**
     * Both names are fixed string literals, so renaming or moving the class does not change what
     * they return.
     */
    public String className() {
        return "jce.DefinitionAction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DefinitionAction";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The read is marked required, so decoding fails on a stream without tag 0. The optional
        // readString calls that follow return null for an absent tag, replacing the "" defaults. A
        // field written as null therefore reads back as null.
        action = _is.read(action, 0, true);
        actionOneApp = _is.readString(1, false);
        actionOneScheme = _is.readString(2, false);
        actionOneH5Url = _is.readString(3, false);
        actionOneLabel = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(action, "action");
        _ds.display(actionOneApp, "actionOneApp");
        _ds.display(actionOneScheme, "actionOneScheme");
        _ds.display(actionOneH5Url, "actionOneH5Url");
        _ds.display(actionOneLabel, "actionOneLabel");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(action, true);
        _ds.displaySimple(actionOneApp, true);
        _ds.displaySimple(actionOneScheme, true);
        _ds.displaySimple(actionOneH5Url, true);
        // Every earlier field passes true to append a separator after itself. The last passes
        // false, so the line ends on actionOneLabel with no trailing separator.
        _ds.displaySimple(actionOneLabel, false);
    }

}

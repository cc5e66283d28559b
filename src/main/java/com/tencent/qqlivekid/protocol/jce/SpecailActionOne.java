/*
 * Holds six strings as a JCE struct: an app value and a scheme value for Android and for iOS, an
 * H5 URL and a label. writeTo puts each non-null string under its own fixed tag from 1 to 6, and
 * readFrom reads the same tags back, all as optional. The tag numbers are the contract between
 * writer and reader, so they must stay in step across both methods. equals, display and
 * displaySimple all walk the fields in the same tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpecailActionOne extends JceStruct implements Cloneable {
    public String actionAppForAndroid;
    public String actionAppForIOS;
    public String actionH5Url;
    public String actionLabel;
    public String actionSchemeForAndroid;
    public String actionSchemeForIOS;

    /**
     * Every field starts as an empty string rather than null, so a default instance writes all six
     * tags.
     */
    public SpecailActionOne() {
        this.actionAppForAndroid = "";
        this.actionAppForIOS = "";
        this.actionSchemeForAndroid = "";
        this.actionSchemeForIOS = "";
        this.actionH5Url = "";
        this.actionLabel = "";
    }

    /**
     * The argument order is app Android, app iOS, scheme Android, scheme iOS, H5 URL, label. This
     * matches tag order 1 to 6, not the order the fields are declared in. Arguments are stored as
     * given, so a null argument replaces the empty-string default, and writeTo then leaves that
     * tag out.
     */
    public SpecailActionOne(final String actionAppForAndroid, final String actionAppForIOS,
            final String actionSchemeForAndroid, final String actionSchemeForIOS,
            final String actionH5Url, final String actionLabel) {
        this.actionAppForAndroid = "";
        this.actionAppForIOS = "";
        this.actionSchemeForAndroid = "";
        this.actionSchemeForIOS = "";
        this.actionH5Url = "";
        this.actionLabel = "";
        this.actionAppForAndroid = actionAppForAndroid;
        this.actionAppForIOS = actionAppForIOS;
        this.actionSchemeForAndroid = actionSchemeForAndroid;
        this.actionSchemeForIOS = actionSchemeForIOS;
        this.actionH5Url = actionH5Url;
        this.actionLabel = actionLabel;
    }

    public String getActionAppForAndroid() {
        return this.actionAppForAndroid;
    }

    public void setActionAppForAndroid(final String actionAppForAndroid) {
        this.actionAppForAndroid = actionAppForAndroid;
    }

    public String getActionAppForIOS() {
        return this.actionAppForIOS;
    }

    public void setActionAppForIOS(final String actionAppForIOS) {
        this.actionAppForIOS = actionAppForIOS;
    }

    public String getActionSchemeForAndroid() {
        return this.actionSchemeForAndroid;
    }

    public void setActionSchemeForAndroid(final String actionSchemeForAndroid) {
        this.actionSchemeForAndroid = actionSchemeForAndroid;
    }

    public String getActionSchemeForIOS() {
        return this.actionSchemeForIOS;
    }

    public void setActionSchemeForIOS(final String actionSchemeForIOS) {
        this.actionSchemeForIOS = actionSchemeForIOS;
    }

    public String getActionH5Url() {
        return this.actionH5Url;
    }

    public void setActionH5Url(final String actionH5Url) {
        this.actionH5Url = actionH5Url;
    }

    public String getActionLabel() {
        return this.actionLabel;
    }

    public void setActionLabel(final String actionLabel) {
        this.actionLabel = actionLabel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final SpecailActionOne that = (SpecailActionOne) o;
        // Compares the fields with JceUtil.equals in tag order; all six must match for the result
        // to be true.
        return JceUtil.equals(this.actionAppForAndroid, that.actionAppForAndroid)
                && JceUtil.equals(this.actionAppForIOS, that.actionAppForIOS)
                && JceUtil.equals(this.actionSchemeForAndroid, that.actionSchemeForAndroid)
                && JceUtil.equals(this.actionSchemeForIOS, that.actionSchemeForIOS)
                && JceUtil.equals(this.actionH5Url, that.actionH5Url)
                && JceUtil.equals(this.actionLabel, that.actionLabel);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    @Override
    public void writeTo(final JceOutputStream stream) {
        // Each string is written only when it is non-null. For example, with actionH5Url null and
        // the rest set, the output carries tags 1 to 4 and 6 but no tag 5.
        if (this.actionAppForAndroid != null) {
            stream.write(this.actionAppForAndroid, 1);
        }
        if (this.actionAppForIOS != null) {
            stream.write(this.actionAppForIOS, 2);
        }
        if (this.actionSchemeForAndroid != null) {
            stream.write(this.actionSchemeForAndroid, 3);
        }
        if (this.actionSchemeForIOS != null) {
            stream.write(this.actionSchemeForIOS, 4);
        }
        if (this.actionH5Url != null) {
            stream.write(this.actionH5Url, 5);
        }
        if (this.actionLabel != null) {
            stream.write(this.actionLabel, 6);
        }
    }

    @Override
    public void readFrom(final JceInputStream stream) {
        // Every tag is read with the required flag false, so input carrying only some of tags 1 to
        // 6 still decodes. These tag numbers must match the ones used in writeTo.
        this.actionAppForAndroid = stream.readString(1, false);
        this.actionAppForIOS = stream.readString(2, false);
        this.actionSchemeForAndroid = stream.readString(3, false);
        this.actionSchemeForIOS = stream.readString(4, false);
        this.actionH5Url = stream.readString(5, false);
        this.actionLabel = stream.readString(6, false);
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.actionAppForAndroid, "actionAppForAndroid");
        displayer.display(this.actionAppForIOS, "actionAppForIOS");
        displayer.display(this.actionSchemeForAndroid, "actionSchemeForAndroid");
        displayer.display(this.actionSchemeForIOS, "actionSchemeForIOS");
        displayer.display(this.actionH5Url, "actionH5Url");
        displayer.display(this.actionLabel, "actionLabel");
    }

    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer displayer = new JceDisplayer(sb, level);
        // Every call except the last passes true, so a separator follows each field; the label
        // comes last and passes false.
        displayer.displaySimple(this.actionAppForAndroid, true);
        displayer.displaySimple(this.actionAppForIOS, true);
        displayer.displaySimple(this.actionSchemeForAndroid, true);
        displayer.displaySimple(this.actionSchemeForIOS, true);
        displayer.displaySimple(this.actionH5Url, true);
        displayer.displaySimple(this.actionLabel, false);
    }

    public String className() {
        return "jce.SpecailActionOne";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SpecailActionOne";
    }
}

/*
 * Holds an integer action code and four optional strings in the JCE format. The tags run app 1,
 * scheme 2, H5 URL 3 and label 4. This differs from the order the fields are declared in, and
 * readFrom, writeTo and the full constructor all follow the tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DefinitionAction extends JceStruct {
    public int action = 0;
    public String actionOneApp = "";
    public String actionOneH5Url = "";
    public String actionOneLabel = "";
    public String actionOneScheme = "";

    public DefinitionAction() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The code at tag 0 is required. The four strings after it are optional.
        this.action = jceInputStream.read(this.action, 0, true);
        this.actionOneApp = jceInputStream.readString(1, false);
        this.actionOneScheme = jceInputStream.readString(2, false);
        this.actionOneH5Url = jceInputStream.readString(3, false);
        this.actionOneLabel = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.action, 0);
        // Each string is written only when non-null, so a null field is left out of the output
        // rather than written as empty.
        if (this.actionOneApp != null) {
            jceOutputStream.write(this.actionOneApp, 1);
        }
        if (this.actionOneScheme != null) {
            jceOutputStream.write(this.actionOneScheme, 2);
        }
        if (this.actionOneH5Url != null) {
            jceOutputStream.write(this.actionOneH5Url, 3);
        }
        if (this.actionOneLabel != null) {
            jceOutputStream.write(this.actionOneLabel, 4);
        }
    }

    /**
     * The arguments follow tag order, so scheme comes before the H5 URL.
     */
    public DefinitionAction(int action, String actionOneApp, String actionOneScheme, String actionOneH5Url, String actionOneLabel) {
        this.action = action;
        this.actionOneApp = actionOneApp;
        this.actionOneScheme = actionOneScheme;
        this.actionOneH5Url = actionOneH5Url;
        this.actionOneLabel = actionOneLabel;
    }
}

/*
 * Encodes a degree level, an icon URL and an optional tap Action as a JCE struct; degree and
 * iconUrl at tags 0 and 1 are required, the Action at tag 2 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DegreeLabel extends JceStruct {
    /**
     * Prototype telling the reader to decode tag 2 as an Action.
     */
    static Action cache_tapAction = new Action();
    public int degree = 0;
    public String iconUrl = "";
    public Action tapAction = null;

    public DegreeLabel() {
    }

    public DegreeLabel(int degree, String iconUrl, Action tapAction) {
        this.degree = degree;
        this.iconUrl = iconUrl;
        this.tapAction = tapAction;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.degree = jceInputStream.read(this.degree, 0, true);
        this.iconUrl = jceInputStream.readString(1, true);
        this.tapAction = (Action) jceInputStream.read(cache_tapAction, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.degree, 0);
        // iconUrl is written without a null check, so it must be non-null.
        jceOutputStream.write(this.iconUrl, 1);
        if (this.tapAction != null) {
            jceOutputStream.write(this.tapAction, 2);
        }
    }
}

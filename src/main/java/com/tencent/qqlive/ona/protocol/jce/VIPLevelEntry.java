/*
 * Carries a titled list of ActionBarInfo entries for JCE encoding: writeTo emits the list at tag 0
 * and the two strings at tags 1 and 2, and readFrom reads them back by the same tags, using a
 * shared static template list to type the decoded elements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VIPLevelEntry extends JceStruct {
    /**
     * Shared decode template; its single element, added in the static block, tells the stream
     * which element type to build for tag 0.
     */
    static ArrayList<ActionBarInfo> cache_levelEntrys = new ArrayList<>();
    public String title = "";
    public String titleColor = "";
    public ArrayList<ActionBarInfo> levelEntrys = null;

    public VIPLevelEntry() {
    }

    public VIPLevelEntry(ArrayList<ActionBarInfo> levelEntrys, String title, String titleColor) {
        this.levelEntrys = levelEntrys;
        this.title = title;
        this.titleColor = titleColor;
    }

    static {
        cache_levelEntrys.add(new ActionBarInfo());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.levelEntrys, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.levelEntrys = (ArrayList) jceInputStream.read(cache_levelEntrys, 0, true);
        this.title = jceInputStream.readString(1, false);
        this.titleColor = jceInputStream.readString(2, false);
    }
}

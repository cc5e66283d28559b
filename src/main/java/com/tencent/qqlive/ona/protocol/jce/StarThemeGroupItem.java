/*
 * One group of star themes, serialized under JCE tags 0 to 4: an id, a total, a title, the themes
 * themselves and an action. Only the group id is required on read; the title, list and action are
 * omitted from the stream when null. It is the element type of the group list in the group list
 * reply.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupItem extends JceStruct {
    /**
     * This field has no initializer, so the no-argument constructor leaves it null.
     */
    public Action action;
    /**
     * The one element added in the static block gives readFrom the element type for tag 3. The
     * shared action instance below plays the same role for tag 4.
     */
    static ArrayList<SingleStarThemeData> cache_starThemeList = new ArrayList<>();
    static Action cache_action = new Action();
    public String groupId = "";
    public int total = 0;
    public String title = "";
    public ArrayList<SingleStarThemeData> starThemeList = null;

    static {
        cache_starThemeList.add(new SingleStarThemeData());
    }

    public StarThemeGroupItem() {
    }

    public StarThemeGroupItem(String groupId, int total, String title, ArrayList<SingleStarThemeData> starThemeList, Action action) {
        this.groupId = "";
        this.total = 0;
        this.title = "";
        this.starThemeList = null;
        this.action = null;
        this.groupId = groupId;
        this.total = total;
        this.title = title;
        this.starThemeList = starThemeList;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.groupId, 0);
        jceOutputStream.write(this.total, 1);
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.starThemeList != null) {
            jceOutputStream.write(this.starThemeList, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.groupId = jceInputStream.readString(0, true);
        this.total = jceInputStream.read(this.total, 1, false);
        this.title = jceInputStream.readString(2, false);
        this.starThemeList = (ArrayList) jceInputStream.read(cache_starThemeList, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }
}

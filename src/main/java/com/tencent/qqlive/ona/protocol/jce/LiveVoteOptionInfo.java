/*
 * Represents one option of a vote subject as a JCE struct: its id and title at required tags 0 and
 * 1, then a description, vote count, percent, image URL, a richType code and an optional nested
 * Action at tags 2 to 7. writeTo and readFrom share these tag numbers, and LiveVoteSubject holds
 * lists of this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveVoteOptionInfo extends JceStruct  {
    /**
     * Default Action shared by all instances; readFrom passes it only as a type sample for tag 7.
     */
    static Action cache_action;
    public String optionId;
    public String title;
    public String desc;
    public int voteCount;
    public int percent;
    public String imageUrl;
    public int richType;
    public Action action;
    
    public LiveVoteOptionInfo() {
        this.optionId = "";
        this.title = "";
        this.desc = "";
        this.voteCount = 0;
        this.percent = 0;
        this.imageUrl = "";
        this.richType = 0;
        this.action = null;
    }
    
    public LiveVoteOptionInfo(final String optionId, final String title, final String desc, final int voteCount, final int percent, final String imageUrl, final int richType, final Action action) {
        this.optionId = optionId;
        this.title = title;
        this.desc = desc;
        this.voteCount = voteCount;
        this.percent = percent;
        this.imageUrl = imageUrl;
        this.richType = richType;
        this.action = action;
    }
    
    /**
     * voteCount, percent and richType are written even when they are zero, while desc, imageUrl
     * and action are left out when null.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.optionId, 0);
        jceOutputStream.write(this.title, 1);
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 2);
        }
        jceOutputStream.write(this.voteCount, 3);
        jceOutputStream.write(this.percent, 4);
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 5);
        }
        jceOutputStream.write(this.richType, 6);
        if (this.action != null) {
            jceOutputStream.write(this.action, 7);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.optionId = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        this.desc = jceInputStream.readString(2, false);
        // Optional int tags pass the current field as the fallback, so a missing tag keeps the
        // value already in the object, which is 0 after the default constructor.
        this.voteCount = jceInputStream.read(this.voteCount, 3, false);
        this.percent = jceInputStream.read(this.percent, 4, false);
        this.imageUrl = jceInputStream.readString(5, false);
        this.richType = jceInputStream.read(this.richType, 6, false);
        this.action = (Action)jceInputStream.read((JceStruct)LiveVoteOptionInfo.cache_action, 7, false);
    }
    
    static {
        LiveVoteOptionInfo.cache_action = new Action();
    }
}

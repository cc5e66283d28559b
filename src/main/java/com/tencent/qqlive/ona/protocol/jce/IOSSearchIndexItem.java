/*
 * Describes one search-index entry as optional JCE tags 0 to 6: a thumbnail, title, subtitle,
 * keyword list, an Action, a float rating and a rating description. writeTo skips any null
 * reference field but always writes rating. The keyword list and the Action are decoded through
 * static templates shared by all instances: a one-element string list and a default Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IOSSearchIndexItem extends JceStruct {
    static Action cache_action = new Action();
    static ArrayList<String> cache_keywords = new ArrayList<>();
    public Action action = null;
    public ArrayList<String> keywords = null;
    /**
     * Primitive float that is written every time; on read, an absent tag 5 leaves the current
     * value, which is 0.0f on a fresh instance.
     */
    public float rating = 0.0f;
    public String ratingDescription = "";
    public String subTitle = "";
    public String thumbnail = "";
    public String title = "";

    public IOSSearchIndexItem() {
    }

    /**
     * Argument order follows tag order, with keywords (tag 3) and action (tag 4) placed between
     * subTitle and rating.
     */
    public IOSSearchIndexItem(String thumbnail, String title, String subTitle, ArrayList<String> keywords, Action action, float rating, String ratingDescription) {
        this.thumbnail = thumbnail;
        this.title = title;
        this.subTitle = subTitle;
        this.keywords = keywords;
        this.action = action;
        this.rating = rating;
        this.ratingDescription = ratingDescription;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.thumbnail != null) {
            jceOutputStream.write(this.thumbnail, 0);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.keywords != null) {
            jceOutputStream.write(this.keywords, 3);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
        jceOutputStream.write(this.rating, 5);
        if (this.ratingDescription != null) {
            jceOutputStream.write(this.ratingDescription, 6);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.thumbnail = jceInputStream.readString(0, false);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.keywords = (ArrayList) jceInputStream.read(cache_keywords, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
        this.rating = jceInputStream.read(this.rating, 5, false);
        this.ratingDescription = jceInputStream.readString(6, false);
    }

    static {
        // The element only marks the keyword list's element type as String for the list decode in
        // readFrom.
        cache_keywords.add("");
    }
}

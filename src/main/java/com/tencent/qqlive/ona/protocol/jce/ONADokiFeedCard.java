/*
 * Bundles a CirclePrimaryFeed with its actor records, action bars, an Action, reporting strings
 * and a color list, and converts the whole set to and from JCE tags 0 to 8. Every tag is optional:
 * writeTo skips each null field, and readFrom reads each tag with the required flag off. The
 * static cache_ objects are reader templates, one per struct or list field, shared by all
 * instances. dokiInfo and author share a type, as do joinBarInfo and rightAction, but each field
 * has its own template and tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiFeedCard extends JceStruct {
    static ActorInfo cache_dokiInfo = new ActorInfo();
    static ActionBarInfo cache_joinBarInfo = new ActionBarInfo();
    static CirclePrimaryFeed cache_feed = new CirclePrimaryFeed();
    static ActorInfo cache_author = new ActorInfo();
    static ActionBarInfo cache_rightAction = new ActionBarInfo();
    static Action cache_feedAction = new Action();
    /**
     * Starts empty; the static block adds a single empty string so the reader can decode tag 8 as
     * a list of strings.
     */
    static ArrayList<String> cache_actorCircleColors = new ArrayList<>();
    public ActorInfo dokiInfo = null;
    public ActionBarInfo joinBarInfo = null;
    public CirclePrimaryFeed feed = null;
    public ActorInfo author = null;
    public ActionBarInfo rightAction = null;
    public Action feedAction = null;
    public String reportParams = "";
    public String reportKey = "";
    public ArrayList<String> actorCircleColors = null;

    static {
        cache_actorCircleColors.add("");
    }

    public ONADokiFeedCard() {
    }

    /**
     * Keeps every argument by reference, so later changes to the passed objects show in what
     * writeTo emits.
     */
    public ONADokiFeedCard(ActorInfo dokiInfo, ActionBarInfo joinBarInfo, CirclePrimaryFeed feed, ActorInfo author, ActionBarInfo rightAction, Action feedAction, String reportParams, String reportKey, ArrayList<String> actorCircleColors) {
        this.dokiInfo = dokiInfo;
        this.joinBarInfo = joinBarInfo;
        this.feed = feed;
        this.author = author;
        this.rightAction = rightAction;
        this.feedAction = feedAction;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.actorCircleColors = actorCircleColors;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiInfo != null) {
            jceOutputStream.write(this.dokiInfo, 0);
        }
        if (this.joinBarInfo != null) {
            jceOutputStream.write(this.joinBarInfo, 1);
        }
        if (this.feed != null) {
            jceOutputStream.write(this.feed, 2);
        }
        if (this.author != null) {
            jceOutputStream.write(this.author, 3);
        }
        if (this.rightAction != null) {
            jceOutputStream.write(this.rightAction, 4);
        }
        if (this.feedAction != null) {
            jceOutputStream.write(this.feedAction, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.actorCircleColors != null) {
            jceOutputStream.write(this.actorCircleColors, 8);
        }
    }

    /**
     * Reads tags 0 to 8 in the order writeTo wrote them. Each cast matches the type of the
     * template passed in.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dokiInfo = (ActorInfo) jceInputStream.read(cache_dokiInfo, 0, false);
        this.joinBarInfo = (ActionBarInfo) jceInputStream.read(cache_joinBarInfo, 1, false);
        this.feed = (CirclePrimaryFeed) jceInputStream.read(cache_feed, 2, false);
        this.author = (ActorInfo) jceInputStream.read(cache_author, 3, false);
        this.rightAction = (ActionBarInfo) jceInputStream.read(cache_rightAction, 4, false);
        this.feedAction = (Action) jceInputStream.read(cache_feedAction, 5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.actorCircleColors = (ArrayList) jceInputStream.read(cache_actorCircleColors, 8, false);
    }
}

/*
 * Holds one news card's data: actors, two text lines, a type byte, comment and live sub-structs,
 * reporting strings, an action, colours, an animation source and a side action bar. It converts
 * that data to and from the JCE tagged binary format. writeTo emits each field under a fixed
 * numeric tag and readFrom reads the same tags back, so the numbers in the two methods must stay
 * paired. readFrom marks only tags 0 and 3 as required. Any other string, struct or list field
 * that is null is left out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiNewsCard extends JceStruct {
    /**
     * Shared prototypes, never filled with decoded data by this class: readFrom passes them to the
     * stream so it knows which struct type, or for the lists which element type, to build for each
     * tag.
     */
    static ArrayList<ActorInfo> cache_actorList;
    static DokiCommentInfo cache_commentInfo;
    static DokiLiveInfo cache_liveInfo;
    static Action cache_action;
    static ArrayList<String> cache_actorCircleColors;
    static ActionBarInfo cache_leftActionBar;
    public ArrayList<String> actorCircleColors;
    public ArrayList<ActorInfo> actorList;
    public Action action;
    public DokiCommentInfo commentInfo;
    public String firstLineText;
    public ActionBarInfo leftActionBar;
    public DokiLiveInfo liveInfo;
    public String lottieSourceUrl;
    public String mainColor;
    public byte newsType;
    public String reportKey;
    public String reportParams;
    public String secondLineText;

    /**
     * With these defaults, writeTo skips tags 4, 5, 9, 11 and 13 because those fields are null,
     * but it still passes actorList and newsType to the stream.
     */
    public ONADokiNewsCard() {
        this.actorList = null;
        this.firstLineText = "";
        this.secondLineText = "";
        this.newsType = (byte) 0;
        this.commentInfo = null;
        this.liveInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.action = null;
        this.mainColor = "";
        this.actorCircleColors = null;
        this.lottieSourceUrl = "";
        this.leftActionBar = null;
    }

    /**
     * Every field is first reset to its default and then overwritten by its argument, so the
     * arguments always win, null ones included. A null string or struct argument makes writeTo
     * leave that tag out.
     */
    public ONADokiNewsCard(ArrayList<ActorInfo> actorList, String firstLineText, String secondLineText, byte newsType, DokiCommentInfo commentInfo, DokiLiveInfo liveInfo, String reportKey, String reportParams, Action action, String mainColor, ArrayList<String> actorCircleColors, String lottieSourceUrl, ActionBarInfo leftActionBar) {
        this.actorList = null;
        this.firstLineText = "";
        this.secondLineText = "";
        this.newsType = (byte) 0;
        this.commentInfo = null;
        this.liveInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.action = null;
        this.mainColor = "";
        this.actorCircleColors = null;
        this.lottieSourceUrl = "";
        this.leftActionBar = null;
        this.actorList = actorList;
        this.firstLineText = firstLineText;
        this.secondLineText = secondLineText;
        this.newsType = newsType;
        this.commentInfo = commentInfo;
        this.liveInfo = liveInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
        this.mainColor = mainColor;
        this.actorCircleColors = actorCircleColors;
        this.lottieSourceUrl = lottieSourceUrl;
        this.leftActionBar = leftActionBar;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, in line with readFrom, which treats tag 0 as required.
        jceOutputStream.write(this.actorList, 0);
        if (this.firstLineText != null) {
            jceOutputStream.write(this.firstLineText, 1);
        }
        if (this.secondLineText != null) {
            jceOutputStream.write(this.secondLineText, 2);
        }
        // A primitive byte cannot be null, so tag 3 is always emitted; a fresh instance sends 0.
        jceOutputStream.write(this.newsType, 3);
        if (this.commentInfo != null) {
            jceOutputStream.write(this.commentInfo, 4);
        }
        if (this.liveInfo != null) {
            jceOutputStream.write(this.liveInfo, 5);
        }
        // Tag 6 is not used by either method, so the tags run 0 to 5 and then 7 to 13.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 9);
        }
        if (this.mainColor != null) {
            jceOutputStream.write(this.mainColor, 10);
        }
        if (this.actorCircleColors != null) {
            jceOutputStream.write(this.actorCircleColors, 11);
        }
        if (this.lottieSourceUrl != null) {
            jceOutputStream.write(this.lottieSourceUrl, 12);
        }
        if (this.leftActionBar != null) {
            jceOutputStream.write(this.leftActionBar, 13);
        }
    }

    static {
        // Each template list holds exactly one element, which is the prototype the stream decodes
        // every list item as.
        cache_actorList = new ArrayList<>();
        cache_actorList.add(new ActorInfo());
        cache_commentInfo = new DokiCommentInfo();
        cache_liveInfo = new DokiLiveInfo();
        cache_action = new Action();
        cache_actorCircleColors = new ArrayList<>();
        cache_actorCircleColors.add("");
        cache_leftActionBar = new ActionBarInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required: if tag 0 is absent, the stream raises a decode error instead of returning a
        // value. The raw ArrayList cast is unchecked.
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 0, true);
        this.firstLineText = jceInputStream.readString(1, false);
        this.secondLineText = jceInputStream.readString(2, false);
        // For primitives the current field value is passed as the fallback. Because tag 3 is
        // required, that fallback never survives; it only selects the byte overload.
        this.newsType = jceInputStream.read(this.newsType, 3, true);
        // For an optional struct or string tag that is absent, the stream returns null. Calling
        // readFrom on a reused instance therefore clears values that the new data lacks.
        this.commentInfo = (DokiCommentInfo) jceInputStream.read(cache_commentInfo, 4, false);
        this.liveInfo = (DokiLiveInfo) jceInputStream.read(cache_liveInfo, 5, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.action = (Action) jceInputStream.read(cache_action, 9, false);
        this.mainColor = jceInputStream.readString(10, false);
        this.actorCircleColors = (ArrayList) jceInputStream.read(cache_actorCircleColors, 11, false);
        this.lottieSourceUrl = jceInputStream.readString(12, false);
        this.leftActionBar = (ActionBarInfo) jceInputStream.read(cache_leftActionBar, 13, false);
    }
}

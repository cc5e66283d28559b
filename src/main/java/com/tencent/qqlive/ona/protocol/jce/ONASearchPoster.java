/*
 * Carries a search result poster card: a required Poster, an optional video list, a numeric UI
 * type, label and tag lists, play and action buttons, several ActionBarInfo buttons and report
 * strings. writeTo emits the fields under JCE tags 0 to 13 in ascending order, and readFrom reads
 * the same tags back in that order, so each field's tag number must match in both methods. The
 * static cache_ objects are shared type templates handed to the reader, one per struct or list
 * field. Each list template holds a single element that names the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchPoster extends JceStruct {
    /**
     * Only the poster and videoList templates are built at declaration. The rest are created in
     * the static block below, which runs before any instance exists to call readFrom.
     */
    static Poster cache_poster = new Poster();
    static ArrayList<VideoItemData> cache_videoList = new ArrayList<>();
    static ArrayList<String> cache_lineLabel;
    static Action cache_action;
    static ArrayList<IconTagText> cache_lineTag;
    static ArrayList<ONAButtonInfo> cache_playButtons;
    static ArrayList<ActionBarInfo> cache_playActionButtons;
    static ActionBarInfo cache_moreActionTip;
    static ActionBarInfo cache_downloadButton;
    static ActionBarInfo cache_rightActionButton;
    public Poster poster = null;
    public ArrayList<VideoItemData> videoList = null;
    public int uiType = 0;
    public ArrayList<String> lineLabel = null;
    public String playBtn = "";
    public Action action = null;
    public String clickReportKey = "";
    public ArrayList<IconTagText> lineTag = null;
    public ArrayList<ONAButtonInfo> playButtons = null;
    public ArrayList<ActionBarInfo> playActionButtons = null;
    public ActionBarInfo moreActionTip = null;
    public ActionBarInfo downloadButton = null;
    public String mdsumVideo = "";
    public ActionBarInfo rightActionButton = null;

    static {
        // Every list template gets exactly one element because the reader needs a sample element
        // to know what to decode: for example, tag 7 decodes as a list of IconTagText because of
        // the lineTag entry.
        cache_videoList.add(new VideoItemData());
        cache_lineLabel = new ArrayList<>();
        cache_lineLabel.add("");
        cache_action = new Action();
        cache_lineTag = new ArrayList<>();
        cache_lineTag.add(new IconTagText());
        cache_playButtons = new ArrayList<>();
        cache_playButtons.add(new ONAButtonInfo());
        cache_playActionButtons = new ArrayList<>();
        cache_playActionButtons.add(new ActionBarInfo());
        // The three ActionBarInfo fields at tags 10, 11 and 13 each get their own template even
        // though they share a type.
        cache_moreActionTip = new ActionBarInfo();
        cache_downloadButton = new ActionBarInfo();
        cache_rightActionButton = new ActionBarInfo();
    }

    public ONASearchPoster() {
    }

    public ONASearchPoster(Poster poster, ArrayList<VideoItemData> videoList, int uiType, ArrayList<String> lineLabel, String playBtn, Action action, String clickReportKey, ArrayList<IconTagText> lineTag, ArrayList<ONAButtonInfo> playButtons, ArrayList<ActionBarInfo> playActionButtons, ActionBarInfo moreActionTip, ActionBarInfo downloadButton, String mdsumVideo, ActionBarInfo rightActionButton) {
        this.poster = poster;
        this.videoList = videoList;
        this.uiType = uiType;
        this.lineLabel = lineLabel;
        this.playBtn = playBtn;
        this.action = action;
        this.clickReportKey = clickReportKey;
        this.lineTag = lineTag;
        this.playButtons = playButtons;
        this.playActionButtons = playActionButtons;
        this.moreActionTip = moreActionTip;
        this.downloadButton = downloadButton;
        this.mdsumVideo = mdsumVideo;
        this.rightActionButton = rightActionButton;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // poster is written unconditionally, and it is the only field that readFrom requires (tag
        // 0).
        jceOutputStream.write(this.poster, 0);
        ArrayList<VideoItemData> videoList = this.videoList;
        // From here on, each reference field is written only when non-null, so a poster whose
        // other reference fields are all null emits only tags 0 and 2.
        if (videoList != null) {
            jceOutputStream.write(videoList, 1);
        }
        // uiType is a primitive int, so tag 2 is written on every call, although readFrom treats
        // it as optional.
        jceOutputStream.write(this.uiType, 2);
        ArrayList<String> lineLabel = this.lineLabel;
        if (lineLabel != null) {
            jceOutputStream.write(lineLabel, 3);
        }
        String playBtn = this.playBtn;
        if (playBtn != null) {
            jceOutputStream.write(playBtn, 4);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 5);
        }
        String clickReportKey = this.clickReportKey;
        if (clickReportKey != null) {
            jceOutputStream.write(clickReportKey, 6);
        }
        ArrayList<IconTagText> lineTag = this.lineTag;
        if (lineTag != null) {
            jceOutputStream.write(lineTag, 7);
        }
        ArrayList<ONAButtonInfo> playButtons = this.playButtons;
        if (playButtons != null) {
            jceOutputStream.write(playButtons, 8);
        }
        ArrayList<ActionBarInfo> playActionButtons = this.playActionButtons;
        if (playActionButtons != null) {
            jceOutputStream.write(playActionButtons, 9);
        }
        ActionBarInfo moreActionTip = this.moreActionTip;
        if (moreActionTip != null) {
            jceOutputStream.write(moreActionTip, 10);
        }
        ActionBarInfo downloadButton = this.downloadButton;
        if (downloadButton != null) {
            jceOutputStream.write(downloadButton, 11);
        }
        String mdsumVideo = this.mdsumVideo;
        if (mdsumVideo != null) {
            jceOutputStream.write(mdsumVideo, 12);
        }
        ActionBarInfo rightActionButton = this.rightActionButton;
        if (rightActionButton != null) {
            jceOutputStream.write(rightActionButton, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag, so input lacking a poster fails to decode rather
        // than yielding a card without a poster.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 1, false);
        // Passing the current uiType as the default keeps it, 0 on a new instance, when tag 2 is
        // absent.
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.lineLabel = (ArrayList) jceInputStream.read(cache_lineLabel, 3, false);
        this.playBtn = jceInputStream.readString(4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
        this.clickReportKey = jceInputStream.readString(6, false);
        this.lineTag = (ArrayList) jceInputStream.read(cache_lineTag, 7, false);
        this.playButtons = (ArrayList) jceInputStream.read(cache_playButtons, 8, false);
        this.playActionButtons = (ArrayList) jceInputStream.read(cache_playActionButtons, 9, false);
        this.moreActionTip = (ActionBarInfo) jceInputStream.read(cache_moreActionTip, 10, false);
        this.downloadButton = (ActionBarInfo) jceInputStream.read(cache_downloadButton, 11, false);
        // mdsumVideo is read at tag 12, between the two ActionBarInfo reads, keeping the reads in
        // the same ascending tag order that writeTo emits.
        this.mdsumVideo = jceInputStream.readString(12, false);
        this.rightActionButton = (ActionBarInfo) jceInputStream.read(cache_rightActionButton, 13, false);
    }
}

/*
 * Holds a live card for a star: images, top and bottom texts, a bottom-right text action, content,
 * voice data, actors, an animation URL, a live status, a follow item, a card action, reporting
 * strings and a pid. It encodes these as JCE tags 0 to 14. readFrom and writeTo share the same tag
 * per field, and every tag is optional on read. Null reference fields are not written, while
 * liveStatus is always written. The static cache_ objects give the stream the struct or element
 * type for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiStarLiveCard extends JceStruct {
    static TextAction cache_bottomRightAction;
    static ArrayList<DokiBaseLiteInfo> cache_actors;
    static VideoAttentItem cache_attentItem;
    static Action cache_cardAction;
    static ApolloVoiceData cache_voiceData;
    /**
     * cache_images is built inline so that it already exists when the static block below adds its
     * prototype element. Static initializers run in textual order, so this declaration must stay
     * above that block.
     */
    static ArrayList<CircleMsgImageUrl> cache_images = new ArrayList<>();
    /**
     * These inline defaults are assigned again by both constructors, so each constructor's own
     * assignments are the ones that take effect.
     */
    public ArrayList<DokiBaseLiteInfo> actors = null;
    public String bottomLeftDescText = "";
    public TextAction bottomRightAction = null;
    public Action cardAction = null;
    public String content = "";
    public VideoAttentItem attentItem = null;
    public String lottieUrl = "";
    public int liveStatus = 0;
    public String pid = "";
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<CircleMsgImageUrl> images = null;
    public ApolloVoiceData voiceData = null;
    public String topDescText = "";

    static {
        // Every template list gets exactly one element, which serves as the prototype for decoding
        // its items.
        cache_images.add(new CircleMsgImageUrl());
        cache_bottomRightAction = new TextAction();
        cache_voiceData = new ApolloVoiceData();
        cache_actors = new ArrayList<>();
        cache_actors.add(new DokiBaseLiteInfo());
        cache_attentItem = new VideoAttentItem();
        cache_cardAction = new Action();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Optional: when tag 0 is absent, images becomes null.
        this.images = (ArrayList) jceInputStream.read(cache_images, 0, false);
        this.topDescText = jceInputStream.readString(1, false);
        this.bottomLeftDescText = jceInputStream.readString(2, false);
        this.bottomRightAction = (TextAction) jceInputStream.read(cache_bottomRightAction, 3, false);
        this.content = jceInputStream.readString(4, false);
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 5, false);
        this.actors = (ArrayList) jceInputStream.read(cache_actors, 6, false);
        this.lottieUrl = jceInputStream.readString(7, false);
        // The current liveStatus is the fallback, so a missing tag 8 keeps the existing value (0
        // on a fresh object).
        this.liveStatus = jceInputStream.read(this.liveStatus, 8, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 9, false);
        this.cardAction = (Action) jceInputStream.read(cache_cardAction, 10, false);
        this.reportKey = jceInputStream.readString(11, false);
        this.reportParams = jceInputStream.readString(12, false);
        this.reportEventId = jceInputStream.readString(13, false);
        this.pid = jceInputStream.readString(14, false);
    }

    /**
     * Defaults match the inline initializers: empty strings, null structs and lists, and
     * liveStatus 0. A default instance therefore writes tags 1, 2, 4, 7, 8, 11, 12, 13 and 14.
     */
    public ONADokiStarLiveCard() {
        this.images = null;
        this.topDescText = "";
        this.bottomLeftDescText = "";
        this.bottomRightAction = null;
        this.content = "";
        this.voiceData = null;
        this.actors = null;
        this.lottieUrl = "";
        this.liveStatus = 0;
        this.attentItem = null;
        this.cardAction = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.pid = "";
    }

    /**
     * All fields are reset to defaults and then overwritten by the arguments, so null arguments
     * stay null and their tags are skipped on write.
     */
    public ONADokiStarLiveCard(ArrayList<CircleMsgImageUrl> images, String topDescText, String bottomLeftDescText, TextAction bottomRightAction, String content, ApolloVoiceData voiceData, ArrayList<DokiBaseLiteInfo> actors, String lottieUrl, int liveStatus, VideoAttentItem attentItem, Action cardAction, String reportKey, String reportParams, String reportEventId, String pid) {
        this.images = null;
        this.topDescText = "";
        this.bottomLeftDescText = "";
        this.bottomRightAction = null;
        this.content = "";
        this.voiceData = null;
        this.actors = null;
        this.lottieUrl = "";
        this.liveStatus = 0;
        this.attentItem = null;
        this.cardAction = null;
        this.reportKey = "";
        this.reportParams = "";
        this.reportEventId = "";
        this.pid = "";
        this.images = images;
        this.topDescText = topDescText;
        this.bottomLeftDescText = bottomLeftDescText;
        this.bottomRightAction = bottomRightAction;
        this.content = content;
        this.voiceData = voiceData;
        this.actors = actors;
        this.lottieUrl = lottieUrl;
        this.liveStatus = liveStatus;
        this.attentItem = attentItem;
        this.cardAction = cardAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
        this.pid = pid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is written only when non-null; the stream then never sees that tag,
        // and readFrom yields null for it.
        if (this.images != null) {
            jceOutputStream.write(this.images, 0);
        }
        if (this.topDescText != null) {
            jceOutputStream.write(this.topDescText, 1);
        }
        if (this.bottomLeftDescText != null) {
            jceOutputStream.write(this.bottomLeftDescText, 2);
        }
        if (this.bottomRightAction != null) {
            jceOutputStream.write(this.bottomRightAction, 3);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 4);
        }
        if (this.voiceData != null) {
            jceOutputStream.write(this.voiceData, 5);
        }
        if (this.actors != null) {
            jceOutputStream.write(this.actors, 6);
        }
        if (this.lottieUrl != null) {
            jceOutputStream.write(this.lottieUrl, 7);
        }
        // The int is written unconditionally because a primitive has no null state.
        jceOutputStream.write(this.liveStatus, 8);
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 9);
        }
        if (this.cardAction != null) {
            jceOutputStream.write(this.cardAction, 10);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 11);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 12);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 13);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 14);
        }
    }
}

/*
 * Holds a star feed card (base card info, feed source, voice data, a text action and three
 * reporting strings) and encodes it as JCE tags 0 to 6. All tags are optional on read. Any null
 * field is skipped on write, so an empty instance writes only the three empty reporting strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiStarFeedCard extends JceStruct {
    /**
     * Prototypes for readFrom: each tells the stream which struct type to decode for its tag.
     */
    static DokiCardBaseInfo cache_cardInfo = new DokiCardBaseInfo();
    static FeedSource cache_source = new FeedSource();
    static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    static TextAction cache_moreAction = new TextAction();
    /**
     * Inline initializers hold the defaults, so the no-argument constructor needs no body.
     */
    public DokiCardBaseInfo cardInfo = null;
    public TextAction moreAction = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public FeedSource source = null;
    public ApolloVoiceData voiceData = null;

    public ONADokiStarFeedCard() {
    }

    /**
     * Arguments are stored as given, so null strings here suppress tags 4 to 6 on write.
     */
    public ONADokiStarFeedCard(DokiCardBaseInfo cardInfo, FeedSource source, ApolloVoiceData voiceData, TextAction moreAction, String reportKey, String reportParams, String reportEventId) {
        this.cardInfo = cardInfo;
        this.source = source;
        this.voiceData = voiceData;
        this.moreAction = moreAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.cardInfo != null) {
            jceOutputStream.write(this.cardInfo, 0);
        }
        if (this.source != null) {
            jceOutputStream.write(this.source, 1);
        }
        if (this.voiceData != null) {
            jceOutputStream.write(this.voiceData, 2);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each optional tag that is missing yields null, so decoding into a reused instance
        // overwrites every field, not only the ones present.
        this.cardInfo = (DokiCardBaseInfo) jceInputStream.read(cache_cardInfo, 0, false);
        this.source = (FeedSource) jceInputStream.read(cache_source, 1, false);
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 2, false);
        this.moreAction = (TextAction) jceInputStream.read(cache_moreAction, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.reportEventId = jceInputStream.readString(6, false);
    }
}

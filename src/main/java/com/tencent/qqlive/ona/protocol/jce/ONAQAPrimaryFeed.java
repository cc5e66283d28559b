/*
 * Wraps one QAPrimaryFeed at JCE tag 0, always written by writeTo and read as required by
 * readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAQAPrimaryFeed extends JceStruct {
    /**
     * Static template passed to the stream so it decodes tag 0 as a QAPrimaryFeed. The decoded
     * result is stored in qaFeedInfo.
     */
    static QAPrimaryFeed cache_qaFeedInfo = new QAPrimaryFeed();
    public QAPrimaryFeed qaFeedInfo = null;

    public ONAQAPrimaryFeed() {
    }

    public ONAQAPrimaryFeed(QAPrimaryFeed qaFeedInfo) {
        this.qaFeedInfo = qaFeedInfo;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.qaFeedInfo, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.qaFeedInfo = (QAPrimaryFeed) jceInputStream.read(cache_qaFeedInfo, 0, true);
    }
}

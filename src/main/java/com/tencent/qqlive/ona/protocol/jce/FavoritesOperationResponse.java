/*
 * Result of a favourites operation: errCode and errMsg at tags 0 and 1, then the four int counters
 * qaFavoritesCount, feedFavoritesCount, maxQAFavoritesCount and maxFeedFavoritesCount at tags 2 to
 * 5. writeTo emits every int unconditionally and skips errMsg when null. readFrom requires only
 * tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesOperationResponse extends JceStruct {
    public int errCode = 0;
    public String errMsg = "";
    public int qaFavoritesCount = 0;
    public int feedFavoritesCount = 0;
    public int maxQAFavoritesCount = 0;
    public int maxFeedFavoritesCount = 0;

    public FavoritesOperationResponse() {
    }

    public FavoritesOperationResponse(int errCode, String errMsg, int qaFavoritesCount, int feedFavoritesCount, int maxQAFavoritesCount, int maxFeedFavoritesCount) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.qaFavoritesCount = qaFavoritesCount;
        this.feedFavoritesCount = feedFavoritesCount;
        this.maxQAFavoritesCount = maxQAFavoritesCount;
        this.maxFeedFavoritesCount = maxFeedFavoritesCount;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        // The counters are tagged in declaration order, so tag 4 is maxQAFavoritesCount and tag 5
        // is maxFeedFavoritesCount. Renumbering them breaks decoding by peers that use these tags.
        jceOutputStream.write(this.qaFavoritesCount, 2);
        jceOutputStream.write(this.feedFavoritesCount, 3);
        jceOutputStream.write(this.maxQAFavoritesCount, 4);
        jceOutputStream.write(this.maxFeedFavoritesCount, 5);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        // Absent counter tags keep the values passed in, which are 0 on a fresh instance.
        this.qaFavoritesCount = jceInputStream.read(this.qaFavoritesCount, 2, false);
        this.feedFavoritesCount = jceInputStream.read(this.feedFavoritesCount, 3, false);
        this.maxQAFavoritesCount = jceInputStream.read(this.maxQAFavoritesCount, 4, false);
        this.maxFeedFavoritesCount = jceInputStream.read(this.maxFeedFavoritesCount, 5, false);
    }
}

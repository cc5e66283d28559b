/*
 * One favourited feed entry: a long favoritesTime at tag 0 and an optional CirclePrimaryFeed at
 * tag 1. FavoritesFeedListResponse decodes its list elements as this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesFeedItem extends JceStruct {
    /**
     * Empty CirclePrimaryFeed kept as the static type template for decoding tag 1.
     */
    static CirclePrimaryFeed cache_primaryFeed;
    public long favoritesTime = 0;
    public CirclePrimaryFeed primaryFeed = null;

    static {
        cache_primaryFeed = new CirclePrimaryFeed();
    }

    public FavoritesFeedItem() {
    }

    public FavoritesFeedItem(long favoritesTime, CirclePrimaryFeed primaryFeed) {
        this.favoritesTime = favoritesTime;
        this.primaryFeed = primaryFeed;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.favoritesTime, 0);
        if (this.primaryFeed != null) {
            jceOutputStream.write(this.primaryFeed, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // favoritesTime is optional here, so an absent tag 0 keeps its current value, which is 0
        // when new.
        this.favoritesTime = jceInputStream.read(this.favoritesTime, 0, false);
        this.primaryFeed = (CirclePrimaryFeed) jceInputStream.read(cache_primaryFeed, 1, false);
    }
}

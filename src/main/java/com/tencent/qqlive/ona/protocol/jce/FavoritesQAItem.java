/*
 * Holds one favorited question-and-answer entry as a JCE struct: a favorites timestamp at tag 0
 * and an optional primary feed at tag 1. writeTo encodes it and readFrom decodes it using the same
 * tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesQAItem extends JceStruct
{

    public FavoritesQAItem()
    {
        favoritesTime = 0L;
        qaPrimaryFeed = null;
    }

    public FavoritesQAItem(long favoritesTime, QAPrimaryFeed qaPrimaryFeed)
    {
        this.favoritesTime = 0L;
        this.qaPrimaryFeed = null;
        this.favoritesTime = favoritesTime;
        this.qaPrimaryFeed = qaPrimaryFeed;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(favoritesTime, 0);
        // The feed is optional, so a null field omits tag 1 instead of writing anything.
        if(qaPrimaryFeed != null)
            stream.write(qaPrimaryFeed, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        favoritesTime = stream.read(favoritesTime, 0, false);
        // cache_qaPrimaryFeed serves as the type template that tells the decoder which struct to
        // build for tag 1.
        qaPrimaryFeed = (QAPrimaryFeed)stream.read(cache_qaPrimaryFeed, 1, false);
    }

    public long favoritesTime;
    public QAPrimaryFeed qaPrimaryFeed;
    static QAPrimaryFeed cache_qaPrimaryFeed = new QAPrimaryFeed();

}

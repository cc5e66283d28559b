/*
 * Wraps a single RankItem for JCE encoding, writing it under tag 0 and reading it back as a
 * required field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONARankItem extends JceStruct
{

    public ONARankItem()
    {
        item = null;
    }

    public ONARankItem(RankItem rankItem)
    {
        item = null;
        item = rankItem;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(item, 0);
    }

    public void readFrom(JceInputStream inputStream)
    {
        item = (RankItem)inputStream.read(cache_item, 0, true);
    }

    /**
     * Shared prototype passed to the stream on read so it knows which struct type to decode for
     * tag 0.
     */
    static RankItem cache_item = new RankItem();
    public RankItem item;

}

/*
 * One entry of a favorites top bar, held as a JCE struct: a byte type at tag 0 and optional data
 * key and title strings at tags 1 and 2. readFrom reads every tag as optional, so none of them has
 * to be present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesTopBarItem extends JceStruct
{

    public FavoritesTopBarItem()
    {
        type = 0;
        dataKey = "";
        title = "";
    }

    public FavoritesTopBarItem(byte type, String dataKey, String title)
    {
        this.type = 0;
        this.dataKey = "";
        this.title = "";
        this.type = type;
        this.dataKey = dataKey;
        this.title = title;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(type, 0);
        if(dataKey != null)
            stream.write(dataKey, 1);
        if(title != null)
            stream.write(title, 2);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Passing the current type as the default keeps the constructor's 0 when tag 0 is missing.
        type = stream.read(type, 0, false);
        dataKey = stream.readString(1, false);
        title = stream.readString(2, false);
    }

    public byte type;
    public String dataKey;
    public String title;
}

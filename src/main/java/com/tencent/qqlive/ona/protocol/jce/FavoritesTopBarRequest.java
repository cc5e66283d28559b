/*
 * Request for the favorites top bar, carrying a single user id string at tag 0, which readFrom
 * treats as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesTopBarRequest extends JceStruct
{

    public FavoritesTopBarRequest()
    {
        userId = "";
    }

    public FavoritesTopBarRequest(String userId)
    {
        this.userId = "";
        this.userId = userId;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // Written without a null check, so userId must be set before encoding.
        stream.write(userId, 0);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        userId = stream.readString(0, true);
    }

    public String userId;
}

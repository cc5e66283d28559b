/*
 * Holds a user id, a type code, a nickname, a head image URL string, a user number and a join time
 * as JCE tags 0 to 5. readFrom requires the id at tag 0 and reads everything else as optional,
 * passing current values as defaults for the primitives.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct
{
    public String headUrl;
    public long joinTime;
    public String nickname;
    public String userId;
    public int userNumber;
    public int userType;

    public UserInfo()
    {
        this.userId = "";
        this.userType = 0;
        this.nickname = "";
        this.headUrl = "";
        this.userNumber = 0;
        // joinTime is a long, and 0 is what gets written when no time has been set.
        this.joinTime = 0;
    }

    public UserInfo(String userId, int userType, String nickname, String headUrl, int userNumber, long joinTime)
    {
        this.userId = "";
        this.userType = 0;
        this.nickname = "";
        this.headUrl = "";
        this.userNumber = 0;
        this.joinTime = 0;
        this.userId = userId;
        this.userType = userType;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.userNumber = userNumber;
        this.joinTime = joinTime;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // userId and userType are written without checks, and only nickname and headUrl are
        // dropped when null.
        jceOutputStream.write(this.userId, 0);
        jceOutputStream.write(this.userType, 1);
        if (this.nickname != null)
        {
            jceOutputStream.write(this.nickname, 2);
        }

        if (this.headUrl != null)
        {
            jceOutputStream.write(this.headUrl, 3);
        }

        jceOutputStream.write(this.userNumber, 4);
        jceOutputStream.write(this.joinTime, 5);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // The primitive reads at tags 1, 4 and 5 pass the current values as defaults, so on a
        // fresh object a missing tag leaves 0.
        this.userId = jceInputStream.readString(0, true);
        this.userType = jceInputStream.read(this.userType, 1, false);
        this.nickname = jceInputStream.readString(2, false);
        this.headUrl = jceInputStream.readString(3, false);
        this.userNumber = jceInputStream.read(this.userNumber, 4, false);
        this.joinTime = jceInputStream.read(this.joinTime, 5, false);
    }
}

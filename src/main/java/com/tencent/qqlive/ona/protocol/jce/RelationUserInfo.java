/*
 * Pairs an ActorInfo user with a new flag, a name addition string and a status, serialized on JCE
 * tags 0 to 3, where only the user on tag 0 is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelationUserInfo extends JceStruct
{

    public RelationUserInfo()
    {
        user = null;
        newFlag = 0;
        actorNameAddition = "";
        status = 0;
    }

    public RelationUserInfo(ActorInfo user, int newFlag, String actorNameAddition, int status)
    {
        this.user = user;
        this.newFlag = newFlag;
        this.actorNameAddition = actorNameAddition;
        this.status = status;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // cache_user is a shared prototype telling the stream to decode tag 0 as an ActorInfo.
        user = (ActorInfo)inputStream.read(cache_user, 0, true);
        newFlag = inputStream.read(newFlag, 1, false);
        actorNameAddition = inputStream.readString(2, false);
        status = inputStream.read(status, 3, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // user is written without a null check, so it must be set before writeTo.
        outputStream.write(user, 0);
        outputStream.write(newFlag, 1);
        if(actorNameAddition != null)
            outputStream.write(actorNameAddition, 2);
        outputStream.write(status, 3);
    }

    public String actorNameAddition;
    public int newFlag;
    public int status;
    public ActorInfo user;
    static ActorInfo cache_user = new ActorInfo();

}

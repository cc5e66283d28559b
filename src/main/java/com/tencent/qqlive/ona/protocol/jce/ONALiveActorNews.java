/*
 * Holds a news entry about an actor, with text, icons and an action, and serialises it under JCE
 * tags 0 to 5 through writeTo and readFrom, which must use the same numbering. Tag 0, the actor,
 * is required on read; the rest are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveActorNews extends JceStruct
{
    public ONALiveActorNews()
    {
    }
    public ONALiveActorNews(ActorInfo actor, String newsContent, String newsIcon, String newsPoint, String sorceIcon, Action action)
    {
        this.actor = actor;
        this.newsContent = newsContent;
        this.newsIcon = newsIcon;
        this.newsPoint = newsPoint;
        this.sorceIcon = sorceIcon;
        this.action = action;
    }
    public ActorInfo actor = null;

    public String newsContent = "";

    public String newsIcon = "";

    public String newsPoint = "";

    public String sorceIcon = "";

    public Action action = null;

    public void writeTo(JceOutputStream _os)
    {
        // The actor is written without a null check, matching readFrom, which requires tag 0.
        _os.write(actor, 0);
        if (null != newsContent)
        {
            _os.write(newsContent, 1);
        }
        if (null != newsIcon)
        {
            _os.write(newsIcon, 2);
        }
        if (null != newsPoint)
        {
            _os.write(newsPoint, 3);
        }
        if (null != sorceIcon)
        {
            _os.write(sorceIcon, 4);
        }
        if (null != action)
        {
            _os.write(action, 5);
        }
    }
    
    /**
     * Shared type templates handed to readFrom for the two struct fields; they hold no
     * per-instance data.
     */
    static ActorInfo cache_actor = new ActorInfo();
    static Action cache_action = new Action();
    public void readFrom(JceInputStream _is)
    {
        this.actor = (ActorInfo) _is.read(cache_actor, 0, true);
        this.newsContent = _is.readString(1, false);
        this.newsIcon = _is.readString(2, false);
        this.newsPoint = _is.readString(3, false);
        this.sorceIcon = _is.readString(4, false);
        this.action = (Action) _is.read(cache_action, 5, false);
    }
}

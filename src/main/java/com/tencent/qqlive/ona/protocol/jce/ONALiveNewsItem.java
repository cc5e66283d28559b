/*
 * Holds one news item with content, icons, a title, an action and a poster, and serialises it
 * under JCE tags 0 to 6. The content at tag 0 is written without a null check and required by
 * readFrom; tags 1 to 6 are optional and are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveNewsItem extends JceStruct
{
    public ONALiveNewsItem()
    {
    }
    public ONALiveNewsItem(String newsContent, String newsIcon, String newsPoint, String title, String sorceIcon, Action action, Poster poster)
    {
        this.newsContent = newsContent;
        this.newsIcon = newsIcon;
        this.newsPoint = newsPoint;
        this.title = title;
        this.sorceIcon = sorceIcon;
        this.action = action;
        this.poster = poster;
    }
    public String newsContent = "";

    public String newsIcon = "";

    public String newsPoint = "";

    public String title = "";

    public String sorceIcon = "";

    public Action action = null;

    public Poster poster = null;

    public void writeTo(JceOutputStream _os)
    {
        // Unlike the later fields, this one has no null check, matching the required read of tag
        // 0.
        _os.write(newsContent, 0);
        if (null != newsIcon)
        {
            _os.write(newsIcon, 1);
        }
        if (null != newsPoint)
        {
            _os.write(newsPoint, 2);
        }
        if (null != title)
        {
            _os.write(title, 3);
        }
        if (null != sorceIcon)
        {
            _os.write(sorceIcon, 4);
        }
        if (null != action)
        {
            _os.write(action, 5);
        }
        if (null != poster)
        {
            _os.write(poster, 6);
        }
    }
    
    /**
     * Shared templates for tags 5 and 6, used only to tell readFrom which struct types to decode.
     */
    static Action cache_action = new Action();
    static Poster cache_poster = new Poster();
    /**
     * Reads tags in the same order writeTo wrote them; only tag 0 is mandatory.
     */
    public void readFrom(JceInputStream _is)
    {
        this.newsContent = _is.readString(0, true);
        this.newsIcon = _is.readString(1, false);
        this.newsPoint = _is.readString(2, false);
        this.title = _is.readString(3, false);
        this.sorceIcon = _is.readString(4, false);
        this.action = (Action) _is.read(cache_action, 5, false);
        this.poster = (Poster) _is.read(cache_poster, 6, false);
    }
}

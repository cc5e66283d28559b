/*
 * Holds one recommended video entry and moves it to and from the JCE tagged binary format.
 * readFrom fills each field from tags 0 to 8, and writeTo emits the same tags, so the two methods
 * must keep identical tag numbers and types. Only tag 0 (pid) is marked required on read; the rest
 * are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedRecommenVideoData extends JceStruct
{

    public RelatedRecommenVideoData()
    {
        pid = "";
        vid = "";
        streamId = "";
        poster = null;
        action = null;
        startTime = 0L;
        endTime = 0L;
        praiseCnt = 0L;
        streamStyle = 0;
    }

    public RelatedRecommenVideoData(String pid, String vid, String streamId, Poster poster, Action action, long startTime, long endTime, 
            long praiseCnt, int streamStyle)
    {
        this.pid = pid;
        this.vid = vid;
        this.streamId = streamId;
        this.poster = poster;
        this.action = action;
        this.startTime = startTime;
        this.endTime = endTime;
        this.praiseCnt = praiseCnt;
        this.streamStyle = streamStyle;
    }

    public void readFrom(JceInputStream inputStream)
    {
        pid = inputStream.readString(0, true);
        vid = inputStream.readString(1, false);
        streamId = inputStream.readString(2, false);
        // cache_poster and cache_action are shared static prototypes that tell the stream which
        // struct type to build for tags 3 and 4; they are not the values stored.
        poster = (Poster)inputStream.read(cache_poster, 3, false);
        action = (Action)inputStream.read(cache_action, 4, false);
        // Each optional primitive passes its current value as the fallback, so on a
        // default-constructed object a missing tag from 5 to 8 leaves the field at 0.
        startTime = inputStream.read(startTime, 5, false);
        endTime = inputStream.read(endTime, 6, false);
        praiseCnt = inputStream.read(praiseCnt, 7, false);
        streamStyle = inputStream.read(streamStyle, 8, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // pid is written with no null check, so it must be set before writeTo, while the string
        // and object fields on tags 1 to 4 are skipped when null.
        outputStream.write(pid, 0);
        if(vid != null)
            outputStream.write(vid, 1);
        if(streamId != null)
            outputStream.write(streamId, 2);
        if(poster != null)
            outputStream.write(poster, 3);
        if(action != null)
            outputStream.write(action, 4);
        outputStream.write(startTime, 5);
        outputStream.write(endTime, 6);
        outputStream.write(praiseCnt, 7);
        outputStream.write(streamStyle, 8);
    }

    public Action action;
    public long endTime;
    public Poster poster;
    public long praiseCnt;
    public String pid;
    public long startTime;
    public String streamId;
    public int streamStyle;
    public String vid;
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();

}

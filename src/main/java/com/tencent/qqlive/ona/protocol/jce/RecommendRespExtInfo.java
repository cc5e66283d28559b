/*
 * Encodes response paging details: a long timeout, a refresh message, an int historyReadFlag, a
 * refresh context and a tips colour string, under tags 0 to 4. Primitives are always written, and
 * strings only when non-null. readFrom treats every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class RecommendRespExtInfo extends com.qq.taf.jce.JceStruct
{
    public RecommendRespExtInfo()
    {
        // timeout is a long, so it uses the long overloads of write and read under tag 0.
        timeout = 0L;
        refreshWording = "";
        historyReadFlag = 0;
        refreshContext = "";
        tipsIconColor = "";
    }

    public RecommendRespExtInfo(long timeout, String refreshWording, int historyReadFlag, String refreshContext, 
            String tipsIconColor)
    {
        this.timeout = 0L;
        this.refreshWording = "";
        this.historyReadFlag = 0;
        this.refreshContext = "";
        this.tipsIconColor = "";
        this.timeout = timeout;
        this.refreshWording = refreshWording;
        this.historyReadFlag = historyReadFlag;
        this.refreshContext = refreshContext;
        this.tipsIconColor = tipsIconColor;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // The two primitive fields, timeout and historyReadFlag at tags 0 and 2, are sent
        // unconditionally. The three strings in between and after are each guarded.
        jceoutputstream.write(timeout, 0);
        if(refreshWording != null)
            jceoutputstream.write(refreshWording, 1);
        jceoutputstream.write(historyReadFlag, 2);
        if(refreshContext != null)
            jceoutputstream.write(refreshContext, 3);
        if(tipsIconColor != null)
            jceoutputstream.write(tipsIconColor, 4);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Missing primitive tags keep the current values, which are 0 after the no-argument
        // constructor.
        timeout = jceinputstream.read(timeout, 0, false);
        refreshWording = jceinputstream.readString(1, false);
        historyReadFlag = jceinputstream.read(historyReadFlag, 2, false);
        refreshContext = jceinputstream.readString(3, false);
        tipsIconColor = jceinputstream.readString(4, false);
    }

    public long timeout;
    public String refreshWording;
    public int historyReadFlag;
    public String refreshContext;
    public String tipsIconColor;
}

/*
 * Serializes one rank broadcast entry: an ActorInfo, a DokiRankInfo, border colour strings, two
 * report strings and an ActionBarInfo. writeTo and readFrom use tags 0 to 5 in the same order. The
 * first two tags are required; the rest are optional and skipped when null. The static cache
 * objects are templates that readFrom passes so the stream reader knows which type to decode for
 * each nested field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class RankBroadcastItem extends com.qq.taf.jce.JceStruct
{
    public RankBroadcastItem()
    {
        actor = null;
        rankInfo = null;
        actorBorderColors = null;
        reportKey = "";
        reportParams = "";
        actionBar = null;
    }

    public RankBroadcastItem(ActorInfo actor, DokiRankInfo rankInfo, ArrayList<String> actorBorderColors, String reportKey, 
            String reportParams, ActionBarInfo actionBar)
    {
        // Each default is replaced by the matching argument, so passing null for any field stores
        // null.
        this.actor = null;
        this.rankInfo = null;
        this.actorBorderColors = null;
        this.reportKey = "";
        this.reportParams = "";
        this.actionBar = null;
        this.actor = actor;
        this.rankInfo = rankInfo;
        this.actorBorderColors = actorBorderColors;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.actionBar = actionBar;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // actor and rankInfo are written with no null guard because tags 0 and 1 are required when
        // read back.
        jceoutputstream.write(actor, 0);
        jceoutputstream.write(rankInfo, 1);
        // Each optional field below is left out of the stream when null, and readFrom then reads
        // that tag as optional.
        if(actorBorderColors != null)
            jceoutputstream.write(actorBorderColors, 2);
        if(reportKey != null)
            jceoutputstream.write(reportKey, 3);
        if(reportParams != null)
            jceoutputstream.write(reportParams, 4);
        if(actionBar != null)
            jceoutputstream.write(actionBar, 5);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Decoding order follows tag order 0 to 5. Each nested struct is built from its cache
        // template, not stored into it.
        actor = (ActorInfo)jceinputstream.read(cache_actor, 0, true);
        rankInfo = (DokiRankInfo)jceinputstream.read(cache_rankInfo, 1, true);
        actorBorderColors = (ArrayList)jceinputstream.read(cache_actorBorderColors, 2, false);
        reportKey = jceinputstream.readString(3, false);
        reportParams = jceinputstream.readString(4, false);
        actionBar = (ActionBarInfo)jceinputstream.read(cache_actionBar, 5, false);
    }

    public ActorInfo actor;
    public DokiRankInfo rankInfo;
    public ArrayList<String> actorBorderColors;
    public String reportKey;
    public String reportParams;
    public ActionBarInfo actionBar;
    static ActorInfo cache_actor = new ActorInfo();
    static DokiRankInfo cache_rankInfo = new DokiRankInfo();
    static ArrayList<String> cache_actorBorderColors = new ArrayList<>();
    static ActionBarInfo cache_actionBar;

    /**
     * The empty string marks the element type of the colour list. cache_actionBar is created here
     * instead of at its declaration, but either way it exists before any readFrom call.
     */
    static 
    {
        cache_actorBorderColors.add("");
        cache_actionBar = new ActionBarInfo();
    }
}

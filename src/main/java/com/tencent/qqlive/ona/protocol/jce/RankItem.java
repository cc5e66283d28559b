/*
 * Encodes a ranking row with a title, a position string, mark labels, an int changeOrder and an
 * Action, under tags 0 to 4. Only title is required on read. position, markLabelList and action
 * are skipped when null, while changeOrder, a primitive, is always written. The static templates
 * tell readFrom the types of the list elements and the Action.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class RankItem extends com.qq.taf.jce.JceStruct
{
    public RankItem()
    {
        title = "";
        position = "";
        markLabelList = null;
        changeOrder = 0;
        action = null;
    }

    public RankItem(String title, String position, ArrayList<MarkLabel> markLabelList, int changeOrder, Action action)
    {
        // Defaults are overwritten by the arguments right away; null arguments stay null.
        this.title = "";
        this.position = "";
        this.markLabelList = null;
        this.changeOrder = 0;
        this.action = null;
        this.title = title;
        this.position = position;
        this.markLabelList = markLabelList;
        this.changeOrder = changeOrder;
        this.action = action;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(title, 0);
        if(position != null)
            jceoutputstream.write(position, 1);
        if(markLabelList != null)
            jceoutputstream.write(markLabelList, 2);
        // changeOrder is always emitted, and readFrom keeps its current value (0 by default) if
        // tag 3 is missing.
        jceoutputstream.write(changeOrder, 3);
        if(action != null)
            jceoutputstream.write(action, 4);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // Tag 0 is required, which matches title being written without a null check.
        title = jceinputstream.readString(0, true);
        position = jceinputstream.readString(1, false);
        markLabelList = (ArrayList)jceinputstream.read(cache_markLabelList, 2, false);
        changeOrder = jceinputstream.read(changeOrder, 3, false);
        action = (Action)jceinputstream.read(cache_action, 4, false);
    }

    public String title;
    public String position;
    public ArrayList<MarkLabel> markLabelList;
    public int changeOrder;
    public Action action;
    static ArrayList<MarkLabel> cache_markLabelList;
    static Action cache_action;

    static 
    {
        // One MarkLabel in the template list lets the reader know the element type of
        // markLabelList.
        cache_markLabelList = new ArrayList<>();
        com.tencent.qqlive.ona.protocol.jce.MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
        cache_action = new Action();
    }
}

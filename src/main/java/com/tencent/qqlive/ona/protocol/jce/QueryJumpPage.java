/*
 * Wraps a single optional Action under tag 0. It is skipped on write when null, and read as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class QueryJumpPage extends com.qq.taf.jce.JceStruct
{
    public QueryJumpPage()
    {
        action = null;
    }

    public QueryJumpPage(Action action)
    {
        this.action = null;
        this.action = action;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        if(action != null)
            jceoutputstream.write(action, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // cache_action is a shared template telling the reader to decode an Action; the field
        // takes whatever read returns.
        action = (Action)jceinputstream.read(cache_action, 0, false);
    }

    public Action action;
    static Action cache_action = new Action();

}

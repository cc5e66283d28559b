/*
 * Groups four optional ActionBarInfo values under tags 0 to 3 as a JCE struct. Each is read with
 * its own static prototype, and writeTo emits only the bars that are non-null, so a struct with
 * all four null writes no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowActionBarsInfo extends JceStruct
{
    /**
     * One prototype per bar, created in the static block; the stream uses each to learn the struct
     * type to decode for its tag.
     */
    static ActionBarInfo cache_dokiBar;
    static ActionBarInfo cache_fansBar;
    static ActionBarInfo cache_favoratesBar;
    static ActionBarInfo cache_followBar;
    public ActionBarInfo dokiBar;
    public ActionBarInfo fansBar;
    public ActionBarInfo favoratesBar;
    public ActionBarInfo followBar;

    public FollowActionBarsInfo()
    {
        this.dokiBar = null;
        this.followBar = null;
        this.fansBar = null;
        this.favoratesBar = null;
    }

    /**
     * Parameter order follows the tag numbers (doki 0, follow 1, fans 2, favorates 3), not the
     * order of the field declarations.
     */
    public FollowActionBarsInfo(final ActionBarInfo dokiBar, final ActionBarInfo followBar, final ActionBarInfo fansBar, final ActionBarInfo favoratesBar) {
        this.dokiBar = null;
        this.followBar = null;
        this.fansBar = null;
        this.favoratesBar = null;
        this.dokiBar = dokiBar;
        this.followBar = followBar;
        this.fansBar = fansBar;
        this.favoratesBar = favoratesBar;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.dokiBar = (ActionBarInfo)jceInputStream.read(FollowActionBarsInfo.cache_dokiBar, 0, false);
        this.followBar = (ActionBarInfo)jceInputStream.read(FollowActionBarsInfo.cache_followBar, 1, false);
        this.fansBar = (ActionBarInfo)jceInputStream.read(FollowActionBarsInfo.cache_fansBar, 2, false);
        this.favoratesBar = (ActionBarInfo)jceInputStream.read(FollowActionBarsInfo.cache_favoratesBar, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Every tag is optional on read, so each null bar is skipped rather than written.
        if (this.dokiBar != null) {
            jceOutputStream.write(this.dokiBar, 0);
        }
        if (this.followBar != null) {
            jceOutputStream.write(this.followBar, 1);
        }
        if (this.fansBar != null) {
            jceOutputStream.write(this.fansBar, 2);
        }
        if (this.favoratesBar != null) {
            jceOutputStream.write(this.favoratesBar, 3);
        }
    }

    static {
        FollowActionBarsInfo.cache_dokiBar = new ActionBarInfo();
        FollowActionBarsInfo.cache_followBar = new ActionBarInfo();
        FollowActionBarsInfo.cache_fansBar = new ActionBarInfo();
        FollowActionBarsInfo.cache_favoratesBar = new ActionBarInfo();
    }
}

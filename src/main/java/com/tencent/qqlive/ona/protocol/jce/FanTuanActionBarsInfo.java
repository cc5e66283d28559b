/*
 * Bundles up to five named action bars plus a string-keyed map of extra bars, and encodes them as
 * JCE tags 0 to 5. Every field is optional in both directions: writeTo skips nulls and readFrom
 * marks every tag as not required. An object with no bars therefore writes an empty struct and
 * still reads back. Each cache_ field is a type template for the matching read call.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FanTuanActionBarsInfo extends JceStruct {
    /**
     * These templates are built by field initializers when the class loads. The map template needs
     * an entry added, so it is filled in the static block.
     */
    static ActionBarInfo cache_rankBar = new ActionBarInfo();
    static ActionBarInfo cache_fansBar = new ActionBarInfo();
    static ActionBarInfo cache_presentBar = new ActionBarInfo();
    static ActionBarInfo cache_taskBar = new ActionBarInfo();
    static ActionBarInfo cache_updateInfoBar = new ActionBarInfo();
    static Map<String, ActionBarInfo> cache_extraBars;
    public ActionBarInfo rankBar = null;
    public ActionBarInfo fansBar = null;
    public ActionBarInfo presentBar = null;
    public ActionBarInfo taskBar = null;
    public ActionBarInfo updateInfoBar = null;
    public Map<String, ActionBarInfo> extraBars = null;

    public FanTuanActionBarsInfo() {
    }

    public FanTuanActionBarsInfo(ActionBarInfo rankBar, ActionBarInfo fansBar, ActionBarInfo presentBar, ActionBarInfo taskBar, ActionBarInfo updateInfoBar, Map<String, ActionBarInfo> extraBars) {
        this.rankBar = rankBar;
        this.fansBar = fansBar;
        this.presentBar = presentBar;
        this.taskBar = taskBar;
        this.updateInfoBar = updateInfoBar;
        this.extraBars = extraBars;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.rankBar != null) {
            jceOutputStream.write(this.rankBar, 0);
        }
        if (this.fansBar != null) {
            jceOutputStream.write(this.fansBar, 1);
        }
        if (this.presentBar != null) {
            jceOutputStream.write(this.presentBar, 2);
        }
        if (this.taskBar != null) {
            jceOutputStream.write(this.taskBar, 3);
        }
        if (this.updateInfoBar != null) {
            jceOutputStream.write(this.updateInfoBar, 4);
        }
        // Tags 0 to 5 are shared with every peer, so any new bar needs an unused tag number.
        if (this.extraBars != null) {
            jceOutputStream.write(this.extraBars, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.rankBar = (ActionBarInfo) jceInputStream.read(cache_rankBar, 0, false);
        this.fansBar = (ActionBarInfo) jceInputStream.read(cache_fansBar, 1, false);
        this.presentBar = (ActionBarInfo) jceInputStream.read(cache_presentBar, 2, false);
        this.taskBar = (ActionBarInfo) jceInputStream.read(cache_taskBar, 3, false);
        this.updateInfoBar = (ActionBarInfo) jceInputStream.read(cache_updateInfoBar, 4, false);
        this.extraBars = (Map) jceInputStream.read(cache_extraBars, 5, false);
    }

    static {
        // The map template holds one entry so the reader learns both the String key type and the
        // ActionBarInfo value type.
        cache_extraBars = new HashMap<>();
        cache_extraBars.put("", new ActionBarInfo());
    }
}

/*
 * Wraps one optional ActionBarInfo under tag 0; writeTo omits it when null, and readFrom decodes
 * it with the shared static prototype as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipDownloadRightConfig extends JceStruct
{
    /**
     * Shared by all instances and used only as the decoding template passed to the reader in
     * readFrom.
     */
    static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    public ActionBarInfo actionBarInfo = null;

    public VipDownloadRightConfig() {}

    public VipDownloadRightConfig(ActionBarInfo actionBarInfo)
    {
        this.actionBarInfo = actionBarInfo;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        if (this.actionBarInfo != null)
            out.write(this.actionBarInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.actionBarInfo = ((ActionBarInfo)in.read(cache_actionBarInfo, 0, false));
    }
}

/*
 * Wraps one optional barrage message struct at tag 0; writeTo omits it when it is null, and
 * readFrom decodes it through a shared template.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendBarrage2TVRequest extends JceStruct
{
    /**
     * Built lazily on the first readFrom and then reused by every instance as the tag 0 prototype.
     */
    static BarrageMsgData cache_stBarrageMsgData;
    public BarrageMsgData stBarrageMsgData = null;

    public SendBarrage2TVRequest()
    {
    }

    public SendBarrage2TVRequest(BarrageMsgData stBarrageMsgData)
    {
        this.stBarrageMsgData = stBarrageMsgData;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        if (null != this.stBarrageMsgData)
        {
            _os.write(this.stBarrageMsgData, 0);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        if (null == cache_stBarrageMsgData)
        {
            cache_stBarrageMsgData = new BarrageMsgData();
        }

        this.stBarrageMsgData = (BarrageMsgData) _is.read(cache_stBarrageMsgData, 0, false);
    }
}

/*
 * Frames a request as a structured head at tag 0 plus an opaque byte body at tag 1. writeTo skips
 * either part when it is null, and readFrom decodes both using shared static templates.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestCommand extends JceStruct
{
    static RequestHead cache_head;
    static byte cache_body[];
    public RequestHead head = null;
    public byte body[] = null;

    public RequestCommand()
    {
    }

    public RequestCommand(RequestHead head, byte[] body)
    {
        this.head = head;
        this.body = body;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        if (null != head)
        {
            _os.write(head, 0);
        }

        if (null != body)
        {
            _os.write(body, 1);
        }
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        if (null == cache_head)
        {
            cache_head = new RequestHead();
        }

        head = (RequestHead) _is.read(cache_head, 0, false);
        // The one-byte array is kept only as the template that tells the stream to read tag 1 as
        // bytes.
        if (null == cache_body)
        {
            cache_body = new byte[1];
            cache_body[0] = 0;
        }

        body = _is.read(cache_body, 1, false);
    }
}

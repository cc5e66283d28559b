/*
 * Frames a response as a head at tag 0 and an opaque byte body at tag 1. Null parts are not
 * written, and readFrom decodes both with lazily built shared templates.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResponseCommand extends JceStruct
{
    static ResponseHead cache_head;
    static byte cache_body[];
    public ResponseHead head = null;
    public byte body[] = null;

    public ResponseCommand()
    {
    }

    public ResponseCommand(ResponseHead head, byte[] body)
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
            cache_head = new ResponseHead();
        }

        head = (ResponseHead) _is.read(cache_head, 0, false);
        // The single zero byte only marks tag 1 as a byte array for the stream; the decoded data
        // is what lands in body.
        if (null == cache_body)
        {
            cache_body = new byte[1];
            cache_body[0] = 0;
        }

        body = _is.read(cache_body, 1, false);
    }
}

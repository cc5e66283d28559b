/*
 * Holds a sequence number, optional bound-phone info and a bind flag, serialised under tags 0, 1
 * and 2 by writeTo and read back in the same order by readFrom.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Push2TvNotify extends JceStruct
{
    /**
     * Shared template for tag 1, built on the first readFrom and reused by every instance.
     */
    static TvBindPhoneInfo cache_stTvBindPhoneInfo;
    public long seq = 0;
    public TvBindPhoneInfo stTvBindPhoneInfo = null;
    public int bindflag = 0;

    public Push2TvNotify()
    {
    }

    public Push2TvNotify(long seq, TvBindPhoneInfo stTvBindPhoneInfo, int bindflag)
    {
        this.seq = seq;
        this.stTvBindPhoneInfo = stTvBindPhoneInfo;
        this.bindflag = bindflag;
    }

    
    @Override
	public void writeTo(JceOutputStream _os)
    {
        // seq and bindflag are always written; only the nested info is skipped when it is null.
        _os.write(this.seq, 0);

        if (null != this.stTvBindPhoneInfo)
        {
            _os.write(this.stTvBindPhoneInfo, 1);
        }

        _os.write(this.bindflag, 2);
    }

    @Override
	public void readFrom(JceInputStream _is)
    {
        this.seq = _is.read(this.seq, 0, false);

        if (null == cache_stTvBindPhoneInfo)
        {
            cache_stTvBindPhoneInfo = new TvBindPhoneInfo();
        }

        this.stTvBindPhoneInfo = (TvBindPhoneInfo) _is.read(cache_stTvBindPhoneInfo, 1, false);
        this.bindflag = _is.read(this.bindflag, 2, false);
    }
}

/*
 * Response made of a common response struct at required tag 0 and an optional AccountState at tag
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetRewardFansHeadAndNumResponse extends JceStruct
{
	/**
	 * Static prototypes passed to read purely to name the struct type for each tag.
	 */
	static CommRsp cache_stCommRsp = new CommRsp();
	static AccountState cache_stIdolState = new AccountState();
	
	public CommRsp stCommRsp = null;
	public AccountState stIdolState = null;
	
	public GetRewardFansHeadAndNumResponse()
	{
	}

	public GetRewardFansHeadAndNumResponse(CommRsp stCommRsp, AccountState stIdolState)
	{
		this.stCommRsp = stCommRsp;
		this.stIdolState = stIdolState;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		// stCommRsp has no null check, matching its required read. stIdolState is skipped when
		// null, and its read of tag 1 is optional.
		_os.write(stCommRsp, 0);
		if (stIdolState != null) 
		{
			_os.write(stIdolState, 1);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		stCommRsp = (CommRsp) _is.read(cache_stCommRsp, 0, true);
		stIdolState = (AccountState) _is.read(cache_stIdolState, 1, false);
	}
}

/*
 * Response holding a return code and a list of GiftNode entries. Both JCE tags are written
 * unconditionally and both are required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GiftPolicyResponse extends JceStruct
{

	static ArrayList<GiftNode> cache_policyList;

	/**
	 * The list holds one empty GiftNode only so the reader can learn the element type of tag 1.
	 */
	static
	{
		cache_policyList = new ArrayList<GiftNode>();
		GiftNode initVar = new GiftNode();
		cache_policyList.add(initVar);
	}

	public int retcode = 0;
	public ArrayList<GiftNode> policyList = null;

	public GiftPolicyResponse()
	{
	}

	public GiftPolicyResponse(int retcode, ArrayList<GiftNode> policyList)
	{
		this.retcode = retcode;
		this.policyList = policyList;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.retcode, 0);
		_os.write(this.policyList, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		this.retcode =  _is.read(this.retcode, 0, true);
		// Tag 1 is required, so a response that lacks the list fails to decode.
		this.policyList = (ArrayList<GiftNode>) _is.read(cache_policyList, 1, true);
	}
}

/*
 * Wraps a single list of OperatorInfo entries as a JCE struct under tag 0, which is always written
 * and required when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperatorsConfigInfo extends JceStruct
{
	/**
	 * Type template for the list at tag 0, shared by all instances.
	 */
	static ArrayList<OperatorInfo> cache_operatorInfos = new ArrayList<OperatorInfo>();
	
	/**
	 * The one element added here is the entry read takes the list's element type from, so it must
	 * stay non-empty.
	 */
	static
	{
		OperatorInfo tmp = new OperatorInfo();
		cache_operatorInfos.add(tmp);
	}

	public ArrayList<OperatorInfo> operatorInfos = null;

	public OperatorsConfigInfo()
	{
	}

	public OperatorsConfigInfo(ArrayList<OperatorInfo> _operatorInfos)
	{
		this.operatorInfos = _operatorInfos;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.operatorInfos, 0);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.operatorInfos = (ArrayList<OperatorInfo>)ois.read(cache_operatorInfos, 0, true);

	}

}

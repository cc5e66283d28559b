/*
 * Carries an error code and a list of module entries in JCE tagged form, both written without null
 * checks and both required when read, so neither tag may be missing from a decoded message.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MyRelationPageResponse extends JceStruct
{
	/**
	 * Holds one LiveTabModuleInfo as the element template for decoding the list at tag 1.
	 */
	static ArrayList<LiveTabModuleInfo> cache_moduleList;

	public MyRelationPageResponse()
	{
		this.errCode = 0;
		this.moduleList = null;
	}

	public MyRelationPageResponse( int errCode, ArrayList<LiveTabModuleInfo> moduleList )
	{
		this.errCode = errCode;
		this.moduleList = moduleList;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		_os.write(moduleList, 1);
	}

	static
	{
		// 初始化成员变量moduleList
		cache_moduleList = new ArrayList<LiveTabModuleInfo>();
		LiveTabModuleInfo _var_LiveTabModuleInfo = new LiveTabModuleInfo();
		cache_moduleList.add(_var_LiveTabModuleInfo);
	}
	public int errCode;
	public ArrayList<LiveTabModuleInfo> moduleList;

	public void readFrom( JceInputStream _is )
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.moduleList = (ArrayList<LiveTabModuleInfo>)_is.read(cache_moduleList, 1, true);
	}
}

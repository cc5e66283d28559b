/*
 * Carries an error code, two lists of ServerInfo entries, a client IPv6 address string and a third
 * ServerInfo list, serialized in JCE tagged form. writeTo always writes the error code at tag 0
 * and writes tags 1 to 4 only when non-null; readFrom requires only tag 0. The three static lists
 * are filled when the class loads and serve as type templates for decoding the lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.tencent.qqlive.route.jce.ServerInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NACResponse extends JceStruct
{
	/**
	 * Each cache list holds one fresh ServerInfo; that element tells readFrom what type to build
	 * for every entry under its tag.
	 */
	static ArrayList<ServerInfo> cache_serverList;
	static ArrayList<ServerInfo> cache_serverListv6;
	static ArrayList<ServerInfo> cache_netSpeedList;

	public NACResponse()
	{
		this.errCode = 0;
		this.serverList = null;
		this.serverListv6 = null;
		this.cliIPv6 = "";
		this.netSpeedList = null;
	}

	public NACResponse( int errCode, ArrayList<ServerInfo> serverList, ArrayList<ServerInfo> serverListv6, String cliIPv6, ArrayList<ServerInfo> netSpeedList )
	{
		this.errCode = errCode;
		this.serverList = serverList;
		this.serverListv6 = serverListv6;
		this.cliIPv6 = cliIPv6;
		this.netSpeedList = netSpeedList;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		if (null != serverList)
		{
			_os.write(serverList, 1);
		}
		if (null != serverListv6)
		{
			_os.write(serverListv6, 2);
		}
		if (null != cliIPv6)
		{
			_os.write(cliIPv6, 3);
		}
		if (null != netSpeedList)
		{
			_os.write(netSpeedList, 4);
		}
	}

	static
	{
		// 初始化成员变量serverList
		cache_serverList = new ArrayList<ServerInfo>();
		ServerInfo _var_ServerInfo = new ServerInfo();
		cache_serverList.add(_var_ServerInfo);

		// 初始化成员变量serverListv6
		cache_serverListv6 = new ArrayList<ServerInfo>();
		ServerInfo _var_ServerInfov6 = new ServerInfo();
		cache_serverListv6.add(_var_ServerInfov6);

		// 初始化成员变量netSpeedList
		cache_netSpeedList = new ArrayList<ServerInfo>();
		ServerInfo _var_NetSpeedInfo = new ServerInfo();
		cache_netSpeedList.add(_var_NetSpeedInfo);
	}
	public int errCode;
	public ArrayList<ServerInfo> serverList;
	public ArrayList<ServerInfo> serverListv6;
	public String cliIPv6;
	public ArrayList<ServerInfo> netSpeedList;

	public void readFrom( JceInputStream _is )
	{
		// Tag 0 is the only required one; the fallback argument is the current errCode, which a
		// default-constructed response holds at 0.
		this.errCode = _is.read(this.errCode, 0, true);
		this.serverList = (ArrayList<ServerInfo>)_is.read(cache_serverList, 1, false);
		this.serverListv6 = (ArrayList<ServerInfo>)_is.read(cache_serverListv6, 2, false);
		this.cliIPv6 = _is.readString(3, false);
		this.netSpeedList = (ArrayList<ServerInfo>)_is.read(cache_netSpeedList, 4, false);
	}
}

/*
 * Response carrying a result code and a message at required tags 0 and 1, plus optional session
 * info at tag 2 and an optional user list at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSessionUsersResponse extends JceStruct
{
	/**
	 * Two static prototypes: one struct for tag 2, and a one-element list whose UserInfo entry
	 * marks the element type for tag 3.
	 */
	static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();
	static ArrayList<UserInfo> cache_users = new ArrayList<UserInfo>();
	static 
	{
		UserInfo _tmp_EleCache_users;
		_tmp_EleCache_users = new UserInfo();
		cache_users.add(_tmp_EleCache_users);
	}
	
	public int errCode = 0;
	public String errMsg = "";
	public SessionPublicInfo publicInfo = null;
	public ArrayList<UserInfo> users = null;
	
	public GetSessionUsersResponse()
	{
	}

	public GetSessionUsersResponse(int errCode, String errMsg, SessionPublicInfo publicInfo, ArrayList<UserInfo> users)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.publicInfo = publicInfo;
		this.users = users;
	}
	
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(errCode, 0);
		// errMsg has no null check, so it must be set, matching its required read.
		_os.write(errMsg, 1);
		// Each optional part is written only when non-null, relying on the non-required reads of
		// tags 2 and 3 to accept the gap.
		if (publicInfo != null) 
		{
			_os.write(publicInfo, 2);
		}
		if (users != null) 
		{
			_os.write(users, 3);
		}
	}
	
	public void readFrom(JceInputStream _is)
	{
		errCode = _is.read(errCode, 0, true);
		errMsg = _is.readString(1, true);
		publicInfo = (SessionPublicInfo) _is.read(cache_publicInfo, 2, false);
		users = (ArrayList<UserInfo>) _is.read(cache_users, 3, false);	
	}
}

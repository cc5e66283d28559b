/*
 * Carries the public description of a session (its session info, creator, creation time, name,
 * picture, description, message key, counts, share item and guest-share flag) and converts it to
 * and from the Jce tagged binary format. writeTo emits fields in tag order 0 to 10, and readFrom
 * reads the same tags back, so the tag numbers in the two methods must stay paired. Only tag 0 is
 * required on read; every other tag is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SessionPublicInfo extends JceStruct
{
	/**
	 * Templates passed to the stream so it knows which struct type to decode for tags 0, 1 and 8;
	 * they are static, so every instance shares them.
	 */
	static SessionInfo cache_sessionInfo = new SessionInfo();
	static UserInfo cache_creator = new UserInfo();
	static ShareItem cache_shareItem = new ShareItem();
	public SessionInfo sessionInfo;
	public UserInfo creator;
	public long createTime;
	public String sessionName;
	public String sessionPic;
	public String description;
	public String msgKey;
	public int userCount;
	public ShareItem shareItem;
	public int userNumber;
	public int canGuestShare;
	public SessionPublicInfo()
	{
		this.sessionInfo = null;
		this.creator = null;
		this.createTime = 0;
		this.sessionName = "";
		this.sessionPic = "";
		this.description = "";
		this.msgKey = "";
		this.userCount = 0;
		this.shareItem = null;
		this.userNumber = 0;
		this.canGuestShare = 0;
	}
	public SessionPublicInfo(SessionInfo sessionInfo, UserInfo creator, long createTime, String sessionName, String sessionPic, String description, String msgKey, int userCount, ShareItem shareItem, int userNumber, int canGuestShare)
	{
		// Defaults are set first and then overwritten by the arguments, so a null argument leaves
		// that field null rather than at its default.
		this.sessionInfo = null;
		this.creator = null;
		this.createTime = 0;
		this.sessionName = "";
		this.sessionPic = "";
		this.description = "";
		this.msgKey = "";
		this.userCount = 0;
		this.shareItem = null;
		this.userNumber = 0;
		this.canGuestShare = 0;
		this.sessionInfo = sessionInfo;
		this.creator = creator;
		this.createTime = createTime;
		this.sessionName = sessionName;
		this.sessionPic = sessionPic;
		this.description = description;
		this.msgKey = msgKey;
		this.userCount = userCount;
		this.shareItem = shareItem;
		this.userNumber = userNumber;
		this.canGuestShare = canGuestShare;
	}
	public void writeTo(JceOutputStream _os)
	{
		// Tag 0 is written without a null check, matching readFrom, where tag 0 is the only
		// required field.
		_os.write(this.sessionInfo, 0);
		// Null object and string fields are skipped, so their tags are simply absent from the
		// output; primitive fields are always written.
		if(this.creator != null)
		{
			_os.write(this.creator, 1);
		}
		_os.write(this.createTime, 2);
		if(this.sessionName != null)
		{
			_os.write(this.sessionName, 3);
		}
		if(this.sessionPic != null)
		{
			_os.write(this.sessionPic, 4);
		}
		if(this.description != null)
		{
			_os.write(this.description, 5);
		}
		if(this.msgKey != null)
		{
			_os.write(this.msgKey, 6);
		}
		_os.write(this.userCount, 7);
		if(this.shareItem != null)
		{
			_os.write(this.shareItem, 8);
		}
		_os.write(this.userNumber, 9);
		_os.write(this.canGuestShare, 10);
	}
	public void readFrom(JceInputStream _is)
	{
		this.sessionInfo = (SessionInfo)_is.read(cache_sessionInfo, 0, true);
		this.creator = (UserInfo)_is.read(cache_creator, 1, false);
		// Numeric reads pass the current field value as the fallback, so an absent optional tag
		// leaves the field as it was; for example, userCount stays 0 on a fresh instance.
		this.createTime = _is.read(this.createTime, 2, false);
		this.sessionName = _is.readString(3, false);
		this.sessionPic = _is.readString(4, false);
		this.description = _is.readString(5, false);
		this.msgKey = _is.readString(6, false);
		this.userCount = _is.read(this.userCount, 7, false);
		this.shareItem = (ShareItem)_is.read(cache_shareItem, 8, false);
		this.userNumber = _is.read(this.userNumber, 9, false);
		this.canGuestShare = _is.read(this.canGuestShare, 10, false);
	}
}

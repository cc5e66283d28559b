/*
 * Carries a video list row with its layout, paging and reporting fields as a JCE struct. writeTo
 * puts each field under a numeric tag from 1 to 15, with no tag 0, and readFrom reads the same
 * tags back in the same ascending order, so the two methods must change together. The static
 * cache_ objects act only as type samples for decoding the nested list and structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoCinema extends JceStruct
{
	/**
	 * Sample list with one element; readFrom hands it to the stream so the decoder knows to build
	 * PersonalizeVideoItem elements.
	 */
	static ArrayList<PersonalizeVideoItem> cache_itemList;
	static ONAUserPosterTitle cache_userPosterTitle;
	static ONASplitLine cache_spliteLine;
	
	public ArrayList<PersonalizeVideoItem> itemList = null;
	public int type = 0;
	public int pageSize = 0;
	public String version = "";
	public String updateText = "";
	public ONAUserPosterTitle userPosterTitle = null;
	public ONASplitLine spliteLine = null;
	public String positionId = "";
	public String loginType = "";
	public String userId = "";
	public int showType = 0;
	public int viewType = 0;
	public int viewCount = 0;
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAVideoCinema()
	{
	}
	
	public ONAVideoCinema(ArrayList<PersonalizeVideoItem> itemList, int type, int pageSize, String version, String updateText, ONAUserPosterTitle userPosterTitle, ONASplitLine spliteLine, String positionId, String loginType, String userId, int showType, int viewType, int viewCount, String reportKey, String reportParams)
	{
		this.itemList = itemList;
		this.type = type;
		this.pageSize = pageSize;
		this.version = version;
		this.updateText = updateText;
		this.userPosterTitle = userPosterTitle;
		this.spliteLine = spliteLine;
		this.positionId = positionId;
		this.loginType = loginType;
		this.userId = userId;
		this.showType = showType;
		this.viewType = viewType;
		this.viewCount = viewCount;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}
	
	/**
	 * The list and the five int fields are written unconditionally; each string or struct is
	 * skipped when null, so a null field is simply absent from the stream.
	 */
	public void writeTo(JceOutputStream _os)
	{
		// No null check here because tag 1 is the one field readFrom requires.
		_os.write(itemList, 1);
		_os.write(type, 2);
		_os.write(pageSize, 3);
		if ( version != null )
			_os.write(version, 4);
		if ( updateText != null )
			_os.write(updateText, 5);
		if ( userPosterTitle != null )
			_os.write(userPosterTitle, 6);
		if ( spliteLine != null )
			_os.write(spliteLine, 7);
		if ( positionId != null )
			_os.write(positionId, 8);
		if ( loginType != null )
			_os.write(loginType, 9);
		if ( userId != null )
			_os.write(userId, 10);
		_os.write(showType, 11);
		_os.write(viewType, 12);
		_os.write(viewCount, 13);
		if ( reportKey != null )
			_os.write(reportKey, 14);
		if ( reportParams != null )
			_os.write(reportParams, 15);
	}
	
	public void readFrom(JceInputStream _is)
	{
		// The true flag makes tag 1 required; every other tag in this method is read as optional.
		itemList = (ArrayList<PersonalizeVideoItem>)_is.read(cache_itemList, 1, true);
		// An int passes its current value as the default, so a stream without tag 2 leaves type
		// unchanged, e.g. 0 on a fresh object.
		type = _is.read(type, 2, false);
		pageSize = _is.read(pageSize, 3, false);
		version = _is.readString(4, false);
		updateText = _is.readString(5, false);
		userPosterTitle = (ONAUserPosterTitle)_is.read(cache_userPosterTitle, 6, false);
		spliteLine = (ONASplitLine)_is.read(cache_spliteLine, 7, false);
		positionId = _is.readString(8, false);
		loginType = _is.readString(9, false);
		userId = _is.readString(10, false);
		showType = _is.read(showType, 11, false);
		viewType = _is.read(viewType, 12, false);
		viewCount = _is.read(viewCount, 13, false);
		reportKey = _is.readString(14, false);
		reportParams = _is.readString(15, false);
	}
	
	static 
	{
		cache_itemList = new ArrayList<PersonalizeVideoItem>();
		PersonalizeVideoItem item = new PersonalizeVideoItem();
		cache_itemList.add(item);
		cache_userPosterTitle = new ONAUserPosterTitle();
		cache_spliteLine = new ONASplitLine();
	}
}

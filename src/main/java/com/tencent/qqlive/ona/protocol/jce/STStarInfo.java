/*
 * Holds a star-status flag and six strings as JCE tags 0 to 6: nick, head, three ids and an extra
 * data key. Only the flag is required when decoding; each string is optional both when writing and
 * when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STStarInfo extends JceStruct {
	
	public boolean bIsStar;
	public String strNick;
	public String strHead;
	public String strStarId;
	public String strFtId;
	public String strTargetId;
	public String extDataKey;
	
	public STStarInfo()
	{
		bIsStar = false;
		strNick = "";
		strHead = "";
		strStarId = "";
		strFtId = "";
		strTargetId = "";
		extDataKey = "";
	}

	public STStarInfo(boolean bIsStar, String strNick, String strHead , String strStarId , String strFtId , String strTargetId , String extDataKey )
	{
		this.bIsStar = bIsStar;
		this.strNick = strNick;
		this.strHead = strHead;
		this.strStarId = strStarId;
		this.strFtId = strFtId;
		this.strTargetId = strTargetId;
		this.extDataKey = extDataKey;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(bIsStar, 0);
		
		// Each null string is skipped. readFrom then gives null for that tag, not the empty string
		// the default constructor uses.
		if(null != strNick){
			_os.write(strNick, 1);
		}
		
		if(null != strHead){
			_os.write(strHead, 2);
		}
		
		if(null != strStarId){
			_os.write(strStarId, 3);
		}
		
		if(null != strFtId){
			_os.write(strFtId, 4);
		}
		
		if(null != strTargetId){
			_os.write(strTargetId, 5);
		}
		
		if(null != extDataKey){
			_os.write(extDataKey, 6);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		bIsStar = _is.read(bIsStar, 0, true);
		// Strings must be read in ascending tag order, the same order writeTo emits, because the
		// stream moves forward to each tag.
		strNick = _is.readString(1, false);
		strHead = _is.readString(2, false);
		strStarId = _is.readString(3, false);
		strFtId = _is.readString(4, false);
		strTargetId = _is.readString(5, false);
		extDataKey = _is.readString(6, false);
	}
}

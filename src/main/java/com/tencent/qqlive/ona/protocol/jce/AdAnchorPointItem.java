/*
 * JCE struct describing an anchor point: an id, a time, a replace flag, a data key, and a range
 * made of begin, end and type, at tags 0 to 6. Every tag is optional on read. The two strings are
 * read without a fallback argument, while the int and boolean reads pass the current field values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorPointItem extends JceStruct {
	
	public String anchorId = "";
	public int anchorTime = 0;
	public boolean needReplace = false;
	public String dataKey = ""; 
	public int rangeBegin = 0;
	public int rangeEnd = 0;
	public int rangeType = 0;

	public void readFrom(JceInputStream stream) {
		anchorId = stream.readString(0, false);
		anchorTime = stream.read(anchorTime, 1, false);
		needReplace = stream.read(needReplace, 2, false);
		dataKey = stream.readString(3, false);
		rangeBegin = stream.read(rangeBegin, 4, false);
		rangeEnd = stream.read(rangeEnd, 5, false);
		rangeType = stream.read(rangeType, 6, false);
	}

	/**
	 * Only the two strings are null-checked; the five primitive fields are written every time.
	 */
	public void writeTo(JceOutputStream stream) {
		if (anchorId != null) {
			stream.write(anchorId, 0);
		}
		stream.write(anchorTime, 1);
		stream.write(needReplace, 2);
		if (dataKey != null) {
			stream.write(dataKey, 3);
		}
		stream.write(rangeBegin, 4);
		stream.write(rangeEnd, 5);
		stream.write(rangeType, 6);
	}
	
	

	public AdAnchorPointItem(){

	}
	
	public AdAnchorPointItem( String anchorId, int anchorTime, boolean needReplace, String dataKey, int rangeBegin, int rangeEnd, int rangeType){
		
		this.anchorId = anchorId;
		this.anchorTime = anchorTime;
		this.needReplace = needReplace;
		this.dataKey = dataKey;
		this.rangeBegin = rangeBegin;
		this.rangeEnd = rangeEnd;
		this.rangeType = rangeType;
	}
}

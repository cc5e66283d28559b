/*
 * Wraps a single datekey string as a JCE struct: writeTo puts it under tag 0, and readFrom
 * requires that tag when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperQueryRequest extends JceStruct{
	
	public String datekey = "";
	
	public WallPaperQueryRequest() {
		
	}
	
	public WallPaperQueryRequest(String datekey) {
		this.datekey = datekey;
	}
	
	public void writeTo(JceOutputStream jos) {
		jos.write(datekey, 0);
	}
	
	public void readFrom(JceInputStream jis) {
		datekey = jis.readString(0, true);
	}
}

/*
 * JCE struct carrying a single integer play duration at tag 0; the tag is optional on read and
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorCommonInfo extends JceStruct {
	
	public int playDuration = 0;

	public void readFrom(JceInputStream stream) {
		// Passes the current value, 0 by default, as the fallback when tag 0 is missing.
		this.playDuration = stream.read(this.playDuration, 0,
				false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.playDuration, 0);
	}

	public AdAnchorCommonInfo(){
		
	}
	
	public AdAnchorCommonInfo( int playDuration){
		this.playDuration = playDuration;
	}
}

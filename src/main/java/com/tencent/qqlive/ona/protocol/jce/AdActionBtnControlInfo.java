/*
 * JCE struct that says whether an ad action button is shown, how long to delay showing it, and
 * which title object goes with it, at tags 0, 1 and 2. readFrom treats all three tags as optional,
 * and the two primitive reads pass the current field value as the fallback. writeTo always writes
 * tags 0 and 1 but leaves out tag 2 when titleInfo is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdActionBtnControlInfo extends JceStruct {
	
	/**
	 * Static prototype passed to read so the stream knows which struct type to decode at tag 2; it
	 * is never assigned to an instance field.
	 */
	static AdInsideVideoTitle cache_titleInfo = new AdInsideVideoTitle();
	public boolean showActionBtn = false;
	public int showActionBtnDelayTime = 0;
	public AdInsideVideoTitle titleInfo = null;

	public void readFrom(JceInputStream stream) {
		this.showActionBtn = stream.read(this.showActionBtn, 0,
				false);
		this.showActionBtnDelayTime = stream.read(
				this.showActionBtnDelayTime, 1, false);
		this.titleInfo = (AdInsideVideoTitle) stream.read(
				cache_titleInfo, 2, false);
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.showActionBtn, 0);
		stream.write(this.showActionBtnDelayTime, 1);
		if (this.titleInfo != null) {
			stream.write(this.titleInfo, 2);
		}
	}
	
	public AdActionBtnControlInfo(){
		
	}
	
	public AdActionBtnControlInfo( boolean showActionBtn, int showActionBtnDelayTime, AdInsideVideoTitle titleInfo){
		this.showActionBtn = showActionBtn;
		this.showActionBtnDelayTime = showActionBtnDelayTime;
		this.titleInfo = titleInfo;
	}
}

/*
 * JCE struct holding an ad action button's icon, tips text and highlight delay at tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdActionButton extends JceStruct {
	
	public String icon = "";
	public String tips = "";
	/**
	 * Defaults to -1, which readFrom passes as the fallback when tag 2 is absent.
	 */
	public int highlightDelay = -1;

	public void readFrom(JceInputStream stream) {
		icon = stream.readString(0, false);
		tips = stream.readString(1, false);
		highlightDelay = stream.read(highlightDelay, 2, false);
	}

	/**
	 * Null strings are skipped, so a reader sees their tags as absent; the delay is always
	 * written.
	 */
	public void writeTo(JceOutputStream stream) {
		if (icon != null) {
			stream.write(icon, 0);
		}
		if (tips != null) {
			stream.write(tips, 1);
		}
		stream.write(highlightDelay, 2);
	}

	public AdActionButton(){

	}
	
	public AdActionButton( String icon, String tips, int highlightDelay){
		this.icon = icon;
		this.tips = tips;
		this.highlightDelay = highlightDelay;
	}
}

/*
 * Holds a share title, two keys and a uiType and encodes them as JCE tags 1 to 4, with no tag 0 in
 * use.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *  分享相关协议
 */
public final class ONADetailsVideoCircleShare extends JceStruct {
	

	public String shareTitle = "";


	public String readKey = "";


	public String writeKey = "";

	public byte uiType = 0;

	public ONADetailsVideoCircleShare() {
	}

	public ONADetailsVideoCircleShare(String shareTitle, String readKey, String writeKey, byte uiType) {
		this.shareTitle = shareTitle;
		this.readKey = readKey;
		this.writeKey = writeKey;
		this.uiType = uiType;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(shareTitle, 1);
		jceOutputStream.write(readKey, 2);
		jceOutputStream.write(writeKey, 3);
		jceOutputStream.write(uiType, 4);
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// The three strings are required on read and are always written, unlike the optional
		// strings in the other structs here. uiType is optional and keeps its current value when
		// tag 4 is missing.
		shareTitle = jceInputStream.readString(1, true);
		readKey = jceInputStream.readString(2, true);
		writeKey = jceInputStream.readString(3, true);
		uiType = jceInputStream.read(uiType, 4, false);
	}


}

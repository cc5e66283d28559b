/*
 * Carries a dataKey and an optional Action and encodes them as JCE tags 0 and 1. readFrom requires
 * tag 0, while action is written only when non-null and is read back as optional through the
 * static prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsIntroduction extends JceStruct {
	static Action cache_action;
	

	public String dataKey = "";


	public Action action = null;


	public ONADetailsIntroduction() {
	}

	public ONADetailsIntroduction(String dataKey, Action action) {
		this.dataKey = dataKey;
		this.action = action;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(dataKey, 0);
		if (action != null) {
			jceOutputStream.write(action, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		dataKey = jceInputStream.readString(0, true);
		action = (Action) jceInputStream.read(cache_action, 1, false);
	}

	static
	{
		cache_action = new Action();
	}


}

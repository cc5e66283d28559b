/*
 * Request carrying a channel id, an optional key string and a boolean flag on JCE tags 0 to 2.
 * channelId is required: writeTo writes it with no null check and readFrom fails if tag 0 is
 * absent. searchDataKey is skipped when null, and debugMod is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoiceSearchRecommendWordsRequest extends JceStruct
{
	public String channelId;
	public String searchDataKey;
	public boolean debugMod;
	
	public GetVoiceSearchRecommendWordsRequest()
	{
		this.channelId = "";
		this.searchDataKey = "";
		this.debugMod = false;
	}
	
	public GetVoiceSearchRecommendWordsRequest(final String channelId, final String searchDataKey, final boolean debugMod)
	{
		this.channelId = "";
		this.searchDataKey = "";
		this.debugMod = false;
		this.channelId = channelId;
		this.searchDataKey = searchDataKey;
		this.debugMod = debugMod;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.channelId, 0);
		if (this.searchDataKey != null)
		{
			jceOutputStream.write(this.searchDataKey, 1);
		}
		jceOutputStream.write(this.debugMod, 2);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.channelId = jceInputStream.readString(0, true);
		this.searchDataKey = jceInputStream.readString(1, false);
		// debugMod keeps its current value when tag 2 is missing, which is false for a freshly
		// constructed request.
		this.debugMod = jceInputStream.read(this.debugMod, 2, false);
	}
}

/*
 * Response carrying an error code, a message, a list of strings and three more strings on JCE tags
 * 0 to 5. Only errCode is always written and read as required; every other field is skipped on
 * write when null and read as optional. recommendWords is decoded through the static one-element
 * cache_recommendWords list, whose single String entry tells the reader the element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVoiceSearchRecommendWordsResponse extends JceStruct
{
	public int errCode;
	public String errMsg;
	public ArrayList<String> recommendWords;
	public String reportKey;
	public String reportParams;
	public String debugLog;
	/**
	 * Shared by all instances and used only as a type template during readFrom.
	 */
	static ArrayList<String> cache_recommendWords;
	
	public GetVoiceSearchRecommendWordsResponse()
	{
		this.errCode = 0;
		this.errMsg = "";
		this.recommendWords = null;
		this.reportKey = "";
		this.reportParams = "";
		this.debugLog = "";
	}
	
	/**
	 * recommendWords defaults to null, so tag 2 is omitted on write unless a list is passed.
	 */
	public GetVoiceSearchRecommendWordsResponse(final int errCode, final String errMsg, final ArrayList<String> recommendWords, final String reportKey, final String reportParams, final String debugLog)
	{
		this.errCode = 0;
		this.errMsg = "";
		this.recommendWords = null;
		this.reportKey = "";
		this.reportParams = "";
		this.debugLog = "";
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.recommendWords = recommendWords;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.debugLog = debugLog;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if (this.errMsg != null)
		{
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.recommendWords != null)
		{
			jceOutputStream.write(this.recommendWords, 2);
		}
		if (this.reportKey != null)
		{
			jceOutputStream.write(this.reportKey, 3);
		}
		if (this.reportParams != null)
		{
			jceOutputStream.write(this.reportParams, 4);
		}
		if (this.debugLog != null)
		{
			jceOutputStream.write(this.debugLog, 5);
		}
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.errMsg = jceInputStream.readString(1, false);
		// The raw cast bridges the untyped list read to ArrayList<String>; the template makes each
		// element decode as a string.
		this.recommendWords = (ArrayList<String>)jceInputStream.read((ArrayList)GetVoiceSearchRecommendWordsResponse.cache_recommendWords, 2, false);
		this.reportKey = jceInputStream.readString(3, false);
		this.reportParams = jceInputStream.readString(4, false);
		this.debugLog = jceInputStream.readString(5, false);
	}
	
	static {
		GetVoiceSearchRecommendWordsResponse.cache_recommendWords = new ArrayList<String>();
		GetVoiceSearchRecommendWordsResponse.cache_recommendWords.add("");
	}
}

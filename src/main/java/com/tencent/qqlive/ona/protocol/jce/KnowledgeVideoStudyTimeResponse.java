/*
 * Response with a required int errCode at tag 0 and a required studyTips string at tag 1; both are
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgeVideoStudyTimeResponse extends JceStruct
{
	public int errCode;
	public String studyTips;

	public KnowledgeVideoStudyTimeResponse()
	{
		this.errCode = 0;
		this.studyTips = "";
	}

	public KnowledgeVideoStudyTimeResponse(int errCode, String studyTips)
	{
		this.errCode = errCode;
		this.studyTips = studyTips;
	}

	public void readFrom(JceInputStream inputStream)
	{
		// Both reads pass true as the required flag, so decoding fails if either tag is missing.
		this.errCode = inputStream.read(this.errCode, 0, true);
		this.studyTips = inputStream.readString(1, true);
	}

	public void writeTo(JceOutputStream outputStream)
	{
		outputStream.write(this.errCode, 0);
		outputStream.write(this.studyTips, 1);
	}
}

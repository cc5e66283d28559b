/*
 * Adds an operation type and two tag strings to a Poster, which holds it at tag 21. All three
 * fields are optional: operationType is always written, while tagType and tagId are skipped when
 * null. On read, missing tags leave operationType unchanged and the strings null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PosterExpansion extends JceStruct
{
	public int operationType;
	public String tagType;
	public String tagId;

	public PosterExpansion()
	{
		this.operationType = 0;
		this.tagType = "";
		this.tagId = "";
	}

	public PosterExpansion(int operationType, String tagType, String tagId)
	{
		this.operationType = operationType;
		this.tagType = tagType;
		this.tagId = tagId;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.operationType, 0);
		if (tagType != null)
			_os.write(this.tagType, 1);
		if (tagId != null)
			_os.write(this.tagId, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.operationType = _is.read(this.operationType, 0, false);
		this.tagType = _is.readString(1, false);
		this.tagId = _is.readString(2, false);
	}
}

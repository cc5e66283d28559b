/*
 * Two-string JCE struct, id at tag 0 and title at tag 1, both always written and both required on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OptionItem extends JceStruct
{

	public String id = "";
	public String title = "";

	public OptionItem()
	{
	}

	public OptionItem(String _id, String _title)
	{
		this.id = _id;
		this.title = _title;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		oos.write(this.id, 0);
		oos.write(this.title, 1);

	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		// Because both reads are required, a stream missing either tag fails rather than keeping
		// the empty-string defaults.
		this.id = ois.readString(0, true);

		this.title = ois.readString(1, true);

	}

}

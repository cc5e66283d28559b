/*
 * Holds one medal's lit state, name and picture as JCE tags 0 to 2, all three required when
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STMedalItem extends JceStruct {
	
	public boolean bIsLight;
	public String strName;
	public String strPic;
	
	public STMedalItem()
	{
		// A new medal starts lit. The three-argument constructor sets no default and uses whatever
		// is passed.
		bIsLight = true;
		strName = "";
		strPic = "";
	}

	public STMedalItem(boolean bIsLight, String strName, String strPic)
	{
		this.bIsLight = bIsLight;
		this.strName = strName;
		this.strPic = strPic;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(bIsLight, 0);
		_os.write(strName, 1);
		_os.write(strPic, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		bIsLight = _is.read(bIsLight, 0, true);
		strName = _is.readString(1, true);
		strPic = _is.readString(2, true);
	}
}

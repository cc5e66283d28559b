/*
 * Describes one pendant as a JCE struct of seven strings and a boolean under tags 0 to 7.
 * pendantId, name and downloadurl are always written and required on read. The remaining strings
 * are written only when non-null and read as optional. hasMusic is always written but read as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantDetail extends JceStruct
{

	public String pendantId = "";
	public String name = "";
	public String downloadurl = "";
	public String imageurl = "";
	public String filterId = "";
	public String desc = "";
	/**
	 * Defaults to true, not false, which matters when tag 6 is absent on read.
	 */
	public boolean hasMusic = true;
	public String md5 = "";

	public PendantDetail()
	{
	}

	public PendantDetail(String _pendantId, String _name, String _downloadurl, String _imageurl, String _filterId, String _desc, boolean _hasMusic, String _md5)
	{
		this.pendantId = _pendantId;
		this.name = _name;
		this.downloadurl = _downloadurl;
		this.imageurl = _imageurl;
		this.filterId = _filterId;
		this.desc = _desc;
		this.hasMusic = _hasMusic;
		this.md5 = _md5;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		// Tags 0 to 2 are written without null checks, matching their required reads.
		oos.write(this.pendantId, 0);
		oos.write(this.name, 1);
		oos.write(this.downloadurl, 2);
		if (this.imageurl != null) {
			oos.write(this.imageurl, 3);
		}
		if (this.filterId != null) {
			oos.write(this.filterId, 4);
		}
		if (this.desc != null) {
			oos.write(this.desc, 5);
		}
		oos.write(this.hasMusic, 6);
		if (this.md5 != null) {
			oos.write(this.md5, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.pendantId = ois.readString(0, true);

		this.name = ois.readString(1, true);

		this.downloadurl = ois.readString(2, true);

		this.imageurl = ois.readString(3, false);

		this.filterId = ois.readString(4, false);

		this.desc = ois.readString(5, false);

		// The current value serves as the default. Reading into a fresh instance with no tag 6
		// therefore gives hasMusic true.
		this.hasMusic = ois.read(this.hasMusic, 6, false);

		this.md5 = ois.readString(7, false);

	}

}

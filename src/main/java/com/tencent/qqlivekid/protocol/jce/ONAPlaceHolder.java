/*
 * Holds a UI type number, a Poster and a MarkLabel, and converts them to and from Jce tagged
 * binary form. writeTo puts each field under a fixed tag (0, 1, 2) and readFrom reads the same
 * tags back, so the two methods must change together. All three fields are optional on read, and
 * the two object fields are written only when they are set. display and displaySimple render the
 * fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 占位
 */
public final class ONAPlaceHolder extends JceStruct implements Cloneable
{
	public int uiType = 0;
	public Poster poster = null;
	public MarkLabel btnLabel = null;

	public ONAPlaceHolder()
	{
	}

	public ONAPlaceHolder(int uiType, Poster poster, MarkLabel btnLabel)
	{
		this.uiType = uiType;
		this.poster = poster;
		this.btnLabel = btnLabel;
	}
	
	public int getUiType()
	{
		return uiType;
	}

	public void setUiType(int uiType)
	{
		this.uiType = uiType;
	}
	
	public Poster getPoster()
	{
		return poster;
	}

	public void setPoster(Poster poster)
	{
		this.poster = poster;
	}
	
	public MarkLabel getBtnLabel()
	{
		return btnLabel;
	}

	public void setBtnLabel(MarkLabel btnLabel)
	{
		this.btnLabel = btnLabel;
	}

	/**
	 * Compares the three fields one by one through JceUtil; a null argument gives false, and an
	 * argument of another class makes the cast throw ClassCastException.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		ONAPlaceHolder other = (ONAPlaceHolder) o;
		return (JceUtil.equals(this.uiType, other.uiType))
				&& (JceUtil.equals(this.poster, other.poster))
				&& (JceUtil.equals(this.btnLabel, other.btnLabel));
	}

	/**
	 * Every call prints a stack trace and returns 0, so all instances share one hash code.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(uiType, 0);
		if (null != poster) {
			_os.write(poster, 1);
		}
		if (null != btnLabel) {
			_os.write(btnLabel, 2);
		}
	}

	/**
	 * Shared template instances that tell readFrom which types to decode for tags 1 and 2.
	 */
	static Poster cache_poster = new Poster();
	static MarkLabel cache_btnLabel = new MarkLabel();
	public void readFrom(JceInputStream _is)
	{
		uiType = _is.read(uiType, 0, false);
		poster = (Poster) _is.read(cache_poster, 1, false);
		btnLabel = (MarkLabel) _is.read(cache_btnLabel, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uiType, "uiType");
		_ds.display(poster, "poster");
		_ds.display(btnLabel, "btnLabel");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uiType, true);
		_ds.displaySimple(poster, true);
		_ds.displaySimple(btnLabel, false);
	}

	public String className()
	{
		return "jce.ONAPlaceHolder";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAPlaceHolder";
	}
}

/*
 * Label overlay options serialized under tags 0 to 8, plus three CharSequence fields that are not
 * serialized but are rebuilt from the three text fields. readFrom and the full constructor both
 * end by calling transformHtmlText, which turns text containing '<' into styled HTML. The
 * no-argument constructor does not make that call, so its HTML fields stay null until
 * transformHtmlText or readFrom runs. A static flag shared by all instances turns HTML parsing off
 * for the rest of the process after the first failure.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.text.Html;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 标签视图选项
 */
public final class MarkLabel extends JceStruct
{


	//角标类型

	public byte type = 0;


	//位置

	public byte position = 0;


	//标签背景色

	public String bgColor = "";


	//主文字

	public String primeText = "";


	//副文字

	public String minorText = "";


	//标签图片URL

	public String markImageUrl = "";


	//打点类型

	public byte optType = 0;


	//UI类型

	public int uiType = 0;

	public String thirdText = "";

	public CharSequence primeHtmlText;
	public CharSequence minorHtmlText;
	public CharSequence thirdHtmlText;

	/**
	 * Static, so one parse failure in any instance disables parsing for every later label.
	 */
	private static boolean sCanParse = true;

	public MarkLabel()
	{

	}
	public MarkLabel(byte type, byte position, String bgColor, String primeText, String minorText, String markImageUrl, byte optType, int uiType, String thirdText)
	{
		this.type = type;
		this.position = position;
		this.bgColor = bgColor;
		this.primeText = primeText;
		this.minorText = minorText;
		this.markImageUrl = markImageUrl;
		this.optType = optType;
		this.uiType = uiType;
		this.thirdText = thirdText;

		transformHtmlText();
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.type, 0);
		_os.write(this.position, 1);
		if (null != this.bgColor)
		{
			_os.write(this.bgColor, 2);
		}
		if (null != this.primeText)
		{
			_os.write(this.primeText, 3);
		}
		if (null != this.minorText)
		{
			_os.write(this.minorText, 4);
		}
		if (null != this.markImageUrl)
		{
			_os.write(this.markImageUrl, 5);
		}
		_os.write(this.optType, 6);
		_os.write(this.uiType, 7);
		if (null != this.thirdText)
		{
			_os.write(this.thirdText, 8);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(this.type, 0, true);
		this.position = _is.read(this.position, 1, true);
		this.bgColor = _is.readString(2, false);
		this.primeText = _is.readString(3, false);
		this.minorText = _is.readString(4, false);
		this.markImageUrl = _is.readString(5, false);
		this.optType = _is.read(this.optType, 6, false);
		this.uiType = _is.read(this.uiType, 7, false);
		this.thirdText = _is.readString(8, false);

		transformHtmlText();
	}

	/**
	 * The flag is checked once per call, so if the first field throws, the other two fields in the
	 * same call are still attempted; only later calls skip parsing.
	 */
	public void transformHtmlText() {
		// 解析失败过一次后不再尝试 HTML 解析
		if (sCanParse) {
			primeHtmlText = tryTransformToHtml(primeText);
			minorHtmlText = tryTransformToHtml(minorText);
			thirdHtmlText = tryTransformToHtml(thirdText);
		} else {
			primeHtmlText = primeText;
			minorHtmlText = minorText;
			thirdHtmlText = thirdText;
		}
	}

	private static CharSequence tryTransformToHtml(final String text)
	{
		try {
			// For example, "<b>9.5</b>" is parsed into styled text, while "VIP" or an empty string
			// is returned unchanged.
			return isHtmlText(text) ? Html.fromHtml(text) : text;
		} catch (Throwable ignore) {
			// Any Throwable from the platform HTML parser clears the flag, and the method falls
			// through to return the raw text.
			sCanParse = false;
		}
		return text;
	}

	private static boolean isHtmlText(final String text) {
		return !TextUtils.isEmpty(text) && text.contains("<");
	}

	/**
	 * Covers the text, colour, image and position fields plus hashCode, and leaves out optType,
	 * uiType and the HTML fields.
	 */
	@Override
	public String toString() {
		return "type = " + type + ", " +
		"position = " + position + ", " +
		"bgColor = " + bgColor + ", " +
		"prime = " + primeText + ", " +
		"minor = " + minorText + ", " +
		"third = " + thirdText + ", " +
		"imageUrl = " + markImageUrl + ", " +
		"code = " + hashCode();
	}
}

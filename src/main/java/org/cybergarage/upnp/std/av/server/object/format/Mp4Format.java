/*
 * Describes MP4 video files as UPnP AV items. An instance made with the no-arg constructor works
 * as a factory: equals tests a file's suffix, and createObject wraps a matching file in a new
 * instance. That instance then supplies the media class, the MIME type, a size attribute and a
 * title taken from the file name.
 */
package org.cybergarage.upnp.std.av.server.object.format;

import java.io.File;

import org.cybergarage.upnp.std.av.server.object.Format;
import org.cybergarage.upnp.std.av.server.object.FormatObject;
import org.cybergarage.util.Debug;
import org.cybergarage.xml.Attribute;
import org.cybergarage.xml.AttributeList;

public class Mp4Format implements Format, FormatObject
{
	private File mpegFile;

	public Mp4Format()
	{
	}

	public FormatObject createObject(File file)
	{
		return new Mp4Format(file);
	}

	/**
	 * This overloads equals for File and does not override Object.equals; it matches any suffix
	 * that begins with "mp4", such as "mp4" or "mp4v".
	 */
	public boolean equals(File file)
	{
		String suffix = org.cybergarage.upnp.std.av.server.object.format.Header.getSuffix(file);
		if (suffix == null)
			return false;
		return suffix.startsWith("mp4");
	}

	public String getMediaClass()
	{
		return "object.item.videoItem";
	}

	public String getMimeType()
	{
		return "video/mp4";
	}

	public AttributeList getAttributeList()
	{
		AttributeList attrList = new AttributeList();
		try
		{
			// If reading the length throws, the warning is logged and the list is returned without
			// a size attribute.
			long size = mpegFile.length();
			Attribute sizeAttr = new Attribute("size", Long.toString(size));
			attrList.add(sizeAttr);
		} catch (Exception e)
		{
			Debug.warning(e);
		}
		return attrList;
	}

	public String getTitle()
	{
		String name = mpegFile.getName();
		// The last dot splits off the extension, so "clip.final.mp4" gives "clip.final" and a name
		// with no dot gives "".
		int extPos = name.lastIndexOf(".");
		if (extPos < 0)
			return "";
		return name.substring(0, extPos);
	}

	public String getCreator()
	{
		return "";
	}

	public Mp4Format(File file)
	{
		mpegFile = file;
	}
}

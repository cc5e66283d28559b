/*
 * Carries one page of wallpaper items as a JCE struct. writeTo encodes errCode, the list,
 * pageContext and hasNextPage under tags 0 to 3, and readFrom decodes them by the same tags in the
 * same order. Tag 1 is written only when the list is non-null, so readFrom treats it as optional,
 * while tags 0, 2 and 3 are required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WallPaperListResponse extends JceStruct{
	/**
	 * Single-element template list; the JCE reader uses its element to know which struct type to
	 * build for each entry of tag 1.
	 */
	static ArrayList<ONADokiWallPaperItem> cache_wallpaperList = new ArrayList<ONADokiWallPaperItem>();
	static {
		cache_wallpaperList.add(new ONADokiWallPaperItem());
	}

	public int errCode = 0;
	public ArrayList<ONADokiWallPaperItem> wallpaperList = null;
	public String pageContext = "";
	public boolean hasNextPage = true;

	public WallPaperListResponse() {
	}

	public WallPaperListResponse(int errCode, ArrayList<ONADokiWallPaperItem> wallpaperList, String pageContext, boolean hasNextPage) {
		this.errCode = errCode;
		this.wallpaperList = wallpaperList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(errCode, 0);
		if (null != wallpaperList) {
			jos.write(wallpaperList, 1);
		}
		jos.write(pageContext, 2);
		jos.write(hasNextPage, 3);
	}

	public void readFrom(JceInputStream jis)
	{
		errCode = jis.read(errCode, 0, true);
		wallpaperList = (ArrayList<ONADokiWallPaperItem>) jis.read(cache_wallpaperList, 1, false);
		pageContext = jis.readString(2, true);
		hasNextPage = jis.read(hasNextPage, 3, true);
	}
}

/*
 * Pairs an error code with one wallpaper item as a JCE struct under tags 0 and 1. readFrom
 * requires both tags, so a message missing either fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperQueryResponse extends JceStruct{
	
	/**
	 * Template instance that tells the reader which struct type to decode for tag 1.
	 */
	static DokiWallPaperItem cache_wallpaper = new DokiWallPaperItem();
	
	public int errCode = 0;
	
	public DokiWallPaperItem wallpaper = null;
	
	public WallPaperQueryResponse() {
	}
	
	public WallPaperQueryResponse(int errCode, DokiWallPaperItem wallpaper) {
		this.errCode = errCode;
		this.wallpaper = wallpaper;
	}
	
	public void writeTo(JceOutputStream jos) {
		jos.write(errCode, 0);
		jos.write(wallpaper, 1);
	}
	
	public void readFrom(JceInputStream jis) {
		errCode = jis.read(errCode, 0, true);
		wallpaper = (DokiWallPaperItem) jis.read(cache_wallpaper, 1, true);
	}
}

/*
 * Holds a star news item (text, images, source detail, share and comment counts, and a jump
 * action) and round-trips it through Jce tags 0 to 5 in the same order in both methods. Tag 0
 * (content) is written unconditionally and is required on read; the other tags are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 明星动态
 */
public final class ONAStarNews extends JceStruct {

	public String content;			// 动态简述
	public ArrayList<VideoImage> imgList;	// 图片列表
	public String detailInfo;		// 发布时间与来源
	public int shareNum;			// 分享数量
	public int commentNum;			// 评论数量
	public Action action;			// 跳转信息

	public ONAStarNews() {
		this.content = "";
		this.imgList = null;
		this.detailInfo = "";
		this.shareNum = 0;
		this.commentNum = 0;
		this.action = null;
	}

	/**
	 * Null arguments replace the defaults, so a null imgList, detailInfo or action means writeTo
	 * leaves out tag 1, 2 or 5.
	 */
	public ONAStarNews(String content, ArrayList<VideoImage> imgList, String detailInfo, int shareNum, int commentNum, Action action) {
		this.content = "";
		this.imgList = null;
		this.detailInfo = "";
		this.shareNum = 0;
		this.commentNum = 0;
		this.action = null;
		this.content = content;
		this.imgList = imgList;
		this.detailInfo = detailInfo;
		this.shareNum = shareNum;
		this.commentNum = commentNum;
		this.action = action;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.content, 0);
		if (this.imgList != null) {
			jceOutputStream.write(this.imgList, 1);
		}
		if (this.detailInfo != null) {
			jceOutputStream.write(this.detailInfo, 2);
		}
		// The counts are ints, so tags 3 and 4 are always written, even as 0.
		jceOutputStream.write(this.shareNum, 3);
		jceOutputStream.write(this.commentNum, 4);
		if (this.action != null) {
			jceOutputStream.write(this.action, 5);
		}
	}

	/**
	 * One blank VideoImage, added in the block below, is the element-type template for tag 1.
	 */
	static ArrayList<VideoImage> cache_imgList = new ArrayList<VideoImage>();

	static {
		VideoImage tmp = new VideoImage();
		cache_imgList.add(tmp);
	}

	static Action cache_action = new Action();

	public void readFrom(JceInputStream jceInputStream) {
		this.content = jceInputStream.readString(0, true);
		this.imgList = (ArrayList) jceInputStream.read(cache_imgList, 1, false);
		this.detailInfo = jceInputStream.readString(2, false);
		// If tag 3 or tag 4 is absent, shareNum and commentNum keep their current values.
		this.shareNum = jceInputStream.read(this.shareNum, 3, false);
		this.commentNum = jceInputStream.read(this.commentNum, 4, false);
		this.action = (Action) jceInputStream.read(cache_action, 5, false);
	}
}

/*
 * Carries a star comment poster for a comment list: feed identity and counts, top, middle and
 * bottom poster parts, the commented content, share data, a list of featured comments, an action
 * bar, report strings, text, a click action and a like flag. writeTo serialises the fields under
 * Jce tags 0 to 15, and readFrom decodes the same tags in the same ascending order. A tag changed
 * in one method and not the other breaks round trips. On read, tags 0 (feedId) and 1 (feedType)
 * are required and the rest are optional, with static cache_ templates giving the stream the type
 * of each struct and list tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 明星评论的三图海报View -- 评论列表
 */
public final class ONAStarCommentMediaPoster extends JceStruct {

	public String feedId;					//评论ID
	public int feedType;					//评论类型
	public int commentCount;					//评论总数
	public int likeCount;					//点赞总数
	public MultiMediaPosterMiddleInfo middleInfo;			//中间内容
	public MediaPosterTopInfo topInfo;			//顶部内容
	public MediaPosterBottomInfo bottomInfo;	//底部内容
	public CircleCommentFeed contentInfo;				//将要评论的内容的信息
	public ShareItem shareItem;				//分享内容
	public ArrayList<CircleCommentFeed> commentList;			//精彩评论信息列表
	public AttentActionBar actionBar;						//专用的Action的数据
	public String reportKey;
	public String reportParams;
	public String contentText;
	public Action action;
	public byte isLike;

	public ONAStarCommentMediaPoster() {
		this.feedId = "";
		this.feedType = 0;
		this.commentCount = 0;
		this.likeCount = 0;
		this.middleInfo = null;
		this.topInfo = null;
		this.bottomInfo = null;
		this.contentInfo = null;
		this.shareItem = null;
		this.commentList = null;
		this.actionBar = null;
		this.reportKey = "";
		this.reportParams = "";
		this.contentText = "";
		this.action = null;
		this.isLike = 0;
	}

	/**
	 * Defaults are assigned and then overwritten, so null arguments stay null and writeTo later
	 * omits their tags rather than writing "" or an empty struct.
	 */
	public ONAStarCommentMediaPoster(String feedId, int feedType, int commentCount, int likeCount, MultiMediaPosterMiddleInfo middleInfo, MediaPosterTopInfo topInfo, MediaPosterBottomInfo bottomInfo, CircleCommentFeed contentInfo, ShareItem shareItem, ArrayList<CircleCommentFeed> commentList, AttentActionBar actionBar, String reportKey, String reportParams, String contentText, Action action, byte isLike) {
		this.feedId = "";
		this.feedType = 0;
		this.commentCount = 0;
		this.likeCount = 0;
		this.middleInfo = null;
		this.topInfo = null;
		this.bottomInfo = null;
		this.contentInfo = null;
		this.shareItem = null;
		this.commentList = null;
		this.actionBar = null;
		this.reportKey = "";
		this.reportParams = "";
		this.contentText = "";
		this.action = null;
		this.isLike = 0;
		this.feedId = feedId;
		this.feedType = feedType;
		this.commentCount = commentCount;
		this.likeCount = likeCount;
		this.middleInfo = middleInfo;
		this.topInfo = topInfo;
		this.bottomInfo = bottomInfo;
		this.contentInfo = contentInfo;
		this.shareItem = shareItem;
		this.commentList = commentList;
		this.actionBar = actionBar;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.contentText = contentText;
		this.action = action;
		this.isLike = isLike;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// feedId has no null check, matching the required tag 0 in readFrom. The ints at tags 1 to
		// 3 and the byte at tag 15 are always written because primitives cannot be null.
		jceOutputStream.write(this.feedId, 0);
		jceOutputStream.write(this.feedType, 1);
		jceOutputStream.write(this.commentCount, 2);
		jceOutputStream.write(this.likeCount, 3);
		if (this.middleInfo != null) {
			jceOutputStream.write(this.middleInfo, 4);
		}
		if (this.topInfo != null) {
			jceOutputStream.write(this.topInfo, 5);
		}
		if (this.bottomInfo != null) {
			jceOutputStream.write(this.bottomInfo, 6);
		}
		if (this.contentInfo != null) {
			jceOutputStream.write(this.contentInfo, 7);
		}
		if (this.shareItem != null) {
			jceOutputStream.write(this.shareItem, 8);
		}
		// A non-null but empty list is still written under tag 9; only null omits the tag.
		if (this.commentList != null) {
			jceOutputStream.write(this.commentList, 9);
		}
		if (this.actionBar != null) {
			jceOutputStream.write(this.actionBar, 10);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 11);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 12);
		}
		if (this.contentText != null) {
			jceOutputStream.write(this.contentText, 13);
		}
		if (this.action != null) {
			jceOutputStream.write(this.action, 14);
		}
		jceOutputStream.write(this.isLike, 15);
	}

	static MultiMediaPosterMiddleInfo cache_middleInfo = new MultiMediaPosterMiddleInfo();
	static MediaPosterTopInfo cache_topInfo = new MediaPosterTopInfo();
	static MediaPosterBottomInfo cache_bottomInfo = new MediaPosterBottomInfo();
	static CircleCommentFeed cache_contentInfo = new CircleCommentFeed();
	static ShareItem cache_shareItem = new ShareItem();
	/**
	 * Holds one blank CircleCommentFeed, added in the static block below. That single element is
	 * the element-type template the stream uses when decoding tag 9.
	 */
	static ArrayList<CircleCommentFeed> cache_commentList = new ArrayList<CircleCommentFeed>();

	static {
		CircleCommentFeed tmp = new CircleCommentFeed();
		cache_commentList.add(tmp);
	}

	static AttentActionBar cache_actionBar = new AttentActionBar();
	static Action cache_action = new Action();

	public void readFrom(JceInputStream jceInputStream) {
		// Required tags: if a stream lacks tag 0 or tag 1, reading signals an error here and the
		// defaults are not kept.
		this.feedId = jceInputStream.readString(0, true);
		this.feedType = jceInputStream.read(this.feedType, 1, true);
		// Optional primitives pass the current field as the fallback, so commentCount, likeCount
		// and isLike keep their prior values when their tags are absent (for example, 0 on a
		// freshly built object).
		this.commentCount = jceInputStream.read(this.commentCount, 2, false);
		this.likeCount = jceInputStream.read(this.likeCount, 3, false);
		this.middleInfo = (MultiMediaPosterMiddleInfo) jceInputStream.read(cache_middleInfo, 4, false);
		this.topInfo = (MediaPosterTopInfo) jceInputStream.read(cache_topInfo, 5, false);
		this.bottomInfo = (MediaPosterBottomInfo) jceInputStream.read(cache_bottomInfo, 6, false);
		this.contentInfo = (CircleCommentFeed) jceInputStream.read(cache_contentInfo, 7, false);
		this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 8, false);
		// The raw ArrayList cast is unchecked; the element type comes only from the template in
		// cache_commentList.
		this.commentList = (ArrayList) jceInputStream.read(cache_commentList, 9, false);
		this.actionBar = (AttentActionBar) jceInputStream.read(cache_actionBar, 10, false);
		this.reportKey = jceInputStream.readString(11, false);
		this.reportParams = jceInputStream.readString(12, false);
		this.contentText = jceInputStream.readString(13, false);
		this.action = (Action) jceInputStream.read(cache_action, 14, false);
        this.isLike = jceInputStream.read(this.isLike, 15, false);
	}
}

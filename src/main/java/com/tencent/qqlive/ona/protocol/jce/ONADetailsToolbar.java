/*
 * Holds detail-page toolbar data, namely titles, label lists, several nested structs, an actor
 * list, counters and a comment action, and encodes it as JCE tags 0 to 14. writeTo and readFrom
 * walk the same tags in the same order. Tag 8 is used by neither, so the numbering has a gap that
 * both sides keep. Only title, at tag 0, is required on read; every other field is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsToolbar extends JceStruct {
	/**
	 * Static prototypes for readFrom. Each list holds one sample element so the stream can tell
	 * the element type when decoding tags 2, 7 and 10. The single structs serve tags 3, 9 and 14.
	 */
	static ArrayList<MarkLabel> cache_markLabelList;
	static VideoAttentItem cache_attentItem;
	static ArrayList<MarkLabel> cache_subLabelList;
	static ShareItem cache_shareItem;
	static ArrayList<ActorInfo> cache_actors;
	static Action cache_commentAction;
	public String title = "";
	public String updateDetails = "";
	public ArrayList<MarkLabel> markLabelList = null;
	public VideoAttentItem attentItem = null;
	public String cacheDataKey = "";
	public byte uiType = 0;
	public String subTitle = "";
	public ArrayList<MarkLabel> subLabelList = null;
	public ShareItem shareItem = null;
    
	public ArrayList<ActorInfo> actors = null;
	public long feedsNum = 0;
	public int downloadCopyRight = 0;
	public int presentRight = 0;
	public Action commentAction = null;

	public ONADetailsToolbar() {
	}

	public ONADetailsToolbar(String title, String updateDetails, ArrayList<MarkLabel> markLabelList, VideoAttentItem attentItem, String cacheDataKey, byte uiType, String subTitle, ArrayList<MarkLabel> subLabelList, ShareItem shareItem, ArrayList<ActorInfo> actors, long feedsNum, int downloadCopyRight, int presentRight, Action commentAction) {
		this.title = title;
		this.updateDetails = updateDetails;
		this.markLabelList = markLabelList;
		this.attentItem = attentItem;
		this.cacheDataKey = cacheDataKey;
		this.uiType = uiType;
		this.subTitle = subTitle;
		this.subLabelList = subLabelList;
		this.shareItem = shareItem;
		this.actors = actors;
		this.feedsNum = feedsNum;
		this.downloadCopyRight = downloadCopyRight;
		this.presentRight = presentRight;
		this.commentAction = commentAction;
	}


	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// title is always written, matching readFrom, which requires tag 0.
		jceOutputStream.write(title, 0);
		if (updateDetails != null) {
			jceOutputStream.write(updateDetails, 1);
		}
		if (markLabelList != null) {
			jceOutputStream.write(markLabelList, 2);
		}
		if (attentItem != null) {
			jceOutputStream.write(attentItem, 3);
		}
		if (cacheDataKey != null) {
			jceOutputStream.write(cacheDataKey, 4);
		}
		jceOutputStream.write(uiType, 5);
		if (subTitle != null) {
			jceOutputStream.write(subTitle, 6);
		}
		if (subLabelList != null) {
			jceOutputStream.write(subLabelList, 7);
		}
		if (shareItem != null) {
			jceOutputStream.write(shareItem, 9);
		}
		if (actors != null) {
			jceOutputStream.write(actors, 10);
		}
		// Numeric fields have no null state and are always written, so a zero count still takes up
		// its tag.
		jceOutputStream.write(feedsNum, 11);
		jceOutputStream.write(downloadCopyRight, 12);
		jceOutputStream.write(presentRight, 13);
		if (commentAction != null) {
			jceOutputStream.write(commentAction, 14);
		}
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		title = jceInputStream.readString(0, true);
		updateDetails = jceInputStream.readString(1, false);
		// The unchecked list casts rely on the prototype lists from the static block. The stream
		// builds each list from its prototype's element type, so changing a prototype changes what
		// these lines receive.
		markLabelList = (ArrayList<MarkLabel>) jceInputStream.read(cache_markLabelList, 2, false);
		attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 3, false);
		cacheDataKey = jceInputStream.readString(4, false);
		uiType = jceInputStream.read(uiType, 5, false);
		subTitle = jceInputStream.readString(6, false);
		subLabelList = (ArrayList<MarkLabel>) jceInputStream.read(cache_subLabelList, 7, false);
		shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 9, false);
		actors = (ArrayList<ActorInfo>) jceInputStream.read(cache_actors, 10, false);
		// feedsNum goes through the long overload because the fallback passed in is a long. An
		// absent tag 11 leaves the current count in place.
		feedsNum = jceInputStream.read(feedsNum, 11, false);
		downloadCopyRight = jceInputStream.read(downloadCopyRight, 12, false);
		presentRight = jceInputStream.read(presentRight, 13, false);
		commentAction = (Action) jceInputStream.read(cache_commentAction, 14, false);
	}

	/**
	 * Runs once at class load, before any instance can call readFrom, so the prototypes are always
	 * populated when used.
	 */
	static
	{
		cache_markLabelList = new ArrayList<MarkLabel>();
		MarkLabel cache_MarkLabel_0 = new MarkLabel();
		cache_markLabelList.add(cache_MarkLabel_0);
		cache_attentItem = new VideoAttentItem();
		cache_subLabelList = new ArrayList<MarkLabel>();
		MarkLabel cache_MarkLabel_1 = new MarkLabel();
		cache_subLabelList.add(cache_MarkLabel_1);
		cache_shareItem = new ShareItem();
		cache_actors = new ArrayList<ActorInfo>();
		ActorInfo cache_ActorInfo_0 = new ActorInfo();
		cache_actors.add(cache_ActorInfo_0);
		cache_commentAction = new Action();
	}


}

/*
 * Encodes and decodes one comment entry in the JCE tagged binary format, with writeTo emitting
 * fields under tags 0 to 19 and readFrom reading them back under the same tags. Tags 0 to 3 are
 * required on read, so writeTo writes them with no null check. Every object-typed field from tag 4
 * on is left out of the output when it is null. The static templates built once in the static
 * block tell readFrom which concrete types to build for the nested structs, the photo list and the
 * string map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CircleCommentFeed extends JceStruct {
	/**
	 * Shared by every decode of this class, these templates are passed to readFrom for the
	 * matching tags only to fix the type to read; the static block fills them once.
	 */
	static ActorInfo cache_userInfo;
	static ActorInfo cache_parentUserInfo;
	static ArrayList<CircleMsgImageUrl> cache_photos;
	static Action cache_action;
	static Map<String, String> cache_extraInfo;
	static ApolloVoiceData cache_voiceData;

	/**
	 * Strings start empty and counts zero, but the nested structs, the photo list, the map and
	 * voiceData start null, so writeTo leaves their optional tags out until they are set.
	 */
	public CircleCommentFeed() {
		this.feedId = "";
		this.content = "";
		this.time = 0L;
		this.userInfo = null;
		this.parentUserInfo = null;
		this.parentCommentId = "";
		this.seq = "";
		this.dataKey = "";
		this.commentCount = 0L;
		this.likeCount = 0L;
		this.photos = null;
		this.action = null;
		this.isLike = false;
		this.displayLevel = 0;
		this.additionalStyle = 0;
		this.hasMoreComments = false;
		this.reportKey = "";
		this.reportParams = "";
		this.extraInfo = null;
		this.voiceData = null;
	}

	/**
	 * Stores each argument as given, so the caller's photo list and extraInfo map are shared with
	 * this object rather than held separately.
	 */
	public CircleCommentFeed(String feedId, String content, long time, ActorInfo userInfo,
			ActorInfo parentUserInfo, String parentCommentId, String seq, String dataKey, long commentCount,
			long likeCount, ArrayList<CircleMsgImageUrl> photos, Action action, boolean isLike, int displayLevel,
			int additionalStyle, boolean hasMoreComments, String reportKey, String reportParams,
			Map<String, String> extraInfo, ApolloVoiceData voiceData) {
		this.feedId = feedId;
		this.content = content;
		this.time = time;
		this.userInfo = userInfo;
		this.parentUserInfo = parentUserInfo;
		this.parentCommentId = parentCommentId;
		this.seq = seq;
		this.dataKey = dataKey;
		this.commentCount = commentCount;
		this.likeCount = likeCount;
		this.photos = photos;
		this.action = action;
		this.isLike = isLike;
		this.displayLevel = displayLevel;
		this.additionalStyle = additionalStyle;
		this.hasMoreComments = hasMoreComments;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.extraInfo = extraInfo;
		this.voiceData = voiceData;
	}

	/**
	 * Tags are written in ascending order from 0 to 19, the same order readFrom reads them in, and
	 * each tag number must match the one used in readFrom.
	 */
	public void writeTo(JceOutputStream jos) {
		jos.write(this.feedId, 0);
		jos.write(this.content, 1);
		jos.write(this.time, 2);
		jos.write(this.userInfo, 3);
		if (null != this.parentUserInfo) {
			jos.write(this.parentUserInfo, 4);
		}
		if (null != this.parentCommentId) {
			jos.write(this.parentCommentId, 5);
		}
		if (null != this.seq) {
			jos.write(this.seq, 6);
		}
		if (null != this.dataKey) {
			jos.write(this.dataKey, 7);
		}
		// Primitive fields have no null state, so counts, flags and levels are written every time,
		// even when they are 0 or false.
		jos.write(this.commentCount, 8);
		jos.write(this.likeCount, 9);
		if (null != this.photos) {
			jos.write(this.photos, 10);
		}
		if (null != this.action) {
			jos.write(this.action, 11);
		}
		jos.write(this.isLike, 12);
		jos.write(this.displayLevel, 13);
		jos.write(this.additionalStyle, 14);
		jos.write(this.hasMoreComments, 15);
		if (null != this.reportKey) {
			jos.write(this.reportKey, 16);
		}
		if (null != this.reportParams) {
			jos.write(this.reportParams, 17);
		}
		if (null != this.extraInfo) {
			jos.write(this.extraInfo, 18);
		}
		if (null != this.voiceData) {
			jos.write(this.voiceData, 19);
		}
	}

	/**
	 * Fields are read in ascending tag order to match writeTo; if a required tag among 0 to 3 is
	 * missing, the read fails.
	 */
	public void readFrom(JceInputStream jis) {
		this.feedId = jis.readString(0, true);

		this.content = jis.readString(1, true);

		this.time = jis.read(this.time, 2, true);

		this.userInfo = (ActorInfo) jis.read(cache_userInfo, 3, true);

		this.parentUserInfo = (ActorInfo) jis.read(cache_parentUserInfo, 4, false);

		// For the optional string and struct tags, an absent tag gives null rather than the empty
		// string the constructor set, so parentCommentId, seq and the others can come back null.
		this.parentCommentId = jis.readString(5, false);

		this.seq = jis.readString(6, false);

		this.dataKey = jis.readString(7, false);

		// Primitive reads take the current value as the fallback, so an absent optional tag leaves
		// the field unchanged; on a fresh object a missing tag 9 leaves likeCount at 0.
		this.commentCount = jis.read(this.commentCount, 8, false);

		this.likeCount = jis.read(this.likeCount, 9, false);

		this.photos = (ArrayList<CircleMsgImageUrl>) jis.read(cache_photos, 10, false);

		this.action = (Action) jis.read(cache_action, 11, false);

		this.isLike = jis.read(this.isLike, 12, false);

		this.displayLevel = jis.read(this.displayLevel, 13, false);

		this.additionalStyle = jis.read(this.additionalStyle, 14, false);

		this.hasMoreComments = jis.read(this.hasMoreComments, 15, false);

		this.reportKey = jis.readString(16, false);

		this.reportParams = jis.readString(17, false);

		this.extraInfo = (Map<String, String>) jis.read(cache_extraInfo, 18, false);

		this.voiceData = (ApolloVoiceData) jis.read(cache_voiceData, 19, false);
	}

	public String feedId;
	public String content;
	public long time;
	public ActorInfo userInfo;
	public ActorInfo parentUserInfo;
	public String parentCommentId;
	public String seq;
	public String dataKey;
	public long commentCount;
	public long likeCount;
	public ArrayList<CircleMsgImageUrl> photos;
	public Action action;
	public boolean isLike;
	public int displayLevel;
	public int additionalStyle;
	public boolean hasMoreComments;
	public String reportKey;
	public String reportParams;
	public Map<String, String> extraInfo;
	public ApolloVoiceData voiceData;

	static {
		cache_userInfo = new ActorInfo();
		cache_parentUserInfo = new ActorInfo();

		// One element is added so the list template carries its element type for readFrom; an
		// empty list would carry none.
		cache_photos = new ArrayList<CircleMsgImageUrl>();
		CircleMsgImageUrl url = new CircleMsgImageUrl();
		cache_photos.add(url);

		cache_action = new Action();

		cache_extraInfo = new HashMap<String, String>();
		// The single empty-key entry only fixes both the key and value types as String and is
		// never read as data.
		cache_extraInfo.put("", "");

		cache_voiceData = new ApolloVoiceData();
	}
}

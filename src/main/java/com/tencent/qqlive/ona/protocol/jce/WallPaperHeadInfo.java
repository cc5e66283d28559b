/*
 * Describes a wallpaper page header as a JCE struct tagged 0 to 7. It holds a header type, a
 * nested actor record, background and title colour strings, an introduction and a nested action
 * bar. Tags 0 and 1 are written unconditionally and required on read. The remaining strings and
 * the action bar are written only when non-null and are optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperHeadInfo extends JceStruct {
	public int headerType;
	public ActorInfo actorInfo;
	public String bgImageUrl;
	public String bgColor;
	public String titleColorStart;
	public String titleColorEnd;
	public String introduction;
	public ActionBarInfo actionBar;

	public WallPaperHeadInfo() {
		this.headerType = 0;
		this.actorInfo = null;
		this.bgImageUrl = "";
		this.bgColor = "";
		this.titleColorStart = "";
		this.titleColorEnd = "";
		this.introduction = "";
		this.actionBar = null;
	}

	public WallPaperHeadInfo(int headerType, ActorInfo actorInfo, String bgImageUrl, String bgColor, String titleColorStart, String titleColorEnd, String introduction, ActionBarInfo actionBar) {
		this.headerType = headerType;
		this.actorInfo = actorInfo;
		this.bgImageUrl = bgImageUrl;
		this.bgColor = bgColor;
		this.titleColorStart = titleColorStart;
		this.titleColorEnd = titleColorEnd;
		this.introduction = introduction;
		this.actionBar = actionBar;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		stream.write(this.headerType, 0);
		// Written without a null check, pairing with the required read of tag 1.
		stream.write(this.actorInfo, 1);
		if (this.bgImageUrl != null) {
			stream.write(this.bgImageUrl, 2);
		}

		if (this.bgColor != null) {
			stream.write(this.bgColor, 3);
		}

		if (this.titleColorStart != null) {
			stream.write(this.titleColorStart, 4);
		}

		if (this.titleColorEnd != null) {
			stream.write(this.titleColorEnd, 5);
		}

		if (this.introduction != null) {
			stream.write(this.introduction, 6);
		}

		if (this.actionBar != null) {
			stream.write(this.actionBar, 7);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.headerType = stream.read(this.headerType, 0, true);
		// This read is required, so input lacking the actor struct at tag 1 makes decoding fail,
		// as a missing header type at tag 0 does.
		this.actorInfo = (ActorInfo)stream.read(cache_actorInfo, 1, true);
		this.bgImageUrl = stream.readString(2, false);
		this.bgColor = stream.readString(3, false);
		this.titleColorStart = stream.readString(4, false);
		this.titleColorEnd = stream.readString(5, false);
		this.introduction = stream.readString(6, false);
		this.actionBar = (ActionBarInfo)stream.read(cache_actionBar, 7, false);
	}

	/**
	 * Static templates, shared across instances, that select the nested types decoded at tags 1
	 * and 7.
	 */
	static ActorInfo cache_actorInfo = new ActorInfo();
	static ActionBarInfo cache_actionBar = new ActionBarInfo();
}

/*
 * One entry of a fans ranking on JCE tags 0 to 8: rankNum, userType, userID, giftNum, then
 * optional nick, headUrl, giftImgUrl and Action, then uiType. Tags 0 to 3 are written
 * unconditionally and read as required. Tags 4 to 7 are skipped on write when null and optional on
 * read. uiType is always written but optional on read. AnchorFansRankResponse uses a blank
 * instance of this type as its list element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AnchorFansItem extends JceStruct {

	public int rankNum = 0;

	public int userType = 0;

	public String userID = "";

	public int giftNum = 0;

	public String nick = "";

	public String headUrl = "";

	public String giftImgUrl = "";

	public Action action = null;

	public int uiType = 0;

	public AnchorFansItem() {
	}

	public AnchorFansItem(int rankNum, int userType, String userID, int giftNum, String nick, String headUrl, String giftImgUrl, Action action, int uiType)
	{
		this.rankNum = rankNum;
		this.userType = userType;
		this.userID = userID;
		this.giftNum = giftNum;
		this.nick = nick;
		this.headUrl = headUrl;
		this.giftImgUrl = giftImgUrl;
		this.action = action;
		this.uiType = uiType;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.rankNum, 0);
		jceOutputStream.write(this.userType, 1);
		// userID is the only string written without a null check, matching its required read at
		// tag 2, so it must be set before writeTo.
		jceOutputStream.write(this.userID, 2);
		jceOutputStream.write(this.giftNum, 3);
		if (this.nick != null) {
			jceOutputStream.write(this.nick, 4);
		}
		if (this.headUrl != null) {
			jceOutputStream.write(this.headUrl, 5);
		}
		if (this.giftImgUrl != null) {
			jceOutputStream.write(this.giftImgUrl, 6);
		}
		if (this.action != null) {
			jceOutputStream.write(this.action, 7);
		}
		// Written even when 0, so any reader of this writer's output always finds tag 8.
		jceOutputStream.write(this.uiType, 8);
	}

	static Action cache_action = new Action();

	public void readFrom(JceInputStream jceInputStream)
	{
		this.rankNum = jceInputStream.read(this.rankNum, 0, true);

		this.userType = jceInputStream.read(this.userType, 1, true);

		this.userID = jceInputStream.readString(2, true);

		this.giftNum = jceInputStream.read(this.giftNum, 3, true);

		this.nick = jceInputStream.readString(4, false);

		this.headUrl = jceInputStream.readString(5, false);

		this.giftImgUrl = jceInputStream.readString(6, false);

		this.action = ((Action)jceInputStream.read(cache_action, 7, false));

		// Optional although writeTo always sends it, so data without tag 8 still decodes; uiType
		// then keeps its prior value, which is 0 on a fresh instance.
		this.uiType = jceInputStream.read(this.uiType, 8, false);
	}
}

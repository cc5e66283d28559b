/*
 * Describes one ranking item as a JCE struct: an ActorInfo list at tag 0, then five strings, an
 * Action and an int at tags 1 to 7. writeTo writes the list and uiType on every call and each
 * other field only when non-null. readFrom requires only tag 0. Static prototypes supply the list
 * element type and the Action struct type for decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanLatestRankItem extends JceStruct
{
	static ArrayList<ActorInfo> cache_actorList;
	static Action cache_action;
	public ArrayList<ActorInfo> actorList = null;
	public String maskImgUrl = "";
	public String firstLine = "";
	public String secondLine = "";
	public Action action = null;
	public String mainColor = "";
	public int uiType = 0;
	public String lottieUrl = "";

	public FanTuanLatestRankItem()
	{
	}

	public FanTuanLatestRankItem(ArrayList<ActorInfo> actorList, String maskImgUrl, String firstLine, String secondLine, Action action, String mainColor, int uiType, String lottieUrl)
	{
		this.actorList = actorList;
		this.maskImgUrl = maskImgUrl;
		this.firstLine = firstLine;
		this.secondLine = secondLine;
		this.action = action;
		this.mainColor = mainColor;
		this.uiType = uiType;
		this.lottieUrl = lottieUrl;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.actorList, 0);
		if (this.maskImgUrl != null) {
			stream.write(this.maskImgUrl, 1);
		}
		if (this.firstLine != null) {
			stream.write(this.firstLine, 2);
		}
		if (this.secondLine != null) {
			stream.write(this.secondLine, 3);
		}
		if (this.action != null) {
			stream.write(this.action, 4);
		}
		if (this.mainColor != null) {
			stream.write(this.mainColor, 5);
		}
		stream.write(this.uiType, 6);
		if (this.lottieUrl != null) {
			stream.write(this.lottieUrl, 7);
		}
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Tag 0 is read as required, which matches writeTo writing actorList first on every call.
		this.actorList = ((ArrayList)stream.read(cache_actorList, 0, true));
		this.maskImgUrl = stream.readString(1, false);
		this.firstLine = stream.readString(2, false);
		this.secondLine = stream.readString(3, false);
		// The Action at tag 4 is decoded against its single static prototype, and the result is
		// cast to Action.
		this.action = ((Action)stream.read(cache_action, 4, false));
		this.mainColor = stream.readString(5, false);
		// uiType falls back to its current value, 0 on a new instance, when tag 6 is absent.
		this.uiType = stream.read(this.uiType, 6, false);
		this.lottieUrl = stream.readString(7, false);
	}

	// prototypes tell the decoder the field types
	static
	{
		ActorInfo actorInfo = new ActorInfo();
		cache_actorList = new ArrayList();
		cache_actorList.add(actorInfo);
		cache_action = new Action();
	}
}

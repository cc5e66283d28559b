/*
 * Carries a scene type, a list of topic cards and reporting strings as a JCE struct under tags 0
 * to 3. Every field is optional on read, and writeTo leaves out any null reference field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoTopicCardList extends JceStruct
{
	static ArrayList<VideoTopicCard> cache_cardList;
	
	public int sceneType = 0;
	public ArrayList<VideoTopicCard> cardList = null;
	public String reportParams = "";
	public String reportKey = "";
	
	public ONAVideoTopicCardList()
	{
	}
	
	public ONAVideoTopicCardList(int sceneType, ArrayList<VideoTopicCard> cardList, String reportParams, String reportKey)
	{
		this.sceneType = sceneType;
		this.cardList = cardList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(sceneType, 0);
		if ( cardList != null )
			_os.write(cardList, 1);
		if ( reportParams != null )
			_os.write(reportParams, 2);
		if ( reportKey != null )
			_os.write(reportKey, 3);
	}
	
	public void readFrom(JceInputStream _is)
	{
		// Optional even though writeTo always emits it, so a stream without tag 0 keeps sceneType
		// at its current value, 0 on a fresh object.
		sceneType = _is.read(sceneType, 0, false);
		cardList = (ArrayList<VideoTopicCard>)_is.read(cache_cardList, 1, false);
		reportParams = _is.readString(2, false);
		reportKey = _is.readString(3, false);
	}
	
	/**
	 * One sample card tells the decoder the list's element type.
	 */
	static 
	{
		cache_cardList = new ArrayList<VideoTopicCard>();
		VideoTopicCard card = new VideoTopicCard();
		cache_cardList.add(card);
	}
}

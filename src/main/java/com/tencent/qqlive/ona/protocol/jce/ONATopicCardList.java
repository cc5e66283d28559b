/*
 * List of topic cards with report strings, encoded under JCE tags 0 to 2; writeTo skips null
 * fields and readFrom treats every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATopicCardList extends JceStruct  {

	/**
	 * Holds one default card so the reader knows the element type of the list at tag 0.
	 */
	static ArrayList<ONATopicCard> cache_cardList = new ArrayList<ONATopicCard>();
	static
	{
		ONATopicCard _tmp_e0 = new ONATopicCard();
		cache_cardList.add(_tmp_e0);
	}

	/**
	* 卡片列表
	*/
	public ArrayList<ONATopicCard> cardList = null;
	/**
	* 上报打点参数
	*/
	public String reportParams = "";
	/**
	* 上报打点关键字
	*/
	public String reportKey = "";


	public ONATopicCardList() {
	}
	public ONATopicCardList(ArrayList<ONATopicCard> cardList, String reportParams, String reportKey) {
		this.cardList = cardList;
		this.reportParams = reportParams;
		this.reportKey = reportKey;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != cardList) {
			_os.write(cardList, 0);
		}
		if (null != reportParams) {
			_os.write(reportParams, 1);
		}
		if (null != reportKey) {
			_os.write(reportKey, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The tag order here differs from ONATopicCard, where reportKey comes before reportParams;
		// tags, not field names, decide which string lands where.
		this.cardList = (ArrayList<ONATopicCard>) _is.read(cache_cardList, 0, false);
		this.reportParams = _is.readString(1, false);
		this.reportKey = _is.readString(2, false);
	}

}

/*
 * JCE struct for one ad anchor: an integer ad type (tag 0), an anchor point (tag 1) and a list of
 * template items (tag 2). All three tags are optional on read. writeTo always writes the type but
 * leaves out the point or the list when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdAnchorItem extends JceStruct {
	
	static int cache_adType;
	
	public int adType = 0;
	/**
	 * Static prototype telling read which struct type to decode at tag 1.
	 */
	static AdAnchorPointItem cache_pointItem = new AdAnchorPointItem();
	public AdAnchorPointItem pointItem = null;
	/**
	 * Static prototype list; the static block adds one AdTempletItem so read can learn the element
	 * type for tag 2.
	 */
	static ArrayList<AdTempletItem> cache_templetItemList = new ArrayList();

	public ArrayList<AdTempletItem> templetItemList = null;

	public void readFrom(JceInputStream stream) {
		this.adType = stream.read(this.adType, 0, false);
		this.pointItem = ((AdAnchorPointItem) stream.read(
				cache_pointItem, 1, false));
		this.templetItemList = ((ArrayList) stream.read(
				cache_templetItemList, 2, false));
	}

	public void writeTo(JceOutputStream stream) {
		stream.write(this.adType, 0);
		if (this.pointItem != null) {
			stream.write(this.pointItem, 1);
		}
		if (this.templetItemList != null) {
			stream.write(this.templetItemList, 2);
		}
	}

	static {

		AdTempletItem item = new AdTempletItem();
		cache_templetItemList.add(item);
	}
	
	public AdAnchorItem(){
		
	}
	
	public AdAnchorItem( int adType, AdAnchorPointItem pointItem, ArrayList<AdTempletItem> templetItemList){
		this.adType = adType;
		this.pointItem = pointItem;
		this.templetItemList = templetItemList;
	}
}

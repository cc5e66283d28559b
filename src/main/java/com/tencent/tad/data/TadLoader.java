/*
 * Base class for ad loaders. It holds the channel key, a UUID load id for each instance, and a
 * queue of Dp3FillItem reports. Subclasses call reportDp3 from onPageShown.
 */
package com.tencent.tad.data;

import com.tencent.tad.report.Dp3FillItem;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;

public abstract class TadLoader {

	/** 频道key */
	public String channel;
	
	/** 加载ID */
	public String loadId = TadUtil.getUUID();
	
	private ArrayList<Dp3FillItem> dp3FillItems;
	
	public abstract void onPageShown();
	
	/**
	 * Null items are ignored. The list is created on the first add.
	 */
	public void addDp3Item(Dp3FillItem item) {
		if (item != null) {
			TLog.d("addDp3Item:" + item);
			if (dp3FillItems == null) {
				dp3FillItems = new ArrayList<Dp3FillItem>();
			}// end if
			dp3FillItems.add(item);
		}// end if
	}

	/**
	 * Sends each queued item to TadPing.recordDp3FillItem and then empties the queue, so each item
	 * is recorded at most once.
	 */
	public void reportDp3() {
		if (TadUtil.isEmpty(dp3FillItems) == false) {
			for(Dp3FillItem item : dp3FillItems) {
				TadPing.recordDp3FillItem(item);
			}// end for
			dp3FillItems.clear();
		}// end if
	}
	
}

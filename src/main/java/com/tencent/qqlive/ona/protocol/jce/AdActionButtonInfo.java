/*
 * JCE struct that pairs a map of action buttons keyed by string (tag 0) with an ad action (tag 1).
 * Both tags are optional on read and are left out on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdActionButtonInfo extends JceStruct {
	
	/**
	 * Static prototype map that the static block fills with one entry under an empty key, so read
	 * can tell the key and value types to decode for tag 0.
	 */
	static Map<String, AdActionButton> cache_actionButton = new HashMap();
	public Map<String, AdActionButton> actionButton = null;
	static AdAction cache_adAction;
	public AdAction adAction = null;

	public void readFrom(JceInputStream stream) {
		this.actionButton = ((Map) stream.read(
				cache_actionButton, 0, false));
		this.adAction = ((AdAction) stream.read(cache_adAction, 1,
				false));
	}

	public void writeTo(JceOutputStream stream) {
		if (this.actionButton != null) {
			stream.write(this.actionButton, 0);
		}
		if (this.adAction != null) {
			stream.write(this.adAction, 1);
		}
	}

	static {
		// The entry must be present before any readFrom call, because a generic map carries no
		// element types at run time.
		AdActionButton button = new AdActionButton();
		cache_actionButton.put("", button);

		cache_adAction = new AdAction();
	}
	
	public AdActionButtonInfo(){
		
	}
	
	public AdActionButtonInfo( Map<String, AdActionButton> actionButton, AdAction adAction){
		this.actionButton = actionButton;
		this.adAction = adAction;
	}
}

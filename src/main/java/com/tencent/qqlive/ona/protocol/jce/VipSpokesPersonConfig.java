/*
 * Carries a string-to-string map of image addresses as one optional JCE field at tag 0, which is
 * omitted on write when the map is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VipSpokesPersonConfig extends JceStruct {
	public Map<String, String> imageUrlMap;

	public VipSpokesPersonConfig() {
		this.imageUrlMap = null;
	}

	public VipSpokesPersonConfig(Map<String, String> imageUrlMap) {
		this.imageUrlMap = imageUrlMap;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		if (this.imageUrlMap != null) {
			stream.write(this.imageUrlMap, 0);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.imageUrlMap = (Map)stream.read(cache_imageUrlMap, 0, false);
	}

	/**
	 * The single sample entry gives stream.read the key and value types to decode. The map is
	 * static and shared by all instances.
	 */
	static Map<String, String> cache_imageUrlMap = new HashMap<>();
	static {
		cache_imageUrlMap.put("", "");
	}
}

/*
 * Request holding iVerson, ddwUin and a map from Long keys to Integer values under JCE tags 0, 1
 * and 2. All three are written unconditionally and read back as required, so decoding input that
 * lacks any tag fails instead of keeping defaults.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AddOneBlacklistRequest extends JceStruct {

	public int iVerson = 0;

	public long ddwUin = 0L;

	public Map<Long, Integer> mapBlacklistUin = null;

	public AddOneBlacklistRequest() {
	}

	public AddOneBlacklistRequest(int iVerson, long ddwUin, Map<Long, Integer> mapBlacklistUin)
	{
		this.iVerson = iVerson;
		this.ddwUin = ddwUin;
		this.mapBlacklistUin = mapBlacklistUin;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.iVerson, 0);
		jceOutputStream.write(this.ddwUin, 1);
		// The map has no null guard, unlike optional members elsewhere, so mapBlacklistUin must be
		// set before writeTo.
		jceOutputStream.write(this.mapBlacklistUin, 2);
	}

	static Map<Long, Integer> cache_mapBlacklistUin;

	public void readFrom(JceInputStream jceInputStream)
	{
		this.iVerson = jceInputStream.read(this.iVerson, 0, true);

		this.ddwUin = jceInputStream.read(this.ddwUin, 1, true);

		this.mapBlacklistUin = ((Map)jceInputStream.read(cache_mapBlacklistUin, 2, true));
	}

	/**
	 * Seeds the map template with a single 0L to 0 entry. The stream takes the key and value types
	 * from that entry when decoding tag 2, so the template must keep at least one entry.
	 */
	static
	{
		cache_mapBlacklistUin = new HashMap<>();

		Long key = Long.valueOf(0L);
		Integer value = Integer.valueOf(0);
		cache_mapBlacklistUin.put(key, value);
	}
}

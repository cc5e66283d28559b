/*
 * Describes one group as a JCE struct: id, name, logo, a long total, and a map from Integer keys
 * to ActorList. Every field is optional on read. writeTo skips null strings and a null map, but
 * always writes the long at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PKGroupInfo extends JceStruct
{
	/**
	 * Map template for tag 4, shared by all instances.
	 */
	static Map<Integer, ActorList> cache_actorList = new HashMap<Integer, ActorList>();
	
	/**
	 * The single entry (key 0 to an empty ActorList) is what read uses to learn the key and value
	 * types, so the map must not be emptied.
	 */
	static
	{
		Integer _k0 = 0;
		ActorList _v0 = new ActorList();
		cache_actorList.put(_k0, _v0);
	}

	public String strGroupID = "";
	public String strGroupName = "";
	public String strGroupLogoPic = "";
	public long lTotalRenqi = 0;
	public Map<Integer, ActorList> actorList = null;

	public PKGroupInfo()
	{
	}

	public PKGroupInfo(String _strGroupID, String _strGroupName, String _strGroupLogoPic, long _lTotalRenqi, Map<Integer, ActorList> _actorList)
	{
		this.strGroupID = _strGroupID;
		this.strGroupName = _strGroupName;
		this.strGroupLogoPic = _strGroupLogoPic;
		this.lTotalRenqi = _lTotalRenqi;
		this.actorList = _actorList;
	}

	@Override
	public void writeTo(JceOutputStream oos)
	{
		if (this.strGroupID != null) {
			oos.write(this.strGroupID, 0);
		}
		if (this.strGroupName != null) {
			oos.write(this.strGroupName, 1);
		}
		if (this.strGroupLogoPic != null) {
			oos.write(this.strGroupLogoPic, 2);
		}
		// Always written, since a primitive long cannot be null.
		oos.write(this.lTotalRenqi, 3);
		// A null map omits tag 4. The optional read then handles its absence.
		if (this.actorList != null) {
			oos.write(this.actorList, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream ois)
	{
		this.strGroupID = ois.readString(0, false);

		this.strGroupName = ois.readString(1, false);

		this.strGroupLogoPic = ois.readString(2, false);

		// The current value is the default, so a missing tag 3 leaves lTotalRenqi unchanged, 0 on
		// a new instance.
		this.lTotalRenqi = ois.read(this.lTotalRenqi, 3, false);

		// Each value in the map is decoded through ActorList's own readFrom.
		this.actorList = (Map<Integer, ActorList>)ois.read(cache_actorList, 4, false);

	}

}

/*
 * Holds a user id and a scene number as a JCE struct; both are always written, the user id at tag
 * 0 is required on read, and the scene at tag 1 is optional and keeps its current value when
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyRelationPageRequest extends JceStruct
{

	public MyRelationPageRequest()
	{
		this.userId = "";
		this.scene = 0;
	}

	public MyRelationPageRequest( String userId, int scene )
	{
		this.userId = userId;
		this.scene = scene;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(userId, 0);
		_os.write(scene, 1);
	}

	public String userId;
	public int scene;

	public void readFrom( JceInputStream _is )
	{
		this.userId = _is.readString(0, true);
		this.scene = _is.read(this.scene, 1, false);
	}
}

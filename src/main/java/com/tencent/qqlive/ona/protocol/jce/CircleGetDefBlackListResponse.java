/*
 * Carries an error code, a RelationUserInfo list, a has-next flag and a page context. Tags 0 and 1
 * are required on read, and writeTo writes both without a null check. Tags 2 and 3 are optional,
 * and the string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetDefBlackListResponse extends JceStruct {
	static ArrayList<RelationUserInfo> cache_vecUserList;

	public CircleGetDefBlackListResponse() {
		this.errCode = 0;
		this.vecUserList = null;
		this.hasNextPage = true;
		this.pageContext = "";
	}

	public CircleGetDefBlackListResponse(int errCode, ArrayList<RelationUserInfo> vecUserList, boolean hasNextPage,
			String pageContext) {
		this.errCode = errCode;
		this.vecUserList = vecUserList;
		this.hasNextPage = hasNextPage;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jos) {
		jos.write(this.errCode, 0);
		// There is no null check here, which matches the required read of tag 1, so every encoded
		// response contains the list tag.
		jos.write(this.vecUserList, 1);
		jos.write(this.hasNextPage, 2);
		if (null != this.pageContext) {
			jos.write(this.pageContext, 3);
		}
	}

	public void readFrom(JceInputStream jis) {
		this.errCode = jis.read(this.errCode, 0, true);

		this.vecUserList = (ArrayList<RelationUserInfo>) jis.read(cache_vecUserList, 1, true);

		// Because the read falls back to the current value, a missing tag 2 leaves hasNextPage at
		// true on a freshly constructed object.
		this.hasNextPage = jis.read(this.hasNextPage, 2, false);

		this.pageContext = jis.readString(3, false);
	}

	public int errCode;
	public ArrayList<RelationUserInfo> vecUserList;
	public boolean hasNextPage;
	public String pageContext;

	static {
		// The template list holds a single element only so readFrom knows to build
		// RelationUserInfo entries.
		cache_vecUserList = new ArrayList<RelationUserInfo>();
		RelationUserInfo info = new RelationUserInfo();
		cache_vecUserList.add(info);
	}
}

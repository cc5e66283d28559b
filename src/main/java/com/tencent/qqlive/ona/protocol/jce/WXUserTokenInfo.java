/*
 * Holds account profile strings, two token strings and a long expiry time as a JCE struct tagged 0
 * to 5 in declaration order. writeTo skips null strings but always writes the expiry time.
 * readFrom requires no tag, so a partial record decodes without error.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WXUserTokenInfo extends JceStruct {
	public String wxNickName;
	public String wxFaceImageUrl;
	public String wxOpenId;
	public String accessToken;
	public String refreshToken;
	public long accessTokenExpireTime;

	public WXUserTokenInfo() {
		this.wxNickName = "";
		this.wxFaceImageUrl = "";
		this.wxOpenId = "";
		this.accessToken = "";
		this.refreshToken = "";
		// The default expiry of zero is still written at tag 5, since long values are never
		// skipped.
		this.accessTokenExpireTime = 0L;
	}

	public WXUserTokenInfo(String wxNickName, String wxFaceImageUrl, String wxOpenId, String accessToken, String refreshToken, long accessTokenExpireTime) {
		this.wxNickName = wxNickName;
		this.wxFaceImageUrl = wxFaceImageUrl;
		this.wxOpenId = wxOpenId;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.accessTokenExpireTime = accessTokenExpireTime;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		if (this.wxNickName != null) {
			stream.write(this.wxNickName, 0);
		}

		if (this.wxFaceImageUrl != null) {
			stream.write(this.wxFaceImageUrl, 1);
		}

		if (this.wxOpenId != null) {
			stream.write(this.wxOpenId, 2);
		}

		if (this.accessToken != null) {
			stream.write(this.accessToken, 3);
		}

		if (this.refreshToken != null) {
			stream.write(this.refreshToken, 4);
		}

		stream.write(this.accessTokenExpireTime, 5);
	}

	@Override
	public void readFrom(JceInputStream stream) {
		this.wxNickName = stream.readString(0, false);
		this.wxFaceImageUrl = stream.readString(1, false);
		this.wxOpenId = stream.readString(2, false);
		this.accessToken = stream.readString(3, false);
		this.refreshToken = stream.readString(4, false);
		// The current expiry value is the fallback, so a fresh instance reads 0 when tag 5 is
		// absent.
		this.accessTokenExpireTime = stream.read(this.accessTokenExpireTime, 5, false);
	}
}

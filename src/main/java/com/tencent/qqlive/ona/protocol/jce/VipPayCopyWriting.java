/*
 * Carries the pay copy for one scene type and converts it to and from the JCE tagged format.
 * writeTo emits sceneType at tag 0, and each nested copy struct at tags 1 and 2 only when it is
 * non-null. readFrom reads the same tags with none required, so a sender may omit any field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPayCopyWriting extends JceStruct {
	public int sceneType;
	public PlayerPayViewCopyWriting playerPayCopyWriting;
	public DialogViewCopyWriting payDlgCopyWriting;

	public VipPayCopyWriting() {
		this.sceneType = 0;
		this.playerPayCopyWriting = null;
		this.payDlgCopyWriting = null;
	}

	public VipPayCopyWriting(int sceneType, PlayerPayViewCopyWriting playerPayCopyWriting, DialogViewCopyWriting payDlgCopyWriting) {
		this.sceneType = sceneType;
		this.playerPayCopyWriting = playerPayCopyWriting;
		this.payDlgCopyWriting = payDlgCopyWriting;
	}

	@Override
	public void writeTo(JceOutputStream stream) {
		// sceneType is always written, even when it holds the default 0.
		stream.write(this.sceneType, 0);
		if (this.playerPayCopyWriting != null) {
			stream.write(this.playerPayCopyWriting, 1);
		}

		if (this.payDlgCopyWriting != null) {
			stream.write(this.payDlgCopyWriting, 2);
		}

	}

	@Override
	public void readFrom(JceInputStream stream) {
		// The current value is passed as the fallback, so it is kept when tag 0 is absent.
		this.sceneType = stream.read(this.sceneType, 0, false);
		this.playerPayCopyWriting = (PlayerPayViewCopyWriting)stream.read(cache_playerPayCopyWriting, 1, false);
		this.payDlgCopyWriting = (DialogViewCopyWriting)stream.read(cache_payDlgCopyWriting, 2, false);
	}

	static PlayerPayViewCopyWriting cache_playerPayCopyWriting = new PlayerPayViewCopyWriting();
	static DialogViewCopyWriting cache_payDlgCopyWriting = new DialogViewCopyWriting();
}

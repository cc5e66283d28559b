/*
 * Outgoing key-event packet. write() emits keyCode and op's ordinal as two 4-byte ints, hence
 * size() of 8. parse() always fails and encode() does nothing.
 */
package com.lanvenex.remotedevicehelp.sdk.model.alios;

import java.nio.ByteBuffer;

public class AliKeyEventPacket extends BasePacket{
	public int keyCode;
	public KeyCmdOp op;
	@Override
	public boolean parse(ByteBuffer buffer) {
		return false;
	}

	@Override
	public void write(ByteBuffer buffer) {
		buffer.putInt(keyCode);
		// op must be set; keyClick sends 0, keyDown 1 and keyUp 2.
		buffer.putInt(op.ordinal());
	}
	@Override
	public int size() {
		return 8;
	}
	@Override
	public void encode() {
	}
	@Override
	public String describe() {
		return "KeyCode : " + keyCode +" ; mOp = " + op;
	}

public enum KeyCmdOp {
    keyClick,
    keyDown,
    keyUp
}
}

/*
 * Command packet of type 20400 that carries a launch type, an action and an extra string as JSON
 * text. encode() builds that text from the public fields, and size() and write() then emit it
 * through PacketStringCodec. parse() reads the text back and fills the fields. write() and size()
 * rely on json, which only encode() or parse() sets.
 */
package com.lanvenex.remotedevicehelp.sdk.model.alios;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanvenex.remotedevicehelp.sdk.utils.PacketStringCodec;

public class AliCmdPacket extends BasePacket{
	private String json;
	public AliCmdPacketType launchType;
	public String extraStr;
	public String action;
	public AliCmdPacket() {
		super(20400);
	}
	@Override
	public boolean parse(ByteBuffer buffer) {
		json  = PacketStringCodec.readString(buffer);
		try {
			JSONObject jsOBJ = new JSONObject(json);
			int ordinal = jsOBJ.getInt("launch_type");
			AliCmdPacketType[] types = AliCmdPacketType.values();
			// launch_type travels as the enum ordinal, so reordering AliCmdPacketType changes the
			// wire format. Out-of-range values are rejected; for example, 3 fails because only
			// ordinals 0–2 exist.
			if (ordinal < 0 || ordinal >= types.length) {
				return false;
			}
			launchType = types[ordinal];
			// A missing key throws JSONException, so parse() returns false, but launchType may
			// already be assigned.
			extraStr = jsOBJ.getString("extra_str");
			action = jsOBJ.getString("action");
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void write(ByteBuffer buffer) {
		PacketStringCodec.writeString(json, buffer);
	}

	@Override
	public int size() {
		return PacketStringCodec.encodedLength(json);
	}

	@Override
	public void encode() {
		JSONObject jsOBJ = new JSONObject();
		try {
			// A null launchType throws NullPointerException here, which the JSONException catch
			// does not handle.
			jsOBJ.put("launch_type", launchType.ordinal());
			jsOBJ.put("action", action);
			jsOBJ.put("extra_str", extraStr);
			json = jsOBJ.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String describe() {
		return "AliCmdPacket : "+"launch type: "+launchType+", action: ["+action+"], extra: ["+extraStr+"]";
	}

public enum AliCmdPacketType {
    ACTIVITY("activity", 0),
    SERVICE("service", 1),
    ACTIVITY_NEW("activity_new", 2);
    /**
     * The label and code are dropped; only the ordinal is used on the wire.
     */
    AliCmdPacketType(String label, int code) {
    }
}
}

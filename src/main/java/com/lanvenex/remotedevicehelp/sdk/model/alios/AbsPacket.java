/*
 * Base for packets whose body is a JSON object filled in by a subclass's fillJson(). encode() puts
 * a header of the type and a per-instance id in front of that body. size() and copyInto() read the
 * encoded result, so encode() must run before them.
 */
package com.lanvenex.remotedevicehelp.sdk.model.alios;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public abstract class AbsPacket
{
    static AtomicInteger idCounter = new AtomicInteger();
	
	private int type;
	private ByteBuffer buffer;
	
	private int packetId;
	public AbsPacket(int type)
	{
		assignId();
		this.type = type;
	}
	protected abstract void fillJson(JSONObject jsonObject);
	private void assignId()
	{
		packetId = idCounter.getAndIncrement();
		// restart numbering before the counter overflows
		if(idCounter.get() >= Integer.MAX_VALUE)
		{
			idCounter.set(0);
		}
	}
	/**
	 * Copies exactly size() bytes from the start of the buffer. encode() must have run so that
	 * buffer exists, and dest must be at least size() long.
	 */
	public void copyInto(byte[] dest)
	{
		int destLength = size();
		byte[] bytes = buffer.array();
		for(int i = 0;i < destLength; i ++)
		{
			dest[i] = bytes[i];
		}
	}
	public int size()
	{
		return buffer == null ? 0: buffer.capacity();
	}
	public void encode()
	{
		JSONObject jsOBJ = new JSONObject();
		fillJson(jsOBJ);
		// getBytes() uses the platform default charset, so the body length is counted in encoded
		// bytes, not characters.
		byte[] contentByte = jsOBJ.toString().getBytes();
		// 8-byte header (type, packet id) followed by the JSON body
		buffer = ByteBuffer.allocate(contentByte.length + 8);
		// Example: a body of {} is 2 bytes, so the buffer is 10 bytes long. The type fills bytes
		// 0–3, the id bytes 4–7, and the JSON starts at byte 8; ints are big-endian, the
		// ByteBuffer default.
		buffer.putInt(type);
		buffer.putInt(packetId);
		buffer.put(contentByte);
	}
	
public enum ICON_BITMAP_TYPE {
    KEY_ICONBITMAP_PNG("PNG",2), KEY_ICONBITMAP_JPEG("JPEG",1);
    private String label;
    private int code;
    
    ICON_BITMAP_TYPE(String label,int code) {
        this.label = label;
        this.code=code;
    }

    @Override public String toString() {
        return label;
    }
}
}

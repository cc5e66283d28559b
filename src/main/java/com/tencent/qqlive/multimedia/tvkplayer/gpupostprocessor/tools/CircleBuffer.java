/*
 * Keeps a small ring of FrameSlot objects, each built with a reference to this buffer, and returns
 * the slot just behind the current position as the latest one. A static block tries to load the
 * native UnzipColor library. It records success or failure in libraryLoaded and logs any failure
 * instead of throwing.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleBuffer {

	List<FrameSlot> slots;
	private volatile int position;
	

	public static int defaultCount = 2;
	
	
    private static boolean libraryLoaded = true;

    static {
        try {
            System.loadLibrary("UnzipColor");
            libraryLoaded = true;
        } catch (Throwable t) {
            TVKLogUtil.e("MediaPlayerMgr[TVKCircleBuffer.java]", t);
            libraryLoaded = false;
            TVKLogUtil.e("MediaPlayerMgr[TVKCircleBuffer.java]", "loadLibrary failed, use software unpack data");
        }
    }
	
	
	public CircleBuffer() {
		this(defaultCount);
	}
	
	
	/**
	 * A count of zero or less falls back to defaultCount. The count actually used is then written
	 * back into the static defaultCount, which getLatest uses as the ring size.
	 */
	private CircleBuffer(int count) {
		slots = new ArrayList<FrameSlot>();
		if (count <= 0) {
			count = defaultCount;
		}
		
		for (int i = 0; i < count; i++) {
			slots.add(new FrameSlot(this));
		}
		defaultCount = count;
		position = 0;
		
	}
	
	public FrameSlot getLatest() {
		// Adding defaultCount before the modulo keeps the index non-negative. For example,
		// position 0 with 2 slots gives (0 - 1 + 2) % 2 = 1, the last slot.
		int index = (position - 1 + defaultCount) % defaultCount;
		return slots.get(index);
	}
	
	
	
	private native void unzipUVPackagedData(
            byte[] srcUV, int srcLen,
            byte[] dstU, byte[] dstV,
            int width, int height,
            int cbStride, int crStride,
            int byteSize);
	
	

}

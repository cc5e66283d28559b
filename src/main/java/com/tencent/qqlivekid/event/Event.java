/*
 * Immutable event record carrying an id, an optional message and the id of the thread that created
 * it.
 */
package com.tencent.qqlivekid.event;

public class Event {

	private int mId;
	private Object mMessage;
	private long mThreadId;

	private Event() {
	}
	
	public static Event makeEvent(int id) {
		return makeEvent(id, null);
	}

	public static Event makeEvent(int id, Object message) {
		Event event = new Event();
		event.mId = id;
		event.mMessage = message;
		// Captured from whichever thread calls makeEvent.
		event.mThreadId = Thread.currentThread().getId();
		return event;
	}

	public int getId() {
		return mId;
	}

	public Object getMessage() {
		return mMessage;
	}
	
	public long getThreadId() {
		return mThreadId;
	}
}

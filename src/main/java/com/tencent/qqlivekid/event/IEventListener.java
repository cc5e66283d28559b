/*
 * Listener with a dispatch priority; returning true from onEvent stops dispatch.
 */
package com.tencent.qqlivekid.event;

public interface IEventListener {

	int getPriority();
	
	boolean onEvent(Event event);

}

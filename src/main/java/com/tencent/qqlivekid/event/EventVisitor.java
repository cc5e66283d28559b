/*
 * Receives each listener from the forward queue, then finish once.
 */
package com.tencent.qqlivekid.event;

public interface EventVisitor {

	void visit(IEventListener listener);
	
	void finish();
	
}

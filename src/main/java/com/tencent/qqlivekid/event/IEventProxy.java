/*
 * Contract for registering, blocking and dispatching event listeners, with direction-aware publish
 * and resume.
 */
package com.tencent.qqlivekid.event;

public interface IEventProxy {

	/**
	 * 分发方向：正向或逆向，取决于优先级
	 */
	enum Direction {
		/**
		 * Forward runs higher priorities first, Backward lower ones first.
		 */
		Forward, Backward
	};

	/**
	 * 添加监听器
	 * @param listener
	 */
	void add(IEventListener listener);
	
	/**
	 * 移除监听器
	 * @param listener
	 */
	void remove(IEventListener listener);
	
	/**
	 * 锁住指定的监听器
	 * @param listener
	 */
	void block(IEventListener listener);
	
	/**
	 * 解锁指定的监听器
	 * @param listener
	 */
	void unblock(IEventListener listener);
	
	void visit(EventVisitor visitor);
	
	/**
	 * Both publish and resume return true when some listener consumed the event.
	 */
	boolean publishEvent(Event event);
	
	boolean publishEvent(Event event, IEventProxy.Direction direction);
	
	boolean resumeEvent(IEventListener who, Event event);
	
	boolean resumeEvent(IEventListener who, Event event, IEventProxy.Direction direction);
	
}

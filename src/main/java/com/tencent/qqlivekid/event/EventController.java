/*
 * Dispatches events to listeners ordered by priority, stopping at the first listener whose onEvent
 * returns true. Each listener sits in two priority queues with opposite orderings, one per
 * direction, and blocked listeners stay registered but are skipped during dispatch. resumeEvent
 * continues a dispatch past a given listener. Every public method is synchronized, so listeners
 * run while the controller's lock is held.
 */
package com.tencent.qqlivekid.event;

import com.tencent.qqlivekid.raft.log.LogService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

public class EventController implements IEventProxy {
	
	/**
	 * Higher priority first: priorities 5, 1 and 3 are visited as 5, 3, 1.
	 */
	private static final Comparator<IEventListener> LISTENER_COMPARATOR_FORWARD = new Comparator<IEventListener>() {
		@Override
		public int compare(IEventListener listener1, IEventListener listener2) {
			if (listener1.getPriority() > listener2.getPriority()) {
				return -1;
			} else if (listener1.getPriority() < listener2.getPriority()) {
				return 1;
			}
			return 0;
		}
	};
	/**
	 * Lower priority first: the same listeners go 1, 3, 5.
	 */
	private static final Comparator<IEventListener> LISTENER_COMPARATOR_BACKWARD = new Comparator<IEventListener>() {
		@Override
		public int compare(IEventListener listener1, IEventListener listener2) {
			if (listener1.getPriority() > listener2.getPriority()) {
				return 1;
			} else if (listener1.getPriority() < listener2.getPriority()) {
				return -1;
			}
			return 0;
		}
	};
	
	private final PriorityQueue<IEventListener> mEventListenerForward = new PriorityQueue<IEventListener>(10, LISTENER_COMPARATOR_FORWARD);
	private final PriorityQueue<IEventListener> mEventListenerBackWard = new PriorityQueue<IEventListener>(10, LISTENER_COMPARATOR_BACKWARD);
	/**
	 * Listeners skipped by dispatch; block adds each at most once, so a single unblock releases
	 * it.
	 */
	private final List<IEventListener> mBlockedListeners = new LinkedList<IEventListener>();
	
	@Override
	public synchronized void add(IEventListener listener) {
		if (listener == null) {
			return;
		}
		// Duplicates are not checked, so a listener added twice is called twice until removed
		// twice.
		mEventListenerForward.add(listener);
		mEventListenerBackWard.add(listener);
	}

	@Override
	public synchronized void block(IEventListener listener) {
		if (listener != null && !mBlockedListeners.contains(listener)) {
			mBlockedListeners.add(listener);
		}
	}

	@Override
	public synchronized void unblock(IEventListener listener) {
		if (listener != null) {
			mBlockedListeners.remove(listener);
		}
	}
	
	@Override
	public synchronized void remove(IEventListener listener) {
		if (listener == null || mEventListenerForward.isEmpty() || mEventListenerBackWard.isEmpty()) {
			return;
		}
		mEventListenerForward.remove(listener);
		mEventListenerBackWard.remove(listener);
	}

	@Override
	public synchronized void visit(EventVisitor visitor) {
		if (visitor == null) {
			return;
		}
		// Iterates the queue directly, which does not follow priority order, and includes blocked
		// listeners.
		for (IEventListener listener : mEventListenerForward) {
			visitor.visit(listener);
		}
		visitor.finish();
	}

	@Override
	public synchronized boolean publishEvent(Event event) {
		return publishEvent(event, Direction.Forward);
	}

	@Override
	public synchronized boolean publishEvent(Event event, Direction direction) {
		if (event == null) {
			return false;
		}
        // A listener exception ends dispatch and is logged; the call then returns false.
        try {
            Iterator<IEventListener> it = sortedIterator(direction);
            if (it != null) {
                while (it.hasNext()) {
                    IEventListener listener = it.next();
                    if (!mBlockedListeners.contains(listener) && listener.onEvent(event)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogService.e("EventController", e);
        }
		return false;
	}
	
	private Iterator<IEventListener> sortedIterator(Direction direction) {
		boolean forward = direction == Direction.Forward;
		// PriorityQueue iteration is unordered, so the queue is copied and sorted; the copy also
		// lets listeners change registrations during dispatch without disturbing the loop.
		List<IEventListener> sorted = new ArrayList<IEventListener>(forward ? mEventListenerForward : mEventListenerBackWard);
		Collections.sort(sorted, forward ? LISTENER_COMPARATOR_FORWARD : LISTENER_COMPARATOR_BACKWARD);
		return sorted.iterator();
	}

	@Override
	public synchronized boolean resumeEvent(IEventListener who, Event event) {
		return resumeEvent(who, event, Direction.Forward);
	}
	
	@Override
	public synchronized boolean resumeEvent(IEventListener who, Event event, Direction direction) {
		if (who == null || event == null) {
			return false;
		}
		Iterator<IEventListener> it = sortedIterator(direction);
		if (it != null) {
			boolean trigger = false;
			while (it.hasNext()) {
				IEventListener listener = it.next();
				// Listeners up to and including who are skipped; if who is not registered, nothing
				// runs and false is returned. Unlike publishEvent, exceptions here propagate.
				if (listener == who) {
					trigger = true;
					continue;
				}
				if (trigger && !mBlockedListeners.contains(listener) && listener.onEvent(event)) {
					return true;
				}
			}
		}
		return false;
	}

}

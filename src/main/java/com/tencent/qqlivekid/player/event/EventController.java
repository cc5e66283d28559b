/*
 * Keeps an ordered list of IEventListener subscribers and offers each Event to them in list order
 * until one returns true from onEvent. A nesting counter tracks dispatches in progress. While it
 * is above zero, changes to the list are queued as TagedRunnable actions instead of being applied,
 * and the outermost dispatch runs the queue when it ends. This keeps the for-each loops in
 * publishEvent and resumeEvent from hitting ConcurrentModificationException when a listener
 * subscribes or unsubscribes inside onEvent. Blocked listeners stay in the list but are skipped
 * during dispatch.
 */
package com.tencent.qqlivekid.player.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 能够对订阅者进行增加或删除及进行事件的派发
 */
public class EventController implements IEventProxy {

    /**
     * Action codes for queued work; removeAction matches on these together with the tag object.
     */
    public static final int ACTION_ADD = 1;

    public static final int ACTION_REMOVE = 2;

    private static final String TAG = "EventController";

    /**
     * Dispatch order; the contains check on every add path keeps each listener in here at most
     * once.
     */
    private final ArrayList<IEventListener> mEventListeners = new ArrayList<IEventListener>();

    /**
     * Only tested with contains during dispatch and never iterated there, so block and unblock
     * take effect at once, even mid-dispatch.
     */
    private final ArrayList<IEventListener> mBlockedListeners = new ArrayList<IEventListener>();

    /**
     * Pending list changes made during dispatch, run in the order they were queued.
     */
    private final ArrayList<TagedRunnable> mActionList = new ArrayList<TagedRunnable>();

    /**
     * Depth of dispatches in progress; a listener publishing from onEvent raises it to 2, and only
     * the return to 0 runs the queue.
     */
    private int mForingCount = 0;

    /**
     * Runs at the end of each dispatch; with depth 2 the inner call only drops it to 1, and the
     * queue waits for the outer one.
     */
    private void checkAction() {
        --mForingCount;
        if (mForingCount == 0 && !mActionList.isEmpty()) {
            // 按下标遍历：延迟执行的 clear 会清空 mActionList
            for (int i = 0; i < mActionList.size(); i++) {
                mActionList.get(i).run();
            }
            // Drops the actions just run so they are not repeated at the next dispatch.
            mActionList.clear();
        }
    }

    public void add(final IEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        // Deferred path: the duplicate check runs when the action executes, against the list as it
        // is then.
        if (mForingCount != 0) {
            mActionList.add(new TagedRunnable(ACTION_ADD, eventListener) {
                @Override
                public void run() {
                    if (!mEventListeners.contains(eventListener)) {
                        mEventListeners.add(eventListener);
                    }
                }
            });
        } else {
            if (!mEventListeners.contains(eventListener)) {
                mEventListeners.add(eventListener);
            }
        }
    }

    /**
     * Entries are added in list order, skipping any already present, so a list holding the same
     * listener twice adds it once.
     */
    public void addAll(final List<IEventListener> addListeners) {
        if (addListeners == null) {
            return;
        }
        if (mForingCount != 0) {
            // The list is read when the action runs, not now, so changes the caller makes to it
            // before the dispatch ends are seen.
            mActionList.add(new TagedRunnable(ACTION_ADD, addListeners) {
                @Override
                public void run() {
                    int size = addListeners.size();
                    for (int i = 0; i < size; i++) {
                        IEventListener listener = addListeners.get(i);
                        if (!mEventListeners.contains(listener)) {
                            mEventListeners.add(listener);
                        }
                    }
                }
            });
        } else {
            int size = addListeners.size();
            for (int i = 0; i < size; i++) {
                IEventListener listener = addListeners.get(i);
                if (!mEventListeners.contains(listener)) {
                    mEventListeners.add(listener);
                }
            }
        }
    }

    /**
     * Puts the listener at the front so it is offered each event before all others and can consume
     * it first.
     */
    public void addFirst(final IEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        if (mForingCount != 0) {
            // The insertion at 0 happens when the action runs, so after several queued addFirst
            // calls the last one queued ends up first.
            final int index = 0;
            mActionList.add(new TagedRunnable(ACTION_ADD, eventListener) {

                @Override
                public void run() {
                    if (!mEventListeners.contains(eventListener)) {
                        mEventListeners.add(index, eventListener);
                    }

                }
            });
        } else {
            if (!mEventListeners.contains(eventListener)) {
                mEventListeners.add(0, eventListener);
            }
        }
    }

    @Override
    public void block(IEventListener listener) {
        if (listener == null) {
            return;
        }
        if (!mBlockedListeners.contains(listener)) {
            mBlockedListeners.add(listener);
        }
    }

    /**
     * The deferred form also empties mActionList, so actions queued after it in the same dispatch
     * never run; the indexed loop in checkAction stops once the size drops to 0.
     */
    public void clear() {
        if (mForingCount != 0) {
            // Null tag, so removeAction(ACTION_REMOVE, null) cancels a queued clear.
            mActionList.add(new TagedRunnable(ACTION_REMOVE, null) {

                @Override
                public void run() {
                    mEventListeners.clear();
                    mBlockedListeners.clear();
                    mActionList.clear();
                }
            });
        } else {
            mEventListeners.clear();
            mBlockedListeners.clear();
            mActionList.clear();
        }
    }

    /**
     * Reads the live list, so a queued add or remove shows only after the outermost dispatch
     * finishes.
     */
    public boolean contains(IEventListener listener) {
        if (listener == null) {
            return false;
        }
        return mEventListeners.contains(listener);
    }

    /**
     * Uses isInstance, so subclasses and implementations of the given type are counted too.
     */
    public int count(Class<?> eventListenerClass) {
        int count = 0;
        if (eventListenerClass == null) {
            return 0;
        }
        for (IEventListener listener : mEventListeners) {
            if (eventListenerClass.isInstance(listener)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean publishEvent(Event evt) {
        if (evt == null) {
            return false;
        }
        // Raised before the loop so any list change made inside onEvent is queued rather than
        // applied to the list being iterated.
        mForingCount++;
        boolean desposed = false;
        for (IEventListener listener : mEventListeners) {
            if (mBlockedListeners.contains(listener)) {
                continue;
            }
            boolean result = listener.onEvent(evt);
            if (result) { // disposed
                desposed = true;
                break;
            }
        }
        checkAction();
        return desposed;
    }

    /**
     * Removes by equals; since adds skip duplicates, one call removes the listener entirely.
     */
    public void remove(final IEventListener eventListener) {
        if (eventListener == null) {
            return;
        }
        if (mForingCount != 0) {
            mActionList.add(new TagedRunnable(ACTION_REMOVE, eventListener) {

                @Override
                public void run() {
                    mEventListeners.remove(eventListener);
                }
            });
        } else {
            mEventListeners.remove(eventListener);
        }
    }

    /**
     * Cancels queued actions by action code and identical tag; for example,
     * removeAction(ACTION_ADD, l) drops a pending add(l) queued during dispatch.
     */
    public void removeAction(int action, Object obj) {
        Iterator<EventController.TagedRunnable> i = mActionList.iterator();
        while (i.hasNext()) {
            EventController.TagedRunnable runnable = i.next();
            if (runnable.isTag(action, obj)) {
                i.remove();
            }
        }
    }

    public void removeAll(final List<IEventListener> listeners) {
        if (mEventListeners == null) {
            return;
        }
        if (mForingCount != 0) {
            mActionList.add(new TagedRunnable(ACTION_REMOVE, listeners) {

                @Override
                public void run() {
                    mEventListeners.removeAll(listeners);
                }
            });
        } else {
            mEventListeners.removeAll(listeners);
        }
    }

    @Override
    public boolean resumeEvent(IEventListener resumer, Event event) {
        if (resumer == null || event == null) {
            return false;
        }
        mForingCount++;
        // 只派发给 resumer 之后的订阅者
        boolean resumed = true;
        boolean desposed = false;
        for (IEventListener listener : mEventListeners) {
            // The resumer itself is skipped, so it never receives the event it resumed.
            if (listener == resumer) {
                resumed = false;
                continue;
            }
            if (resumed || mBlockedListeners.contains(listener)) {
                continue;
            }
            boolean result = listener.onEvent(event);
            if (result) { // disposed
                desposed = true;
                break;
            }
        }
        checkAction();
        return desposed;
    }

    @Override
    public String toString() {
        return "EventController:{" + mEventListeners.size() + "}";
    }

    @Override
    public void unblock(IEventListener listener) {
        if (listener == null) {
            return;
        }
        mBlockedListeners.remove(listener);
    }

    @Override
    public void visit(IEventProxy.EventVisitor visitor) {
        if (visitor == null) {
            return;
        }
        for (IEventListener listener : mEventListeners) {
            visitor.visit(listener);
        }
        visitor.finish();
    }

    /**
     * Runnable carrying an action code and a tag so queued work can be found and cancelled by
     * removeAction; each queued use overrides run.
     */
    private static abstract class TagedRunnable implements Runnable {
        private final Object mTag;

        private final int mAction;

        public TagedRunnable(int action, Object obj) {
            mTag = obj;
            mAction = action;
        }

        @Override
        public void run() {

        }

        /**
         * The tag is compared by reference, so an equal but different list passed to addAll does
         * not match.
         */
        public boolean isTag(int action, Object obj) {
            return action == mAction && obj == mTag;
        }
    }

    /**
     * Removes every listener that is an instance of the class, subclasses included; the deferred
     * form tests this when the action runs.
     */
    public void remove(final Class<?> eventListenerClass) {
        if (eventListenerClass == null) {
            return;
        }
        if (mForingCount != 0) {
            mActionList.add(new TagedRunnable(ACTION_REMOVE, eventListenerClass) {

                @Override
                public void run() {
                    Iterator<IEventListener> its = mEventListeners.iterator();
                    while (its.hasNext()) {
                        IEventListener listener = its.next();
                        if (eventListenerClass.isInstance(listener)) {
                            its.remove();
                        }
                    }
                }
            });
        } else {
            Iterator<IEventListener> its = mEventListeners.iterator();
            while (its.hasNext()) {
                IEventListener listener = its.next();
                if (eventListenerClass.isInstance(listener)) {
                    its.remove();
                }
            }
        }
    }
}

/*
 * Routes events to listeners grouped by an id object. register adds a listener under an id and
 * creates that id's ListenerMgr on first use, unregister removes a listener from its group, and
 * notifyEvent calls onEvent on every listener in the given id's group. All three methods lock the
 * same map, so they never run at the same time as each other.
 */
package com.tencent.qqlive.qadreport.universal.base.event;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.WeakHashMap;

public class EventListenerMgr<Listener extends EventListener<Event>, Event>
{
    /**
     * Keys are held weakly, so an id's group can be dropped once nothing else references the id;
     * lookups use the id's equals and hashCode.
     */
    private final WeakHashMap<Object, ListenerMgr<Listener>> mListenerMap = new WeakHashMap<>();
    
    /**
     *
     * @param listenerId 监听器的区分item
     * @param event 传递的数据
     * 发送通知
     */
    public void notifyEvent(Object listenerId, final Event event) {
        if (listenerId == null || event == null) {
            return;
        }
        
        synchronized (mListenerMap) {
            final ListenerMgr<Listener> listenerMgr = mListenerMap.get(listenerId);
            if (listenerMgr != null) {
                // Listeners are called while the map lock is held, so a register or unregister
                // from another thread waits until this notification finishes.
                listenerMgr.startNotify(new ListenerMgr.INotifyCallback<Listener>()
                {
                    @Override
                    public void onNotify(Listener listener) {
                        if (listener != null) {
                            listener.onEvent(event);
                        }
                    }
                });
            }
        }
    }
    
    /**
     *
     * @param listenerId 监听器的区分item
     * @param listener 监听器
     * 注册监听器
     */
    public void register(Object listenerId, Listener listener) {
        if (listenerId == null || listener == null) {
            return;
        }
        synchronized (mListenerMap) {
            final ListenerMgr<Listener> listenerMgr = mListenerMap.get(listenerId);
            if (listenerMgr != null) {
                listenerMgr.register(listener);
            } else {
                ListenerMgr<Listener> newListenerMgr = new ListenerMgr<>();
                newListenerMgr.register(listener);
                mListenerMap.put(listenerId, newListenerMgr);
            }
        }
    }
    
    /**
     *
     * @param listenerId 监听器的区分item
     * @param listener 监听器
     * 反注册监听器
     */
    public void unregister(Object listenerId, Listener listener) {
        if (listenerId == null || listener == null) {
            return;
        }
        synchronized (mListenerMap) {
            final ListenerMgr<Listener> listenerMgr = mListenerMap.get(listenerId);
            if (listenerMgr != null) {
                listenerMgr.unregister(listener);
            }
        }
    }
}

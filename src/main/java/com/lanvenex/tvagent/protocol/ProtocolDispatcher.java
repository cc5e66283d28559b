/*
 * Keeps an ordered list of protocol handlers and offers each protocol to them in registration
 * order until one reports it handled. The list is guarded by its own monitor; dispatch and
 * unregisterAll copy it under the lock and call handlers outside it, so a handler can register or
 * unregister during a callback without changing the pass in progress. Lifecycle callbacks fire
 * only when the list actually changed.
 */
package com.lanvenex.tvagent.protocol;

import com.lanvenex.aiagent.base.log.ALog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProtocolDispatcher<T> implements IProtocolDispatcher<T> {

    private static final String TAG = "ProtocolDispatcher";

    private final List<IProtocolHandler<T>> mProtocolHandlers = new LinkedList<>();

    @Override
    public boolean dispatchProtocol(T protocol) {
        if (protocol == null) {
            ALog.i(TAG, "dispatchProtocol protocol is null");
            return false;
        }
        ArrayList<IProtocolHandler<T>> handlers;
        synchronized (mProtocolHandlers) {
            handlers = new ArrayList<>(mProtocolHandlers);
        }
        for (IProtocolHandler<T> handler : handlers) {
            if (handler != null) {
                ALog.i(TAG, "dispatchProtocol protocolHandler=" + handler.getTag());
                boolean resultHandle = false;
                // A handler that throws is logged and counted as not handling the protocol, so the
                // next handler still gets it.
                try {
                    resultHandle = handler.handleProtocol(protocol);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.e(TAG, "dispatchProtocol error: ", e);
                }
                if (resultHandle) {
                    ALog.i(TAG, "dispatchProtocol has result");
                    return true;
                }
                ALog.i(TAG, "dispatchProtocol no result, go on!");
            }
        }
        return false;
    }

    @Override
    public void register(IProtocolHandler<T> handler) {
        if (handler == null) {
            return;
        }
        boolean changed = false;
        synchronized (mProtocolHandlers) {
            // Membership uses equals, so adding a handler twice keeps one entry and fires
            // onRegistered once.
            if (!mProtocolHandlers.contains(handler)) {
                mProtocolHandlers.add(handler);
                changed = true;
            }
        }
        if (changed) {
            handler.onRegistered();
        }
    }

    @Override
    public void unregister(IProtocolHandler<T> handler) {
        if (handler == null) {
            return;
        }
        boolean changed = false;
        synchronized (mProtocolHandlers) {
            // remove reports whether the handler was present, so an unknown handler gets no
            // onUnregistered.
            changed = mProtocolHandlers.remove(handler);
        }
        if (changed) {
            handler.onUnregistered();
        }
    }

    @Override
    public void unregisterAll() {
        ArrayList<IProtocolHandler<T>> handlers;
        synchronized (mProtocolHandlers) {
            // Snapshot and clear happen in one locked step; each removed handler gets
            // onUnregistered after the lock is released.
            handlers = new ArrayList<>(mProtocolHandlers);
            mProtocolHandlers.clear();
        }
        for (IProtocolHandler<T> handlerRegistered : handlers) {
            handlerRegistered.onUnregistered();
        }
    }

}

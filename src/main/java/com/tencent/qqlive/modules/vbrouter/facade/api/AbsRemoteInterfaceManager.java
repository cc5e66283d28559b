/*
 * Hands out remote interfaces per domain from a static cache shared by every instance and
 * subclass, and checks each cached entry with testing() before returning it. getRemoteInterface
 * first checks without a lock, then takes the cache's lock and checks again. If both checks fail,
 * it asks the subclass's realGetRemoteInterface for a new one and caches it only if it is
 * non-null. init stores the context that subclasses read through getContext.
 */
package com.tencent.qqlive.modules.vbrouter.facade.api;

import android.content.Context;

import com.tencent.qqlive.modules.vbrouter.facade.template.IProvider;
import com.tencent.qqlive.modules.vbrouter.remote.IRemoteInterface;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbsRemoteInterfaceManager implements IProvider {

    private Context context;
    
    /**
     * Static, so every manager instance sees the same domain-to-interface entries.
     */
    private static final ConcurrentHashMap<String, IRemoteInterface> sCache = new ConcurrentHashMap<>();

    public interface Callback {
        void onCalled(IRemoteInterface remoteInterface);
    }

    /**
     * Returns null when the domain has no entry, when testing() returns false, or when testing()
     * throws. A failed entry stays in the map until a new fetch replaces it or removeCache drops
     * it.
     */
    private IRemoteInterface getAndTestInterface(String domain) {
        IRemoteInterface remoteInterface = sCache.get(domain);
        if (remoteInterface != null) {
            try {
                if (remoteInterface.testing()) {
                    return remoteInterface;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    protected Context getContext() {
        return context;
    }

    protected IRemoteInterface getRemoteInterface(String domain) {
        IRemoteInterface remoteInterface = getAndTestInterface(domain);
        if(remoteInterface==null) {
            // Checking again under the lock stops two threads that both missed from each calling
            // realGetRemoteInterface for the same domain.
            synchronized (sCache) {
                remoteInterface = getAndTestInterface(domain);
                if(remoteInterface == null) {
                    remoteInterface = realGetRemoteInterface(domain);
                    if(remoteInterface!=null) {
                        sCache.put(domain, remoteInterface);
                    }
                }
            }
        }
        return remoteInterface;
    }


    protected abstract IRemoteInterface realGetRemoteInterface(String domain);

    public abstract void getRemoteInterface(String domain, Callback callback);

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public void removeCache(String domain) {
        sCache.remove(domain);
    }

}

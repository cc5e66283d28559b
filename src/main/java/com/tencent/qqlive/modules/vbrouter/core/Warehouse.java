/*
 * Holds the router's process-wide registries in static maps: route-group classes by group name,
 * route metadata by path, provider metadata by interface and path, interceptors and their index,
 * and caches for providers, interceptors, invoke interceptors and interface methods. One
 * ReentrantReadWriteLock guards every store. The small getters take the read lock, while clear,
 * registerRouteRoot and every visit method take the write lock. The maps are private, so code
 * outside this class can change them only inside a visitor callback, which runs while the write
 * lock is held.
 */
package com.tencent.qqlive.modules.vbrouter.core;

import android.util.SparseArray;

import com.tencent.qqlive.modules.vbrouter.entity.MethodWrapper;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class Warehouse {
    /**
     * Group name to every group class registered under it; it is a list because several roots may
     * declare the same group name.
     */
    private static final Map<String, ArrayList<Class<? extends IRouteGroup>>> groupsIndex = new HashMap<>();

    private static final Map<String, RouteBaseMeta> routes = new HashMap<>();

    /**
     * Per class, an object stored under each Constructor of that class.
     */
    private static final Map<Class, Map<Constructor, Object>> providerSingletonCaches = new HashMap<>();
    /**
     * Interface class to its own path-to-metadata map; read by getRouteMeta(Class, String).
     */
    private static final Map<Class, Map<String, RouteBaseMeta>> providers = new HashMap<>();

    /**
     * Interceptor classes grouped under int keys; interceptorsIndexSize counts keys, not classes.
     */
    private static final SparseArray<ArrayList<Class<? extends IInterceptor>>> interceptorsIndex = new SparseArray<>();
    private static final Map<Class<? extends IInterceptor>, IInterceptor> interceptors = new HashMap<>();
    // 拦截器对象的单例缓存
    private static final Map<Class<? extends IInterceptor>, IInterceptor> interceptorsCache = new HashMap<>();
    // 拦截器对象的单例缓存
    private static final Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor> invokeInterceptorsCache = new HashMap<>();

    // 类对应的接口方法的缓存
    private static final Map<Class, Map<String, MethodWrapper>> classMethodCacheMap = new HashMap<>();

    /**
     * The read lock lets lookups run together, and the write lock excludes every reader and
     * writer. A thread holding only the read lock must not call a write-locking method here,
     * because ReentrantReadWriteLock cannot upgrade a read lock and the thread would block
     * forever.
     */
    private static final Lock sReadLock;
    private static final Lock sWriteLock;

    static {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        sReadLock = lock.readLock();
        sWriteLock = lock.writeLock();
    }

    /**
     * Empties seven stores under the write lock; invokeInterceptorsCache and classMethodCacheMap
     * keep their entries.
     */
    static void clear() {
        sWriteLock.lock();
        groupsIndex.clear();
        routes.clear();
        providers.clear();
        providerSingletonCaches.clear();
        interceptors.clear();
        interceptorsIndex.clear();
        interceptorsCache.clear();
        sWriteLock.unlock();
    }

    /**
     * A null root is ignored. The root writes group name to class into a fresh map, which is then
     * merged so classes build up per name: two roots that both declare group "app" leave two
     * classes in groupsIndex["app"]. Registering the same root twice adds its classes twice.
     */
    static void registerRouteRoot(IRouteRoot root) {
        if (root == null) return;

        sWriteLock.lock();
        try {
            Map<String, Class<? extends IRouteGroup>> newGroupIndex = new HashMap<>();
            root.loadInto(newGroupIndex);
            for (Map.Entry<String, Class<? extends IRouteGroup>> entry : newGroupIndex.entrySet()) {
                String groupName = entry.getKey();
                ArrayList<Class<? extends IRouteGroup>> infoAdded = groupsIndex.get(groupName);
                if (infoAdded == null) {
                    infoAdded = new ArrayList<>();
                    groupsIndex.put(groupName, infoAdded);
                }
                infoAdded.add(entry.getValue());
            }
        } finally {
            sWriteLock.unlock();
        }
    }

    static ArrayList<IInterceptor> getInterceptors() {
        sReadLock.lock();
        try {
            // Returns a copy so the caller can iterate after the read lock is released; the order
            // follows HashMap iteration, not registration.
            return new ArrayList<>(interceptors.values());
        } finally {
            sReadLock.unlock();
        }
    }

    static RouteBaseMeta getRouteMeta(String path) {
        sReadLock.lock();
        try {
            return routes.get(path);
        } finally {
            sReadLock.unlock();
        }
    }

    static RouteBaseMeta getRouteMeta(Class api, String path) {
        sReadLock.lock();
        try {
            // Null when no map exists for this interface, or when the path is absent under it.
            Map<String, RouteBaseMeta> map = providers.get(api);
            if (map != null) {
                return map.get(path);
            }
            return null;
        } finally {
            sReadLock.unlock();
        }
    }

    static int providersIndexSize() {
        sReadLock.lock();
        try {
            return providers.size();
        } finally {
            sReadLock.unlock();
        }
    }

    static int interceptorsIndexSize() {
        sReadLock.lock();
        try {
            return interceptorsIndex.size();
        } finally {
            sReadLock.unlock();
        }
    }

    static int groupsIndexSize() {
        sReadLock.lock();
        try {
            return groupsIndex.size();
        } finally {
            sReadLock.unlock();
        }
    }

    static int routesIndexSize() {
        sReadLock.lock();
        try {
            return routes.size();
        } finally {
            sReadLock.unlock();
        }
    }

    /**
     * The visitor gets the live maps through WarehouseVisitor and may read or change them while
     * the write lock is held; references kept after it returns are no longer guarded.
     */
    static <R> R visitAll(IVisitor<WarehouseVisitor, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(new WarehouseVisitor());
        } finally {
            sWriteLock.unlock();
        }
    }

    static <R> R visitRoutes(IVisitor<Map<String, RouteBaseMeta>, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(routes);
        } finally {
            sWriteLock.unlock();
        }
    }

    static <R> R visitProviderSingletonCaches(IVisitor<Map<Class, Map<Constructor, Object>>, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(providerSingletonCaches);
        } finally {
            sWriteLock.unlock();
        }
    }

    static <R> R visitInterceptorsCache(IVisitor<Map<Class<? extends IInterceptor>, IInterceptor>, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(interceptorsCache);
        } finally {
            sWriteLock.unlock();
        }
    }

    /**
     * Neither this cache nor the method cache is exposed by WarehouseVisitor, so this method and
     * visitMethodCacheMap are the only ways to reach them.
     */
    static <R> R visitInvokeInterceptor(IVisitor<Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor>, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(invokeInterceptorsCache);
        } finally {
            sWriteLock.unlock();
        }
    }

    static <R> R visitMethodCacheMap(IVisitor<Map<Class, Map<String, MethodWrapper>>, R> visitor) {
        sWriteLock.lock();
        try {
            return visitor.visit(classMethodCacheMap);
        } finally {
            sWriteLock.unlock();
        }
    }

    /**
     * Hands out the live static maps, not copies; use them only inside the visitAll callback.
     */
    static class WarehouseVisitor {
        Map<String, ArrayList<Class<? extends IRouteGroup>>> groupsIndex() {
            return groupsIndex;
        }

        Map<String, RouteBaseMeta> routers() {
            return routes;
        }

        Map<Class, Map<Constructor, Object>> providerSingletonCaches() {
            return providerSingletonCaches;
        }

        Map<Class, Map<String, RouteBaseMeta>> providers() {
            return providers;
        }


        Map<Class<? extends IInterceptor>, IInterceptor> interceptors() {
            return interceptors;
        }

        SparseArray<ArrayList<Class<? extends IInterceptor>>> interceptorsIndex() {
            return interceptorsIndex;
        }

        Map<Class<? extends IInterceptor>, IInterceptor> interceptorsCache() {
            return interceptorsCache;
        }
    }

    /**
     * Runs under the write lock; the visit method passes its return value back unchanged.
     */
    public interface IVisitor<T, R> {
        R visit(T target);
    }
}

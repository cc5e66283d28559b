/*
 * Resolves routes, providers and interceptors for the router, keeping its shared registries in
 * Warehouse. init must run first: it stores the Application context and the executor, then loads
 * the generated root classes by name. Those root classes are registered either as route roots or
 * as interceptor groups. Route metadata is looked up by a composed string key. On a miss, the
 * named group is loaded lazily through its IRouteGroup classes, which fill the route map and the
 * per-interface provider index. Interceptors and providers are created by reflection, given the
 * stored context, and cached. Every read or write of Warehouse state happens inside a visitor
 * callback passed to a Warehouse visit method.
 */
package com.tencent.qqlive.modules.vbrouter.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.tencent.qqlive.modules.vbrouter.entity.MethodWrapper;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteClassPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInjectorApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.api.IMethodInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptorGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInvokeInterceptor;
import com.tencent.qqlive.modules.vbrouter.facade.template.IProvider;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteGroup;
import com.tencent.qqlive.modules.vbrouter.facade.template.IRouteRoot;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.model.RouteApiMeta;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;
import com.tencent.qqlive.modules.vbrouter.model.RouteClassMeta;
import com.tencent.qqlive.modules.vbrouter.model.RouteEventMeta;
import com.tencent.qqlive.modules.vbrouter.utils.ClassUtils;
import com.tencent.qqlive.modules.vbrouter.utils.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class LogisticsCenter {

    /**
     * Assigned only by init. Until then it is null, so execute throws NullPointerException.
     */
    static ExecutorService sExecutor;

    /**
     * Assigned only by init. Providers and interceptors created before init receive a null context
     * in their init calls.
     */
    private static Application sContext;

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }

    /**
     * Method lookups are resolved once per destination class and then served from the cache by
     * method name. The result is null when that name was not resolved. The holder map is keyed by
     * class alone and is shared with the RouteEventMeta overload below. Whichever resolver fills a
     * class's entry first decides what both overloads find for that class.
     */
    public static MethodWrapper getAllClassAnnotationMethod(final RouteClassMeta routeClassMeta, final String methodName) {
        return Warehouse.visitMethodCacheMap(new Warehouse.IVisitor<Map<Class, Map<String, MethodWrapper>>, MethodWrapper>() {
            @Override
            public MethodWrapper visit(Map<Class, Map<String, MethodWrapper>> holder) {
                Class destination = routeClassMeta.getDestination();
                Map<String, MethodWrapper> cache = holder.get(destination);
                if (cache == null) {
                    cache = new HashMap<>();
                    ClassUtils.resolveClassGetAllRouteMethod(cache, destination);
                    holder.put(destination, cache);
                }
                return cache.get(methodName);
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The singleton path can return null if no constructor is available or if creation fails. The
     * non-singleton path builds and initializes a new instance on each call and lets exceptions
     * propagate.
     */
    public static <T> T getInstance(Class<? extends T> providerClass, boolean singleton, IInjectorApi<T> injectApi) throws Exception {
        T instance;
        if (singleton) {
            instance = getSingletonProvider(providerClass, injectApi);
        } else {
            instance = injectApi.newInstance();
            initProvider(instance);
        }
        return instance;
    }

    public static IInterceptorApi getInterceptorProvider() {
        // Fetches the interceptor API through the router itself, under group "vbrouter" and name
        // "InterceptorApi".
        return VBRouter.with(IInterceptorApi.class, "vbrouter", "InterceptorApi").toApi().navigateToApi();
    }

    /**
     * Builds the list in three parts: first all globally registered interceptors, then the ones
     * declared on the route's meta, then the ones attached to the postcard. With a null postcard,
     * only the global ones are returned.
     */
    public static ArrayList<IInterceptor> getInterceptorsFromPostcard(final AbsRoutePostcard postcard) {
        return Warehouse.visitAll(new Warehouse.IVisitor<Warehouse.WarehouseVisitor, ArrayList<IInterceptor>>() {
            @Override
            public ArrayList<IInterceptor> visit(Warehouse.WarehouseVisitor warehouse) {
                Map<Class<? extends IInterceptor>, IInterceptor> interceptors = warehouse.interceptors();
                ArrayList<IInterceptor> temp = new ArrayList<>(interceptors.values());
                if (postcard != null) {
                    ArrayList<IInterceptor> inters = getInterceptorsFromRouteMeta(postcard.getMeta(), interceptors, warehouse.interceptorsCache());
                    if (inters.size() > 0) {
                        temp.addAll(inters);
                    }
                    //合并template注册的拦截器
                    temp.addAll(postcard.getInterceptors());
                }
                return temp;
            }
        });
    }

    /**
     * Skips declared classes that are already registered globally, so none is added twice. Others
     * are reused from interceptorCache, or created with their no-arg constructor and cached.
     * Instances created here are not given the context. A class that cannot be created, or that
     * does not implement IInterceptor, fails the cast inside the try block and is silently left
     * out.
     */
    public static ArrayList<IInterceptor> getInterceptorsFromRouteMeta(RouteBaseMeta baseRoute, Map<Class<? extends IInterceptor>, IInterceptor> interceptorMap, Map<Class<? extends IInterceptor>, IInterceptor> interceptorCache) {
        ArrayList<IInterceptor> interceptors = new ArrayList<>();
        if (baseRoute != null) {
            Class<?>[] interceptorClasses = baseRoute.getInterceptors();
            if (interceptorClasses != null) {
                for (Class<?> interceptorClass : interceptorClasses) {
                    Class<? extends IInterceptor> theClazz = (Class<? extends IInterceptor>) interceptorClass;
                    if (!interceptorMap.containsKey(theClazz)) {
                        IInterceptor service = interceptorCache.get(theClazz);
                        try {
                            if (service == null) {
                                service = (IInterceptor) theClazz.newInstance();
                                interceptorCache.put(theClazz, service);
                            }
                        } catch (Exception ignored) {
                        }
                        if (service != null) {
                            interceptors.add(service);
                        }
                    }
                }
            }
        }
        return interceptors;
    }

    public static IMethodInterceptorApi getInvokeInterceptorProvider() {
        return VBRouter.with(IMethodInterceptorApi.class, "vbrouter", "MethodInterceptorApi").toApi().navigateToApi();
    }

    /**
     * Assembles the list in order: the postcard's own invoke interceptors, then the class-level
     * ones accepted by ClassUtils.checkAnnotationClasses, then the method-level ones from
     * methodWrapper. A class missing from cacheMap is instantiated on every call, because new
     * instances are never stored back. Creation failures are dropped silently.
     */
    public static ArrayList<IInvokeInterceptor> getInvokeInterceptors(final RouteClassPostcard postcard, final MethodWrapper methodWrapper) {
        return Warehouse.visitInvokeInterceptor(new Warehouse.IVisitor<Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor>, ArrayList<IInvokeInterceptor>>() {
            @Override
            public ArrayList<IInvokeInterceptor> visit(Map<Class<? extends IInvokeInterceptor>, IInvokeInterceptor> cacheMap) {
                RouteClassMeta meta = postcard.getMeta();
                ArrayList<IInvokeInterceptor> invokeInterceptors = new ArrayList<>(postcard.getInvokeInterceptors());
                ArrayList<Class<? extends IInvokeInterceptor>> collections = ClassUtils.checkAnnotationClasses(meta.getInvokeInterceptors(), IInvokeInterceptor.class);
                collections.addAll(methodWrapper.interceptors);
                for (Class<? extends IInvokeInterceptor> clazz : collections) {
                    IInvokeInterceptor invokeInterceptor = cacheMap.get(clazz);
                    if (invokeInterceptor == null) {
                        try {
                            invokeInterceptor = clazz.newInstance();
                        } catch (Exception ignored) {
                        }
                    }
                    if (null != invokeInterceptor) {
                        invokeInterceptors.add(invokeInterceptor);
                    }
                }
                return invokeInterceptors;
            }
        });
    }

    /**
     * The key joins product, group and name with underscores, for example "p", "g", "n" become
     * "p_g_n". A clone is returned, so callers cannot change the stored entry.
     */
    public static RouteBaseMeta getRouteMeta(String product, final String group, final String name) {
        final String key = product + "_" + group + "_" + name;
        return Warehouse.visitAll(new Warehouse.IVisitor<Warehouse.WarehouseVisitor, RouteBaseMeta>() {
            @Override
            public RouteBaseMeta visit(Warehouse.WarehouseVisitor warehouse) {
                Map<String, RouteBaseMeta> meta = warehouse.routers();
                RouteBaseMeta baseRoute = meta.get(key);
                // On a miss, the group is loaded and the lookup is retried once. loadGroup returns
                // true for any known group even when its classes failed to load, so the retry can
                // still yield null.
                if (null == baseRoute && loadGroup(group, warehouse)) {
                    baseRoute = meta.get(key);
                }
                return null == baseRoute ? null : baseRoute.clone();
            }
        });
    }

    /**
     * Singletons are cached per class and then per constructor, so two constructors of one class
     * give two separate singletons. If the constructor is null or creation throws, nothing is
     * cached and null is returned.
     */
    public static <T> T getSingletonProvider(final Class<? extends T> cls, final IInjectorApi<T> injectorApi) {
        return Warehouse.visitProviderSingletonCaches(new Warehouse.IVisitor<Map<Class, Map<Constructor, Object>>, T>() {
            @Override
            public T visit(Map<Class, Map<Constructor, Object>> singletonProviders) {
                T instance = null;
                Map<Constructor, Object> providers = singletonProviders.get(cls);
                if (null == providers) {
                    providers = new HashMap<>();
                    singletonProviders.put(cls, providers);
                }
                try {
                    Constructor constructor = injectorApi.getClassConstructor();
                    if (constructor != null) {
                        instance = (T) providers.get(constructor);
                        if(instance == null){
                            instance = injectorApi.newInstance();
                            // The instance is assigned before initProvider runs. If initProvider
                            // throws, the exception is swallowed and the uninitialized instance is
                            // returned without being cached, so the next call creates another.
                            initProvider(instance);
                            providers.put(constructor, instance);
                        }
                    }
                } catch (Exception ignored) {
                }

                return instance;
            }
        });
    }

    /**
     * Context and executor are stored before loading, because the providers and interceptors
     * created during loading read sContext. register(String) already catches its own failures, so
     * a missing root class is only logged. Only other exceptions reach the HandlerException
     * wrapper, and that wrapper keeps just the message.
     */
    public static void init(Application context, ExecutorService executor) throws HandlerException {
        sContext = context;
        sExecutor = executor;
        try {
            long startInit = System.currentTimeMillis();
            loadRouterMap();
            VBRouter.logger.info("VBRouter::", "Load root element finished, cost " + (System.currentTimeMillis() - startInit) + " ms.");
            if (VBRouter.debuggable()) {
                String debugInfo = String.format(Locale.getDefault()
                        , "LogisticsCenter has already been loaded, GroupIndex[%d], InterceptorIndex[%d], ProviderIndex[%d]"
                        , Warehouse.groupsIndexSize(), Warehouse.interceptorsIndexSize(), Warehouse.providersIndexSize());
                VBRouter.logger.debug("VBRouter::", debugInfo);
            }
        } catch (Exception e) {
            throw new HandlerException(new StringBuilder("VBRouter::VBRouter init logistics center exception! [").append(e.getMessage()).append("]").toString());
        }
    }

    /**
     * Only IProvider instances are initialized. Other objects are returned unchanged.
     */
    private static void initProvider(Object provider) {
        if (provider instanceof IProvider) {
            ((IProvider) provider).init(sContext);
        }
    }

    /**
     * Classes already present in the interceptor map are skipped. Each new class is instantiated
     * and initialized with the context. If init throws after construction, the instance is still
     * registered. The priority index groups classes in insertion order: for example, pairs (1,A),
     * (1,B), (5,C) give index 1 → [A, B] and index 5 → [C].
     */
    private static void insertInterceptors(Warehouse.WarehouseVisitor warehouse, ArrayList<Pair<Integer, Class<? extends IInterceptor>>> list) {
        Map<Class<? extends IInterceptor>, IInterceptor> map = warehouse.interceptors();
        SparseArray<ArrayList<Class<? extends IInterceptor>>> iIndex = warehouse.interceptorsIndex();
        for (Pair<Integer, Class<? extends IInterceptor>> pair : list) {
            Class<? extends IInterceptor> clazz = pair.second;
            if (map.containsKey(clazz)) {
                continue;
            }
            IInterceptor t = null;
            try {
                t = clazz.newInstance();
                t.init(sContext);
            } catch (Exception ignored) {
            }
            if (t == null) {
                continue;
            }
            int priority = pair.first;
            ArrayList<Class<? extends IInterceptor>> groups = iIndex.get(priority);
            if (groups == null) {
                groups = new ArrayList<>();
                iIndex.put(priority, groups);
            }
            groups.add(clazz);
            map.put(clazz, t);
        }
    }

    /**
     * Returns false only for a group with no index entry. For each IRouteGroup class, loadPath
     * fills the route map, and loadClass collects metas that are then moved into the provider
     * index. A failing class is logged only in debug builds, and the loop continues with the next
     * class.
     */
    private static boolean loadGroup(String group, Warehouse.WarehouseVisitor warehouse) {
        ArrayList<Class<? extends IRouteGroup>> iGroupClass = warehouse.groupsIndex().get(group);
        if (iGroupClass == null) {    // Unknown group
            return false;
        }
        for (Class<? extends IRouteGroup> clazz : iGroupClass) {
            long startTime = System.currentTimeMillis();
            if (VBRouter.debuggable()) {
                VBRouter.logger.debug("VBRouter::", String.format(Locale.getDefault(), "The group [%s] starts loading", group));
            }
            try {
                IRouteGroup iGroupInstance = clazz.newInstance();
                iGroupInstance.loadPath(warehouse.routers());
                ArrayList<RouteBaseMeta> list = new ArrayList<>();
                iGroupInstance.loadClass(list);
                transferProviders(list, warehouse.providers());
            } catch (Exception e) {
                if (VBRouter.debuggable()) {
                    VBRouter.logger.error("VBRouter::", String.format(Locale.getDefault(), "The group [%s] start error, exception: \n[%s]", group, Log.getStackTraceString(e)));
                }
            } finally {

                if (VBRouter.debuggable()) {
                    VBRouter.logger.debug("VBRouter::", "The group " + group + " start end, time=" + (System.currentTimeMillis() - startTime));
                }
            }
        }
        return true;
    }

    /**
     * Each root class is attempted by its fixed generated name. A name that fails to load or
     * register is logged and skipped, and the remaining names are still tried.
     */
    private static void loadRouterMap() {

        // try to load RouterRoot file by reflection.
        register("com.tencent.qqlive.modules.vbrouter.routes.VBRouter$$Root$$vbrouterapi");
        register("com.tencent.qqlive.modules.vbrouter.routes.VBRouter$$Root$$app");
        register("com.tencent.qqlive.modules.vbrouter.routes.VBRouter$$Root$$vbrouterapi");
        register("com.tencent.qqlive.modules.vbrouter.routes.VBRouter$$Root$$app");
    }

    /**
     * Catches the class lookup and any instantiation or registration failure, and logs the class
     * name instead of throwing.
     */
    private static void register(String className) {

        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                register(clazz);
            } catch (Exception e) {
                VBRouter.logger.error("VBRouter::", "register class error:" + className);
            }
        }
    }

    /**
     * Requires a public no-arg constructor. An object that is neither an IRouteRoot nor an
     * IInterceptorGroup is only logged at info level.
     */
    public static void register(Class<?> clazz) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Object object = clazz.getConstructor().newInstance();
        if (object instanceof IRouteRoot) {
            registerRouteRoot((IRouteRoot) object);
        } else if (object instanceof IInterceptorGroup) {
            registerInterceptor((IInterceptorGroup) object);
        } else {
            VBRouter.logger.info("VBRouter::", new StringBuilder("register failed, ").append(String.valueOf(clazz)).append(" should implements one of IRouteRoot/IInterceptorGroup.").toString());
        }
    }

    /**
     * Collects the priority/class pairs first. An empty or null mapping returns without touching
     * Warehouse.
     */
    public static void registerInterceptor(IInterceptorGroup mapping) {
        if (mapping == null) {
            return;
        }
        final ArrayList<Pair<Integer, Class<? extends IInterceptor>>> interceptorList = new ArrayList<>();
        mapping.loadInto(interceptorList);
        if (interceptorList.size() == 0) {
            return;
        }
        Warehouse.visitAll(new Warehouse.IVisitor<Warehouse.WarehouseVisitor, Void>() {
            @Override
            public Void visit(Warehouse.WarehouseVisitor warehouse) {
                LogisticsCenter.insertInterceptors(warehouse, interceptorList);
                return null;
            }
        });
    }

    public static void registerRouteRoot(IRouteRoot mapping) {
        Warehouse.registerRouteRoot(mapping);
    }

    /**
     * Delegates the reset to Warehouse.clear. The stored context and executor are left as they
     * are.
     */
    public static void suspend() {
        Warehouse.clear();
    }

    /**
     * Only RouteApiMeta entries with a non-null interface array are indexed. Each listed interface
     * maps the key "group_name" (without product) to the meta. For example, group "g", name "n"
     * with interfaces I1 and I2 is stored under both I1 and I2 as "g_n". A later meta with the
     * same key under the same interface replaces the earlier one.
     */
    @SuppressWarnings("unchecked")
    private static void transferProviders(ArrayList<RouteBaseMeta> routeBaseMetas,
                                          Map<Class, Map<String, RouteBaseMeta>> providerIndex) {
        for (RouteBaseMeta baseMeta : routeBaseMetas) {
            Class<?>[] providerClazz = null;
            if(baseMeta instanceof RouteApiMeta){
                providerClazz = ((RouteApiMeta)baseMeta).getInterfaces();
            }
            if (null == providerClazz) {
                continue;
            }
            String key = baseMeta.getGroup() + "_" + baseMeta.getName();
            for (Class aClass : providerClazz) {
                Map<String, RouteBaseMeta> cache = providerIndex.get(aClass);
                if (cache == null) {
                    cache = new HashMap<>();
                    providerIndex.put(aClass, cache);
                }
                cache.put(key, baseMeta);
            }
        }
    }

    /**
     * Same caching as the RouteClassMeta overload, but entries are filled by
     * ClassUtils.resolveClassGetAllRouteEvent.
     */
    public static MethodWrapper getAllClassAnnotationMethod(final RouteEventMeta routeBaseMeta, final String methodName) {
        return Warehouse.visitMethodCacheMap(new Warehouse.IVisitor<Map<Class, Map<String, MethodWrapper>>, MethodWrapper>() {
            @Override
            public MethodWrapper visit(Map<Class, Map<String, MethodWrapper>> holder) {
                Class destination = routeBaseMeta.getDestination();
                Map<String, MethodWrapper> cache = holder.get(destination);
                if (cache == null) {
                    cache = new HashMap<>();
                    ClassUtils.resolveClassGetAllRouteEvent(cache, destination);
                    holder.put(destination, cache);
                }
                return cache.get(methodName);
            }
        });
    }

    /**
     * The group is loaded only when the interface has no map at all. If the interface map already
     * exists from another group but lacks "group_name", the result is null without loading. A
     * clone is returned, as in the string overload.
     */
    public static RouteBaseMeta getRouteMeta(final Class cls, final String group, final String name) {

        final String key = group + "_" + name;
        return Warehouse.visitAll(new Warehouse.IVisitor<Warehouse.WarehouseVisitor, RouteBaseMeta>() {
            @Override
            public RouteBaseMeta visit(Warehouse.WarehouseVisitor warehouse) {
                Map<Class, Map<String, RouteBaseMeta>> meta = warehouse.providers();
                Map<String, RouteBaseMeta> baseRoutes = meta.get(cls);
                if (null == baseRoutes && loadGroup(group, warehouse)) {
                    baseRoutes = meta.get(cls);
                }
                RouteBaseMeta metaData = null;
                if (null != baseRoutes) {
                    RouteBaseMeta baseRoute = baseRoutes.get(key);
                    metaData = null == baseRoute ? null : baseRoute.clone();
                }
                return metaData;
            }
        });
    }
}

/*
 * Two tests of the VB network stack's setup. The first swaps the PB module's static log, config
 * and network holders for proxies, feeds a decoded NAC dispatch reply to
 * VBNacRequestController.setNacList and reads the address list it hands to the network. The second
 * runs the older VBNetworkInitTask.init without executors and checks that the executor holder it
 * fills runs a task. Both save every static field they touch beforehand and restore it in finally,
 * because the tests share one JVM.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkExecutors;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkKV;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkLog;
import com.tencent.qqlive.modules.vb.networkservice.impl.IVBNetworkTransport;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitTask;
import com.tencent.qqlivekid.raft.network.VBNetworkInitConfigImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

@RunWith(RobolectricTestRunner.class)
public class VBNacRequestControllerTest {
    /** The NAC dispatch reply, as it comes off the wire: main addresses first (the later one first), standby last. */
    @SuppressWarnings("unchecked")
    @Test
    public void replyGivesTheNetworkMainThenStandbyAddresses() throws Exception {
        // Receives the route-to-addresses map that setNacList passes to the network
        // implementation; the network proxy below fills it.
        AtomicReference<Map<String, VBPBNetworkNacListInfo>> set = new AtomicReference<>();
        // The config holder is read by reflection only so it can be put back in finally; the test
        // itself replaces it through setConfigImpl.
        java.lang.reflect.Field config = VBPBConfig.class.getDeclaredField("sConfigImpl");
        config.setAccessible(true);
        Object appConfig = config.get(null);
        IVBPBNetwork appNetwork = VBPBNetwork.sNetworkImpl;
        Field log = VBPBLog.class.getDeclaredField("sLogImpl");
        log.setAccessible(true);
        Object appLog = log.get(null); // set by the app's PB init, which a test run alone has not reached
        try {
            VBPBLog.setLogImpl((IVBPBLog) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IVBPBLog.class}, (p, m, a) -> null));
            // Answers true for isMainProcess and null for everything else. If the controller
            // called another method that returns a primitive, the proxy's null would throw
            // NullPointerException.
            VBPBConfig.setConfigImpl((IVBPBConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IVBPBConfig.class}, (p, m, a) -> m.getName().equals("isMainProcess") ? true : null));
            // Keeps the first argument of setNacList and ignores every other call.
            VBPBNetwork.setNetworkImpl((IVBPBNetwork) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IVBPBNetwork.class}, (p, m, a) -> {
                        if (m.getName().equals("setNacList")) {
                            set.set((Map<String, VBPBNetworkNacListInfo>) a[0]);
                        }
                        return null;
                    }));
            // Encoding and decoding again sends the endpoints through the wire format. The
            // endpoints mix types 1, 2 and 3, and one type-1 entry has an empty ip.
            DispatchResponse reply = DispatchResponse.ADAPTER.decode(new DispatchResponse.Builder().code(0)
                    .unitResults(Collections.singletonMap("route.example", new DispatchUnitResult.Builder()
                            .endpoints(Arrays.asList(endpoint("standby", 2), endpoint("main1", 1), endpoint("other", 3),
                                    endpoint("", 1), endpoint("main2", 1)))
                            .v6Endpoints(Collections.emptyList()).build())).build().encode());

            assertTrue(new VBNacRequestController().setNacList(reply));
            // Worked through: the type-1 entries main1 and main2 come first in reverse of their
            // order, giving main2 then main1, followed by the type-2 standby. The type-3 "other"
            // and the empty-ip entry are left out.
            assertEquals(Arrays.asList("main2", "main1", "standby"), set.get().get("route.example").getV4List());
            // A reply with code 0 but no unit results makes setNacList return false.
            assertFalse(new VBNacRequestController().setNacList(new DispatchResponse.Builder().code(0).build()));
        } finally { // the app's own, for the tests after this one (one JVM)
            config.set(null, appConfig);
            VBPBNetwork.setNetworkImpl(appNetwork);
            log.set(null, appLog);
        }
    }

    /** The older network init, which takes no executors, sets the module up with a pool of its own that runs its tasks. */
    @Test
    public void olderNetworkInitWithoutExecutorsSetsTheModuleUp() throws Exception {
        // Maps each holder field to its value before the test, so finally can put every one back.
        Map<Field, Object> app = new HashMap<>();
        Field executors = null;
        // Each entry is "Class.field" within the impl package. Splitting on the dot turns
        // "VBNetworkLog.sLogImpl" into the class VBNetworkLog and its field sLogImpl.
        for (String holder : new String[] {"VBNetworkConfig.sConfigImpl", "VBNetworkLog.sLogImpl", "VBNetworkKV.sKVImpl",
                "VBNetworkTransport.sTransportImpl", "VBNetworkExecutors.sExecutorsImpl", "VBNetworkInitTask.sApplication"}) {
            Field field = Class.forName("com.tencent.qqlive.modules.vb.networkservice.impl." + holder.split("\\.")[0])
                    .getDeclaredField(holder.split("\\.")[1]);
            field.setAccessible(true);
            app.put(field, field.get(null));
            // Remembers the sExecutorsImpl field, so the pool that init stores there can be read
            // after the call.
            executors = field.getName().equals("sExecutorsImpl") ? field : executors;
        }
        try {
            VBNetworkInitTask.init(RuntimeEnvironment.getApplication(), standIn(IVBNetworkLog.class),
                    standIn(IVBNetworkKV.class), standIn(IVBNetworkTransport.class),
                    new VBNetworkInitConfigImpl().getNetworkInitConfig().getConfigImpl());
            CountDownLatch ran = new CountDownLatch(1);
            ((IVBNetworkExecutors) executors.get(null)).execute(ran::countDown);
            // Waits up to 5 s for the pool's thread to count the latch down; false means the task
            // never ran.
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally { // the app's own, for the tests after this one (one JVM)
            // Restores all six holders, including sApplication and the executors that init
            // replaced.
            for (Map.Entry<Field, Object> holder : app.entrySet()) {
                holder.getKey().set(null, holder.getValue());
            }
        }
    }

    /** Does nothing; a getter with a default gives that default. */
    private static <T> T standIn(Class<T> type) {
        // A two-argument method whose name starts with "get" returns its second argument, so
        // getString(key, "x") gives "x". Every other call returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (p, m, a) -> a != null && a.length == 2 && m.getName().startsWith("get") ? a[1] : null));
    }

    /**
     * An endpoint with only its ip and type set.
     */
    private static Endpoint endpoint(String ip, int type) {
        return new Endpoint.Builder().ip(ip).type(type).build();
    }
}

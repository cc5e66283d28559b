package com.tencent.qqlive.modules.vb.pb.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

@RunWith(RobolectricTestRunner.class)
public class VBNacRequestControllerTest {
    /** The NAC dispatch reply, as it comes off the wire: main addresses first (the later one first), standby last. */
    @SuppressWarnings("unchecked")
    @Test
    public void replyGivesTheNetworkMainThenStandbyAddresses() throws Exception {
        AtomicReference<Map<String, VBPBNetworkNacListInfo>> set = new AtomicReference<>();
        java.lang.reflect.Field config = VBPBConfig.class.getDeclaredField("sConfigImpl");
        config.setAccessible(true);
        Object appConfig = config.get(null);
        IVBPBNetwork appNetwork = VBPBNetwork.sNetworkImpl;
        try {
            VBPBConfig.setConfigImpl((IVBPBConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IVBPBConfig.class}, (p, m, a) -> m.getName().equals("isMainProcess") ? true : null));
            VBPBNetwork.setNetworkImpl((IVBPBNetwork) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IVBPBNetwork.class}, (p, m, a) -> {
                        if (m.getName().equals("setNacList")) {
                            set.set((Map<String, VBPBNetworkNacListInfo>) a[0]);
                        }
                        return null;
                    }));
            DispatchResponse reply = DispatchResponse.ADAPTER.decode(new DispatchResponse.Builder().code(0)
                    .unitResults(Collections.singletonMap("route.example", new DispatchUnitResult.Builder()
                            .endpoints(Arrays.asList(endpoint("standby", 2), endpoint("main1", 1), endpoint("other", 3),
                                    endpoint("", 1), endpoint("main2", 1)))
                            .v6Endpoints(Collections.emptyList()).build())).build().encode());

            assertTrue(new VBNacRequestController().setNacList(reply));
            assertEquals(Arrays.asList("main2", "main1", "standby"), set.get().get("route.example").getV4List());
            assertFalse(new VBNacRequestController().setNacList(new DispatchResponse.Builder().code(0).build()));
        } finally { // the app's own, for the tests after this one (one JVM)
            config.set(null, appConfig);
            VBPBNetwork.setNetworkImpl(appNetwork);
        }
    }

    private static Endpoint endpoint(String ip, int type) {
        return new Endpoint.Builder().ip(ip).type(type).build();
    }
}

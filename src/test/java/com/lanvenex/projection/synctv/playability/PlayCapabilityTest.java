/*
 * Checks that PlayCapability turns a TV's JSON capability array into a PlayCap and passes it to
 * the listener. Decoding, HDR and speed items should be read. Unknown items, bare numbers and
 * items without a value are skipped, and the defaults are kept.
 */
package com.lanvenex.projection.synctv.playability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvenex.projection.api.ICapabilityListener;
import com.lanvenex.projection.synctv.bean.FeatureCap;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayCapabilityTest {
    /**
     * Returns the last PlayCap the listener received. Reading it straight after onUpdate means the
     * update must reach the listener synchronously; otherwise the result is null and the tests
     * fail on dereference.
     */
    private static PlayCap update(String json) throws Exception {
        AtomicReference<PlayCap> got = new AtomicReference<>();
        PlayCapability capability = new PlayCapability();
        capability.setPlayCapListener(new ICapabilityListener() {
            @Override
            public void onPlayCapUpdate(PlayCap playCap) {
                got.set(playCap);
            }

            @Override
            public void onFeatureUpdate(FeatureCap featureCap) {
            }
        });
        capability.onUpdate(new JSONArray(json));
        return got.get();
    }

    @Test
    public void tvReportedCapabilitiesReachTheListener() throws Exception {
        // The array mixes three known items with an unknown item and a bare number 5, which must
        // be skipped without failing.
        PlayCap cap = update("[{\"item\":\"decoding\",\"value\":{\"list\":[{\"type\":\"h265\",\"maxCap\":2160}]}},"
                + "{\"item\":\"hdr\",\"value\":{\"list\":[\"hdr10\",\"DolbyVision\"]}},"
                + "{\"item\":\"speed\",\"value\":{\"support\":true}},"
                + "{\"item\":\"unknown\",\"value\":{\"x\":1}}, 5]");
        assertEquals(1, cap.decCaps.size());
        assertEquals("h265", cap.decCaps.get(0).type);
        assertEquals(2160, cap.decCaps.get(0).maxCap);
        // HDR strings are mapped to the PlayCap constants in the order they were reported.
        assertEquals(Arrays.asList(PlayCap.HDR_TYPE_HDR10, PlayCap.HDR_TYPE_DOLBY_VISION), cap.hdrCaps);
        assertTrue(cap.playSpeed);
    }

    @Test
    public void itemsWithoutValuesKeepTheDefaultsAndTheListenerStillHears() throws Exception {
        // Neither item has a value object, yet the listener must still receive a PlayCap with
        // speed off and both lists empty.
        PlayCap cap = update("[{\"item\":\"speed\"},{\"item\":\"hdr\"}]");
        assertFalse(cap.playSpeed);
        assertTrue(cap.hdrCaps.isEmpty());
        assertTrue(cap.decCaps.isEmpty());
    }
}

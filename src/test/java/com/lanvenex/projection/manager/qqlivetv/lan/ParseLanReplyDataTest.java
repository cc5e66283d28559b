/*
 * Checks that ParseLanReplyData.parseVideoInfo fills a TsVideoInfo from a TV's JSON play-state
 * reply, and that a later reply merged into the same object keeps some earlier values. It also
 * checks that DeviceInfo accepts play URLs from a TV whose qua string reports major version 6.
 */
package com.lanvenex.projection.manager.qqlivetv.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseLanReplyDataTest {
    @Test
    public void tvPlayStateReplyUpdatesTheCastVideo() throws Exception {
        // Passing null asks the parser for a new TsVideoInfo; the second call below passes this
        // one back to update it in place.
        TsVideoInfo info = ParseLanReplyData.parseVideoInfo(new JSONObject("{\"cid\":\"c1\",\"vid\":\"v1\","
                + "\"cid_title\":\"Rainbow Train\",\"vid_title\":\"Episode 1\",\"pos\":30,\"duration\":600,"
                + "\"state\":\"playing\",\"def\":{\"name\":\"HD\",\"value\":\"shd\"},"
                + "\"defList\":[{\"name\":\"SD\",\"value\":\"sd\"},{\"name\":\"\",\"value\":\"x\"},{\"name\":\"HD\",\"value\":\"shd\"}],"
                + "\"play_urls\":{\"lists\":[[{\"title\":\"Episode 1\",\"url\":\"http://tv/1.mp4\"}]]}}"), null);
        assertEquals("Rainbow Train", info.cidTitle);
        assertEquals("Episode 1", info.vidTitle);
        assertEquals(30, info.offset);
        assertEquals("shd", info.clarity.value);
        // Three defList entries go in and only two are expected to come out.
        assertEquals(2, info.clarityList.size());

        // a later reply with a negative position and no titles keeps the known position and show title
        ParseLanReplyData.parseVideoInfo(new JSONObject("{\"cid\":\"c1\",\"vid\":\"v2\",\"pos\":-1,\"state\":\"paused\"}"), info);
        assertEquals(30, info.offset);
        assertEquals("Rainbow Train", info.cidTitle);
        // Unlike cidTitle, vidTitle is not kept: a reply without it clears it to an empty string.
        assertEquals("", info.vidTitle);
        assertEquals("paused", info.status);
    }

    @Test
    public void aTvOfANewerMajorVersionTakesPlayUrls() throws Exception {
        // The qua string VN=6.0.0 alone must be enough for isSupportUrl to return true.
        assertTrue(new DeviceInfo(new JSONObject("{\"qua\":\"VN=6.0.0\"}")).isSupportUrl());
    }
}

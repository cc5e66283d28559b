/*
 * Checks how DetailBridge parses a jump action. action URL-encodes a JSON ext into a cht=5 action
 * URL. bridge passes that URL to getParamFromIntent under the actionUrl extra, as a page's intent
 * carries it. The tests then read the parsed ids, pay state, offline flag and full-screen fields,
 * and call the static isListen on params from ActionManager.getActionParams.
 */
package com.tencent.qqlivekid.videodetail.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailBridgeTest {
    /**
     * Encoding keeps the JSON's braces and quotes inside one query value, so {"cid":"c"} travels
     * as %7B%22cid%22%3A%22c%22%7D.
     */
    private static String action(String ext) throws Exception {
        return "qqlivekid://v.qq.com/JumpAction?cht=5&ext=" + URLEncoder.encode(ext, "UTF-8");
    }

    private static DetailBridge bridge(String actionUrl) {
        DetailBridge bridge = new DetailBridge();
        // A fresh bridge per call means no field can carry over from an earlier action.
        bridge.getParamFromIntent(new Intent().putExtra("actionUrl", actionUrl));
        return bridge;
    }

    @Test
    public void theActionsExtGivesThePageItsIdsPayStateAndOfflineMode() throws Exception {
        DetailBridge bridge = bridge(action("{\"cid\":\"c_train\",\"vid\":\"v_train_2\",\"payStatus\":\"6\",\"isOffLine\":\"true\"}"));
        assertEquals("c_train", bridge.inCid);
        assertEquals("v_train_2", bridge.inVid);
        assertEquals(6, bridge.payState);
        assertTrue(bridge.isOffLine);

        // a pay status that is not all digits leaves the page free (8); no isOffLine plays online
        bridge = bridge(action("{\"cid\":\"c_train\",\"payStatus\":\"vip\"}"));
        // payStatus "vip" has a non-digit character, so the pay state falls back to 8 rather than
        // failing.
        assertEquals(8, bridge.payState);
        assertFalse(bridge.isOffLine);
    }

    @Test
    public void playModeListenOrOneOpensTheListenPage() throws Exception {
        assertTrue(DetailBridge.isListen(ActionManager.getActionParams(action("{\"cid\":\"c\",\"play_mode\":\"listen\"}"))));
        assertTrue(DetailBridge.isListen(ActionManager.getActionParams(action("{\"cid\":\"c\",\"play_mode\":\"1\"}"))));
        // Only the listen and 1 values count; 0 must leave the normal page.
        assertFalse(DetailBridge.isListen(ActionManager.getActionParams(action("{\"cid\":\"c\",\"play_mode\":\"0\"}"))));
    }

    @Test
    public void isFullScreenOneOpensThePageInFullScreenAndZeroDoesNot() throws Exception {
        DetailBridge bridge = bridge(action("{\"cid\":\"c_train\",\"isFullScreen\":\"1\"}"));
        assertTrue(bridge.isFullScreen);
        // screenModel follows the flag: "1" gives true and 1, and "0" gives false and 0.
        assertEquals(1, bridge.screenModel);

        bridge = bridge(action("{\"cid\":\"c_train\",\"isFullScreen\":\"0\"}"));
        assertFalse(bridge.isFullScreen);
        assertEquals(0, bridge.screenModel);
    }
}

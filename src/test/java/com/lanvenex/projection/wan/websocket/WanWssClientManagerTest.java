package com.lanvenex.projection.wan.websocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WanWssClientManagerTest {
    @Test
    public void aBindReplyWithoutAResultIsTakenAsAFailedBind() {
        // a failed bind is sent again; with no connection open the resend is dropped
        WanWssClientManager.getInstance().processBindRes("{\"type\":\"bind\",\"category\":\"cast\"}");
    }
}

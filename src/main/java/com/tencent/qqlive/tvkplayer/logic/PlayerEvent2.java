/*
 * Event parameters for the player listener, timestamped at creation and filled in through a fluent
 * builder that writes into a single instance.
 */
package com.tencent.qqlive.tvkplayer.logic;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.ITVKPlayerEventListener;

import java.util.HashMap;

public class PlayerEvent2 extends ITVKPlayerEventListener.EventParams {


    public PlayerEvent2() {
        eventTime = System.currentTimeMillis();
    }

    public static class PlayerEventBuilder {
        /**
         * build returns this same object, so setters called after build still change it.
         */
        private PlayerEvent2 event = new PlayerEvent2();

        public PlayerEventBuilder setFlowId(String flowId) {
            event.flowId = flowId;
            return this;
        }

        public PlayerEventBuilder setCurrentPosMs(long posMs) {
            event.currentPosMs = posMs;
            return this;
        }

        public PlayerEventBuilder putExtra(String key, Object value) {
            // Null or empty keys are skipped.
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            // The map is created lazily and stays null if no extra is added.
            if (event.extraParam == null) {
                event.extraParam = new HashMap<>();
            }
            event.extraParam.put(key, value);
            return this;
        }

        public PlayerEvent2 build() {
            return event;
        }
    }
}

/*
 * Makes voice request ids: a random UUID with its dashes removed (32 hex characters), or the GUID
 * joined by a dash to the current time in milliseconds.
 */
package com.lanvenex.tvagent.voice.util;

import com.lanvenex.tvagent.config.TVAgentHelper;

import java.util.UUID;

public class VoiceIdGenerator {
    /**
     * speech_id
     */
    public static String generateVoiceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 虚假的id，用于特殊的case
     */
    public static String fakeVoiceId() {
        return TVAgentHelper.getGUID() + "-" + System.currentTimeMillis();
    }
}

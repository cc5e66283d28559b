package com.lanvenex.tvagent.vendor;

import com.lanvenex.tvagent.config.TVAgentHelper;

/**
 * Checks against the install channel of the build.
 */
public class ChannelIds {

    public static boolean isCurrent(int channelId) {
        return TVAgentHelper.getChannelID() == channelId;
    }
}
